/*
 * MVP contract for the sleep screen. The presenter turns stored records into display strings and
 * pushes them to the view, either as a multi-day summary for a week or month or as one night's
 * detail.
 */
package com.yh.vfit.ui.module.main.health.sleep;

import com.yh.vfit.entity.health.sleep.SleepInfo;
import com.yh.vfit.entity.health.sleep.SleepRecord;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.List;

public interface SleepContract {

    interface ISleepView extends BaseContract.IBaseView {

        /**
         * listAverageRecord is null when there are no records, and all text values are then "--".
         */
        void showSleepSummary(String unitHour, String unitMinute, String deepSleep,
                                String lightSleep, String wake, List<SleepRecord> listAverageRecord);

        void showSleepDetail(String hour, String minute, String deepSleep, String lightSleep,
                             String wake, List<SleepInfo> listSleepInfo);
    }

    interface ISleepModel {

    }

    interface ISleepPresenter extends BaseContract.IBasePresenter {

        void showAverageSleep(List<SleepRecord> listSleepRecord);

        void showRecordDetail(SleepRecord sleepRecord);

        /**
         * Receives every stored record once, when the model is created, to build the months and
         * days offered by the date picker.
         */
        void initSelectDates(List<SleepRecord> listRecord);
    }
}

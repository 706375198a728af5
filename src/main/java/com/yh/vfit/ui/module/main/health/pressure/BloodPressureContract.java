/*
 * Defines the contract between the blood-pressure screen, its presenter and its model. The model
 * reports stored records and device sensor state to the presenter. The presenter turns them into
 * display strings and calls the view's two statistics methods. Day data and range data go to
 * different view methods, whose min/max arguments come in different orders.
 */
package com.yh.vfit.ui.module.main.health.pressure;

import com.yh.vfit.entity.health.pressure.BloodPressureInfo;
import com.yh.vfit.entity.health.pressure.BloodPressureRecord;
import com.yh.vfit.ui.module.main.health.BleConnectStateContract;

import java.util.List;

public interface BloodPressureContract {
    /**
     * Declares no methods; the model's queries are called on the concrete class.
     */
    interface IBloodPressureModel {

    }

    interface IBloodPressureView extends BleConnectStateContract.IBleConnectStateView {
        /**
         * Range order: average systolic, average diastolic, then the diastolic min and max, then
         * the systolic min and max. A null list stands for no data.
         */
        void showRecordStatistics(String shrink, String relaxation, String minRelaxation, String maxRelaxation, String minShrink, String maxShrink, List<BloodPressureRecord> listBloodPressure);

        /**
         * Day order differs from showRecordStatistics: the min pair (systolic, diastolic) comes
         * before the max pair.
         */
        void showInfoStatistics(String shrink, String relaxation, String minShrink, String minRelaxation, String maxShrink, String maxRelaxation, List<BloodPressureInfo> listBloodPressure);

        /**
         * 0 puts the screen in the not-measuring state; any other value puts it in the measuring
         * state.
         */
        void updateMeasureState(int measureState);
        void onDataSynced();
    }

    interface IBloodPressurePresenter extends BleConnectStateContract.IBleConnectStatePresenter {
        void showDayRecord(BloodPressureRecord record);

        void showRangeStatistics(List<BloodPressureRecord> listUiWeekRecord);

        void loadDates(List<BloodPressureRecord> listRecord);
        void onSensorState(int sate);

        void onHealthDataReceived();
    }
}

/*
 * Defines the HRV screen's MVP contract: the view shows day or range figures and the measure
 * state, and the presenter receives records and events from the model. The model interface
 * declares no methods, so HRVModel's callable methods are used through its concrete type.
 */
package com.yh.vfit.ui.module.main.health.hrv;

import com.yh.vfit.entity.health.hrv.HRVInfo;
import com.yh.vfit.entity.health.hrv.HRVRecord;
import com.yh.vfit.ui.module.main.health.BleConnectStateContract;

import java.util.List;

public interface HRVContract {

    interface IHRVPresenter extends BleConnectStateContract.IBleConnectStatePresenter {

        /**
         * Called with a week's or month's records; each load answers through either this method or
         * showRecord.
         */
        void processRecords(List<HRVRecord> records);

        void initDateList(List<HRVRecord> hrvRecords);

        void onMeasureStateChanged(int switchState);

        void showRecord(HRVRecord hrvRecord);

        void refresh();
    }

    interface IHRVModel {

    }


    interface IHRVView extends BleConnectStateContract.IBleConnectStateView {

        void showHRVInfo(String strHRVAvg, String strHRVHigh, String strHRVLow, List<HRVInfo> listHRV);

        void setMeasureState(int switchState);

        void showRecords(String strHRVAvg, String strHRVHigh, String strHRVLow, List<HRVRecord> listHRVData);

        void refresh();

    }
}

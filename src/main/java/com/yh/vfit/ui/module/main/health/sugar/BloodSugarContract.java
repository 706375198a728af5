/*
 * Declares the view and presenter sides of the blood sugar screen; both extend the BLE
 * connection-state contract, and the model interface has no members. The view receives formatted
 * strings plus the raw lists for a day (showSummary) or a period (showHistory), along with
 * measuring-state updates, while the presenter exposes calls to save, upload and load records.
 */
package com.yh.vfit.ui.module.main.health.sugar;

import com.yh.vfit.entity.health.sugar.BloodSugarInfo;
import com.yh.vfit.entity.health.sugar.BloodSugarRecord;
import com.yh.vfit.ui.module.main.health.BleConnectStateContract;

import java.util.List;

public interface BloodSugarContract {

    interface IBloodSugarView extends BleConnectStateContract.IBleConnectStateView {

        void showSummary(String averageValue, String minimumValue, String maximumValue, List<BloodSugarInfo> listBloodSugarInfo);
        /**
         * The fragment treats 0 as not measuring and any other value as measuring.
         */
        void updateMeasureState(int bloodSugarState);

        void refreshData();

        void showHistory(String totalValue, String minimumValue, String maximumValue, List<BloodSugarRecord> recordList);
    }

    interface IBloodSugarPresenter extends BleConnectStateContract.IBleConnectStatePresenter {

        void saveRecord(BloodSugarRecord record);

        void uploadRecords(List<BloodSugarRecord> list);

        void loadMonthRecords(List<BloodSugarRecord> records);

        void loadRecordsByState(int startReference);

        void loadData();
    }

    interface IBloodSugarModel {

    }

}

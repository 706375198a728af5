/*
 * Defines the MVP roles for the temperature screen. The presenter loads data, receives the unit
 * setting and record lists, and tracks measuring state. The view gets back statistics as
 * ready-formatted strings together with the records to draw. Both presenter and view extend the
 * BLE connect-state contract. The model role declares nothing of its own.
 */
package com.yh.vfit.ui.module.main.health.temperature;

import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.health.temp.TempInfo;
import com.yh.vfit.entity.health.temp.TempRecord;
import com.yh.vfit.ui.module.main.health.BleConnectStateContract;

import java.util.List;

public interface TemperatureContract {

    interface ITemperatureModel {

    }

    interface ITemperaturePresenter extends BleConnectStateContract.IBleConnectStatePresenter {

        void loadData();

        void setUnitSetting(UnitSetting unitSetting);

        /**
         * Receives the device's record list when the model is constructed.
         */
        void setRecordList(List<TempRecord> list);

        void onMeasureStateChanged(int state);

        /**
         * Receives records for a week or month range.
         */
        void updateRecordList(List<TempRecord> list);

        /**
         * Receives one day's record, which may be null when that day has none.
         */
        void showRecord(TempRecord tempRecord);
    }

    interface ITemperatureView extends BleConnectStateContract.IBleConnectStateView {
        void refreshData();

        /**
         * Used for week and month views: records drive the histogram only, and the unit code
         * selects Celsius at 0.
         */
        void showRecordStatistics(int unitSetting, String avgTemperature, String avgSkinTemperature,
                                  String lowTemperature, String highTemperature,
                                  String lowSkinTemperature, String highSkinTemperature,
                                  List<TempRecord> records);

        void setMeasureState(int state);

        /**
         * Used for a single day: records fill both the reading list and the histogram.
         */
        void showTempStatistics(int unitSetting,
                                String avgTemperature, String avgSkinTemperature,
                                String lowTemperature, String highTemperature,
                                String lowSkinTemperature, String highSkinTemperature,
                                List<TempInfo> records);
    }
}

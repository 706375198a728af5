/*
 * Declares the three roles of the health overview screen. The model activates the device, resolves
 * location and weather, syncs health data and sends weather to the device. The presenter takes
 * device records and settings and turns them into display values. The view shows those values as
 * strings and integer codes.
 */
package com.yh.vfit.ui.module.main.health;

import android.location.Location;
import com.yh.vfit.entity.GaoFengLocation;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.health.WeatherBean;
import com.yh.vfit.entity.health.heart.HeartRateInfo;
import com.yh.vfit.entity.health.hrv.HRVInfo;
import com.yh.vfit.entity.health.oxygen.BloodOxygenInfo;
import com.yh.vfit.entity.health.pressure.BloodPressureInfo;
import com.yh.vfit.entity.health.sleep.SleepRecord;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.entity.health.sport.SportRecord;
import com.yh.vfit.entity.health.sugar.BloodSugarInfo;
import com.yh.vfit.entity.health.temp.TempInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

/**
 * Description: view 与 presenter 的接口定义描述
 */
public interface HealthContract {
    /**
     * activateDevice takes coordinates as doubles in latitude, longitude order, while
     * reverseGeocode and fetchWeather take strings in longitude, latitude order; callers must
     * follow each method's own order.
     */
    interface IHealthModel {
        void activateDevice(String token, double latitude, double longitude, String macAddress, String watchId);
        void reverseGeocode(String longitude, String latitude);
        /**
         * Returns a whole number of hours between two timestamps as a long; the unit of the
         * timestamps is left to the implementation.
         */
        long hoursBetween(long startTime, long endTime);
        void handleLocation(Location location);
        void fetchWeather(String area, String country, String province, String city, String longitude, String latitude);
        boolean isLocationStale();
        void syncAllHealthData();
        void sendWeatherToDevice(WeatherBean weatherBean);
        void unregisterEvents();
    }

    interface IHealthView extends BaseContract.IBaseView {


        void showWeather(WeatherBean weatherBean);

        /**
         * The type code in showValue and the err code in showTestResult are plain ints whose
         * meaning is set by the presenter implementation.
         */
        void showValue(String textValue, int type);
        void showTestResult(String textTips, int err);
        void showBloodOxygen(String textOxygen, int picType);
        void showBloodPressure(String bloodPressure, int picType);

        void showStatus(int status);
        /**
         * sleepProgress and the progress passed to showHeartRateRecord are progress amounts to
         * draw. Their range is set by the caller.
         */
        void showSleepRecord(String sleepDay, int sleep_time, String deep, String sleepState, String sleepStartTime, int sleepProgress);

        void showSportRecord(String date, int currentStep, int currentCalory);

        void showTextPair(String first, String second);

        void showAiConnectState(int  state);

        void refreshView();

        void showUnitText( String distanceTxt, String calTxt);
        /**
         * The three rates arrive as ints, with the unit label passed separately as text; progress
         * follows the rule noted above for sleepProgress.
         */
        void showHeartRateRecord( int avgRate, int rhr, int maxRate, String heart_rate_unit, int progress);
    }

    /**
     * Each handle method receives one record, setting or state code; handleSportRecord also takes
     * the step goal alongside the record.
     */
    interface IHealthPresenter extends BaseContract.IBasePresenter {

        void handleSportRecord(int stepGoal, SportRecord sportRecord);

        void handleSleepRecord(SleepRecord sleepRecord);

        void handleSportMode(SportModeInfo sportMode);

        void loadWeather(String textWeatherGuid, String temp_fc, String weather_fc, WeatherBean weatherBean);

        void handleLocation(GaoFengLocation gaoFengLocation);

        void handleBloodOxygen(BloodOxygenInfo bloodOxygenInfo);

        void handleBloodPressure(BloodPressureInfo bloodPressureInfo);

        void handleUnitSetting(UnitSetting unitSetting);

        void handleHrv(HRVInfo hrvInfo);

        void handleStatus(int status);

        void handleAiConnectState(int state);

        void handleHeartRate(HeartRateInfo heartRateInfo);

        void handleBloodSugar(BloodSugarInfo bloodSugarInfo);

        void handleTemperature(TempInfo tempInfo);
    }
}

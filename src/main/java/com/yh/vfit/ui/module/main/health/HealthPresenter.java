/*
 * Turns the latest health readings from the model into display values for the health screen view.
 * Each handle method either sends empty or zero placeholders when its record is null, or formats
 * times, distances, durations and temperatures and passes them to one view method. Distance and
 * temperature formatting read the unit setting stored by handleUnitSetting, so that call must come
 * before any sport, temperature or unit-getter call. Weather results are cached in DeviceManager
 * together with their time, shown, sent to the device, and may trigger device activation;
 * handleLocation uses that cached time to decide whether the view refreshes.
 */
package com.yh.vfit.ui.module.main.health;

import android.location.Location;
import android.text.TextUtils;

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
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.JsonUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 健康信息的页面控制层
 */
public class HealthPresenter extends BluetoothPresenter<HealthContract.IHealthView, HealthModel> implements HealthContract.IHealthPresenter {
    /**
     * Null until handleUnitSetting runs; after that it is never null, because a null argument is
     * replaced by a default UnitSetting.
     */
    private UnitSetting unitSetting;

    public HealthPresenter(HealthContract.IHealthView view) {
        super(view);
    }

    @Override
    public HealthModel createModel() {
        return new HealthModel(this);
    }

    /**
     * A null record sends zero steps, calories and time and an empty distance. Otherwise the
     * distance is formatted in the current distance unit and sent with steps, calories and time to
     * showHeartRateRecord.
     */
    @Override
    public void handleSportRecord(int type, SportRecord sportRecord) {
        if (sportRecord == null) {
            getView().showHeartRateRecord(type, 0, 0, "", 0);
            return;
        }

        String totalDistance = ProtocolUtils.formatDistance(sportRecord.getTotalDistance(), unitSetting.getDistanceUnit());

        getView().showHeartRateRecord(type, sportRecord.getTotalSteps(), sportRecord.getTotalCalories(),
                totalDistance, sportRecord.getTotalTime());
    }

    /**
     * Shows the sleep date and duration through showSportRecord; a null record shows an empty date
     * and 0 hours 0 minutes.
     */
    @Override
    public void handleSleepRecord(SleepRecord sleepRecord) {
        if (sleepRecord == null) {
            getView().showSportRecord("", 0, 0);
            return;
        }

        String currentTime = DateUtils.formatNow("yyyy");
        // getTime() must be a dash-separated year-month-day string with at least three parts. The
        // year is dropped when it matches the current year, giving MM/dd; otherwise the result is
        // yyyy/MM/dd.
        String[] yearMonthDay = sleepRecord.getTime().split("-");
        String time;
        if (yearMonthDay[0].equals(currentTime)) {
            time = yearMonthDay[1] + "/" + yearMonthDay[2];
        } else {
            time = yearMonthDay[0] + "/" + yearMonthDay[1] + "/" + yearMonthDay[2];
        }
        int sleepTime = sleepRecord.getSleepTime();

        // Sleep time is treated as seconds and split into whole hours and leftover minutes, e.g.
        // 27000 gives 7 h 30 min; remaining seconds are dropped.
        int hours = sleepTime / 3600;
        int minute = (sleepTime % 3600) / 60;

        getView().showSportRecord(time, hours, minute);
    }

    /**
     * Takes a timestamp in seconds, multiplied by 1000 to get milliseconds, and formats it with
     * targetFormat. It prefixes the year and a slash only when the year differs from the current
     * one, so a reading from this year stays MM/dd HH:mm while an older one reads yyyy/MM/dd
     * HH:mm.
     */
    public final String formatTimestamp(long mills, String targetFormat) {

        String currentTime = DateUtils.formatNow("yyyy");
        String time = DateUtils.formatTime(mills * 1000L, "yyyy");
        String target = DateUtils.formatTime(mills * 1000L, targetFormat);
        if (!currentTime.equals(time)) {
            target = time + "/" + target;
        }

        return target;
    }

    /**
     * A null record shows empty strings, type 0, a "--" duration and 0 calories through
     * showSleepRecord.
     */
    @Override
    public void handleSportMode(SportModeInfo sportModeInfo) {
        if (sportModeInfo == null) {
            getView().showSleepRecord("", 0, "", "--", "", 0);
            return;
        }

        int unitDistance = unitSetting.getDistanceUnit();

        String time = formatTimestamp(sportModeInfo.getStartTime(), "MM/dd");
        String distance = ProtocolUtils.formatDistance(sportModeInfo.getDistance(), unitDistance);
        int sportTime = sportModeInfo.getDuration();

        // Locale.CHINA keeps a dot as the decimal separator whatever the device locale; #.##
        // allows at most two decimals and drops trailing zeros.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
        // 设置格式
        formatter.applyPattern("#.##");

        // Duration is divided by 60 for display: 0 shows "--", 120 shows "2" with no decimals, and
        // 90 shows "1.5".
        String sportTimeString = sportTime == 0 ? "--" : (sportTime % 60 == 0 ? String.valueOf(sportTime / 60) : formatter.format(sportTime / 60.0));

        int avgPace = sportModeInfo.getAvgPace();

        String avgPaceStr;
        // When the device reports no average pace but the formatted distance is positive, pace is
        // derived from duration and raw distance. For example, duration 1800 and distance 5 give
        // 1800/60/60/5*60 = 6.0, shown as 6'0''. The fractional minute is turned into whole
        // seconds by truncation.
        if (avgPace == 0 && Double.parseDouble(distance) > 0) {
            double paceMinutes = ((float) sportTime / 60) / 60 / sportModeInfo.getDistance() * 60;
            int minutes = (int) paceMinutes;
            int seconds = (int) ((paceMinutes - minutes) * 60);
            avgPaceStr = minutes + "'" + seconds + "''";
        } else {
            // Otherwise the device-reported pace is formatted by ProtocolUtils.formatAngle,
            // including a zero pace when the distance is zero.
            avgPaceStr = ProtocolUtils.formatAngle(avgPace, 0);
        }


        // Calories are divided by 1000 before being shown.
        getView().showSleepRecord(time, sportModeInfo.getSportType(), distance,
                sportTimeString, avgPaceStr, sportModeInfo.getCalories() / 1000);
    }

    /**
     * Caches the weather and the current time in DeviceManager first, so handleLocation can later
     * measure the cache's age. It then shows the weather, pushes it to the device and checks
     * activation. Latitude and longitude must be numeric strings, or parseDouble throws at the
     * final step.
     */
    @Override
    public void loadWeather(String city, String latitude, String longitude, WeatherBean weatherBean) {
        DeviceManager.getInstance().setWeatherTime(DateUtils.getCurrentMillis());
        DeviceManager.getInstance().setWeather(JsonUtils.toJson(weatherBean));
        getView().showWeather(weatherBean);
        getModel().sendWeatherToDevice(weatherBean);
        fetchWeather(city, Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    /**
     * 激活手表
     */
    public void fetchWeather(String city, double latitude, double longitude) {
        boolean isActiveState = DeviceManager.getInstance().isActiveState();
        String deviceMac = DeviceManager.getInstance().getDeviceMac();
        String watchId = DeviceManager.getInstance().getWatchId();
        // Activation is requested only when the device is not yet active and both the MAC and the
        // watch id are non-empty; otherwise nothing is sent.
        if (!isActiveState && !TextUtils.isEmpty(deviceMac) && !TextUtils.isEmpty(watchId)) {
            getModel().activateDevice(city, latitude, longitude, deviceMac, watchId);
        }
    }

    /**
     * The location argument is not read; only the age of the cached weather decides whether the
     * view refreshes.
     */
    @Override
    public void handleLocation(GaoFengLocation location) {
        long now = DateUtils.getCurrentMillis();
        long weatherTime = DeviceManager.getInstance().getWeatherTime();
        long elapsed = now - weatherTime;
        // The product 82,800,000 fits in an int, so it does not overflow before being compared
        // with the long elapsed time.
        if (elapsed < 23 * 60 * 60 * 1000) {
            // 距离上次更新天气不足23小时，不刷新
            return;
        }

        getView().refreshView();
    }

    /**
     * The HRV, heart rate, blood pressure, blood oxygen and blood sugar handlers share one shape.
     * A null record sends an empty time and a zero or empty value; otherwise the record time goes
     * through formatTimestamp as MM/dd HH:mm, with the year added when it is not the current one.
     */
    @Override
    public void handleHrv(HRVInfo hrvInfo) {
        if (hrvInfo == null) {
            getView().showTestResult("", 0);
            return;
        }

        String lastTime = formatTimestamp(hrvInfo.getTime(), "MM/dd HH:mm");
        getView().showTestResult(lastTime, hrvInfo.getHrv());
    }

    @Override
    public void handleStatus(int status) {
        getView().showStatus(status);
    }

    @Override
    public void handleAiConnectState(int state) {
        getView().showAiConnectState(state);
    }

    @Override
    public void handleHeartRate(HeartRateInfo heartRateInfo) {
        if (heartRateInfo == null) {
            getView().showBloodPressure("", 0);
            return;
        }

        String time = formatTimestamp(heartRateInfo.getTime(), "MM/dd HH:mm");
        getView().showBloodPressure(time, heartRateInfo.getHeartRate());
    }

    @Override
    public void handleTemperature(TempInfo tempInfo) {
        if (tempInfo == null) {
            getView().showUnitText("", "");
            return;
        }

        String time = formatTimestamp(tempInfo.getTime(), "MM/dd HH:mm");

        // Raw body temperature is in hundredths, so 3650 becomes 36.5 before conversion to the
        // unit in unitSetting. The #.# pattern keeps at most one decimal and drops a trailing
        // zero, so 37.0 prints as 37.
        double bodyTemp = tempInfo.getBodyTemp() / 100.0;
        double convertedTemp = ProtocolUtils.convertTemperature(bodyTemp, unitSetting.getTempUnit());
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
        formatter.applyPattern("#.#");
        String bodyTempStr = formatter.format(convertedTemp);

        getView().showUnitText(time, bodyTempStr);
    }

    @Override
    public void handleBloodPressure(BloodPressureInfo bloodPressureInfo) {
        if (bloodPressureInfo == null) {
            getView().showTextPair("", "");
            return;
        }

        String time = formatTimestamp(bloodPressureInfo.getTime(), "MM/dd HH:mm");
        // Joined as systolic/diastolic, e.g. 120 and 80 give "120/80".
        String bloodPressure = bloodPressureInfo.getSystolic() + "/" + bloodPressureInfo.getDiastolic();

        getView().showTextPair(time, bloodPressure);
    }

    @Override
    public void handleBloodOxygen(BloodOxygenInfo bloodOxygenInfo) {
        if (bloodOxygenInfo == null) {
            getView().showBloodOxygen("", 0);
            return;
        }

        String time = formatTimestamp(bloodOxygenInfo.getTime(), "MM/dd HH:mm");

        getView().showBloodOxygen(time, bloodOxygenInfo.getBloodOxygen());

    }

    @Override
    public void handleBloodSugar(BloodSugarInfo bloodSugarInfo) {
        if (bloodSugarInfo == null) {
            getView().showValue("", 0);
            return;
        }

        String time = formatTimestamp(bloodSugarInfo.getTime(), "MM/dd HH:mm");

        getView().showValue(time, bloodSugarInfo.getBloodSugar());

    }

    @Override
    public void handleUnitSetting(UnitSetting unitSetting) {
        // A null setting falls back to a default UnitSetting, so later unit lookups have an object
        // to read.
        if (unitSetting == null) {
            unitSetting = new UnitSetting();
        }

        this.unitSetting = unitSetting;
    }

    public void updateLocation(Location location) {
        getModel().handleLocation(location);
    }

    /**
     * Both unit getters need handleUnitSetting to have run first, since unitSetting starts as
     * null.
     */
    public int getDistanceUnit() {
        return unitSetting.getDistanceUnit();
    }

    public void stopLocating() {
        getModel().syncAllHealthData();
    }

    public int getTemperatureUnit() {
        return unitSetting.getTempUnit();
    }
}

/*
 * Runs a live workout session. The constructor reads the user's body data. For step-counted sport
 * types it also registers accelerometer and step-counter sensors, whose samples feed a
 * StepController. A countdown leads into beginSport, after which a one-second Rx interval advances
 * sportTime. The pause, resume, finish and mode calls change sportState, stop or restart that
 * interval, send commands to a connected device and play voice prompts. Heart rate, step rate and
 * the other series are kept in maps keyed by seconds of sport time. saveSportRecord folds them,
 * with distance, into a SportModeInfo that the model stores and the view shows.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.daltatix.vfit.R;
import com.yh.vfit.api.BaseObserver;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.health.heart.HeartRateInfo;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.entity.user.UserInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.module.main.sport.voice.SportAudio;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.Logger;

public abstract class StartSportPresenter<M extends StartSportModel>
        extends BluetoothPresenter<StartSportContract.IStartSportView, M>
        implements StartSportContract.IStartSportPresenter {
    protected int sportType; // 类型
    /**
     * Besides the listed codes, setSportMode also takes 4 (finish like 0) and 5 (send distance to
     * the device). The accelerometer is ignored in states 0, 2 and 4.
     */
    private int sportState; //状态 准备:0 开始:1 暂停:2 恢复:3
    private long sportStartTime; //开始时间
    protected int sportTime; // 运动时间
    /**
     * Starts at 1, so the first tick of the first run reports 1 second. pauseTimer stores
     * sportTime here so a restarted interval continues from that value instead of from zero.
     */
    private int pauseSportTime = 1;//恢复的前的时间
    int startSportTime;//计算实时配速
    /**
     * -1 means no baseline yet; the first step-counter reading replaces it.
     */
    private int startStepNumber = -1; // 运动开始时走的步数
    private int currentStepNumber; // 当前步数
    /**
     * Snapshot of currentStepNumber taken by the timer at every full minute. Step rate is the
     * current total minus this snapshot.
     */
    private int lastMinuteStepNumber;//上一分钟的步数
    private int weight;
    double currentDistance;//当前距离
    private float stepToDistanceProportion; //步幅
    double minLatitude;
    double maxLatitude;  //最大最小经纬度

    double paceKilometerLastDistance; //计算公里级配速的临时数据
    int paceKilometerLastTime;
    double paceMileLastDistance; //计算英里级配速的临时数据
    int paceMileLastTime;

    /**
     * Set by pauseAudio and cleared by resumeAudio. While true, accelerometer samples are dropped
     * even if sportState would allow them.
     */
    private boolean stopSport;//是否是运动暂停

    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> mapHeartRate = new HashMap<>(); // 心跳数据
    @SuppressLint("UseSparseArrays")
    Map<Integer, Integer> mapPace = new HashMap<>(); // 配速数据
    @SuppressLint("UseSparseArrays")
    Map<Integer, Integer> mapPaceKilometer = new HashMap<>(); // 配速数据（公里级）
    @SuppressLint("UseSparseArrays")
    Map<Integer, Integer> mapPaceMile = new HashMap<>(); // 配速数据（英里级）
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> mapStepRate = new HashMap<>(); // 步频数据
    @SuppressLint("UseSparseArrays")
    Map<Integer, Integer> mapAltitude = new HashMap<>(); // 海拔数据
    private UnitSetting unitSetting; //运动距离单位
    private SportAudio sportAudio;
    private SensorManager sensorManager;

    private StepController stepController;
    private SensorController sensorController;

    double maxLongitude;
    double minLongitude;

    @SuppressLint("MissingPermission")
    public StartSportPresenter(StartSportContract.IStartSportView view, int sportType) {
        super(view);
        stopSport = false;
        initAudio();
        this.sportType = sportType;
        UserInfo user = getModel().getUserInfo();
        float height;
        int age;
        int gender;
        if (user != null) {
            // The profile fields arrive as strings; Integer and Float parsing throws
            // NumberFormatException on non-numeric text. With no user, weight stays 0, so
            // calculateCalories returns 0.
            height = Float.parseFloat(user.getHeight());
            age = Integer.parseInt(user.getAge());
            gender = Integer.parseInt(user.getGender());
            weight = Integer.parseInt(user.getWeight());
        } else {
            height = 0;
            age = 25;
            gender = 0;
        }
        // The gender code 1 becomes the boolean flag; any other code passes false.
        stepToDistanceProportion = Utils.computeTargetValue(height, age, gender == 1) / 100;
        Context context = Application.getInstance().getApplicationContext();
        //算法回调
        if (isStepSport())//只有计步类型计步
        {
            // Only sport types 4, 5, 7 and 15 create the sensor and step controllers. For every
            // other type both stay null, which is why the callbacks and onDestroy check them
            // before use.
            sensorController = new SensorController((SensorManager) context.getSystemService(Context.SENSOR_SERVICE), sensorCallback);
            sensorController.registerSensor(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_UI);
            sensorController.registerSensor(Sensor.TYPE_STEP_COUNTER, SensorManager.SENSOR_DELAY_UI);
            stepController = new StepController(stepCallback);
        }
    }

    //驱动回调
    private SensorController.SensorCallback sensorCallback = new SensorController.SensorCallback() {
        @Override
        public void onAccelerometerValues(float[] values) {
            // Samples reach the step algorithm only while the session is running, that is outside
            // states 0, 2 and 4 and with stopSport false.
            if (sportState != 2 && sportState != 0 && sportState != 4) {
                if (stopSport) return;
                if (stepController != null)
                    stepController.updateSensors(values, System.currentTimeMillis());
            }
        }

        @Override
        public void onStepCount(int totalSteps) {
            // If no baseline is set yet, the first system counter reading becomes the baseline; later
            // readings are only logged.
            if (startStepNumber == -1) {
                startStepNumber = totalSteps;
            } else {
                Logger.debug("系统计步器:" + (totalSteps - startStepNumber) + "\n算法计步器:" + stepController.Step + "\nT:" + stepController.value[0] + "\nH:" + stepController.value[1]);
            }
        }
    };

    //计步回调
    private StepController.StepCallback stepCallback = new StepController.StepCallback() {
        @Override
        public void onStepUpdate(int totalStep, float totalDistance, float totalCalories) {
            currentStepNumber = totalStep;
            //更新显示(更新步频)  步频图每隔1分钟更新一次
            int step = totalStep - startStepNumber;
            Logger.debug("系统计步器:" + step + "\n算法计步器:" + stepController.Step + "\nT:" + stepController.value[0] + "\nH:" + stepController.value[1]);
            // Minute index counted from 1: sportTime 0–59 gives 1 and 60–119 gives 2. Each entry
            // is keyed at index*60, so sportTime 75 writes key 120.
            int sportTime = (StartSportPresenter.this.sportTime / 60) + 1;  //从第一分钟开始
            // Steps taken since the last full-minute snapshot. Later updates in the same minute
            // overwrite the same key, so it ends up holding that minute's total.
            int step_rate = totalStep - lastMinuteStepNumber;
            Logger.debug("当前步数" + step_rate + "---上一分钟步数" + lastMinuteStepNumber + "总时间" + StartSportPresenter.this.sportTime + "第几分钟" + sportTime);
            mapStepRate.put(sportTime * 60, step_rate);
            //补充第0分钟的数据
            if (!mapStepRate.containsKey(0)) mapStepRate.put(0, 0);
        }

        @Override
        public void onSensorValues(float[] values) {
        }
    };

    //更新心率
    @Override
    public void updateHeartRate(HeartRateInfo rate) {
        // Keyed by the current second, so two readings within one second keep only the later one.
        mapHeartRate.put(sportTime, rate.getHeartRate());
        getView().showStepCount(rate.getHeartRate());
    }

    //获取心率
    @Override
    public Map<Integer, Integer> getHeartRateMap() {
        // The getters return the live maps themselves, so callers see entries added afterwards.
        return mapHeartRate;
    }

    //获取配速
    @Override
    public Map<Integer, Integer> getPaceMap() {
        return mapPace;
    }

    //获取步频
    @SuppressLint("UseSparseArrays")
    @Override
    public Map<Integer, Integer> getStepRateMap() {
        return mapStepRate;
    }

    //获取公里级配速
    @SuppressLint("UseSparseArrays")
    @Override
    public Map<Integer, Integer> getPaceKilometerMap() {
        return mapPaceKilometer;
    }

    //获取英里级配速
    @SuppressLint("UseSparseArrays")
    @Override
    public Map<Integer, Integer> getPaceMileMap() {
        return mapPaceMile;
    }

    //获取海拔数据
    @Override
    public Map<Integer, Integer> getAltitudeMap() {
        return mapAltitude;
    }

    @Override
    public void setSportMode(int mode) {
        // The new mode is stored before the switch. Modes 0 and 4 fall through to the finish path
        // below. 2 and 3 only pause or restart the timer and audio, without a device command. 5
        // only reports progress. Any other value just stores the state.
        sportState = mode;
        switch (mode) {
            case 0:
            case 4:
                break;
            case 2: {
                pauseTimer();
                getView().showSportResumed();
                pauseAudio();
                return;
            }
            case 3: {
                startTimer();
                getView().showLoading();
                resumeAudio();
                return;
            }
            case 5: {
                // Kilometres to whole metres, truncated: 1.2345 km sends 1234.
                int distance = (int) (currentDistance * 1000D);
                getModel().sendSportCommand(sportType, 5, sportTime, distance);
                return;
            }
            default:
                return;
        }
        pauseTimer();
        stopAudio();
        //判断距离类运动距离不达标，直接返回运动页面
        if (isDistanceSport() && (currentDistance == 0d || currentDistance < 0.2d)) {
            getView().showShortToastRes(R.string.toast_sport_distance_short);
            getView().showSportPaused();
            return;
        }
        saveSportRecord();//保存运动数据
    }

    @Override
    public void setUnitSetting(UnitSetting unitSetting) {
        this.unitSetting = unitSetting == null ? new UnitSetting() : unitSetting;
    }

    //保存记录
    public final void saveSportRecord() {
        getView().showLoadingRes(R.string.loading);
        int sportHeartRate = 0, sportMaxHeartRate = 0;
        // Sums for the average and tracks the maximum. For readings 120, 130 and 131, the integer
        // average is 381/3 = 127 and the maximum is 131.
        for (Integer heartRate : mapHeartRate.values()) {
            sportHeartRate += heartRate;
            if (heartRate > sportMaxHeartRate) sportMaxHeartRate = heartRate;
        }
        // For example, weight 60, 5 km and rate 1.036 give 310.8, stored as 310800.
        int sportCalories = (int) (calculateCalories(currentDistance) * 1000D); //单位 卡路里
        int sportPaceSeconds = calculatePaceSeconds(currentDistance);

        SportModeInfo info = new SportModeInfo();
        info.setUserId(UserManager.getInstance().getUserId());
        info.setSportType(sportType);
        // Millisecond timestamps are stored as whole seconds.
        info.setStartTime((int) (sportStartTime / 1000L));
        info.setEndTime((int) (DateUtils.getCurrentMillis() / 1000L));
        info.setDistance((int) (currentDistance * 1000D)); //单位：米
        // The average is set only when at least one reading exists, which avoids dividing by zero.
        if (mapHeartRate.size() != 0)
            info.setAvgHeartRate((sportHeartRate / mapHeartRate.size()));
        info.setMaxHeartRate(sportMaxHeartRate);
        info.setStepNumber(currentStepNumber);
        info.setCalories(sportCalories);
        info.setAvgPace(sportPaceSeconds); //单位：秒
        info.setDuration(sportTime);
        info.setTrack(getModel().exportSportData().getPath()); //运动轨迹

        getModel().saveSportModeInfo(info);
        getView().showSportModeInfo(info);
        getView().dismissLoading();
    }

    //开始运动倒计时
    public void startCountdown() {
        // Ticks start one second after subscribing, so aLong 0..4 gives timeUp 3, 2, 1, 0, -1. The
        // view shows each value through showStepRate, and voice says the numbers, then "started"
        // at 0.
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>(this) {
                    @Override
                    public void accept(Long aLong) {
                        int timeUp = 3 - aLong.intValue();
                        getView().showStepRate(timeUp);
                        if (timeUp == -1) {
                            // Clearing has to come before beginSport. Clearing afterwards would
                            // also dispose the timer interval that startTimer has just added to
                            // the same manager.
                            getSubscriptionManager().clearDisposables();
                            beginSport();
                        }
                        if (timeUp > 0 && sportAudio != null) {
                            sportAudio.playAudioId(timeUp + "");
                        } else if (timeUp == 0 && sportAudio != null) {
                            sportAudio.playActivityStarted();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getSubscriptionManager().addDisposable(d);
                    }
                });
    }

    //开始运动
    public final void beginSport() {
        sportState = 1;
        sportStartTime = DateUtils.getCurrentMillis();
        startTimer();
        // The device hears about the start only when it is connected, with time and distance sent
        // as 0.
        if (bleManager.isConnected(getDevice()))
            getModel().sendSportCommand(sportType, sportState, 0, 0);
    }

    //开启计时器
    public void startTimer() {
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>(this) {
                    @Override
                    public void accept(Long aLong) {
                        // After a pause at 100, the restarted interval's first tick sets 100
                        // again, then 101, and so on.
                        sportTime = pauseSportTime + aLong.intValue();
                        getView().showAltitude(sportTime);
                        // Every full minute, the step total is snapshotted for the next minute's
                        // step-rate entry.
                        if (sportTime % 60 == 0) {
                            lastMinuteStepNumber = currentStepNumber;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getSubscriptionManager().addDisposable(d);
                    }
                });
    }


    //暂停定时
    public void pauseTimer() {
        pauseSportTime = sportTime;
        // Disposes every interval held by the shared manager, including a countdown that is still
        // running.
        getSubscriptionManager().clearDisposables();
    }

    //暂停运动
    public void pauseSport() {
        sportState = 2;
        pauseTimer();
        if (bleManager.isConnected(getDevice()))
            getModel().sendSportCommand(sportType, sportState, sportTime, 0);
        pauseAudio();

    }

    //恢复运动
    public void resumeSport() {
        sportState = 3;
        startTimer();
        if (bleManager.isConnected(getDevice()))
            getModel().sendSportCommand(sportType, sportState, sportTime, 0);
        resumeAudio();
    }

    //结束运动
    public void finishSport() {
        // Same short-distance rule as setSportMode modes 0 and 4, but here the device is notified
        // first and no toast is shown.
        sportState = 0;
        pauseTimer();
        if (bleManager.isConnected(getDevice()))
            getModel().sendSportCommand(sportType, sportState, sportTime, 0);
        stopAudio();
        //判断距离类运动距离不达标，直接返回运动页面
        if (isDistanceSport() && (currentDistance == 0d || currentDistance < 0.2d)) {
            getView().showSportPaused();
            return;
        }
        saveSportRecord();//保存运动数据
    }

    //计算卡路里
    public final double calculateCalories(double distance) {
        // Types 2, 7 and 13 use 0.8214; all others use 1.036. The result is weight × km × rate.
        double rate = 1.036;
        switch (sportType) {
            case 2:
            case 7:
            case 13:
                rate = 0.8214;
                break;
        }
        return weight * distance * rate;
    }

    /**
     * 计算配速（秒数）
     *
     * @param distance 公里数
     * @return 配速秒数
     */
    public final int calculatePaceSeconds(double distance) {
        if (distance == 0) return 0;
        // Minutes per kilometre from seconds. 1500 s over 4 km gives 6.25, so v is 6 and s is 15,
        // returning 375 seconds. The fraction is truncated, not rounded.
        double v = sportTime / 60f / 60f / distance * 60; // 单位：分钟
        int s = (int) ((v - (int) v) * 60); // 单位：秒
        return ((int) v) * 60 + s;
    }

    //返回距离单位
    public int getUnitType() {
        return unitSetting.getDistanceUnit();
    }

    //计算实时配速
    public String formatPace(int sportTime, double currentDistance) {
        if (currentDistance == 0) {
            return "0'00''";
        }
        // Same arithmetic as calculatePaceSeconds, zero-padded to two digits: 6.25 formats as
        // "06'15''". Paces of 100 minutes or more print three digits.
        double v = (sportTime) / 60f / 60f / currentDistance * 60; // 单位：分钟
        int s = (int) ((v - (int) v) * 60); // 单位：秒
        Logger.debug("实时时间" + sportTime + "实时配速" + (int) v + "'" + s + "''" + "实时距离" + currentDistance + "\n");
        return (((int) v) < 10 ? "0" + ((int) v) : "" + ((int) v)) + "'" + (s < 10 ? "0" + s : s + "") + "''";
    }

    //计算实时配速
    public int calculateElapsedPace(int sportTime, double currentDistance) {
        if (currentDistance == 0) {
            return 0;
        }
        // Seconds since startSportTime, divided by 60 and by distance, rounded half-up to two
        // decimals, then converted back to seconds and truncated. For 400 s over 1 km: 6.6667
        // becomes 6.67, then 400.2, returned as 400.
        double v = (sportTime - startSportTime) / 60f / currentDistance; // 单位：分钟
        BigDecimal b = new BigDecimal(v);
        double roundedMinutes = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); //保留2位小数
        return (int) (roundedMinutes * 60);
    }


    /**
     * 重置语音
     */
    public void initAudio() {
        // Gets and initialises the shared SportAudio only when none is held and voice is on. In
        // every other case, including a second call while one is held, the reference is set to
        // null.
        if (sportAudio == null && isVoiceEnabled()) {
            sportAudio = SportAudio.getInstance();
            sportAudio.init(Application.getInstance());
        } else {
            sportAudio = null;
        }
    }

    /*
     * 运动暂停语音播报
     * */
    public final void pauseAudio() {
        // The flag is set before the voice check, so step sampling stops even when voice prompts
        // are off.
        stopSport = true;
        if (sportAudio != null && isVoiceEnabled()) {
            sportAudio.playActivityPaused();
        }
    }

    public final void resumeAudio() {
        stopSport = false;
        if (sportAudio != null && isVoiceEnabled()) {
            sportAudio.playActivityResumed();
        }
    }

    public final void stopAudio() {
        if (sportAudio != null && isVoiceEnabled()) {
            sportAudio.playActivityStop();
        }
    }

    public final void releaseAudio() {
        // Resets whenever an instance is held, whatever the current voice setting.
        if (sportAudio != null) {
            sportAudio.reset();
        }
    }

    //是否是计步类型
    public final boolean isStepSport() {
        // Types 5, 7 and 15 are both step and distance sports; type 4 counts steps only.
        return sportType == 4
                || sportType == 5
                || sportType == 7
                || sportType == 15;
    }

    /**
     * True only for distance sports under 0.2 km, the same threshold that stops a record from
     * being saved.
     */
    public boolean isShortDistance() {
        if (isDistanceSport()) {
            if (currentDistance == 0d || currentDistance < 0.2d) {
                return true;
            }
        }
        return false;
    }

    //是否是计距离的运动
    public boolean isDistanceSport() {
        return sportType == 2
                || sportType == 5
                || sportType == 7
                || sportType == 15;
    }

    //是否开启语音
    public boolean isVoiceEnabled() {
        // The setting is read on every call, so changing it mid-session affects the next prompt.
        return DeviceManager.getInstance().getSportVoice() == 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both sensors are unregistered only when the constructor created the controller, which
        // happens only for step sports.
        if (sensorController != null) {
            sensorController.unregisterSensor(Sensor.TYPE_ACCELEROMETER);
            sensorController.unregisterSensor(Sensor.TYPE_STEP_COUNTER);
        }
        releaseAudio();
    }

    //创建缩放动画
    public AnimationSet createScaleAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from 1.5x to 2x around the view's centre over 500 ms. setFillAfter keeps the
        // final 2x size after the animation ends.
        Animation animation = new ScaleAnimation(1.5f, 2.0f, 1.5f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animationSet.addAnimation(animation);
        animationSet.setFillAfter(true);
        return animationSet;
    }
}

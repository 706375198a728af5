/*
 * Drives one sport session: setState picks the sensor actions that a sport type's config asks for,
 * and the lifecycle calls (onCreate, start, pause, restart, stop, onDestroy) are passed on to
 * every action in actionMap. Actions report distance back through setDistance, which updates the
 * session summary in the view model and derives speed and pace points. The HhMmSs timer calls
 * timePerSecond each tick; every 30 ticks it records a step point and a pace point, and on a
 * longer cycle it logs and caches the session. setState must run first, because it sets sportVm
 * and the timer that the other methods use.
 */
package com.daltatix.utils.GpsSportHelper;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import ce.com.cenewbluesdk.uitl.Lg;

import com.ralravik.App;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.data.sql.entity.GpsStepInfoPoint;
import com.daltatix.entity.GpsSportTypeConfigItem;
import com.daltatix.entity.SportType;
import com.daltatix.utils.GpsSportHelper.processStrategy.GSenserAction;
import com.daltatix.utils.GpsSportHelper.processStrategy.GpsAction;
import com.daltatix.utils.GpsSportHelper.processStrategy.HeartRateAction;
import com.daltatix.utils.GpsSportHelper.processStrategy.StepAction;
import com.daltatix.utils.monitor_restore_processes_helper.MRManager;
import com.daltatix.vm.V2GpsSportVM;

import com.talsaro.v2.gps.map.gpsutils.HhMmSs;

import java.util.HashMap;
import java.util.List;

/**
 * 工厂类，根据类型确定,运动Activity所需动作
 */
public class GSState implements IGSState, HhMmSs.TimeCallback {

    /**
     * Keys for actionMap; setState checks the same names against the sensor list in the sport's
     * config.
     */
    public static String GSENSER_ACTION = "GSENSER_ACTION";
    public static String GPS_ACTION = "GPS_ACTION";
    public static String STEP_ACTION = "STEP_ACTION";
    public static String HEART_RATE_ACTION = "HEART_RATE_ACTION";


    /**
     * Sport type ids that needGpsInfo compares with SportType.type; an id with no case there gets
     * its default.
     */
    public static final int SPORT_TYPE_TREADMILL = 1;             //跑步机
    public static final int SPORT_TYPE_RUN_OUTDOOR = 2;           //户外跑步
    public static final int SPORT_TYPE_CYCLING_OUTDOOR = 3;       //户外骑行
    public static final int SPORT_TYPE_WALKING = 4;               //户外步行
    public static final int SPORT_TYPE_FREE_EXERCISE = 5;         //自由运动
    public static final int SPORT_TYPE_MOUNTAIN = 6;              //登山
    public static final int SPORT_TYPE_BASKETBALL = 7;            //篮球
    public static final int SPORT_TYPE_FOOTBALL = 8;              //足球
    public static final int SPORT_TYPE_SKIP = 9;                  //跳绳
    public static final int SPORT_TYPE_WEIGHTLIFTING = 10;       //举重
    public static final int SPORT_TYPE_SWIM = 11;       //游泳
    public static final int SPORT_TYPE_PINGPONG = 12;       //乒乓球
    public static final int SPORT_TYPE_BADMINTON = 13;       //羽毛球
    public static final int SPORT_TYPE_TENNIS = 14;       //网球
    public static final int SPORT_TYPE_YOGA = 15;       //瑜伽
    public static final int SPORT_TYPE_ELLIPTICAL_MACHINE = 16;       //椭圆机

    /**
     * Active sensor actions by their action key; hasSport treats a missing key as that sensor
     * being off.
     */
    HashMap<String, IGSState> actionMap = new HashMap<>();


    V2GpsSportVM sportVm;

    private SportType state;

    private  HhMmSs hhmmss;

    /**
     * Calorie factor read from the sport's config in setState and used by setCalorie.
     */
    double kValue;


    /**
     * Builds the timer with the given delay and publishes it to showTime before registering
     * actions. GSenserAction is always added, while the GPS, step and heart rate actions are added
     * only when the config's sensor list names them.
     */
    public GSState setState(V2GpsSportVM vm, Context context, SportType state,int delay) {


        this.sportVm = vm;
        hhmmss = new HhMmSs(mHandler,delay);

        hhmmss.setCallback(this);
        sportVm.showTime.setValue(hhmmss);


        actionMap.put(GSENSER_ACTION, new GSenserAction(context, vm));

        GpsSportTypeConfigItem testDisplaies = GpsSportTypeConfigUtils.getInstance(App.getInstance()).getSensorConfigs(state.type);


        boolean res= GpsSportTypeConfigItem.hasConfig(GSState.GPS_ACTION, testDisplaies.getSensor());


        if (GpsSportTypeConfigItem.hasConfig(GSState.GPS_ACTION, testDisplaies.getSensor())) {
            actionMap.put(GPS_ACTION, new GpsAction(context, vm,this));
        }
        if (GpsSportTypeConfigItem.hasConfig(GSState.STEP_ACTION, testDisplaies.getSensor())) {
            actionMap.put(STEP_ACTION, new StepAction(context, vm, this));
        }
        if (GpsSportTypeConfigItem.hasConfig(GSState.HEART_RATE_ACTION, testDisplaies.getSensor())) {
            actionMap.put(HEART_RATE_ACTION, new HeartRateAction(context, vm, this));
        }


        kValue = testDisplaies.getKvalue();


        this.state = state;

        return this;
    }


    /**
     * The cast is unchecked: V is whatever the caller expects, so a wrong type fails with
     * ClassCastException where the result is used, and an absent key gives null.
     */
    public <V extends IGSState> V getAction(String actionName) {
        return (V) actionMap.get(actionName);
    }

    public SportType getState() {
        return state;
    }

    public static class DataNeedResult {
        public boolean hasGPSData = false; //需要gps
        public boolean hasStepData = false;//需要计步

        public boolean hasHeartRate = false;//需要心率
        double factor = 0;//跑步系数

        public DataNeedResult(boolean hasGPSData, boolean hasStepData, boolean hasHeartRate, double factor) {
            this.hasGPSData = hasGPSData;
            this.hasStepData = hasStepData;
            this.factor = factor;
            this.hasHeartRate = hasHeartRate;
        }
    }


    /**
     * 根据运动类型 ，确定需要收集那些Data
     *
     * @param sportType
     * @return
     */
    public static DataNeedResult needGpsInfo(SportType sportType) {
        // Treadmill needs no GPS, and cycling and free exercise need no step count; heart rate is
        // needed in every case. Running types and the default use factor 1.036, the others 0.8214.
        switch (sportType.type) {
            //跑步机
            case GSState.SPORT_TYPE_TREADMILL:
            {
                return new DataNeedResult(false, true, true, 1.036);
            }
            //户外跑步
            case GSState.SPORT_TYPE_RUN_OUTDOOR: {
                return new DataNeedResult(true, true, true, 1.036);
            }
            //户外骑行
            case GSState.SPORT_TYPE_CYCLING_OUTDOOR: {
                return new DataNeedResult(true, false, true, 0.8214);

            }
            //户外步行
            case GSState.SPORT_TYPE_WALKING:{
                return new DataNeedResult(true, true, true, 0.8214);

            }
            //自由锻炼
            case GSState.SPORT_TYPE_FREE_EXERCISE: {
                return new DataNeedResult(true, false, true, 0.8214);

            }


            default:
                return new DataNeedResult(true, true, true, 1.036);
        }
    }



    /**
     * Only a source that isDistanceUserful accepts may change distance: a GPS value m is added to
     * the total, while a step value replaces it. Speed is total distance over elapsed timer
     * seconds, so 1500 m after 600 s gives 2.5.
     */
    public void setDistance(IGSState action,int m){
        //如果没有gps,以计步为准
        if (isDistanceUserful(action)) {

            DevMixSport mixSport = sportVm.devMixSportMutableLiveData.getValue();

            if(action instanceof GpsAction)
            {
                mixSport.setDistance(mixSport.getDistance()+m);
            }
            else{
                mixSport.setDistance(m);
            }


            if(hhmmss.getS()!=0) {
                Log.d("zhou","gpsshow distance = "+m+" time="+hhmmss.getS());
                mixSport.setSpeed(mixSport.getDistance() * 1f / hhmmss.getS());

            }

            sportVm.devMixSportMutableLiveData.postValue(mixSport);

            // Passing the next 1000 m mark moves it up one kilometre and adds a pace point, so
            // 1005 m moves it from 1000 to 2000. It advances once per call, so a jump across
            // several marks moves it only one step.
            if(mixSport.getDistance()>nextPaceDistance)
            {
                nextPaceDistance+=1000;
                cPace();
            }
        }
    }


    int nextPaceDistance = 1000;


    /**
     * Appends a type 2 point with the current distance to the pace list. Nothing is added while
     * paused, before any distance exists, or when the list is null. Pace is the distance gained
     * over the time since the previous point, so 1000 m over 300 time units gives about 3.33. A
     * zero pace drops the new point, and a time gap that is not positive leaves it without a pace.
     */
    private synchronized void cPace() {

        if (sportVm.isPause()) {
            return;
        }

        if (null != sportVm.devMixSportMutableLiveData.getValue()
                && sportVm.devMixSportMutableLiveData.getValue().getDistance()>0) {


            List<GpsStepInfoPoint> costs = sportVm.getPaceInfos();

            if (costs == null) {
                return;
            }

            GpsStepInfoPoint infoPoint = GpsStepInfoPoint.getDefault();
            infoPoint.setType(2);

            infoPoint.setDistance(sportVm.devMixSportMutableLiveData.getValue().getDistance());

           costs.add(infoPoint);

            if (costs.size() > 1) {
                GpsStepInfoPoint lastPoint = costs.get(costs.size() - 1);

                GpsStepInfoPoint preLast = costs.get(costs.size() - 2);

                //防止时间数为0
                if ((lastPoint.getTime() - preLast.getTime()) > 0) {
                    //配速
                    float currentPace = 1f * (lastPoint.getDistance() - preLast.getDistance())
                            / (lastPoint.getTime() - preLast.getTime());

                    if (currentPace != 0) {
                        lastPoint.setPace(currentPace);
                    } else {
                        //重复数据就删除
                        costs.remove(lastPoint);
                    }
                }

            }

        }


    }


    /**
     * GPS distance is always accepted, and step distance only when no GPS action is registered, so
     * GPS wins whenever it is present.
     */
    private boolean isDistanceUserful(IGSState action) {
        boolean ret = false;
        if (action instanceof GpsAction) {
            ret = true;
        }
        else if(action instanceof StepAction&&!hasSport(GPS_ACTION))
        {
            ret= true;
        }

        return ret;
    }



    @Override
    public boolean hasSport(String ACTION) {
        return actionMap.get(ACTION) != null;
    }


    /**
     * Metres are divided by 1000 before the call and the result is cut to an int: 3000 m with a
     * stored weight of 60 and kValue 1.036 gives 186.48, stored as 186.
     */
    public void setCalorie() {

        DevMixSport mixSport = sportVm.devMixSportMutableLiveData.getValue();
        mixSport.setCalorie((int) CalorieUtil.distance2Calories(mixSport.getDistance() / 1000.0, kValue));
        sportVm.devMixSportMutableLiveData.postValue(mixSport);
    }




    @Override
    public void onCreate() {

        for (IGSState state : actionMap.values()) {
            state.onCreate();
        }

    }

    @Override
    public void onDestroy() {
        for (IGSState state : actionMap.values()) {
            state.onDestroy();
        }

        if(hhmmss!=null) {
            hhmmss.pause();
            hhmmss.clear();
        }
    }

    /**
     * The timer starts before the actions, and restart follows the same order; pause stops the
     * timer first too.
     */
    @Override
    public void start() {

         if(hhmmss!=null) hhmmss.start();

        for (IGSState state : actionMap.values()) {
            state.start();
        }
    }

    @Override
    public void stop() {
        for (IGSState state : actionMap.values()) {
            state.stop();
        }

        if(hhmmss!=null){ hhmmss.clear();}
    }

    @Override
    public void restart() {
        if(hhmmss!=null) hhmmss.start();
        for (IGSState state : actionMap.values()) {
            state.restart();
        }
    }

    @Override
    public void pause() {

        if(hhmmss!=null)hhmmss.pause();
        for (IGSState state : actionMap.values()) {
            state.pause();
        }
    }

    /**
     * The action is destroyed before it leaves the map; an absent key does nothing.
     */
    @Override
    public void removeAction(String ACTION) {
        if (hasSport(ACTION)) {
            IGSState action = getAction(ACTION);
            action.onDestroy();
            actionMap.remove(ACTION);
        }
    }

    /**
     * Only the G-sensor action can be added back here; any other name, or one that is already
     * present, is ignored. The new action runs onCreate before it joins the map.
     */
    @Override
    public void addAction(String ACTION) {
        if (!hasSport(ACTION)) {
            if (GSENSER_ACTION.equals(ACTION)) {
                IGSState action = new GSenserAction(sportVm.getApplication(), sportVm);
                action.onCreate();
                actionMap.put(GSENSER_ACTION, action);
            }

        }
    }



    public IGSState getProcessUtils() {
        return this;
    }

    private Handler mHandler = new Handler();


    /**
     * stepTickCount triggers step and pace work every 30 ticks. minuteCounter starts at 60 and is
     * tested before it is incremented, so its block runs on the second tick and then once every 62
     * ticks.
     */
    int stepTickCount = 0;
    int minuteCounter = 60;

    /**
     * Records a type 1 point with the current step count and distance, then derives cadence and
     * stride. Nothing is recorded while paused or before a summary exists.
     */
    private void processStep(){

        if(sportVm.isPause()){ return;}

         if (sportVm.devMixSportMutableLiveData.getValue() == null) return;

        GpsStepInfoPoint infoPoint = GpsStepInfoPoint.getDefault();
        infoPoint.setType(1);
        infoPoint.setStep(sportVm.devMixSportMutableLiveData.getValue().getCount());

        if(sportVm.devMixSportMutableLiveData.getValue()!=null)
        infoPoint.setDistance(sportVm.devMixSportMutableLiveData.getValue().getDistance());




        sportVm.getStepInfos().add(infoPoint);


        cCadence();
    }


    /**
     * 计算步频 ,步频每三十秒计算一次
     */
    private void cCadence() {

        // Needs at least two points. Cadence is steps per time unit, so 60 steps over 30 gives
        // 2.0, and stride is metres per step, so 45 m over 60 steps gives 0.75. Each is skipped
        // when its divisor is not positive.
        List<GpsStepInfoPoint> costs = sportVm.getStepInfos();
        if (costs.size() > 1) {

            GpsStepInfoPoint lastPoint = costs.get(costs.size() - 1);

            GpsStepInfoPoint preLast = costs.get(costs.size() - 2);

            //防止时间数为0
            if ((lastPoint.getTime() - preLast.getTime()) > 0) {
                //步频
                float currentCadence = (lastPoint.getStep() - preLast.getStep()) * 1f / (lastPoint.getTime() - preLast.getTime());
                lastPoint.setCadence(currentCadence);
            }
            if (lastPoint.getStep() - preLast.getStep() > 0) {
                //步幅 单位 m/步
                float stride = (lastPoint.getDistance() - preLast.getDistance()) * 1f / (lastPoint.getStep() - preLast.getStep());
                lastPoint.setStride(stride);
            }

        }

    }


    //定时任务
    @Override
    public void timePerSecond() {

        if(getAction(GSENSER_ACTION)!=null) ((GSenserAction)getAction(GSENSER_ACTION)).add();

        stepTickCount++;
        if (stepTickCount >= 30) {
            stepTickCount = 0;
            processStep();
            cPace();
        }

        // Logs the session, replaces the restore cache by deleting and then caching, runs the
        // monitor work only when the device connection state is 1, refreshes the notification and
        // asks GPS for its latest location.
        if (minuteCounter++ > 60) {
            minuteCounter = 0;
            Lg.e("gps 每分钟心跳打印");
            Lg.e("概要:"+sportVm.devMixSportMutableLiveData.getValue());
            Lg.e("步数信息:"+sportVm.getStepInfos());
            Lg.e("配速信息:"+sportVm.getPaceInfos());
            Lg.e("步数:"+sportVm.pointList.getValue());

            if (sportVm.mGpsSportRestoreManager != null) {
                sportVm.mGpsSportRestoreManager.deleteData();
                sportVm.mGpsSportRestoreManager.cacheData();
            }
            if(App.getInstance().getK6DevManager().getDevConnState()==1)
            MRManager.getInstance().doWorkOnce();
            sportVm.updateNotification();
            if(getAction(GPS_ACTION)!=null) { ((GpsAction)getAction(GPS_ACTION)).getLastestLoc();}
        }
    }

    @Override
    public void timeUpdate(HhMmSs time, String timeS) {
        // postValue lets LiveData deliver the time on the main thread, whichever thread the timer
        // calls from.
        sportVm.showTime.postValue(time);
    }
}

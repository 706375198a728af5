/*
 * Backs the home screen with one LiveData per health metric and keeps each one current from the
 * local data stores and from Bluetooth device messages. initData loads the newest stored value of
 * every metric. OnDataReceived picks a branch by message code: some branches store the incoming
 * records through the data managers and then reload, and others only reload the affected metric.
 * Most loads query on the RxJava io scheduler and post the record they find, or null when there is
 * none, so observers can clear old values. The latest heart reading is also cached in preferences
 * under one key, which the receive paths and loadHeartData share. A day's sleep segments are
 * merged into one record before display, and a control message can start or stop a live blood
 * sugar reply to the device.
 */
package com.daltatix.view.activity.home;

import android.app.Application;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_SUGAR;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct;
import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.uitl.Lg;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.manager.sleepdataAnalysis.DateTimeUtil;
import com.ralravik.data.sql.entity.BloodFat;
import com.ralravik.data.sql.entity.BloodOxygen;
import com.ralravik.data.sql.entity.BloodPressure;
import com.ralravik.data.sql.entity.BloodSugar;
import com.ralravik.data.sql.entity.BloodSugarStandard;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.data.sql.entity.DevSport;
import com.ralravik.data.sql.entity.HeartData;
import com.ralravik.data.sql.entity.SleepData;
import com.ralravik.data.sql.entity.Stress;
import com.ralravik.data.sql.entity.Temperature;
import com.ralravik.data.sql.entity.UricAcid;
import com.ralravik.data.sql.entity.Weight;
import com.ralravik.util.JsonUtils;
import com.ralravik.util.L;
import com.ralravik.util.PrefUtil;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.daltatix.vm.base.BaseBlueToothVM;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeVM extends BaseBlueToothVM {

    /**
     * Each LiveData holds the latest record for one metric, or null when the lookup found nothing.
     * Background threads write through postValue, while the sleep loader and the heart error path
     * call setValue from the main thread.
     */
    public MutableLiveData<DevSport> devSportLivedata = new MutableLiveData<>();
    public MutableLiveData<SleepData> sleepDataLivedata = new MutableLiveData<>();
    public MutableLiveData<HeartData> heartDataLivedata = new MutableLiveData<>();
    public MutableLiveData<String> tPbArrLiveData = new MutableLiveData<>();
    public MutableLiveData<DevMixSport> devMixSportLiveData = new MutableLiveData<>();
    public MutableLiveData<BloodPressure> devBloodPressureLiveData = new MutableLiveData<>();
    public MutableLiveData<BloodOxygen> devBloodOxygenLiveData = new MutableLiveData<>();
    public MutableLiveData<BloodSugar> devBloodSugarLiveData = new MutableLiveData<>();
    public MutableLiveData<Temperature> devTemperatureLiveData = new MutableLiveData<>();
    public MutableLiveData<Stress> devStressLiveData = new MutableLiveData<>();
    public MutableLiveData<UricAcid> devUricAcidLiveData = new MutableLiveData<>();
    public MutableLiveData<BloodFat> devBloodFatLiveData = new MutableLiveData<>();
    public MutableLiveData<Weight> devWeightLiveData = new MutableLiveData<>();

    /**
     * Asks the factory for the sport, heart, sleep and GPS managers up front. The returned
     * instances are not kept here; every later use fetches them from the factory again.
     */
    public HomeVM(Application application) {
        super(application);
        Log.d("zhou", "HomeVM");
        DataManagerFactory.getInstance().getDevSportDataManager();
        DataManagerFactory.getInstance().getHeartDataManager();
        DataManagerFactory.getInstance().getSleepDataManager();
        DataManagerFactory.getInstance().getGpsDataManager();
    }

    /**
     * Every loader schedules or posts on its own, so the results arrive independently and not in
     * this order. The only exception is loadLastWeight, which queries on the calling thread. The
     * message handler also calls this after it deletes all data, to refresh every metric.
     */
    public void initData() {
        loadSportData();
        loadHeartData();
        loadMixSportData();
        loadsleepdatafromcache();
        loadLastBloodPressure();
        loadLastBloodOxygen();
        loadLastTemperature();
        loadLastBloodSugar();
        loadLastStress();
        loadLastUricAcid();
        loadLastBloodFat();
        loadLastWeight();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

    }

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == 733204565) { // step data

            Bundle b = msg.getData();
            // The cast is unchecked, so the bundle must hold an ArrayList of K6_Sport under "data"
            // for this branch to work.
            ArrayList<K6_Sport> data = (ArrayList<K6_Sport>) b.getSerializable("data");
            L.e("rd95", "OnDataReceived: todayfragment sport" + data.toString());


            handleBleRecvStepData(data);
        } else if (msg.what == 1622037855) { // blood pressure
            loadLastBloodPressure();
        } else if (msg.what == 1622038228) { // blood oxygen
            loadLastBloodOxygen();
        } else if (msg.what == -531389851) { // blood sugar
            loadLastBloodSugar();
        } else if (msg.what == 1719218019) { // temperature
            loadLastTemperature();
        } else if (msg.what == 1240604943) { // delete all data
            // The deletion runs first, so the initData call that follows re-queries every store
            // and posts what remains, which is null wherever a store is now empty.
            DataManagerFactory.getInstance().deleteAllData();
            initData();
        } else if (msg.what == 1143804682) { // heart data
            Bundle b = msg.getData();
            ArrayList<K6_HeartStruct> data = (ArrayList<K6_HeartStruct>) b.getSerializable("data");
            handleBleRecvHeartData(data);

        } else if (msg.what == -910498633) { // latest heart rate value
            Bundle b = msg.getData();
            ArrayList<K6_HeartStruct> data = (ArrayList<K6_HeartStruct>) b.getSerializable("data");
            if (data == null || data.size() == 0) {
                return;
            }
            // Only the last entry of the list is used, so a list of several readings yields just
            // the final one.
            K6_HeartStruct heartStruct = data.get(data.size() - 1);
            HeartData heartData = new HeartData();
            // Readings from this branch are stored with type 0, while handleBleRecvHeartData and
            // handleBleRecvSportHeartData use type 1.
            heartData.setType(0);
            heartData.setStartTime(heartStruct.getTime());
            heartData.setHeartNumber(heartStruct.getHeartNums());
            heartData.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
            heartData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
            heartDataLivedata.postValue(heartData);
            //缓存heartData
            SharedPreferenceUtils sharedPreferenceUtils = SharedPreferenceUtils.getInstance();
            // The cache key is shared with handleBleRecvHeartData and loadHeartData. loadHeartData
            // returns this cached reading first and skips the database while it exists.
            SharedPreferenceUtils.saveObject(getApplication(), "HEART_LAST_FOR_SHOW", heartData);
            //保存到数据库
            DataManagerFactory.getInstance().getHeartDataManager().saveData(heartData);

        } else if (msg.what == -2093890376) { // sleep data
            loadsleepdatafromcache();
        } else if (msg.what == 296074808) { // heart rate control
            Bundle b = msg.getData();
            K6_DATA_TYPE_HR_CONTROL control = (K6_DATA_TYPE_HR_CONTROL) b.getSerializable("data");
            // Only control type 6 is acted on. Its state goes on as the start or stop flag of
            // sendBloodSugarData, where 1 starts and any other value stops.
            if (control.controlType == 6) {
                // 血糖
                sendBloodSugarData(control.controlState);
            }
        } else if (msg.what == -1256428133) { // stress
            loadLastStress();
        } else if (msg.what == -1988055467) { // uric acid
            loadLastUricAcid();
        } else if (msg.what == 1771446756) { // blood fat
            loadLastBloodFat();
        } else if (msg.what == 1306370572) { // weight
            loadLastWeight();
        }

        // This check stands outside the else-if chain, but its code matches none of the codes
        // above, so for a given message at most one branch runs.
        if (msg.what == -1292303470) {
            // 锻炼运动数据
            Bundle b = msg.getData();
            ArrayList<K6_Mix_sport_Struct> data = (ArrayList<K6_Mix_sport_Struct>) b.getSerializable("data");

            // The bound device type, not the device address, becomes each record's devId further
            // down.
            int deviceType = SharedPreferenceUtils.getInstance().getBindDeviceType();

            Log.e("qob", "锻炼运动数据 当前连接设备类型 " +deviceType);


            for (K6_Mix_sport_Struct k6_Mix_sport_struct : data) {
                // Each device record becomes one DevMixSport. Times from the device are used as
                // milliseconds here, since the duration is divided by 1000 to get seconds.
                String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
                long start = k6_Mix_sport_struct.getStartTime();
                long end = k6_Mix_sport_struct.getEndTime();
                DevMixSport devMixSport = new DevMixSport();

                devMixSport.setUserId(userId);
                devMixSport.setUploadTime(0);

                devMixSport.setStartTime(start);
                devMixSport.setEndTime(end);

                devMixSport.setAvgHeart(k6_Mix_sport_struct.getAvgHr());
                devMixSport.setDistance(k6_Mix_sport_struct.getDistance());
                if (k6_Mix_sport_struct.getAvgSpeed() > 0) {
                    devMixSport.setSpeed(k6_Mix_sport_struct.getAvgSpeed());
                } else {
                    // When the device reports no average speed, it is taken as distance per second
                    // of duration. Example: distance 3000 over start 0 and end 1,200,000 gives
                    // 1200 seconds and a speed of 2.5.
                    devMixSport.setSpeed(k6_Mix_sport_struct.getDistance() * 1.0f / (((end - start) / 1000)));
                }

                devMixSport.setCalorie(k6_Mix_sport_struct.getCalories());
                devMixSport.setSportType(k6_Mix_sport_struct.getSport_type());
                devMixSport.setCount(k6_Mix_sport_struct.getStep());
                // The total time is in whole seconds; integer division drops any leftover
                // milliseconds.
                devMixSport.setTotalTime((int) ((end - start) / 1000));

                devMixSport.setMaxHeart(k6_Mix_sport_struct.getMaxHr());
                devMixSport.setMaxSpeed(k6_Mix_sport_struct.getMaxSpeed());
                devMixSport.setDevId(deviceType + "");
                // Each record is handed to the GPS data manager on the thread that delivered the
                // message. The list is then reloaded once, after the loop ends.
                DataManagerFactory.getInstance().getGpsDataManager().handleBlueMixData(devMixSport);

                Log.e("HomeVM", "运动详细数据" + JsonUtils.classToJson(devMixSport));
            }
            loadMixSportData();
        }
    }

    /**
     * The store lookup runs on the io scheduler. A found record is emitted; a missing one becomes
     * an error whose handler posts null, so the screen clears the metric instead of keeping an
     * older value. The same shape repeats in the loaders below.
     */
    public void loadLastBloodOxygen() {
        Observable.create(new ObservableOnSubscribe<BloodOxygen>() {
                    @Override
                    public void subscribe(ObservableEmitter<BloodOxygen> emitter) throws Exception {
                        BloodOxygen bloodPressure = DataManagerFactory.getInstance().getBloodOxygenManager().getLastTimeData();
                        if (bloodPressure != null) {
                            emitter.onNext(bloodPressure);
                        } else {
                            emitter.onError(new Throwable("null obj"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BloodOxygen>() {
                    @Override
                    public void accept(BloodOxygen bloodPressure) throws Exception {
                        Log.d("BloodOxygen", "BloodOxygen ok = " + bloodPressure.toString());
                        devBloodOxygenLiveData.postValue(bloodPressure);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("loadbloodPressure", "loadbloodPressure Throwable");
                        devBloodOxygenLiveData.postValue(null);
                    }
                });
    }

    /**
     * Loads the newest stored blood sugar the same way, posting null when the store has none.
     */
    public void loadLastBloodSugar() {
        Observable.create(new ObservableOnSubscribe<BloodSugar>() {
                    @Override
                    public void subscribe(ObservableEmitter<BloodSugar> emitter) throws Exception {
                        BloodSugar obj = DataManagerFactory.getInstance().getBloodSugarManager().getLastTimeData();
                        if (obj != null) {
                            emitter.onNext(obj);
                        } else {
                            emitter.onError(new Throwable("null obj"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BloodSugar>() {
                    @Override
                    public void accept(BloodSugar bloodPressure) throws Exception {
                        Log.d("BloodSugar", "BloodSugar ok = " + bloodPressure.toString());
                        devBloodSugarLiveData.postValue(bloodPressure);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("loadBloodSugar", "loadBloodSugar Throwable");

                        devBloodSugarLiveData.postValue(null);
                    }
                });
    }

    /**
     * Loads the newest stored blood pressure the same way, posting null when the store has none.
     */
    public void loadLastBloodPressure() {
        Observable.create(new ObservableOnSubscribe<BloodPressure>() {
                    @Override
                    public void subscribe(ObservableEmitter<BloodPressure> emitter) throws Exception {
                        BloodPressure bloodPressure = DataManagerFactory.getInstance().getBloodPressureManager().getLastTimeData();
                        if (bloodPressure != null) {
                            emitter.onNext(bloodPressure);
                        } else {
                            emitter.onError(new Throwable("null obj"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BloodPressure>() {
                    @Override
                    public void accept(BloodPressure bloodPressure) throws Exception {
                        Log.d("loadbloodPressure", "loadbloodPressure ok = " + bloodPressure.toString());
                        devBloodPressureLiveData.postValue(bloodPressure);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("loadbloodPressure", "loadbloodPressure Throwable");
                        devBloodPressureLiveData.postValue(null);
                    }
                });
    }

    /**
     * Loads the newest stored temperature the same way, posting null when the store has none.
     */
    public void loadLastTemperature() {
        Observable.create(new ObservableOnSubscribe<Temperature>() {
                    @Override
                    public void subscribe(ObservableEmitter<Temperature> emitter) throws Exception {
                        Temperature temperature = DataManagerFactory.getInstance().getTemperatureManager().getLastTimeData();
                        if (temperature != null) {
                            emitter.onNext(temperature);
                        } else {
                            emitter.onError(new Throwable("null obj"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Temperature>() {
                    @Override
                    public void accept(Temperature temperature) throws Exception {
                        Log.d("loadTemperature", "loadTemperature ok = " + temperature.toString());
                        devTemperatureLiveData.postValue(temperature);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("loadTemperature", "loadTemperature Throwable");
                        devTemperatureLiveData.postValue(null);
                    }
                });
    }

    /**
     * Loads the newest stored stress value the same way, posting null when the store has none.
     */
    public void loadLastStress() {
        Observable.create(new ObservableOnSubscribe<Stress>() {
                    @Override
                    public void subscribe(ObservableEmitter<Stress> emitter) throws Exception {
                        Stress stress = DataManagerFactory.getInstance().getStressManager().getLastTimeData();
                        if (stress != null) {
                            emitter.onNext(stress);
                        } else {
                            emitter.onError(new Throwable("null obj"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Stress>() {
                    @Override
                    public void accept(Stress stress) throws Exception {
                        Log.d("loadTemperature", "loadTemperature ok = " + stress.toString());
                        devStressLiveData.postValue(stress);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("loadTemperature", "loadTemperature Throwable");
                        devStressLiveData.postValue(null);
                    }
                });
    }

    /**
     * Loads the newest stored uric acid value the same way, posting null when the store has none.
     */
    public void loadLastUricAcid() {
        Observable.create(new ObservableOnSubscribe<UricAcid>() {
                    @Override
                    public void subscribe(ObservableEmitter<UricAcid> emitter) throws Exception {
                        UricAcid uricAcid = DataManagerFactory.getInstance().getUricAcidManager().getLastTimeData();
                        if (uricAcid != null) {
                            emitter.onNext(uricAcid);
                        } else {
                            emitter.onError(new Throwable("null obj"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UricAcid>() {
                    @Override
                    public void accept(UricAcid uricAcid) throws Exception {
                        Log.d("loadLastUricAcid", "loadLastUricAcid ok = " + uricAcid.toString());
                        devUricAcidLiveData.postValue(uricAcid);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("loadLastUricAcid", "loadLastUricAcid Throwable");
                        devUricAcidLiveData.postValue(null);
                    }
                });
    }

    /**
     * Loads the newest stored blood fat value the same way, posting null when the store has none.
     */
    public void loadLastBloodFat() {
        Observable.create(new ObservableOnSubscribe<BloodFat>() {
                    @Override
                    public void subscribe(ObservableEmitter<BloodFat> emitter) throws Exception {
                        BloodFat bloodFat = DataManagerFactory.getInstance().getBloodFatManager().getLastTimeData();
                        if (bloodFat != null) {
                            emitter.onNext(bloodFat);
                        } else {
                            emitter.onError(new Throwable("null obj"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BloodFat>() {
                    @Override
                    public void accept(BloodFat bloodFat) throws Exception {
                        Log.d("loadbloodFat", "loadBloodFat ok = " + bloodFat.toString());
                        devBloodFatLiveData.postValue(bloodFat);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("loadbloodPressure", "loadbloodPressure Throwable");
                        devBloodFatLiveData.postValue(null);
                    }
                });
    }

    /**
     * Unlike the other loaders, this queries on the caller's thread and posts whatever the manager
     * returns, null included, with no error path.
     */
    public void loadLastWeight() {
        Weight weight = DataManagerFactory.getInstance().getWeightManager().getWeightLatest();
        devWeightLiveData.postValue(weight);
    }

    /**
     * Hands every received sport record to the sport data manager on the io scheduler. Once all
     * are handled, it reloads today's sport summary.
     */
    public void handleBleRecvStepData(final ArrayList<K6_Sport> sportList) {
        Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> e) throws Exception {
                for (K6_Sport k6_sport : sportList) {
                    DataManagerFactory.getInstance().getDevSportDataManager().handleBlueDevSport(k6_sport);
                }

                e.onSuccess(0);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // This runs on an io thread; loadSportData schedules its own query and
                        // posts its result, so no switch to the main thread is needed here.
                        loadSportData();
                    }
                });
    }

    /**
     * Nothing is written to the database here. Only the last reading is cached in preferences as
     * type 1, and loadHeartData then reads that cached value back and posts it. A null or empty
     * list skips the cache update, and the reload still runs.
     */
    public void handleBleRecvHeartData(final ArrayList<K6_HeartStruct> heartList) {
        Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> e) throws Exception {

                if (heartList != null && heartList.size() > 0) {
                    K6_HeartStruct k6_heartStruct = heartList.get(heartList.size() - 1);
                    HeartData devHeartData = new HeartData();
                    devHeartData.setType(1);
                    devHeartData.setStartTime(k6_heartStruct.getTime());
                    devHeartData.setHeartNumber(k6_heartStruct.getHeartNums());
                    devHeartData.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
                    devHeartData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress()); // addr
                    SharedPreferenceUtils sharedPreferenceUtils = SharedPreferenceUtils.getInstance();
                    // Overwrites the same preference key that the latest heart rate branch and
                    // loadHeartData use, so whichever path writes last decides what the screen
                    // shows.
                    SharedPreferenceUtils.saveObject(getApplication(), "HEART_LAST_FOR_SHOW", devHeartData);
                }

                e.onSuccess(0);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        loadHeartData();
                    }
                });
    }

    /**
     * Unlike handleBleRecvHeartData, this converts every reading in the list to type 1 and passes
     * each one to the heart data manager with the flag 1. Nothing is reloaded or posted
     * afterwards.
     */
    public void handleBleRecvSportHeartData(final ArrayList<K6_HeartStruct> heartList) {
        Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> e) throws Exception {

                for (K6_HeartStruct k6_heartStruct:heartList){
                    HeartData devHeartData = new HeartData();
                    devHeartData.setType(1);
                    devHeartData.setStartTime(k6_heartStruct.getTime());
                    devHeartData.setHeartNumber(k6_heartStruct.getHeartNums());
                    devHeartData.setUserId(SharedPreferenceUtils.getInstance().getUserId()+"");
                    devHeartData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress()); // addr
                    DataManagerFactory.getInstance().getHeartDataManager().handleBlueHeartData(devHeartData,1);
                }

                e.onSuccess(0);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                    }
                });
    }

    /**
     * Builds one SleepData from a list of sleep state changes, stores it through the sleep
     * manager, then reloads the merged sleep data for today. Each entry's time is in seconds and
     * marks where a new state begins. A null or empty list goes straight to the error handler,
     * which only logs it.
     */
    public void handleBleRecvSleepData(final ArrayList<K6_Sleep> sleepStateStructs) {
        Single.create(new SingleOnSubscribe<SleepData>() {
            @Override
            public void subscribe(SingleEmitter<SleepData> e) throws Exception {
                try {
                    if (sleepStateStructs == null || sleepStateStructs.size() <= 0) {
                        e.onError(new Throwable("0"));
                        return;
                    }
                    SleepData devSleepData = new SleepData();
                    devSleepData.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
                    devSleepData.setUploadTime(0);
                    //设置深睡 浅睡
                    long startTime = 0, startTimeMillis = 0, endTime = 0;
                    int sleepTime = 0, lightSleepTime = 0, deepSleepTime = 0;
                    K6_Sleep stateStructLast = null;
                    JSONArray jsonArray = new JSONArray();

                    Lg.e("qob", "tDateStr DateTimeUtil.getFormatDate " + DateTimeUtil.getFormatDate(new Date(sleepStateStructs.get(sleepStateStructs.size() - 1).getSleepTime() * 1000L)) + " time " + sleepStateStructs.get(0).getSleepTime() * 1000L);

                    // The first entry only sets the start. Each later entry closes the previous
                    // state, whose length is the time gap in minutes. Example: type 1 at 0, type 2
                    // at 1800 and type 4 at 5400 give light 30 and deep 60, details {"3":30} and
                    // {"2":60}, and an end time of 5400 with a sleep time of 90.
                    for (K6_Sleep stateStruct2 : sleepStateStructs) {
                        if (stateStructLast == null) {
                            stateStructLast = stateStruct2;
                            startTimeMillis = stateStruct2.getSleepTime() * 1000L;
                            if (startTime == 0) {
                                startTime = stateStruct2.getSleepTime();
                            }
                        } else {
                            int mSleepType = stateStructLast.getSleepType();
                            // Type 1 is recorded as 3, so it counts as light sleep and appears
                            // under key "3" in the details. Types other than 1 and 2 are written
                            // to the details but added to neither total.
                            if (mSleepType == 0x01) {
                                mSleepType = 3;
                            }
                            // duration of the previous state in minutes
                            int mTime = (stateStruct2.getSleepTime() - stateStructLast.getSleepTime()) / 60;
                            if (mSleepType == 3) {
                                lightSleepTime += mTime;
                            } else if (mSleepType == 2) {
                                deepSleepTime += mTime;
                            }

                            // Each detail object has one key, the state type as a string, mapped
                            // to its minutes. transSleepData and joinJSONArray later read these
                            // objects back as JSONObjects.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(mSleepType + "", mTime);
                                jsonArray.put(jsonObject);
                            } catch (JSONException ex) {

                            }

                            //end sleep
                            if (stateStruct2.getSleepType() == 0x04) {
                                // A type 4 entry sets the end time and measures the whole sleep
                                // from the first entry. A list with no type 4 entry leaves both
                                // the end time and the sleep time at 0.
                                endTime = stateStruct2.getSleepTime();
                                sleepTime = (int) (((stateStruct2.getSleepTime() * 1000L) - startTimeMillis) / 1000 / 60);
                            }

                            stateStructLast = stateStruct2;
                        }
                    }

                    devSleepData.setDeepTime(deepSleepTime);
                    devSleepData.setLightTime(lightSleepTime);
                    devSleepData.setStartTime(startTime);
                    devSleepData.setEndTime(endTime);
                    devSleepData.setSleepTime(sleepTime);
                    devSleepData.setSleepDetail(jsonArray.toString());
                    // The sleep day is the end time in seconds, the same value as the end time
                    // itself.
                    devSleepData.setSleepDay(endTime);
                    devSleepData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress()); // addr
                    Lg.e("Constraints", "DBSleepData is:" + devSleepData.toString());
                    //执行存储
                    DataManagerFactory.getInstance().getSleepDataManager().handleBlueSleepData(devSleepData);
                    // Success only triggers loadSleepData, which re-reads today's rows and merges
                    // them, so what gets displayed comes from the store and not from this object.
                    e.onSuccess(devSleepData);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Lg.e("Constraints", "DBSleepData error:" + ex.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SleepData>() {
                    @Override
                    public void accept(SleepData sleepData) throws Exception {
                        loadSleepData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("qob", "handleBleRecv118SleepData " + throwable);

                    }
                });
    }


    /**
     * Only delegates to loadSleepData; it reads from the database and keeps no cache of its own.
     */
    private void loadsleepdatafromcache() {
        loadSleepData();
    }

    /**
     * Queries today's sport rows for the current user and bound device. It posts the last row in
     * the list, or null when there are none.
     */
    private void loadSportData() {
        Observable.create(new ObservableOnSubscribe<DevSport>() {
                    @Override
                    public void subscribe(ObservableEmitter<DevSport> emitter) throws Exception {
                        int userId = SharedPreferenceUtils.getInstance().getUserId();

                        long timeStart = TimeUtil.getNowLongDayStart();
                        // The day window is in milliseconds: start of today plus 86,400,000.
                        long timeEnd = timeStart + 24 * 60 * 60 * 1000;

                        List<DevSport> sportList = DataManagerFactory.getInstance().getDevSportDataManager().getDayDetailList(userId + "", timeStart, timeEnd, SharedPreferenceUtils.getInstance().getBlueAddress()); // addr

                        if (sportList != null && sportList.size() > 0) {
                            // The last element is taken as the newest; this relies on the order in
                            // which the manager returns the list.
                            emitter.onNext(sportList.get(sportList.size() - 1));
                        } else {
                            emitter.onError(new Throwable("null obj"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DevSport>() {
                    @Override
                    public void accept(DevSport devSport) throws Exception {
                        Log.d("loadSportData", "loadSportData ok = " + devSport.toString());
                        devSportLivedata.postValue(devSport);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("loadSportData", "loadSportData Throwable");
                        devSportLivedata.postValue(null);
                    }
                });
    }

    /**
     * Posts the newest mixed sport record from the GPS data manager, or null when there is none.
     * The error text is only a label; it does not reflect a sleep check.
     */
    private void loadMixSportData() {
        Single.create(new SingleOnSubscribe<DevMixSport>() {
            @Override
            public void subscribe(SingleEmitter<DevMixSport> e) throws Exception {
                DevMixSport mixSport = DataManagerFactory.getInstance().getGpsDataManager().getLastestMixSport();
                if (mixSport != null) {
                    e.onSuccess(mixSport);
                } else {
                    e.onError(new Throwable("Today sleepData == null"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DevMixSport>() {
                    @Override
                    public void accept(DevMixSport devMixSport) throws Exception {
                        devMixSportLiveData.postValue(devMixSport);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        devMixSportLiveData.postValue(null);
                    }
                });
    }

    /**
     * Prefers the heart reading cached under the shared preference key and posts it right away,
     * without touching the database. Only when nothing is cached, or the read fails, does it query
     * the newest row for the current user and device address. On success it posts that row and
     * caches it, so later calls skip the query.
     */
    private void loadHeartData() {
        HeartData devHeartData = null;
        try {
            SharedPreferenceUtils sharedPreferenceUtils = SharedPreferenceUtils.getInstance();
            // A failed read or cast is caught and treated like a missing cache, which sends the
            // method on to the database query.
            devHeartData = (HeartData) SharedPreferenceUtils.readObject(getApplication(), "HEART_LAST_FOR_SHOW");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (devHeartData != null) {
            heartDataLivedata.postValue(devHeartData);
            return;
        }

        Single.create(new SingleOnSubscribe<HeartData>() {
            @Override
            public void subscribe(SingleEmitter<HeartData> e) throws Exception {
                int userId = SharedPreferenceUtils.getInstance().getUserId();

                long timeStart = TimeUtil.getNowLongDayStart();

                HeartData heartData = DataManagerFactory.getInstance().getHeartDataManager().getLastData(userId + "", SharedPreferenceUtils.getInstance().getBlueAddress());
                Lg.e("数据最新的一条心率数据heartData=" + heartData);
                if (heartData != null) {
                    e.onSuccess(heartData);
                } else {
                    e.onError(new Throwable("HeartList == null"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HeartData>() {
                    @Override
                    public void accept(HeartData heartData) throws Exception {
                        heartDataLivedata.postValue(heartData);
                        SharedPreferenceUtils sharedPreferenceUtils = SharedPreferenceUtils.getInstance();
                        SharedPreferenceUtils.saveObject(getApplication(), "HEART_LAST_FOR_SHOW", heartData);
                        Lg.e("数据最新的一条心率数据heartData=" + heartData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This handler runs on the main thread because of observeOn, which is why
                        // setValue is allowed here.
                        heartDataLivedata.setValue(null);
                    }
                });
    }

    /**
     * 將二個jsonarray合併到字串。
     */
    public static String joinJSONArray(int intevel, JSONArray mData, JSONArray array) {
        // Builds a JSON array string from the objects of both arrays, mData first. Before
        // appending it, it sets key "4" of mData's last object to intevel, which changes that
        // object inside mData itself. Example: mData [{"3":30},{"4":0}], array [{"2":40}] and
        // intevel 20 give [{"3":30},{"4":20},{"2":40}]. Any non-object element makes the cast
        // throw, and the method then returns null.
        StringBuffer sb = new StringBuffer();
        try {
            Log.d("zhou", "time joinJson =" + mData.toString() + "  array =" + array.toString());
            int length = mData.length();
            JSONObject jsonObject;
            for (int i = 0; i < length; i++) {
                jsonObject = (JSONObject) mData.get(i);
                if (i == length - 1) {
                    jsonObject.put("4", intevel);
                }
                if (i == length - 1) {
                    sb.append(jsonObject.toString());
                } else {
                    sb.append(jsonObject.toString()).append(",");
                }
            }
            length = array.length();
            // The separating comma is added only when the second array has elements, so an empty
            // second array leaves just mData's objects.
            if (length > 0) {
                sb.append(",");
            }
            for (int i = 0; i < length; i++) {
                jsonObject = (JSONObject) array.get(i);
                if (i == length - 1) {
                    sb.append(jsonObject.toString());
                } else {
                    sb.append(jsonObject.toString()).append(",");
                }
            }
            sb.insert(0, "[").append("]");
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 转换睡眠数据
     */
    public static synchronized SleepData transSleepData(List<SleepData> tSleepData) {
        // Merges one day's sleep rows, in list order, into a single SleepData. Times are in
        // seconds and durations in minutes. The rows passed in are changed in place, because each
        // one's detail gains a trailing {"4":0} entry. An empty list throws at get(0), and the
        // catch below turns that into a null result.
        try {
            for (SleepData data : tSleepData) {
                JSONArray array = new JSONArray(data.getSleepDetail());
                JSONObject jsonObject = new JSONObject();
                try {
                    // The trailing key "4" entry marks the gap after each segment. joinJSONArray
                    // overwrites it for every segment except the last with the minutes until the
                    // next segment starts.
                    jsonObject.put("4", 0);
                    array.put(jsonObject);
                } catch (JSONException e) {
                }
                data.setSleepDetail(array.toString());
            }

            Lg.e("tsleepdataArr =" + tSleepData);

            SleepData sdata = new SleepData();

            if (tSleepData != null && tSleepData.size() > 0) {
                // The wake count is the number of gaps, one fewer than the number of rows.
                sdata.setRevivetimes(tSleepData.size() - 1);
            }
            sdata.setStartTime(tSleepData.get(0).getStartTime());
            JSONArray tsleepdataArr = new JSONArray(tSleepData.get(0).getSleepDetail());

            for (int i = 0; i < tSleepData.size(); i++) {
                SleepData data = tSleepData.get(i);
                if (i == 0) {
                    sdata.setSleepDetail(data.getSleepDetail());
                } else {
                    // The gap is measured from the merged end so far to this row's start. Example:
                    // the previous segment ends at 3600 and this one starts at 4800, giving 20,
                    // which replaces the 0 in the previous trailing entry. A null return from
                    // joinJSONArray fails at the next JSONArray parse, and the whole method then
                    // returns null.
                    sdata.setSleepDetail(joinJSONArray((int) ((data.getStartTime() - sdata.getEndTime()) / 60), tsleepdataArr
                            , new JSONArray(data.getSleepDetail())));
                }

                sdata.setDevId(data.getDevId());
                sdata.setDeepTime(sdata.getDeepTime() + data.getDeepTime());
                sdata.setLightTime(sdata.getLightTime() + data.getLightTime());
                sdata.setSleepDay(data.getSleepDay());
                sdata.setEndTime(data.getEndTime());
                // Sleep time spans from the first row's start to the current row's end, so the
                // gaps between segments are counted in it. The deep and light totals, by contrast,
                // only add up each row's own values.
                sdata.setSleepTime((int) ((data.getEndTime() - sdata.getStartTime()) / 60));
                // The accumulated array is parsed again from the merged string each time, so the
                // next join works on all segments so far.
                tsleepdataArr = new JSONArray(sdata.getSleepDetail());
            }
            Lg.e("tsleepdataArr =" + sdata);
            return sdata;
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Reads today's sleep rows for the current user and device address, merges them through
     * transSleepData and shows the result. An empty list, a null merge or any exception ends in
     * the error handler, which sets null.
     */
    private void loadSleepData() {
        Single.create(new SingleOnSubscribe<SleepData>() {
            @Override
            public void subscribe(SingleEmitter<SleepData> e) throws Exception {
                try {
                    // The sleep-day start is converted to seconds, because the window bounds
                    // passed to the query are in seconds: start plus 86,400.
                    long dayStart = TimeUtil.getNowLongDaySleepTimeStart() / 1000;
                    //查询当天的睡眠
                    String[] args = {SharedPreferenceUtils.getInstance().getUserId() + "", dayStart + "", (dayStart + 24 * 60 * 60) + "", "0", SharedPreferenceUtils.getInstance().getBlueAddress()};

                    // The argument order is user id, window start, window end, the literal "0" and
                    // the device address; getDataList receives these as positional strings.
                    List<SleepData> list = (List<SleepData>) DataManagerFactory.getInstance().getSleepDataManager().getDataList(args);
                    Lg.e("tsleepdatae =" + list);

                    if (list != null && list.size() > 0) {
                        SleepData sleepData = HomeVM.transSleepData(list);
                        Lg.e("tsleepdatae =" + sleepData);
                        if (sleepData != null) {
                            e.onSuccess(sleepData);
                        } else {
                            e.onError(new Throwable("Today sleepData == null"));
                        }
                    } else {
                        e.onError(new Throwable("Today sleepData == null"));
                    }
                } catch (Exception ex) {
                    e.onError(new Throwable("Today sleepData == null"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SleepData>() {
                    @Override
                    public void accept(SleepData sleepData) throws Exception {
                        Log.e("Constraints", "DBSleepData is:" + sleepData.toString());
                        // setValue is allowed here because observeOn delivers on the main thread.
                        sleepDataLivedata.setValue(sleepData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        sleepDataLivedata.setValue(null);
                    }
                });
    }

    /******************************处理血糖事件start*******************/

    private int continueTime;

    /**
     * Answers a live blood sugar request from the device. A start request sends the current value,
     * a stop request sends zeros, and the field continueTime links the two. The value itself is
     * reused from preferences for up to 10 minutes before getValue computes a fresh one.
     */
    private void sendBloodSugarData(int control) {
        //根据时间找到区间  的范围
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        int atMinutes = hour * 60 + minute;
        int bloodSugarValue = 0;
        int mSaveAtMinutes = PrefUtil.getIntValue(getApplication(), "blood_sugar_time", -1);
        // The computed value is reused for 10 minutes. Times are minutes since midnight and the
        // difference is absolute, so a value saved at 23:55 (1435) checked at 00:05 (5) gives 1430
        // and forces a new value. With nothing saved (-1) a new value is computed too.
        if (mSaveAtMinutes < 0 || Math.abs(atMinutes - mSaveAtMinutes) > 10) {
            //切换 >10分钟切换一次
            bloodSugarValue = getValue(hour, minute);
            PrefUtil.setIntValue(getApplication(), "blood_sugar_value", bloodSugarValue);
            PrefUtil.setIntValue(getApplication(), "blood_sugar_time", atMinutes);

        } else {
            bloodSugarValue = PrefUtil.getIntValue(getApplication(), "blood_sugar_value", 0);
        }

        // The stored function-control object decides whether the device supports the glucose
        // algorithm; when the flag is off, the value sent is 0.
        K6_DATA_TYPE_FUNCTION_CONTROL function = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(null, "SAVE_DATA_TYPE_FUNCTION_CONTROL");
        if (!function.isHasGLUAlgorithm()) {
            bloodSugarValue = 0;
        }

        Log.d("HomeVM", "血糖值" + bloodSugarValue);

        K6_DATA_TYPE_REAL_SUGAR bloodSugar = null;
        // This counts seconds within the current hour, not within the day. Example: 12:03:10 gives
        // 190.
        int time = minute * 60 + instance.get(Calendar.SECOND);

        // A start request records its second in continueTime and sends flag 1 with the value.
        if (control == 1) {
            continueTime = time;
            bloodSugar = new K6_DATA_TYPE_REAL_SUGAR(1, bloodSugarValue);
        } else {
            // A stop request is sent only if it comes within 5 seconds of the last start. Example:
            // a start at 190 and a stop at 194 send zeros, while a stop at 200 sends nothing.
            // Across an hour boundary the difference turns negative, so the stop is sent: 3598
            // followed by 1 gives -3597.
            if (time - continueTime > 5) {
                return;
            }
            bloodSugar = new K6_DATA_TYPE_REAL_SUGAR(0, 0);
        }
        // The reply is built either way but only sent while the Bluetooth link reports connected.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_real_sugar(bloodSugar);
        }
    }

    /**
     * The two random offsets that getValue adds to its result.
     */
    private int[] selectList = {10, -10};

    /**
     * Builds a blood sugar value from the first matching BloodSugarStandard row. It steps from the
     * row's start reference toward its end reference in steps of 10, then adds a random offset of
     * +10 or -10. Example: start time 100, end time 160, references 500 to 560, current minute
     * 120. Then steps = 60 / 10 + 1 = 7 and range = 60 / 7 = 8. Step i runs while 100 + 8 * i <= 120,
     * so the loop yields 500, 510, 520, and the result is 530 or 510.
     */
    private int getValue(int hour, int minute) {
        int atMinutes = hour * 60 + minute;
        Random random = new Random();
        int sel = random.nextInt(selectList.length);

        String userName = SharedPreferenceUtils.getInstance().getUserId() + "";
        // First it looks for the user's standards that cover the current minute. If there are
        // none, it falls back to the standards of reference type 8, and if those are missing too,
        // the result is 0.
        List<BloodSugarStandard> bloodSugarStandardList = DataManagerFactory.getInstance().getBloodSugarStandarManager().getDataTime(userName, atMinutes);
        //获取基础数据
        if (bloodSugarStandardList.size() <= 0) {
            bloodSugarStandardList = DataManagerFactory.getInstance().getBloodSugarStandarManager().getDataReferenceType(8);
        }
        if (bloodSugarStandardList.size() <= 0) {
            return 0;
        }

        BloodSugarStandard standard = bloodSugarStandardList.get(0);
        //判断区间
        int total = intervalTimeTotal(standard);
        // The number of steps is the reference span divided by 10, plus 1, and range is the time
        // each step lasts, using integer division throughout.
        int range = total / ((Math.abs(standard.getEndReference() - standard.getStartReference()) / 10 + 1));
        int total2 = 0;
        for (int i = 0; i < (Math.abs(standard.getEndReference() - standard.getStartReference()) / 10 + 1); i++) {

            if (standard.getStartTime() + range * i <= atMinutes) {
                // The first step that runs sets the start reference, and each later step moves 10
                // toward the end reference, going down when the start is higher.
                if (total2 > 0) {
                    if (standard.getStartReference() > standard.getEndReference()) {
                        total2 -= 10;
                    } else {
                        total2 += 10;
                    }
                } else {
                    total2 = standard.getStartReference();
                }

            } else {
                break;
            }
        }
        total2 += selectList[sel];
        // Results between 200 and 4000 inclusive are returned. Anything else falls back to the end
        // reference plus the same offset. Example: a current minute before the start time breaks
        // the loop at step 0, leaving 0 plus or minus 10, so the end reference plus or minus 10 is
        // returned.
        if (total2 >= 200 && total2 <= 4000) {
            return total2;
        } else {
            return standard.getEndReference() + selectList[sel];
        }
    }

    /**
     * The length of the standard's time window, in the same units as its start and end times,
     * which getValue compares with minutes since midnight.
     */
    private int intervalTimeTotal(BloodSugarStandard standard) {
        return standard.getEndTime() - standard.getStartTime();
    }
    /******************************处理血糖事件end*******************/
}

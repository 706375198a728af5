/*
 * Holds one lazily created instance of each data manager behind a process-wide singleton. Each
 * getter builds its manager on the first call and returns the cached one afterwards. Building a
 * manager runs its initManager, which for the blood managers also starts a background thread.
 * deleteAllData walks every getter to clear each manager's stored data and then resets a saved
 * preference.
 */
package cn.ralravik.data.manager;

import android.util.Log;

import cn.ralravik.App;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * 数据管理器工厂。
 */

public class DataManagerFactory {
    private DevSportDataManager devSportDataManager;
    private SleepDataManager sleepDataManager;
    private GpsDataManager gpsDataManager;
    //心率
    private HeartDataManager mHeartDataManager;
    private GpsStepInfoPointManager mGpsStepInfoPointManager;
    //血氧管理
    private BloodOxygenManager mBloodOxygenManager;
    //血糖
    private BloodSugarManager mBloodSugarManager;
    //血压
    private BloodPressureManager mBloodPressureManager;
    //皮肤温度
    private TemperatureManager temperatureManager;

    private DataManagerFactory() {
    }

    /**
     * Set on the first getInstance call and kept for the life of the process; the null check takes
     * no lock.
     */
    private static DataManagerFactory managerFactory;

    public static DataManagerFactory getInstance() {
        if (managerFactory == null) {
            managerFactory = new DataManagerFactory();
        }
        return managerFactory;
    }

    public GpsStepInfoPointManager getGpsStepInfoPointManager() {
        if (mGpsStepInfoPointManager == null) {
            mGpsStepInfoPointManager = new GpsStepInfoPointManager();
        }
        return mGpsStepInfoPointManager;
    }

    public DevSportDataManager getDevSportDataManager() {
        if (devSportDataManager == null) {
            devSportDataManager = new DevSportDataManager();
        }
        return devSportDataManager;
    }

    public SleepDataManager getSleepDataManager() {
        if (sleepDataManager == null) {
            sleepDataManager = new SleepDataManager();
        }
        return sleepDataManager;
    }

    public GpsDataManager getGpsDataManager() {
        if (gpsDataManager == null) {
            gpsDataManager = new GpsDataManager();
        }
        return gpsDataManager;
    }

    public HeartDataManager getHeartDataManager() {
        if (mHeartDataManager == null) {
            mHeartDataManager = new HeartDataManager();
        }
        return mHeartDataManager;
    }

    /**
     * Construction here triggers initManager, so the first call creates the dao and starts the
     * manager's HandlerThread.
     */
    public BloodOxygenManager getBloodOxygenManager() {
        if (mBloodOxygenManager == null) {
            mBloodOxygenManager = new BloodOxygenManager();
        }
        return mBloodOxygenManager;
    }

    public BloodSugarManager getBloodSugarManager() {
        if (mBloodSugarManager == null) {
            mBloodSugarManager = new BloodSugarManager();
        }
        return mBloodSugarManager;
    }

    /**
     * BloodPressureManager's constructor is protected; this call compiles because the factory
     * shares its package.
     */
    public BloodPressureManager getBloodPressureManager() {
        if (mBloodPressureManager == null) {
            mBloodPressureManager = new BloodPressureManager();
        }
        return mBloodPressureManager;
    }

    public TemperatureManager getTemperatureManager() {
        if (temperatureManager == null) {
            temperatureManager = new TemperatureManager();
        }
        return temperatureManager;
    }


    public void deleteAllData() {
        Log.d(getClass().getSimpleName(), "deleteAllData");
        // Going through the getters means a manager never requested before is created, with its
        // full initialization, just to delete its data.
        getDevSportDataManager().deleteData();
        getSleepDataManager().deleteData();
        getGpsDataManager().deleteData();
        //心率
        getHeartDataManager().deleteData();
        //单点记录
        getGpsStepInfoPointManager().deleteData();
        //血氧
        getBloodOxygenManager().deleteData();
        //血糖
        getBloodSugarManager().deleteData();
        //血压
        getBloodPressureManager().deleteData();
        //（皮肤）体温
        getTemperatureManager().deleteData();
        // After the per-type deletes, the object stored under the key HEART_LAST_FOR_SHOW is
        // overwritten with null through the application context.
        SharedPreferenceUtils.getInstance().saveObject(App.getInstance().getApplicationContext(), "HEART_LAST_FOR_SHOW", null);
    }
}

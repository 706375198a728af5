/*
 * Holds one instance of each data manager for the whole process, creating each one on its first
 * request and handing back that same object afterwards. getInstance and every getter use a plain
 * null check with no locking, so they expect calls from one thread; two threads racing could each
 * build a manager, and some managers start a HandlerThread in their constructor. deleteAllData
 * reaches the managers through the getters, so clearing data also creates any manager not yet
 * used.
 */
package com.ralravik.data.manager;

import android.util.Log;

import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

public class DataManagerFactory{
    private static DataManagerFactory managerFactory;

    private DataManagerFactory(){
        super();
    }

    /**
     * Creates the factory on the first call and keeps it in a static field from then on.
     */
    public static DataManagerFactory getInstance(){
        if(managerFactory==null){
            managerFactory=new DataManagerFactory();
        }
        return managerFactory;
    }

    /**
     * Stays null until getGpsStepInfoPointManager first runs; the same holds for every manager
     * field below.
     */
    private GpsStepInfoPointManager mGpsStepInfoPointManager;

    public GpsStepInfoPointManager getGpsStepInfoPointManager() {
        if(mGpsStepInfoPointManager == null) {
            mGpsStepInfoPointManager = new GpsStepInfoPointManager();
        }
        return mGpsStepInfoPointManager;
    }

    private DevSportDataManager devSportDataManager;
    public DevSportDataManager getDevSportDataManager() {
        if(devSportDataManager == null) {
            devSportDataManager = new DevSportDataManager();
        }
        return devSportDataManager;
    }
    private SleepDataManager sleepDataManager;
    public SleepDataManager getSleepDataManager() {
        if(sleepDataManager == null) {
            sleepDataManager = new SleepDataManager();
        }
        return sleepDataManager;
    }
    private GpsDataManager gpsDataManager;
    public GpsDataManager getGpsDataManager() {
        if(gpsDataManager == null) {
            gpsDataManager = new GpsDataManager();
        }
        return gpsDataManager;
    }


    /**
     * Code inside this class should reach these managers through their getters, since the fields
     * stay null until each getter has run once.
     */
    private HeartDataManager mHeartDataManager;
    private BloodOxygenManager mBloodOxygenManager;
    private BloodSugarManager  mBloodSugarManager;
    private BloodSugarReferenceManager bloodSugarReferenceManager;
    private BloodSugarStandarManager bloodSugarStandarManager;
    private BloodPressureManager mBloodPressureManager;
    private TemperatureManager temperatureManager;
    private BTMacManager btMacManager;
    private StressManager stressManager;
    private UricAcidManager uricAcidManager;
    private BloodFatManager bloodFatManager;
    private WeightManager weightManager;
    private WeightReferenceManager weightReference;

    public HeartDataManager getHeartDataManager() {
        if(mHeartDataManager==null){
            mHeartDataManager=new HeartDataManager();
        }
        return mHeartDataManager;
    }

    public BloodOxygenManager getBloodOxygenManager() {
        if(mBloodOxygenManager == null) {
            mBloodOxygenManager = new BloodOxygenManager();
        }
        return mBloodOxygenManager;
    }

    public BloodSugarManager getBloodSugarManager() {
        if(mBloodSugarManager == null) {
            mBloodSugarManager = new BloodSugarManager();
        }
        return mBloodSugarManager;
    }

    /**
     * Creating this manager also starts its own SQL HandlerThread, which keeps running for as long
     * as the manager exists.
     */
    public BloodSugarReferenceManager getBloodSugarReferenceManager() {
        if(bloodSugarReferenceManager == null) {
            bloodSugarReferenceManager = new BloodSugarReferenceManager();
        }
        return bloodSugarReferenceManager;
    }

    public BloodSugarStandarManager getBloodSugarStandarManager() {
        if(bloodSugarStandarManager == null) {
            bloodSugarStandarManager = new BloodSugarStandarManager();
        }
        return bloodSugarStandarManager;
    }
    public BloodPressureManager getBloodPressureManager(){
        if(mBloodPressureManager ==null){
            mBloodPressureManager=new BloodPressureManager();
        }
        return mBloodPressureManager;
    }

    public TemperatureManager getTemperatureManager(){
        if(temperatureManager == null){
            temperatureManager = new TemperatureManager();
        }
        return temperatureManager;
    }
    public BTMacManager getBTMac(){
        if(btMacManager == null){
            btMacManager = new BTMacManager();
        }
        return btMacManager;
    }

    public StressManager getStressManager(){
        if(stressManager == null){
            stressManager = new StressManager();
        }
        return stressManager;
    }

    public UricAcidManager getUricAcidManager(){
        if (uricAcidManager == null){
            uricAcidManager = new UricAcidManager() ;
        }
        return uricAcidManager;
    }

    public BloodFatManager getBloodFatManager(){
        if (bloodFatManager == null){
            bloodFatManager = new BloodFatManager() ;
        }
        return bloodFatManager;
    }

    public WeightManager getWeightManager(){
        if (weightManager == null){
            weightManager = new WeightManager() ;
        }
        return weightManager;
    }

    public WeightReferenceManager getWeightReferenceManager(){
        if (weightReference == null){
            weightReference = new WeightReferenceManager() ;
        }
        return weightReference;
    }


    /**
     * Clears stored data for eight managers in the listed order, each through its own deleteData,
     * then stores null under HEART_LAST_FOR_SHOW in shared preferences. The blood sugar,
     * reference, standard, stress, uric acid, blood fat, weight, weight reference and BTMac
     * managers are not asked to delete anything here.
     */
    public void deleteAllData() {
        Log.d(getClass().getSimpleName(), "deleteAllData");
        getDevSportDataManager().deleteData();
        getSleepDataManager().deleteData();
        getGpsDataManager().deleteData();
        getHeartDataManager().deleteData();
        getGpsStepInfoPointManager().deleteData();
        getBloodOxygenManager().deleteData();
        getBloodPressureManager().deleteData();
        getTemperatureManager().deleteData();
        // Runs last, after the database deletes, and uses the application context from App because
        // the factory holds no context of its own.
        SharedPreferenceUtils.getInstance().saveObject(App.getInstance().getApplicationContext(), "HEART_LAST_FOR_SHOW", null);
    }

}

/*
 * Turns blood-fat readings from the band into BloodFat rows for the current user and queries them
 * through BloodFatDao. A single row is saved on the caller's thread, while saveData(List) queues
 * the list to a private "execute sql" thread that saves the items one by one, in order. The user
 * id is read from SharedPreferenceUtils on each call, so readings follow whichever user is saved
 * at that moment.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BLOOD_FAT;

import com.ralravik.data.sql.dao.BloodFatDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.BloodFat;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.List;

public class BloodFatManager extends BaseDataManager{
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;
    BloodFatDao bloodFatDao;

    /**
     * By the time this empty body runs, the base constructor has already called initManager, so
     * the DAO and the worker thread are ready.
     */
    protected BloodFatManager(){

    }
    @Override
    public void initManager(){
        this.bloodFatDao=new BloodFatDao();
        this.sqlhandlerThread=new HandlerThread("execute sql");
        this.sqlhandlerThread.start();
        this.sqlhandler=new Handler(sqlhandlerThread.getLooper()){
            public void handleMessage(Message msg){
                // msg.obj must be a List; items whose exact class is BloodFat are saved, and all
                // others, subclasses included, are skipped.
                List<BaseData> list= (List<BaseData>)msg.obj;
                for(BaseData data:list){
                    if(data.getClass()== BloodFat.class){
                        BloodFat temp=(BloodFat)data;
                        bloodFatDao.save(temp);
                    }
                }

            }
        };
    }
    public BloodFat getLastTimeData() {
        String userId= ""+ SharedPreferenceUtils.getInstance().getUserId();
        return bloodFatDao.getBloodFatLatest(userId);
    }

    @Override
    public void uploadData(String... params) {

    }

    @Override
    public void downLoadData(String... params) {

    }

    @Override
    public BaseData getData(Class c, String... params) {
        return null;
    }
    @Override
    public List<? extends BaseData> getDataList(String... params){
        // Needs at least four values, which are passed to the DAO in order; fewer throws
        // ArrayIndexOutOfBoundsException.
        return bloodFatDao.getDataList(params[0],params[1],params[2],params[3]);
    }
    public List<BloodFat> getAllDataList(String userId) {
        return bloodFatDao.getAllDataList(userId);
    }
    @Override
    public List<? extends BaseData> getDataList(String userId, String devId, long... params){

        return null;
    }
    @Override
    public boolean saveData(BaseData o){
        // Synchronous; an argument that is not a BloodFat throws ClassCastException.
        return this.bloodFatDao.save((BloodFat) o);
    }

    @Override
    public boolean saveData(List<? extends BaseData> o){
        Message msg=new Message();
        msg.obj=o;
        this.sqlhandler.sendMessage(msg);
        // Returns false right away because the rows are written later on the worker thread.
        return false;
    }
    /**
     * 处理手环传回的血脂值
     */
    public boolean handleBlueData(K6_DATA_TYPE_REAL_BLOOD_FAT k6_data_type_blood_fat) {
        if (k6_data_type_blood_fat == null) {
            return false;
        }
        String userId= ""+ SharedPreferenceUtils.getInstance().getUserId();

        Log.e("BloodFatManager","K6_DATA_TYPE_BLOOD_FAT= " + k6_data_type_blood_fat
                + " userId=" + userId);
        // A zero timestamp is treated as no reading, and nothing is stored.
        if (k6_data_type_blood_fat.getTime() == 0) {
            return false;
        }

        BloodFat bloodFat =new BloodFat();
        bloodFat.setUserId(userId);
        bloodFat.setTime(k6_data_type_blood_fat.getTime());
        bloodFat.setTc(k6_data_type_blood_fat.getTc());
        bloodFat.setTg(k6_data_type_blood_fat.getTg());
        bloodFat.setHdl(k6_data_type_blood_fat.getHdl());
        bloodFat.setLdl(k6_data_type_blood_fat.getLdl());
        // bloodFat is a BaseData, so this call picks the single-item overload and saves
        // synchronously.
        saveData(bloodFat);
        return true;
    }
    public void deleteData() {
        // String.valueOf gives the same text as the ""+ form used in handleBlueData, so the id
        // passed matches the one stored there.
        String userId= String.valueOf(SharedPreferenceUtils.getInstance().getUserId());
        bloodFatDao.delete(userId);
    }
}

/*
 * Stores blood-oxygen readings from the band as BloodOxygen rows tagged with the current user id
 * and reads them back through BloodOxygenDao. A single reading is saved synchronously through a
 * static DAO call, while saveData(List) hands the list to a private "execute sql" HandlerThread
 * that saves matching items in list order. This class declares no constructor, so the base
 * constructor's call to initManager sets up the DAO and the thread.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;

import com.ralravik.data.sql.dao.BloodOxygenDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.BloodOxygen;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.List;

public class BloodOxygenManager extends BaseDataManager {
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;
    BloodOxygenDao mBloodOxygenDao;

    @Override
    public void initManager(){
        this.mBloodOxygenDao=new BloodOxygenDao();
        this.sqlhandlerThread=new HandlerThread("execute sql");
        this.sqlhandlerThread.start();
        this.sqlhandler=new Handler(this.sqlhandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg){
                // An obj that is not a List throws ClassCastException on the worker thread; only
                // items of exactly class BloodOxygen are written.
                List<BaseData> list=(List<BaseData>)msg.obj;
                for(BaseData data:list){
                    if(data.getClass()==BloodOxygen.class){
                        BloodOxygen temp=(BloodOxygen)data;
                        mBloodOxygenDao.save(temp);
                    }
                }
            }
        };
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
        // params[0] to params[3] go to the DAO unchanged; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        return mBloodOxygenDao.getDataList(params[0],params[1],params[2],params[3]);
    }
    public List<BloodOxygen> getAllDataList(String userId) {
        return mBloodOxygenDao.getAllDataList(userId);
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String devId, long... params){

        return null;
    }
    public BloodOxygen getLastTimeData() {
        String userId= ""+ SharedPreferenceUtils.getInstance().getUserId();
        return mBloodOxygenDao.getBloodOxygenLatest(userId);
    }
    @Override
    public boolean saveData(BaseData o){
        // Runs on the caller's thread through the static BloodOxygenDao.save; the cast fails for
        // any other BaseData type.
        return BloodOxygenDao.save((BloodOxygen) o);
    }

    @Override
    public boolean saveData(List<? extends BaseData> o){
        Message msg=new Message();
        msg.obj=o;
        this.sqlhandler.sendMessage(msg);
        // false only means the list was queued; the later writes report no result.
        return false;
    }

    /**
     * 处理手环传回的血氧值
     */
    public boolean handleBlueData(K6_DATA_TYPE_REAL_O2 k6_data_type_blood_oxygen) {
        if (k6_data_type_blood_oxygen == null) {
            return false;
        }
        String userId= ""+ SharedPreferenceUtils.getInstance().getUserId();
        L.e("rd95","handleK6_DATA_TYPE_REAL_BP:k6_data_type_real_bp= " + k6_data_type_blood_oxygen
                + " userId=" + userId);
        // Readings stamped 0 are rejected, and false is returned.
        if (k6_data_type_blood_oxygen.getTime() == 0) {
            return false;
        }
        BloodOxygen bloodOxygen=new BloodOxygen();
        bloodOxygen.setUserId(userId);
        bloodOxygen.setTime(k6_data_type_blood_oxygen.getTime());
        bloodOxygen.setOvalue(k6_data_type_blood_oxygen.getValue());
        // Resolves to saveData(BaseData), so this write happens synchronously.
        saveData(bloodOxygen);
        return true;
    }

    public void deleteData() {
        // Uses the same string form of the user id that handleBlueData stores.
        String userId= String.valueOf(SharedPreferenceUtils.getInstance().getUserId());
        mBloodOxygenDao.delete(userId);
    }
}

/*
 * Keeps stress readings for the current user in a local StressDao store. handleBlueData rejects
 * null packets and packets with time 0, copies the time and value into a Stress record, and saves
 * it synchronously. saveData on a list instead posts to an "execute sql" HandlerThread that
 * initManager creates, so initManager must run first. Upload, download, getData and the time-range
 * getDataList do nothing or return null.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_HRV;

import com.ralravik.data.sql.dao.StressDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.Stress;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.List;

public class StressManager extends BaseDataManager {
    StressDao mStressDao;
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;
    protected StressManager() {
    }

    @Override
    public void initManager() {
        mStressDao = new StressDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        // Items that are not Stress instances are skipped without error.
        sqlhandler = new Handler(sqlhandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                List<BaseData> dataList = (List<BaseData>) msg.obj;
                for (BaseData baseData : dataList) {
                    if (baseData.getClass() == Stress.class) {
                                mStressDao.save((Stress) baseData);
                    }
                }
            }
        };
    }
    public Stress getLastTimeData(){
        // Looks up the latest record through a static StressDao call, keyed by the stored user id
        // as a string.
        return StressDao.getStressLatest(SharedPreferenceUtils.getInstance().getUserId()+"");
    }

    @Override
    public void uploadData(String... data) {

    }

    @Override
    public void downLoadData(String... data) {

    }

    @Override
    public BaseData getData(Class s, String... data) {
        return null;
    }

    @Override
    public List<? extends BaseData> getDataList(String... data) {
        // Needs at least four strings, passed to the DAO in order.
        return mStressDao.getDataList(data[0], data[1], data[2], data[3]);
    }
    public List<Stress> getAllDataList(String userId) {
        return mStressDao.getAllDataList(userId);
    }
    @Override
    public List<? extends BaseData> getDataList(String userId, String dev, long... time) {
        return null;
    }

    @Override
    public boolean saveData(BaseData data) {
        // Casts without checking, so anything other than a Stress throws ClassCastException.
        return mStressDao.save((Stress) data);
    }

    @Override
    public boolean saveData(List<? extends BaseData> dataList) {
        Message message = new Message();
        message.obj = dataList;
        sqlhandler.sendMessage(message);
        // Always returns false, because the write happens later on the sql thread.
        return false;
    }

    public boolean handleBlueData(K6_DATA_TYPE_REAL_HRV data1) {
        if(data1 == null)
            return false;
        String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
        Log.e("StressManager", "压力= "+data1 +" userId="+userId);
        // A time of 0 counts as no reading, so nothing is saved and false is returned.
        if(data1.getTime() == 0){
            return false;
        }
        Stress data = new Stress();
        data.setUserId(userId);
        data.setTime(data1.getTime());
        data.setStress(data1.getValue());
        saveData(data);
        return true;
    }
    public void deleteData(){
        String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
        mStressDao.delete(userId);
    }
}

/*
 * Keeps temperature readings for the current user in a local TemperatureDao store. handleBlueData
 * rejects null packets and packets with time 0. It then stores the reading's value three ways, as
 * a truncated int and as two strings, and saves it synchronously. saveData on a list posts to an
 * "execute sql" HandlerThread built by initManager, so initManager must run before list saves.
 * Upload, download, getData and the time-range getDataList do nothing or return null.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_TEMPERATURE;

import com.ralravik.data.sql.dao.TemperatureDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.Temperature;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.List;

public class TemperatureManager extends BaseDataManager {
    TemperatureDao mTemperatureDao;
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;
    protected TemperatureManager() {
    }

    @Override
    public void initManager() {
        mTemperatureDao = new TemperatureDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        // Items that are not Temperature instances are skipped without error.
        sqlhandler = new Handler(sqlhandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                List<BaseData> dataList = (List<BaseData>) msg.obj;
                for (BaseData baseData : dataList) {
                    if (baseData.getClass() == Temperature.class) {
                                mTemperatureDao.save((Temperature) baseData);
                    }
                }
            }
        };
    }
    public Temperature getLastTimeData(){
        // Latest reading for the stored user id, fetched through a static TemperatureDao call.
        return TemperatureDao.getTemperatureLatest(SharedPreferenceUtils.getInstance().getUserId()+"");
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
        return mTemperatureDao.getDataList(data[0], data[1], data[2], data[3]);
    }
    public List<Temperature> getAllDataList(String userId) {
        return mTemperatureDao.getAllDataList(userId);
    }
    @Override
    public List<? extends BaseData> getDataList(String userId, String dev, long... time) {
        return null;
    }

    @Override
    public boolean saveData(BaseData data) {
        // Called on the class itself, not on mTemperatureDao. The unchecked cast throws for
        // anything other than a Temperature.
        return TemperatureDao.save((Temperature) data);
    }

    @Override
    public boolean saveData(List<? extends BaseData> dataList) {
        Message message = new Message();
        message.obj = dataList;
        sqlhandler.sendMessage(message);
        // Always returns false, because the write happens later on the sql thread.
        return false;
    }

    public boolean handleBlueData(K6_DATA_TYPE_REAL_TEMPERATURE data1) {
        if(data1 == null)
            return false;
        String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
        L.e("rd95", "handleK6_DATA_TYPE_REAL_TEMPERATURE:k6_data_type_real_temperature= "+data1 +" userId="+userId);
        // A time of 0 counts as no reading, so nothing is saved.
        if(data1.getTime() == 0){
            return false;
        }
        Temperature data = new Temperature();
        data.setUserId(userId);
        data.setTime(data1.getTime());
        // The int cast truncates: a value of 36.6 stores 36 here, while tem keeps "36.6" as text.
        data.setTemperature((int) data1.getValue());
        data.setTem(String.valueOf(data1.getValue()));
        // The skin value is kept only as text.
        data.setSkinTem(String.valueOf(data1.getsKinValue()));
        saveData(data);
        return true;
    }
    public void deleteData(){
        String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
        mTemperatureDao.delete(userId);
    }
}

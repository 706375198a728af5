/*
 * Stores and reads weight records for the current user through WeightDao. initManager creates the
 * DAO and a worker thread whose Handler saves queued lists of Weight items one by one. It must run
 * before saveData with a list, or before any call that uses the weightDao field. The latest-record
 * lookup and the single-record save go through static WeightDao methods instead of the field.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ralravik.data.sql.dao.WeightDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.Weight;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.List;

public class WeightManager extends BaseDataManager {
    /**
     * 数据库处理线程
     */
    private HandlerThread sqlhandlerThread;
    /**
     * 数据库处理
     */
    private Handler sqlhandler;

    WeightDao weightDao;

    protected WeightManager() {
        super();
    }

    @Override
    public void initManager() {
        weightDao = new WeightDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        // Casts obj to a list and saves only the items whose class is exactly Weight; anything
        // else in the list is ignored.
        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                List<? extends BaseData> baseDataList = (List<? extends BaseData>) msg.obj;
                for (BaseData baseData : baseDataList) {
                    if (baseData.getClass() == Weight.class) {
                        weightDao.save((Weight) baseData);
                    }
                }
            }
        };
    }

    public Weight getWeightLatest() {
        // The user id read from preferences is turned into text by concatenation before the
        // lookup.
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        return WeightDao.getWeightLatest(userId);
    }

    public List<Weight> getDateList(String userId, String date) {
        return weightDao.getDateList(userId, date);
    }

    public List<? extends BaseData> getDataList(String... ids) {
        // Needs at least three ids, handed to the DAO in order; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        return weightDao.getDataList(ids[0], ids[1], ids[2]);
    }

    public List<Weight> getAllDataList(String userId) {
        return weightDao.getAllDataList(userId);
    }

    @Override
    public void uploadData(String... userIds) {

    }

    @Override
    public void downLoadData(String... userIds) {

    }

    @Override
    public boolean saveData(BaseData baseData) {
        return WeightDao.save((Weight) baseData);
    }

    @Override
    public boolean saveData(List<? extends BaseData> baseDataList) {
        // Hands the list to the worker thread and returns false at once, before any row is
        // written.
        Message msg = new Message();
        msg.obj = baseDataList;
        sqlhandler.sendMessage(msg);
        return false;
    }

    @Override
    public BaseData getData(Class baseDataClass, String... ids) {
        return null;
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String devId, long... args) {
        return null;
    }

    public void deleteData() {
        // Removes the stored records for the current user id, converted to text with
        // String.valueOf; weightDao must already be set by initManager.
        String userId = String.valueOf(SharedPreferenceUtils.getInstance().getUserId());
        weightDao.delete(userId);
    }

}

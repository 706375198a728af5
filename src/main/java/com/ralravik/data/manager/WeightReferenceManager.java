/*
 * Keeps the current user's weight reference records in the database through WeightReferenceDao.
 * initManager builds the DAO and a background HandlerThread. Lists passed to saveData are posted
 * to that thread and saved there, while single saves, reads and deletes run on the calling thread.
 * Reads of the current user's record and single saves call static WeightReferenceDao methods, so
 * they do not touch the field set in initManager.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ralravik.data.sql.dao.WeightReferenceDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.WeightReference;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.List;

public class WeightReferenceManager extends BaseDataManager {
    /**
     * 数据库处理线程
     */
    private HandlerThread sqlhandlerThread;
    /**
     * 数据库处理
     */
    private Handler sqlhandler;

    WeightReferenceDao weightReferenceDao;

    protected WeightReferenceManager() {
        super();
    }

    @Override
    public void initManager() {
        weightReferenceDao = new WeightReferenceDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        // Items are saved in list order; any element whose exact class is not WeightReference is
        // passed over.
        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                List<? extends BaseData> baseDataList = (List<? extends BaseData>) msg.obj;
                for (BaseData baseData : baseDataList) {
                    if (baseData.getClass() == WeightReference.class) {
                        weightReferenceDao.save((WeightReference) baseData);
                    }
                }
            }
        };
    }

    public WeightReference getData() {
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        // Looks up the record for the logged-in user, with the stored id turned into text by
        // concatenation.
        return WeightReferenceDao.getWeightReference(userId);
    }

    public List<? extends BaseData> getDataList(String... ids) {
        // Only the first id is used; an empty array throws ArrayIndexOutOfBoundsException.
        return weightReferenceDao.getDataList(ids[0]);
    }

    public List<WeightReference> getAllDataList(String userId) {
        return weightReferenceDao.getAllDataList(userId);
    }

    @Override
    public void uploadData(String... userIds) {

    }

    @Override
    public void downLoadData(String... userIds) {

    }

    @Override
    public boolean saveData(BaseData baseData) {
        return WeightReferenceDao.save((WeightReference) baseData);
    }

    @Override
    public boolean saveData(List<? extends BaseData> baseDataList) {
        Message msg = new Message();
        msg.obj = baseDataList;
        // Needs initManager to have run, or sqlhandler is still null. The false result is returned
        // before the worker saves anything.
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
        String userId = String.valueOf(SharedPreferenceUtils.getInstance().getUserId());
        // Deletes by the current user id in text form; weightReferenceDao must have been set by
        // initManager.
        weightReferenceDao.delete(userId);
    }

}

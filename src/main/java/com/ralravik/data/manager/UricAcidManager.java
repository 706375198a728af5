/*
 * Stores and reads uric acid readings for the current user through UricAcidDao. initManager must
 * run first. It creates the DAO and starts a worker thread whose Handler saves lists of readings
 * off the caller's thread, while single saves, queries and deletes run on the caller's thread.
 * handleBlueData turns a real-time device reading into a UricAcid record tagged with the stored
 * user id and saves it straight away.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_URIC_ACID;

import com.ralravik.data.sql.dao.UricAcidDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.UricAcid;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.List;

public class UricAcidManager extends BaseDataManager {
    /**
     * 数据库处理线程
     */
    private HandlerThread sqlhandlerThread;
    /**
     * 数据库处理
     */
    private Handler sqlhandler;

    UricAcidDao uricAcidDao;

    protected UricAcidManager() {
        super();
    }

    @Override
    public void initManager() {
        uricAcidDao = new UricAcidDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        // Each message carries a list in obj. Only elements whose runtime class is exactly
        // UricAcid are saved, so other types and any subclasses are skipped.
        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                List<? extends BaseData> baseDataList = (List<? extends BaseData>) msg.obj;
                for (BaseData baseData : baseDataList) {
                    if (baseData.getClass() == UricAcid.class) {
                        uricAcidDao.save((UricAcid) baseData);
                    }
                }
            }
        };
    }

    public UricAcid getLastTimeData() {
        UricAcid uricAcid = null;
        // Concatenating with an empty string turns the stored user id into the text key the DAO
        // queries by.
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        uricAcid = uricAcidDao.getUricAcidLatest(userId);
        return uricAcid;
    }

    public List<? extends BaseData> getDataList(String... ids) {
        // Needs at least four ids, passed to the DAO in order; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        return uricAcidDao.getDataList(ids[0], ids[1], ids[2], ids[3]);
    }

    public List<UricAcid> getAllDataList(String userId) {
        return uricAcidDao.getAllDataList(userId);
    }

    @Override
    public void uploadData(String... fatigues) {

    }

    @Override
    public void downLoadData(String... fatigues) {

    }

    @Override
    public boolean saveData(BaseData baseData) {
        return uricAcidDao.save((UricAcid) baseData);
    }

    @Override
    public boolean saveData(List<? extends BaseData> baseDataList) {
        // The list is queued rather than saved here, so the false result says nothing about
        // whether the later save works. The worker reads this same list object, so it should not
        // be changed after the call.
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

    public boolean handleBlueData(K6_DATA_TYPE_REAL_URIC_ACID data) {
        if (data == null) {
            return false;
        }
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        Log.e("UricAcidManager", "K6_DATA_TYPE_URIC_ACID= " + data + " userId=" + userId);
        // A reading with time 0 is rejected before any record is built, so nothing is saved for
        // it.
        if (data.getTime() == 0) {
            return false;
        }

        UricAcid uricAcid = new UricAcid();
        uricAcid.setUserId(userId);
        uricAcid.setTime(data.getTime());
        uricAcid.setValue(data.getValue());
        // Saved synchronously through the single-record path. Its boolean is not passed on, so
        // true only means a record was built and handed over.
        saveData(uricAcid);
        return true;
    }

    public void deleteData() {
        String userId = String.valueOf(SharedPreferenceUtils.getInstance().getUserId());
        uricAcidDao.delete(userId);
    }
}

package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ralravik.data.sql.dao.DevMixSportDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.data.sql.entity.GpsPoint;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.List;

/**
 * Keeps the sport records (DevMixSport) and their GPS track points per user. Upload and download
 * do nothing here.
 */
public class GpsDataManager extends BaseDataManager {
    DevMixSportDao mDevMixSportDao;
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;

    protected GpsDataManager() {
    }

    @Override
    public void initManager() {
        mDevMixSportDao = new DevMixSportDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                List<BaseData> dataList = (List<BaseData>) msg.obj;
                for (BaseData baseData : dataList) {
                    if (baseData.getClass() == GpsPoint.class) {
                        DevMixSportDao.save((GpsPoint) baseData);
                    } else if (baseData.getClass() == DevMixSport.class) {
                        DevMixSportDao.save((DevMixSport) baseData);
                    }
                }
            }
        };
    }

    /**
     * Stores a sport record the watch reported.
     */
    public boolean handleBlueMixData(DevMixSport devMixSport) {
        if (devMixSport.getUserId() == null) {
            devMixSport.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
        }
        return DevMixSportDao.save(devMixSport);
    }

    /**
     * The current user's newest sport record, or null.
     */
    public DevMixSport getLastestMixSport() {
        return mDevMixSportDao.getDevMixSportLastest(SharedPreferenceUtils.getInstance().getUserId() + "");
    }

    /**
     * Records of one sport type are kept on the phone only; there is nothing to fetch.
     */
    public void checkServerData(int sportType) {
    }

    @Override
    public List<? extends BaseData> getDataList(String... params) {
        return mDevMixSportDao.getMixSports(params[0], params[1], params[2], params[3]);
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String devId, long... time) {
        return mDevMixSportDao.getGpsPoints(time[0], time[1], userId, devId);
    }

    @Override
    public BaseData getData(Class c, String... params) {
        return null;
    }

    @Override
    public void uploadData(String... params) {

    }

    @Override
    public void downLoadData(String... params) {

    }

    @Override
    public boolean saveData(BaseData o) {
        if (o.getClass() == DevMixSport.class) {
            return DevMixSportDao.save((DevMixSport) o);
        } else if (o.getClass() == GpsPoint.class) {
            return DevMixSportDao.save((GpsPoint) o);
        }
        return false;
    }

    /**
     * Returns false at once; the rows are written on the "execute sql" thread.
     */
    @Override
    public boolean saveData(List<? extends BaseData> o) {
        Message msg = new Message();
        msg.obj = o;
        sqlhandler.sendMessage(msg);
        return false;
    }

    /**
     * Removes the current user's sport records.
     */
    public void deleteData() {
        mDevMixSportDao.delete(SharedPreferenceUtils.getInstance().getUserId() + "");
    }
}

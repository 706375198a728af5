/*
 * Stores heart rates and their daily statistics. handleBlueHeartData drops non-positive rates,
 * stamps each rate with its day start and saves it. When asked, it rebuilds that day's average,
 * highest, lowest and count from every stored rate of the same user, device and type. Lists handed
 * to saveData are written on a background HandlerThread made in initManager, which must therefore
 * run first. That path and the single-rate saveData store rates without touching the day
 * statistics. Reads go through the two DAOs with a userId, time range, type and devId.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ralravik.data.sql.dao.HeartDataDao;
import com.ralravik.data.sql.dao.HeartDayDataDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.HeartData;
import com.ralravik.data.sql.entity.HeartDayData;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;

import java.util.List;

/**
 * Keeps the heart rates from the watch per user, device and type (0 daily, 1 sport), and the
 * statistics (average, highest, lowest, count) of each day. Upload and download do nothing here.
 */
public class HeartDataManager extends BaseDataManager {
    HeartDataDao mHeartDataDao;
    HeartDayDataDao mHeartDayDataDao;
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;

    protected HeartDataManager() {
    }

    @Override
    public void initManager() {
        mHeartDataDao = new HeartDataDao();
        mHeartDayDataDao = new HeartDayDataDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                List<BaseData> dataList = (List<BaseData>) msg.obj;
                for (BaseData baseData : dataList) {
                    if (baseData.getClass() == HeartData.class) {
                        HeartDataDao.save((HeartData) baseData);
                    }
                }
            }
        };
    }

    /**
     * Stores one heart rate from the watch; with updateDay 1 the day's statistics are worked out
     * again from the day's stored rates.
     */
    public boolean handleBlueHeartData(HeartData heartData, int updateDay) {
        // A rate of 0 or below is not stored and returns false.
        if (heartData.getHeartNumber() <= 0) {
            return false;
        }
        // The day start becomes both the rate's day key and the start of the window used for the
        // statistics.
        long dayStart = TimeUtil.long2longDayStart(heartData.getStartTime());
        heartData.setHeartDay(dayStart);
        boolean saved = HeartDataDao.save(heartData);
        // Statistics are rebuilt only after a successful save; a failed write leaves them
        // untouched.
        if (saved && updateDay == 1) {
            updateDayData(heartData.getUserId(), dayStart, heartData.getType(), heartData.getDevId());
        }
        return saved;
    }

    private void updateDayData(String userId, long dayStart, int type, String devId) {
        // The window runs from dayStart to dayStart + 86,399,999 ms, one whole day that does not
        // reach the next day's start.
        List<HeartData> day = mHeartDataDao.getDataList(userId, dayStart + "",
                (dayStart + 24L * 3600 * 1000 - 1) + "", type, devId);
        // Returning on an empty day keeps min from staying Integer.MAX_VALUE and avoids a division
        // by zero below.
        if (day.isEmpty()) {
            return;
        }
        // max starts at 0 and min at Integer.MAX_VALUE, so the first positive rate replaces both.
        int max = 0;
        int min = Integer.MAX_VALUE;
        long sum = 0;
        for (HeartData h : day) {
            max = Math.max(max, h.getHeartNumber());
            min = Math.min(min, h.getHeartNumber());
            sum += h.getHeartNumber();
        }
        HeartDayData dayData = new HeartDayData();
        dayData.setUserId(userId);
        dayData.setStartTime(dayStart);
        dayData.setType(type);
        dayData.setDevId(devId);
        dayData.setCount(day.size());
        dayData.setMaxHeart(max);
        dayData.setMinHeart(min);
        // Integer division truncates the average: rates 60, 80 and 101 sum to 241 and give 80.
        dayData.setAvgHeart((int) (sum / day.size()));
        HeartDayDataDao.save(dayData);
    }

    /**
     * The user's newest heart rate from the device, or null.
     */
    public HeartData getLastData(String userId, String devId) {
        return HeartDataDao.getHeartDataLast(userId, devId);
    }

    /**
     * Day statistics: params are userId, from, to (ms), type, devId.
     */
    public List<HeartDayData> getDayDataList(String... params) {
        return mHeartDayDataDao.getDataList(params[0], params[1], params[2], Integer.parseInt(params[3]), params[4]);
    }

    /**
     * Heart rates: params are userId, from, to (ms), type, devId.
     */
    @Override
    public List<? extends BaseData> getDataList(String... params) {
        return mHeartDataDao.getDataList(params[0], params[1], params[2], Integer.parseInt(params[3]), params[4]);
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String devId, long... time) {
        // This form always asks for type 0, the daily rates.
        return mHeartDataDao.getDataList(userId, time[0] + "", time[1] + "", 0, devId);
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
        if (o.getClass() == HeartData.class) {
            return HeartDataDao.save((HeartData) o);
        }
        return false;
    }

    /**
     * Returns false at once. The rates are written later on the "execute sql" thread, and no day
     * statistics are rebuilt.
     */
    @Override
    public boolean saveData(List<? extends BaseData> o) {
        Message msg = new Message();
        msg.obj = o;
        sqlhandler.sendMessage(msg);
        return false;
    }

    /**
     * Removes the current user's heart rates and day statistics.
     */
    public void deleteData() {
        String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
        // Both tables are cleared for the current user only.
        mHeartDataDao.delete(userId);
        mHeartDayDataDao.delete(userId);
    }
}

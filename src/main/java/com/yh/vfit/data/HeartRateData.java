/*
 * Stores heart-rate readings in the greenDAO database as one summary record per device and day,
 * plus the readings linked to it by record id, and lists or deletes them by device. saveInfosByDay
 * walks readings in list order, keeps a running sum, min and max for the current day, and hands
 * each finished day to saveRecord. saveRecord inserts a new day record, or adds the readings to
 * the stored one and rebuilds its min, max and average from its reading list.
 */
package com.yh.vfit.data;

import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.data.greendao.HeartRateInfoDao;
import com.yh.vfit.data.greendao.HeartRateRecordDao;
import com.yh.vfit.entity.health.heart.HeartRateInfo;
import com.yh.vfit.entity.health.heart.HeartRateRecord;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.utils.DateUtils;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class HeartRateData {
    private DaoSession daoSession;
    private HeartRateRecordDao heartRateRecordDao;
    private HeartRateInfoDao heartRateInfoDao;

    /**
     * The JVM initializes this holder class once, on first use, and that creates the shared
     * instance.
     */
    public static class LazyHolder {
        private final static HeartRateData INSTANCE = new HeartRateData();

        public static HeartRateData getInstance() {
            return INSTANCE;
        }
    }

    public static HeartRateData getInstance() {
        return LazyHolder.getInstance();
    }

    public HeartRateData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        heartRateRecordDao = daoSession.getHeartRateRecordDao();
        heartRateInfoDao = daoSession.getHeartRateInfoDao();
    }

    /**
     * Readings are deleted first, then records, each list in its own transaction, so a failure
     * between the two leaves records without readings.
     */
    public void deleteByDevice(long deviceId) {
        WhereCondition condition = HeartRateInfoDao.Properties.DeviceId.eq(deviceId);
        List<HeartRateInfo> infos = heartRateInfoDao.queryBuilder().where(condition).list();
        heartRateInfoDao.deleteInTx(infos);
        condition = HeartRateRecordDao.Properties.DeviceId.eq(deviceId);
        List<HeartRateRecord> records = heartRateRecordDao.queryBuilder().where(condition).list();
        heartRateRecordDao.deleteInTx(records);
    }

    public HeartRateRecord findRecord(long deviceId, String time) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = HeartRateRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition condition2 = HeartRateRecordDao.Properties.Time.eq(time);
        // unique() returns null when no row matches; saveRecord uses that to choose between
        // inserting and merging.
        return heartRateRecordDao.queryBuilder().where(condition1, condition2).unique();
    }

    public List<HeartRateRecord> listRecords(long deviceId) {
        daoSession.clearIdentityScopes();
        WhereCondition condition = HeartRateRecordDao.Properties.DeviceId.eq(deviceId);
        return heartRateRecordDao.queryBuilder().where(condition).list();
    }

    public List<HeartRateRecord> listRecordsByMonth(long deviceId, int year, int month) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = HeartRateRecordDao.Properties.DeviceId.eq(deviceId);
        // Example: month 7 becomes %<year>-07%, so only that month's yyyy-MM-dd day strings match.
        String pattern = "%" + year + "-" + (month < 10 ? "0" + month : month) + "%";
        WhereCondition condition2 = HeartRateRecordDao.Properties.Time.like(pattern);
        return heartRateRecordDao.queryBuilder().where(condition1, condition2).list();
    }

    public List<HeartRateRecord> listRecordsBetween(long deviceId, String startTime, String endTime) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = HeartRateRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition condition2 = HeartRateRecordDao.Properties.Time.ge(startTime);
        // The end is exclusive; the range works on text order, which for yyyy-MM-dd matches day
        // order.
        WhereCondition condition3 = HeartRateRecordDao.Properties.Time.lt(endTime);
        return heartRateRecordDao.queryBuilder().where(condition1, condition2, condition3).list();
    }

    public HeartRateInfo findLatestInfo(long deviceId) {
        daoSession.clearIdentityScopes();
        WhereCondition condition = HeartRateInfoDao.Properties.DeviceId.eq(deviceId);
        Property orderBy = HeartRateInfoDao.Properties.Time;
        return heartRateInfoDao.queryBuilder().where(condition).orderDesc(orderBy).limit(1).unique();
    }

    /**
     * Zero-average records are skipped, so a day whose readings are all 0 never reaches the
     * database.
     */
    public final void saveRecord(long deviceId, HeartRateRecord record) {
        //查询数据库中存储的数据
        if (record.getAvgHeartRate() == 0) {
            return;
        }
        HeartRateRecord recordDb = findRecord(deviceId, record.getTime());
        long recordId;
        if (recordDb == null) {
            recordId = heartRateRecordDao.insert(record);
        } else {
            recordId = recordDb.getId();
        }
        // The readings are inserted under either the new record's id or the stored record's id; a
        // stored record keeps its own readings and gains these.
        for (HeartRateInfo heart : record.getListHeartRate()) {
            heart.setDeviceId(deviceId);
            heart.setRecordId(recordId);
            heartRateInfoDao.insert(heart);
        }
        // The passed record's totals only matter for a new row. A stored day is re-read after the
        // inserts, and its min, max and average are rebuilt from its reading list.
        if (recordDb != null) {
            recordDb = findRecord(deviceId, recordDb.getTime());
            int sum = 0;
            for (HeartRateInfo heartRateInfo : recordDb.getListHeartRate()) {
                int heartRate = heartRateInfo.getHeartRate();
                sum += heartRate;
                // Because min and max begin at the stored values, a merge can only widen the
                // range; 0 means no minimum yet.
                if (recordDb.getMinHeartRate() == 0 || (heartRate < recordDb.getMinHeartRate())) {
                    recordDb.setMinHeartRate(heartRate);
                }
                if (heartRate > recordDb.getMaxHeartRate()) {
                    recordDb.setMaxHeartRate(heartRate);
                }
            }
            // Integer average: 70, 71 and 71 sum to 212 and give 70.
            recordDb.setAvgHeartRate(sum / recordDb.getListHeartRate().size());
            recordDb.update();
        }
    }

    /**
     * Readings are expected in time order, and each change of day closes the current record. If
     * the same day reappears later in the list, it becomes another saveRecord call, which merges
     * into the stored day.
     */
    public void saveInfosByDay(long deviceId, List<HeartRateInfo> infos) {
        int sum = 0;
        HeartRateRecord record = new HeartRateRecord();
        record.setDeviceId(deviceId);
        record.setListHeartRate(new ArrayList<>());
        for (int i = 0; i < infos.size(); i++) {
            HeartRateInfo info = infos.get(i);
            if (info.getHeartRate() < 0) {
                //心率小于0，跳过本次储存
                if (i == (infos.size() - 1) && !record.getListHeartRate().isEmpty()) {
                    // The last reading is negative: flush the day collected so far, unless nothing
                    // was collected.
                    record.setAvgHeartRate(sum / record.getListHeartRate().size());
                    saveRecord(deviceId, record);
                }
                continue;
            }
            String dateTime = DateUtils.formatTime(info.getTime() * 1000L, "yyyy-MM-dd");
            // The first kept reading names the day. A reading on another day saves the current
            // record, starts a fresh one and resets the sum.
            if (record.getTime() == null) {
                record.setTime(dateTime);
            } else if (!record.getTime().equals(dateTime)) {
                //查询，有则更新
                record.setAvgHeartRate(sum / record.getListHeartRate().size());
                saveRecord(deviceId, record);
                sum = 0;
                record = new HeartRateRecord();
                record.setDeviceId(deviceId);
                record.setListHeartRate(new ArrayList<>());
                record.setTime(dateTime);
            }
            int heartRate = info.getHeartRate();
            sum += heartRate;
            if (record.getMinHeartRate() == 0 || (heartRate < record.getMinHeartRate())) {
                record.setMinHeartRate(heartRate);
            }
            if (heartRate > record.getMaxHeartRate()) {
                record.setMaxHeartRate(heartRate);
            }
            record.getListHeartRate().add(info);
            if (i == (infos.size() - 1)) {
                record.setAvgHeartRate(sum / record.getListHeartRate().size());
                saveRecord(deviceId, record);
            }
        }
    }
}

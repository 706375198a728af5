/*
 * Stores heart-rate-variability readings in the greenDAO database as one summary record per device
 * and day, with the readings linked to it by record id, and queries them back. saveInfosByDay
 * splits a reading list into days and computes each day's min, max and average. It passes each day
 * to saveRecord, which inserts a new record or adds the readings to the stored one and recomputes
 * its totals. Every query first clears the shared session's identity scopes, so it returns
 * entities read from the database rather than cached ones.
 */
package com.yh.vfit.data;

import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.data.greendao.HRVInfoDao;
import com.yh.vfit.data.greendao.HRVRecordDao;
import com.yh.vfit.entity.health.hrv.HRVInfo;
import com.yh.vfit.entity.health.hrv.HRVRecord;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.utils.DateUtils;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class HRVData {
    private DaoSession daoSession;
    private HRVRecordDao hrvRecordDao;
    private HRVInfoDao hrvInfoDao;

    /**
     * The JVM creates the instance once, when this holder class is first initialized.
     */
    public static class LazyHolder {
        private final static HRVData INSTANCE = new HRVData();

        public static HRVData getInstance() {
            return INSTANCE;
        }
    }

    public static HRVData getInstance() {
        return LazyHolder.getInstance();
    }

    public HRVData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        hrvRecordDao = daoSession.getHRVRecordDao();
        hrvInfoDao = daoSession.getHRVInfoDao();
    }

    public HRVRecord findRecord(long deviceId, String time) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = HRVRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition condition2 = HRVRecordDao.Properties.Time.eq(time);
        return hrvRecordDao.queryBuilder().where(condition1, condition2).unique();
    }

    public List<HRVRecord> listRecords(long deviceId) {
        daoSession.clearIdentityScopes();
        WhereCondition condition = HRVRecordDao.Properties.DeviceId.eq(deviceId);
        return hrvRecordDao.queryBuilder().where(condition).list();
    }

    public List<HRVRecord> listRecordsByMonth(long deviceId, int year, int month) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = HRVRecordDao.Properties.DeviceId.eq(deviceId);
        // Month is zero-padded, so month 3 gives %<year>-03% and month 11 gives %<year>-11%,
        // matching the yyyy-MM-dd day strings that saveInfosByDay writes.
        String pattern = "%" + year + "-" + (month < 10 ? "0" + month : month) + "%";
        WhereCondition condition2 = HRVRecordDao.Properties.Time.like(pattern);
        return hrvRecordDao.queryBuilder().where(condition1, condition2).list();
    }

    public List<HRVRecord> listRecordsBetween(long deviceId, String startTime, String endTime) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = HRVRecordDao.Properties.DeviceId.eq(deviceId);
        // Start is inclusive and end exclusive; on yyyy-MM-dd strings, text order equals day
        // order.
        WhereCondition condition2 = HRVRecordDao.Properties.Time.ge(startTime);
        WhereCondition condition3 = HRVRecordDao.Properties.Time.lt(endTime);
        return hrvRecordDao.queryBuilder().where(condition1, condition2, condition3).list();
    }

    public HRVInfo findLatestInfo(long deviceId) {
        daoSession.clearIdentityScopes();
        WhereCondition condition = HRVInfoDao.Properties.DeviceId.eq(deviceId);
        Property orderBy = HRVInfoDao.Properties.Time;
        return hrvInfoDao.queryBuilder().where(condition).orderDesc(orderBy).limit(1).unique();
    }

    /**
     * A record whose average is 0, such as a day of all-zero readings, is dropped before any
     * lookup.
     */
    public final void saveRecord(long deviceId, HRVRecord record) {
        //查询数据库中存储的数据
        if (record.getAvgHRV() == 0) {
            return;
        }
        HRVRecord recordDb = findRecord(deviceId, record.getTime());
        long recordId;
        if (recordDb == null) {
            recordId = hrvRecordDao.insert(record);
        } else {
            recordId = recordDb.getId();
        }
        for (HRVInfo hrv : record.getListHRV()) {
            hrv.setDeviceId(deviceId);
            hrv.setRecordId(recordId);
            hrvInfoDao.insert(hrv);
        }
        // For a stored day the incoming totals are ignored: the record is re-read after the
        // inserts, and min, max and average are rebuilt from its reading list.
        if (recordDb != null) {
            recordDb = findRecord(deviceId, recordDb.getTime());
            int sum = 0;
            for (HRVInfo hrvInfo : recordDb.getListHRV()) {
                int hrv = hrvInfo.getHrv();
                sum += hrv;
                // Min and max start from the stored values, so they only widen; a min of 0 counts
                // as unset.
                if (recordDb.getMinHRV() == 0 || (hrv < recordDb.getMinHRV())) {
                    recordDb.setMinHRV(hrv);
                }
                if (hrv > recordDb.getMaxHRV()) {
                    recordDb.setMaxHRV(hrv);
                }
            }
            // Integer division truncates: readings 50 and 51 average to 50.
            recordDb.setAvgHRV(sum / recordDb.getListHRV().size());
            recordDb.update();
        }
    }

    /**
     * A day ends wherever a kept reading's day differs from the one before it. A day split across
     * the list therefore yields several saveRecord calls, which merge into the same stored record.
     */
    public void saveInfosByDay(long deviceId, List<HRVInfo> infos) {
        int sum = 0;
        HRVRecord record = new HRVRecord();
        record.setDeviceId(deviceId);
        record.setListHRV(new ArrayList<>());
        for (int i = 0; i < infos.size(); i++) {
            HRVInfo info = infos.get(i);
            // A negative last reading still flushes the pending day here, because the flush at the
            // end of the loop is never reached for it.
            if (info.getHrv() < 0) {
                //HRV小于0，跳过本次储存
                if (i == (infos.size() - 1) && !record.getListHRV().isEmpty()) {
                    record.setAvgHRV(sum / record.getListHRV().size());
                    saveRecord(deviceId, record);
                }
                continue;
            }
            // Time is in seconds; the 1000L factor makes the millisecond product a long.
            String dateTime = DateUtils.formatTime(info.getTime() * 1000L, "yyyy-MM-dd");
            // Example: readings on days A, A, B set the time to A and add the second reading to A.
            // The third flushes A and starts a new record for B with the sum reset.
            if (record.getTime() == null) {
                record.setTime(dateTime);
            } else if (!record.getTime().equals(dateTime)) {
                //查询，有则更新
                record.setAvgHRV(sum / record.getListHRV().size());
                saveRecord(deviceId, record);
                sum = 0;
                record = new HRVRecord();
                record.setDeviceId(deviceId);
                record.setListHRV(new ArrayList<>());
                record.setTime(dateTime);
            }
            int hrv = info.getHrv();
            sum += hrv;
            if (record.getMinHRV() == 0 || (hrv < record.getMinHRV())) {
                record.setMinHRV(hrv);
            }
            if (hrv > record.getMaxHRV()) {
                record.setMaxHRV(hrv);
            }
            record.getListHRV().add(info);
            if (i == (infos.size() - 1)) {
                record.setAvgHRV(sum / record.getListHRV().size());
                saveRecord(deviceId, record);
            }
        }
    }
}

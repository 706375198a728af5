/*
 * Stores sleep data per device in the greenDAO database as one summary record per sleep day, plus
 * the timed items linked to it, and reads the records back by day, month, range or newest.
 * saveInfos walks items in list order and finds or creates the record for each item's day. It
 * credits the seconds between consecutive items of that day to light, deep or total sleep, or to
 * the wake count, according to the earlier item's type. Every item is inserted with its record's
 * id after the record is written.
 */
package com.yh.vfit.data;

import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.data.greendao.SleepInfoDao;
import com.yh.vfit.data.greendao.SleepRecordDao;
import com.yh.vfit.entity.DataEnum;
import com.yh.vfit.entity.health.sleep.SleepInfo;
import com.yh.vfit.entity.health.sleep.SleepRecord;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.utils.DateUtils;
import log.Logger;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class SleepData {
    private DaoSession daoSession;
    private SleepRecordDao sleepRecordDao;
    private SleepInfoDao sleepInfoDao;

    public static class LazyHolder {
        private final static SleepData INSTANCE = new SleepData();

        public static SleepData getInstance() {
            return INSTANCE;
        }
    }

    public static SleepData getInstance() {
        return LazyHolder.getInstance();
    }

    public SleepData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        sleepRecordDao = daoSession.getSleepRecordDao();
        sleepInfoDao = daoSession.getSleepInfoDao();
    }

    /**
     * Items are removed before records, each list in its own transaction.
     */
    public void deleteByDevice(long deviceId) {
        WhereCondition condition = SleepInfoDao.Properties.DeviceId.eq(deviceId);
        List<SleepInfo> infos = sleepInfoDao.queryBuilder().where(condition).list();
        sleepInfoDao.deleteInTx(infos);
        condition = SleepRecordDao.Properties.DeviceId.eq(deviceId);
        List<SleepRecord> records = sleepRecordDao.queryBuilder().where(condition).list();
        sleepRecordDao.deleteInTx(records);
    }

    /**
     * Time holds yyyy-MM-dd strings, so descending text order yields the latest day; the result is
     * null if the device has none.
     */
    public SleepRecord findLatestRecord(long deviceId) {
        daoSession.clearIdentityScopes();
        WhereCondition condition = SleepRecordDao.Properties.DeviceId.eq(deviceId);
        Property orderBy = SleepRecordDao.Properties.Time;
        return sleepRecordDao.queryBuilder().where(condition).orderDesc(orderBy).limit(1).unique();
    }

    public SleepRecord findRecord(long deviceId, String time) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = SleepRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition condition2 = SleepRecordDao.Properties.Time.eq(time);
        return sleepRecordDao.queryBuilder().where(condition1, condition2).unique();
    }

    public List<SleepRecord> listRecords(long deviceId) {
        daoSession.clearIdentityScopes();
        WhereCondition condition = SleepRecordDao.Properties.DeviceId.eq(deviceId);
        return sleepRecordDao.queryBuilder().where(condition).list();
    }

    public List<SleepRecord> listRecordsByMonth(long deviceId, int year, int month) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = SleepRecordDao.Properties.DeviceId.eq(deviceId);
        String pattern = "%" + year + "-" + (month < 10 ? "0" + month : month) + "%";
        WhereCondition condition2 = SleepRecordDao.Properties.Time.like(pattern);
        return sleepRecordDao.queryBuilder().where(condition1, condition2).list();
    }

    public List<SleepRecord> listRecordsBetween(long deviceId, String startTime, String endTime) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = SleepRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition condition2 = SleepRecordDao.Properties.Time.ge(startTime);
        WhereCondition condition3 = SleepRecordDao.Properties.Time.lt(endTime);
        return sleepRecordDao.queryBuilder().where(condition1, condition2, condition3).list();
    }

    public void saveInfos(long deviceId, List<SleepInfo> infos) {
        if (infos == null) {
            return;
        }
        // The starting record has no time, so the first item always opens a day through the lookup
        // branch.
        SleepRecord record = new SleepRecord();
        for (int i = 0; i < infos.size(); i++) {
            SleepInfo info = infos.get(i);
            long startTime = info.getStartTime() * 1000L;
            String time = DateUtils.formatTime(startTime, "yyyy-MM-dd");
            //20：00之后，算作第二天
            int hour = Integer.parseInt(DateUtils.formatTime(startTime, "HH"));
            // Example: a start at 21:30 is filed under the next day, and one at 19:59 under its
            // own day.
            if (hour >= 20 && hour < 24) {
                time = DateUtils.formatAddDays(time, "yyyy-MM-dd", 1);
            }
            if (!time.equals(record.getTime())) {
                // A day already stored is reused, so this call's durations add onto its stored
                // totals.
                record = findRecord(deviceId, time);
                if (record == null) {
                    record = new SleepRecord();
                    record.setDeviceId(deviceId);
                    record.setTime(time);
                    sleepRecordDao.insert(record);
                }
                // An item that opens a day adds no duration; its gap is counted when the next item
                // of that day arrives.
                record.save();
                Logger.log("新增睡眠数据" + record);
                info.setDeviceId(deviceId);
                info.setRecordId(record.getId());
                sleepInfoDao.insert(info);
            } else {
                // i is at least 1 here, and the previous item is on the same day, since the
                // record's time always equals the previous item's day.
                SleepInfo lastInfo = infos.get(i - 1);
                int lastSleepState = lastInfo.getSleepType();
                int lastStartTime = lastInfo.getStartTime();
                // Example: a DEEP item followed 1800 seconds later by the next item adds 1800 to
                // deep sleep and 1800 to total sleep.
                int gapTime = info.getStartTime() - lastStartTime;
                //按上一条记录的睡眠类型累计时长
                if (lastSleepState == DataEnum.SleepType.START || lastSleepState == DataEnum.SleepType.LIGHT) {
                    record.setLightSleepTime(record.getLightSleepTime() + gapTime);
                } else if (lastSleepState == DataEnum.SleepType.DEEP) {
                    record.setDeepSleepTime(record.getDeepSleepTime() + gapTime);
                } else if (lastSleepState == DataEnum.SleepType.WAKE_UP) {
                    record.setWakeFrequency(record.getWakeFrequency() + 1);
                }
                // So START, LIGHT and DEEP gaps all count toward total sleep, while a WAKE_UP gap
                // only adds a wake.
                if (lastSleepState != DataEnum.SleepType.NONE && lastSleepState != DataEnum.SleepType.WAKE_UP) {
                    record.setSleepTime(record.getSleepTime() + gapTime);
                }
                // This only applies when the last item shares a day with the item before it; a
                // last item that opens a new day adds no wake.
                if (i == (infos.size() - 1)) {
                    //最后一条记录，醒来次数加一
                    record.setWakeFrequency(record.getWakeFrequency() + 1);
                }
                record.update();
                record.save();
                Logger.log("新增睡眠数据" + record);
                info.setDeviceId(deviceId);
                info.setRecordId(record.getId());
                sleepInfoDao.insert(info);
            }
        }
    }
}

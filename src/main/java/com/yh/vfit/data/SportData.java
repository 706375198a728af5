/*
 * Stores sport data per device in the greenDAO database at three levels: sport mode sessions, a
 * day record with totals, and half-hour detail rows that each hold a step count. saveSportInfos
 * takes step snapshots in list order and overwrites the day record's totals with each one. It also
 * writes the snapshot's count into its half-hour detail row, unless a later slot is already
 * stored. Mode lookups match rows of the user or of the device, while record and detail lookups
 * match the device alone.
 */
package com.yh.vfit.data;

import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.data.greendao.SportDetailsDao;
import com.yh.vfit.data.greendao.SportModeInfoDao;
import com.yh.vfit.data.greendao.SportRecordDao;
import com.yh.vfit.entity.health.sport.SportDetails;
import com.yh.vfit.entity.health.sport.SportInfo;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.entity.health.sport.SportRecord;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.utils.DateUtils;
import log.Logger;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SportData {
    private DaoSession daoSession;
    private SportModeInfoDao sportModeInfoDao;
    private SportRecordDao sportRecordDao;
    private SportDetailsDao sportDetailsDao;

    public static class LazyHolder {
        private final static SportData INSTANCE = new SportData();

        public static SportData getInstance() {
            return INSTANCE;
        }
    }

    public static SportData getInstance() {
        return LazyHolder.getInstance();
    }

    public SportData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        sportModeInfoDao = daoSession.getSportModeInfoDao();
        sportRecordDao = daoSession.getSportRecordDao();
        sportDetailsDao = daoSession.getSportDetailsDao();
    }

    /**
     * Details are deleted first, then day records, then mode sessions, each list in its own
     * transaction.
     */
    public void deleteByDevice(long deviceId) {
        WhereCondition condition = SportDetailsDao.Properties.DeviceId.eq(deviceId);
        List<SportDetails> details = sportDetailsDao.queryBuilder().where(condition).list();
        sportDetailsDao.deleteInTx(details);
        condition = SportRecordDao.Properties.DeviceId.eq(deviceId);
        List<SportRecord> records = sportRecordDao.queryBuilder().where(condition).list();
        sportRecordDao.deleteInTx(records);
        condition = SportModeInfoDao.Properties.DeviceId.eq(deviceId);
        List<SportModeInfo> modeInfos = sportModeInfoDao.queryBuilder().where(condition).list();
        sportModeInfoDao.deleteInTx(modeInfos);
    }

    /**
     * This matches by user only, so that user's sessions from any device are removed.
     */
    public void deleteModeInfos(long userId) {
        WhereCondition condition = SportModeInfoDao.Properties.UserId.eq(userId);
        List<SportModeInfo> list = sportModeInfoDao.queryBuilder().where(condition).list();
        sportModeInfoDao.deleteInTx(list);
    }

    public SportModeInfo findModeInfo(long userId, long deviceId) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = SportModeInfoDao.Properties.UserId.eq(userId);
        WhereCondition condition2 = SportModeInfoDao.Properties.DeviceId.eq(deviceId);
        Property orderBy = SportModeInfoDao.Properties.StartTime;
        // whereOr matches rows with either the user or the device; of those, the one with the
        // latest StartTime is returned, or null when none match.
        return sportModeInfoDao.queryBuilder().whereOr(condition1, condition2).orderDesc(orderBy).limit(1).unique();
    }

    public SportDetails findDetails(long deviceId, String time) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = SportDetailsDao.Properties.DeviceId.eq(deviceId);
        WhereCondition condition2 = SportDetailsDao.Properties.Time.eq(time);
        return sportDetailsDao.queryBuilder().where(condition1, condition2).unique();
    }

    public SportDetails findLatestDetails(long deviceId) {
        daoSession.clearIdentityScopes();
        WhereCondition condition = SportDetailsDao.Properties.DeviceId.eq(deviceId);
        // Ordering by Id gives the most recently inserted row for the device, which need not be
        // the latest slot by Time.
        return sportDetailsDao.queryBuilder().where(condition).limit(1).orderDesc(SportDetailsDao.Properties.Id).unique();
    }

    public List<SportModeInfo> listModeInfos(long userId, long deviceId) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = SportModeInfoDao.Properties.UserId.eq(userId);
        WhereCondition condition2 = SportModeInfoDao.Properties.DeviceId.eq(deviceId);
        return sportModeInfoDao.queryBuilder().whereOr(condition1, condition2).list();
    }

    public List<SportModeInfo> listModeInfosByMonth(long userId, long deviceId, int year, int month) {
        // These are the month's start and the next month's start, in milliseconds; sessions are
        // kept whose StartTime, compared as whole seconds, lies between them, end exclusive.
        long startTime = DateUtils.parseMillisFromFormat(year + "-" + month, "yyyy-MM");
        long endTime = DateUtils.addMonths(startTime, 1);
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = SportModeInfoDao.Properties.UserId.eq(userId);
        WhereCondition condition2 = SportModeInfoDao.Properties.DeviceId.eq(deviceId);
        Property timeProperty = SportModeInfoDao.Properties.StartTime;
        WhereCondition condition3 = timeProperty.ge((int) (startTime / 1000));
        WhereCondition condition4 = timeProperty.lt((int) (endTime / 1000));
        // The whereOr group and the two time bounds are ANDed, so the user-or-device match is
        // limited to that month.
        return sportModeInfoDao.queryBuilder().whereOr(condition1, condition2).where(condition3, condition4).list();
    }

    public List<SportModeInfo> listModeInfosBetween(long userId, long deviceId, String startTime, String endTime) {
        long start = DateUtils.parseMillisFromFormat(startTime, "yyyy-MM-dd");
        long end = DateUtils.parseMillisFromFormat(endTime, "yyyy-MM-dd");
        // One day is added to the end so that the end day itself is covered by the exclusive
        // bound.
        long endTimeMillis = DateUtils.addDays(end, 1);
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = SportModeInfoDao.Properties.UserId.eq(userId);
        WhereCondition condition2 = SportModeInfoDao.Properties.DeviceId.eq(deviceId);
        Property timeProperty = SportModeInfoDao.Properties.StartTime;
        WhereCondition condition3 = timeProperty.ge((int) (start / 1000));
        WhereCondition condition4 = timeProperty.lt((int) (endTimeMillis / 1000));
        return sportModeInfoDao.queryBuilder().whereOr(condition1, condition2).where(condition3, condition4).list();
    }

    public SportRecord findRecord(long deviceId, String time) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = SportRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition condition2 = SportRecordDao.Properties.Time.eq(time);
        return sportRecordDao.queryBuilder().where(condition1, condition2).unique();
    }

    public List<SportRecord> listRecords(long deviceId) {
        daoSession.clearIdentityScopes();
        WhereCondition condition = SportRecordDao.Properties.DeviceId.eq(deviceId);
        return sportRecordDao.queryBuilder().where(condition).list();
    }

    public List<SportRecord> listRecordsByMonth(long deviceId, int year, int month) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = SportRecordDao.Properties.DeviceId.eq(deviceId);
        // Example: month 4 becomes %<year>-04%, matching the yyyy-MM-dd day strings.
        String pattern = "%" + year + "-" + (month < 10 ? "0" + month : month) + "%";
        WhereCondition condition2 = SportRecordDao.Properties.Time.like(pattern);
        return sportRecordDao.queryBuilder().where(condition1, condition2).list();
    }

    public List<SportRecord> listRecordsBetween(long deviceId, String startTime, String endTime) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = SportRecordDao.Properties.DeviceId.eq(deviceId);
        // Start is inclusive, end exclusive, compared as yyyy-MM-dd text.
        WhereCondition condition2 = SportRecordDao.Properties.Time.ge(startTime);
        WhereCondition condition3 = SportRecordDao.Properties.Time.lt(endTime);
        return sportRecordDao.queryBuilder().where(condition1, condition2, condition3).list();
    }

    public SportRecord findTodayRecord(long deviceId) {
        daoSession.clearIdentityScopes();
        WhereCondition condition1 = SportRecordDao.Properties.DeviceId.eq(deviceId);
        // Today's day string, in the same yyyy-MM-dd form the day records use.
        String time = DateUtils.formatNow("yyyy-MM-dd");
        WhereCondition condition2 = SportRecordDao.Properties.Time.eq(time);
        return sportRecordDao.queryBuilder().where(condition1, condition2).unique();
    }

    public void saveModeInfos(long deviceId, List<SportModeInfo> infos) {
        for (SportModeInfo info : infos) {
            info.setDeviceId(deviceId);
        }
        // Rows whose key already exists are replaced, all in one transaction.
        sportModeInfoDao.insertOrReplaceInTx(infos);
    }

    /**
     * Each snapshot looks up its own day record and slot in the database, so no state carries
     * between iterations.
     */
    public void saveSportInfos(long deviceId, List<SportInfo> infos) {
        for (int i = 0; i < infos.size(); i++) {
            SportInfo info = infos.get(i);
            if (info.getStepNumber() == 0) {
                //步数为0，直接跳过
                continue;
            }
            long startTime = info.getStartTime() * 1000L;
            String time = DateUtils.formatTime(startTime, "yyyy-MM-dd");
            SportRecord record = findRecord(deviceId, time);
            if (record == null) {
                record = new SportRecord();
                record.setDeviceId(deviceId);
                record.setTime(time);
                // After the insert, the row is read back so the record used below is the stored
                // one with its id.
                sportRecordDao.insert(record);
                record = findRecord(deviceId, time);
            }
            // Step counts are treated as running day totals. A count lower than the stored one
            // skips only that item, and later items are still processed.
            if (record.getTotalSteps() > info.getStepNumber()) {
                //已存步数大于本次步数，丢弃
                continue;
            }
            // Totals are replaced with this snapshot's values rather than added to.
            record.setTotalSteps(info.getStepNumber());
            record.setTotalDistance(info.getDistance());
            record.setTotalCalories(info.getCalories());
            record.setTotalTime(info.getDuration());
            record.update();
            // Slot key: minutes below 30 round down to :00 and the rest to :30, so 14:17 gives
            // 14:00 and 14:45 gives 14:30.
            String nextDate = DateUtils.formatTime(startTime, "yyyy-MM-dd HH");
            int minutes = Integer.parseInt(DateUtils.formatTime(startTime, "mm"));
            nextDate += ":" + (minutes < 30 ? "00" : "30");
            // Slots are compared with the device's newest detail row across all days. A snapshot
            // whose slot is earlier than that row's is skipped, after the day totals have already
            // been updated.
            SportDetails lastDetails = findLatestDetails(deviceId);
            if (lastDetails != null) {
                // Detail times are yyyy-MM-dd HH:mm strings, parsed here so that slots compare as
                // instants.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date lastDate = null;
                Date date = null;
                try {
                    lastDate = df.parse(lastDetails.getTime());
                    date = df.parse(nextDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Logger.log("比较lastDate=" + lastDetails.getTime() + "nextDate=" + nextDate + "比较" + lastDate.before(date));
                // Processing continues only when the stored slot is the same as or before this
                // one; an equal slot is updated below.
                if (!lastDate.equals(date) && !lastDate.before(date)) {
                    continue;
                }
            }
            // Find or create the slot's detail row, linked to the day record; a new row is read
            // back after the insert.
            SportDetails details = findDetails(deviceId, nextDate);
            if (details == null) {
                details = new SportDetails();
                details.setRecordId(record.getId());
                details.setTime(nextDate);
                details.setDeviceId(deviceId);
                sportDetailsDao.insert(details);
                details = findDetails(deviceId, nextDate);
            }
            // The slot stores the snapshot's full step count, the same value written as the day
            // total, not the steps taken within the slot.
            details.setStepNumber(info.getStepNumber());
            sportDetailsDao.update(details);
        }
    }

}

/*
 * Stores a device's blood pressure readings as one summary record per day, with detail rows linked
 * to it by record id and device id. Each record keeps systolic and diastolic min, max and integer
 * average, tracked side by side. splitAndSaveInfos groups a batch of readings by calendar day and
 * computes these figures, then passes each day to saveRecord. saveRecord inserts a new day or
 * attaches the readings to the stored day and recomputes its figures from every stored reading.
 * Each read method clears the session cache first, so it returns fresh objects rather than cached
 * ones.
 */
package com.yh.vfit.data;

import com.yh.vfit.data.greendao.BloodPressureInfoDao;
import com.yh.vfit.data.greendao.BloodPressureRecordDao;
import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.entity.health.pressure.BloodPressureInfo;
import com.yh.vfit.entity.health.pressure.BloodPressureRecord;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class BloodPressureData {
    private DaoSession                 daoSession;
    private BloodPressureRecordDao     bloodPressureRecordDao;
    private BloodPressureInfoDao       bloodPressureInfoDao;

    /**
     * Holder idiom: INSTANCE is built only when get() first loads this nested class; the public
     * constructor still allows other instances.
     */
    public static class LazyHolder {
        private static final BloodPressureData INSTANCE = new BloodPressureData();

        public static BloodPressureData get() {
            return INSTANCE;
        }
    }

    public BloodPressureData() {
        this.daoSession = GreenDaoManager.getInstance().getDaoSession();
        this.bloodPressureRecordDao = daoSession.getBloodPressureRecordDao();
        this.bloodPressureInfoDao = daoSession.getBloodPressureInfoDao();
    }

    public static BloodPressureData getInstance() {
        return BloodPressureData.LazyHolder.get();
    }

    /**
     * 删除该设备的全部血压信息和血压记录
     */
    public void  deleteByDeviceId(long deviceId) {
        // Detail rows and day records go in two separate transactions, detail rows first.
        List<BloodPressureInfo> oldInfos = bloodPressureInfoDao.queryBuilder().where(BloodPressureInfoDao.Properties.DeviceId.eq(deviceId)).list();
        bloodPressureInfoDao.deleteInTx(oldInfos);
        List<BloodPressureRecord> oldRecords = bloodPressureRecordDao.queryBuilder().where(BloodPressureRecordDao.Properties.DeviceId.eq(deviceId)).list();
        bloodPressureRecordDao.deleteInTx(oldRecords);
    }

    public BloodPressureRecord getRecordByTime(long deviceId, String time) {
        // Clearing the session makes the query build a new object instead of returning a cached
        // one; unique() gives null when the device has no record for that day string.
        daoSession.clear();
        return bloodPressureRecordDao.queryBuilder().where(BloodPressureRecordDao.Properties.DeviceId.eq(deviceId), BloodPressureRecordDao.Properties.Time.eq(time)).unique();
    }

    public List<BloodPressureRecord>  getRecordsByDevice(long deviceId) {
        daoSession.clear();
        return bloodPressureRecordDao.queryBuilder().where(BloodPressureRecordDao.Properties.DeviceId.eq(deviceId)).list();
    }

    public List<BloodPressureRecord> getRecordsByMonth(long deviceId, int year, int month) {
        daoSession.clear();
        StringBuffer stringBuffer = new StringBuffer();
        // Zero-pads the month, so month 3 gives the LIKE pattern "%<year>-03%", matching every day
        // of that month.
        stringBuffer.append("%").append(year).append("-").append(month < 10 ? ("0" + month) : month).append("%");
        return bloodPressureRecordDao.queryBuilder().where(BloodPressureRecordDao.Properties.DeviceId.eq(deviceId), BloodPressureRecordDao.Properties.Time.like(stringBuffer.toString())).list();
    }

    public List<BloodPressureRecord> getRecordsBetween(long deviceId, String startTime, String endTime) {
        daoSession.clear();
        // The start string is inclusive and the end exclusive; string comparison follows calendar
        // order for yyyy-MM-dd values.
        return bloodPressureRecordDao.queryBuilder().where(
                BloodPressureRecordDao.Properties.DeviceId.eq(deviceId),
                BloodPressureRecordDao.Properties.Time.ge(startTime), BloodPressureRecordDao.Properties.Time.lt(endTime)).list();
    }

    public BloodPressureInfo getLatestInfo(long deviceId) {
        daoSession.clear();
        // Latest detail row by Time, or null when there is none.
        return bloodPressureInfoDao.queryBuilder().where(BloodPressureInfoDao.Properties.DeviceId.eq(deviceId)).orderDesc(BloodPressureInfoDao.Properties.Time).limit(1).unique();
    }

    /**
     * 保存血压记录
     */
    public final void saveRecord(long deviceId, BloodPressureRecord bloodPressureRecord) {
        // The day is dropped, detail rows included, when either average is 0.
        if ( bloodPressureRecord.getAverageSystolic() == 0 || bloodPressureRecord.getAverageDiastolic() == 0) {
            return;
        }
        BloodPressureRecord oldRecord = getRecordByTime(deviceId, bloodPressureRecord.getTime());
        // A new day is inserted with the caller's figures; for a stored day only its id is taken,
        // and its figures are recomputed below.
        long recordId = oldRecord == null ? bloodPressureRecordDao.insert(bloodPressureRecord) : oldRecord.getId();
        List<BloodPressureInfo> list = bloodPressureRecord.getInfos();
        for (BloodPressureInfo info : list) {
            info.setDeviceId(deviceId);
            info.setRecordId(recordId);
            // insert returns the new row id, which is only logged.
            long rowId = bloodPressureInfoDao.insert(info);
            Logger.log("新增血压信息:" + rowId);
        }
        if (oldRecord != null) {
            // 保存完详细信息需要对记录重新求平均
            // 查询表中一天血压详细信息求平均
            BloodPressureRecord testRecord = getRecordByTime(deviceId, oldRecord.getTime());

            // 一天所有舒张压的总和
            int totalDiastolic = 0;
            // 一天所有收缩压的总和
            int totalSystolic = 0;

            // The second lookup clears the cache again, so this is a fresh load that lists the
            // readings just inserted. A stored minimum of 0 counts as unset; otherwise minimums
            // only fall and maximums only rise from the stored values.
            List<BloodPressureInfo> bloodPressures = testRecord.getInfos();
            for (BloodPressureInfo bloodPressure : bloodPressures) {
                int tempSystolic = bloodPressure.getSystolic();
                int tempDiastolic = bloodPressure.getDiastolic();

                totalSystolic += tempSystolic;
                totalDiastolic += tempDiastolic;

                //当前收缩压小于当前最小值，更新最小值
                if(testRecord.getMinSystolic() == 0 || tempSystolic < testRecord.getMinSystolic()){
                    testRecord.setMinSystolic(tempSystolic);
                }
                //当前舒张压小于当前最小值，更新最小值
                if(testRecord.getMinDiastolic() == 0 || tempDiastolic < testRecord.getMinDiastolic()){
                    testRecord.setMinDiastolic(tempDiastolic);
                }

                //当前收缩压大于当前最大值，更新最大值
                if(tempSystolic > testRecord.getMaxSystolic()){
                    testRecord.setMaxSystolic(tempSystolic);
                }
                //当前舒张压大于当前最大值，更新最大值
                if(tempDiastolic > testRecord.getMaxDiastolic()){
                    testRecord.setMaxDiastolic(tempDiastolic);
                }
            }
            // Both averages truncate: systolic 120 and 131 sum to 251 and give 125.
            int averageSystolic = totalSystolic / testRecord.getInfos().size();
            int averageDiastolic = totalDiastolic / testRecord.getInfos().size();

            testRecord.setAverageSystolic(averageSystolic);
            testRecord.setAverageDiastolic(averageDiastolic);

            // 更新BloodPressureRecord表
            testRecord.update();
        }
    }

    /**
     * 按天拆分并保存血压记录
     * @param devId 本地设备id
     * @param bloodPressureInfos 待存储的血压信息
     */
    public void splitAndSaveInfos(long devId, List<BloodPressureInfo> bloodPressureInfos) {
        // The list should be in time order, because a new day starts whenever a reading's day
        // string differs from the one before. A day that comes back later is saved again and
        // merged into the stored record by saveRecord. An empty list saves nothing.
        BloodPressureRecord record = new BloodPressureRecord();
        record.setDeviceId(devId);
        record.setInfos(new ArrayList<>());

        // Running sums for the day that is still open; they are reset each time a new day starts.
        int systolic = 0;
        int diastolic = 0;

        for(int i=0;i<bloodPressureInfos.size();i++) {
            BloodPressureInfo bloodPressureInfo = bloodPressureInfos.get(i);
            // The 1000L literal makes the seconds-to-milliseconds product a long, so large
            // timestamps do not overflow int.
            String time = DateUtils.formatTime(bloodPressureInfo.getTime()*1000L,"yyyy-MM-dd");
            if(record.getTime() == null){
                //记录还未赋值，所以为null
                record.setTime(time);
            }else if(!record.getTime().equals(time)){
                //到了下一天的数据，更新上一天的测试记录
                int averageSystolic = systolic / record.getInfos().size();
                // Readings 120/80 and 130/85 on one day, then 118/76 on the next, close the first
                // day with averages 125 and 82 (165 / 2 truncated).
                int averageDiastolic = diastolic / record.getInfos().size();

                record.setAverageSystolic(averageSystolic);
                record.setAverageDiastolic(averageDiastolic);
                saveRecord(devId, record);

                //重新赋值
                record = new BloodPressureRecord();
                // The new record starts with zero min and max, which the checks below treat as
                // unset.
                record.setDeviceId(devId);
                record.setInfos(new ArrayList<>());
                record.setTime(time);

                //重置总和
                systolic = 0;
                // Without this reset the previous day's totals would be carried into the new day's
                // averages.
                diastolic = 0;
            }

            int tempSystolic = bloodPressureInfo.getSystolic();
            int tempDiastolic = bloodPressureInfo.getDiastolic();

            systolic += tempSystolic;
            diastolic += tempDiastolic;

            //当前收缩压小于当前最小值，更新最小值
            if(record.getMinSystolic() == 0 || tempSystolic < record.getMinSystolic()){
                record.setMinSystolic(tempSystolic);
            }
            //当前舒张压小于当前最小值，更新最小值
            if(record.getMinDiastolic() == 0 || tempDiastolic < record.getMinDiastolic()){
                record.setMinDiastolic(tempDiastolic);
            }

            //当前收缩压大于当前最大值，更新最大值
            if(tempSystolic > record.getMaxSystolic()){
                record.setMaxSystolic(tempSystolic);
            }
            //当前舒张压大于当前最大值，更新最大值
            if(tempDiastolic > record.getMaxDiastolic()){
                record.setMaxDiastolic(tempDiastolic);
            }

            record.getInfos().add(bloodPressureInfo);

            //到最后一组数据时记得把该天数据存到数据库
            if(i == bloodPressureInfos.size()-1){
                //将所有数据存入数据库
                int averageSystolic = systolic / record.getInfos().size();
                // The last reading flushes the open day, since no later day change will save it.
                int averageDiastolic = diastolic / record.getInfos().size();

                record.setAverageSystolic(averageSystolic);
                record.setAverageDiastolic(averageDiastolic);
                saveRecord(devId, record);
            }
        }
    }
}

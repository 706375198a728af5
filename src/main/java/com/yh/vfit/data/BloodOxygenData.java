/*
 * Stores a device's blood oxygen readings as one summary record per day, with detail rows linked
 * to it by record id and device id. splitAndSaveInfos groups a batch of readings by calendar day
 * and works out each day's min, max and integer average. It then hands each day to saveRecord,
 * which inserts a new day record or attaches the readings to the existing one and recomputes its
 * summary from all stored readings. The read methods clear the session cache first, so they return
 * rows as stored rather than cached objects.
 */
package com.yh.vfit.data;

import com.yh.vfit.data.greendao.BloodOxygenInfoDao;
import com.yh.vfit.data.greendao.BloodOxygenRecordDao;
import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.entity.health.oxygen.BloodOxygenInfo;
import com.yh.vfit.entity.health.oxygen.BloodOxygenRecord;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodOxygenData {
    private DaoSession                 daoSession;
    private BloodOxygenRecordDao       bloodOxygenRecordDao;
    private BloodOxygenInfoDao         bloodOxygenInfoDao;

    /**
     * Holder idiom: INSTANCE is built only when get() first loads this nested class, so the
     * session is opened on first use; the public constructor still allows separate instances.
     */
    public static class LazyHolder {
        private static final BloodOxygenData INSTANCE = new BloodOxygenData();

        public static BloodOxygenData get() {
            return INSTANCE;
        }
    }

    public BloodOxygenData() {
        this.daoSession = GreenDaoManager.getInstance().getDaoSession();
        this.bloodOxygenRecordDao = daoSession.getBloodOxygenRecordDao();
        this.bloodOxygenInfoDao = daoSession.getBloodOxygenInfoDao();
    }

    public static BloodOxygenData getInstance() {
        return BloodOxygenData.LazyHolder.get();
    }

    /**
     * 删除该设备的全部血氧信息和血氧记录
     */
    public void  deleteByDeviceId(long deviceId) {
        // Detail rows and day records are removed in two separate transactions, detail rows first.
        List<BloodOxygenInfo> oldInfos = bloodOxygenInfoDao.queryBuilder().where(BloodOxygenInfoDao.Properties.DeviceId.eq(deviceId)).list();
        bloodOxygenInfoDao.deleteInTx(oldInfos);
        List<BloodOxygenRecord> oldRecords = bloodOxygenRecordDao.queryBuilder().where(BloodOxygenRecordDao.Properties.DeviceId.eq(deviceId)).list();
        bloodOxygenRecordDao.deleteInTx(oldRecords);
    }

    public BloodOxygenRecord getRecordByTime(long deviceId, String time) {
        // Clearing the session drops cached entities so the query builds a fresh object; unique()
        // gives null when no record matches the device and day string.
        daoSession.clear();
        return bloodOxygenRecordDao.queryBuilder().where(BloodOxygenRecordDao.Properties.DeviceId.eq(deviceId), BloodOxygenRecordDao.Properties.Time.eq(time)).unique();
    }

    public List<BloodOxygenRecord>  getRecordsByDevice(long deviceId) {
        daoSession.clear();
        return bloodOxygenRecordDao.queryBuilder().where(BloodOxygenRecordDao.Properties.DeviceId.eq(deviceId)).list();
    }

    public List<BloodOxygenRecord> getRecordsByMonth(long deviceId, int year, int month) {
        daoSession.clear();
        StringBuffer stringBuffer = new StringBuffer();
        // The month is zero-padded, so month 3 gives the LIKE pattern "%<year>-03%", which matches
        // every day string in that month.
        stringBuffer.append("%").append(year).append("-").append(month < 10 ? ("0" + month) : month).append("%");
        return bloodOxygenRecordDao.queryBuilder().where(BloodOxygenRecordDao.Properties.DeviceId.eq(deviceId), BloodOxygenRecordDao.Properties.Time.like(stringBuffer.toString())).list();
    }

    public List<BloodOxygenRecord> getRecordsBetween(long deviceId, String startTime, String endTime) {
        daoSession.clear();
        // The start is inclusive and the end exclusive, compared as strings, which follow calendar
        // order in the yyyy-MM-dd form.
        return bloodOxygenRecordDao.queryBuilder().where(
                BloodOxygenRecordDao.Properties.DeviceId.eq(deviceId),
                BloodOxygenRecordDao.Properties.Time.ge(startTime), BloodOxygenRecordDao.Properties.Time.lt(endTime)).orderAsc().list();
    }

    public BloodOxygenInfo getLatestInfo(long deviceId) {
        daoSession.clear();
        // Newest detail row by its Time column, or null if the device has none.
        return bloodOxygenInfoDao.queryBuilder().where(BloodOxygenInfoDao.Properties.DeviceId.eq(deviceId)).orderDesc(BloodOxygenInfoDao.Properties.Time).limit(1).unique();
    }

    /**
     * 保存血氧记录
     */
    public final void saveRecord(long deviceId, BloodOxygenRecord bloodOxygenRecord) {
        // A day whose average is 0 is not stored at all, and neither are its detail rows.
        if (bloodOxygenRecord.getAverage() == 0) {
            return;
        }
        BloodOxygenRecord oldRecord = getRecordByTime(deviceId, bloodOxygenRecord.getTime());
        // A new day is inserted with the caller's min, max and average; for a day already stored
        // only its id is reused, so the new readings attach to that record.
        long recordId = oldRecord == null ? bloodOxygenRecordDao.insert(bloodOxygenRecord) : oldRecord.getId();
        List<BloodOxygenInfo> list = bloodOxygenRecord.getInfos();
        for (BloodOxygenInfo info : list) {
            info.setDeviceId(deviceId);
            info.setRecordId(recordId);
            bloodOxygenInfoDao.insert(info);
        }
        if(oldRecord != null) {
            // 保存完详细信息需要对记录重新求平均
            // 查询表中一天血氧详细信息求平均
            BloodOxygenRecord testRecord = getRecordByTime(deviceId, oldRecord.getTime());

            // 一天所有血氧的总和
            int totalOxygen = 0;

            // The second lookup clears the cache again, so testRecord is a fresh load and not
            // oldRecord; its min and max start from the stored values, so they can only widen.
            List<BloodOxygenInfo> bloodOxygens = testRecord.getInfos();
            for (BloodOxygenInfo bloodOxygen : bloodOxygens) {
                int oxygen = bloodOxygen.getBloodOxygen();
                totalOxygen += oxygen;

                //当前血氧值小于当前最小值，更新最小值
                if(testRecord.getMin() == 0 || oxygen < testRecord.getMin()){
                    testRecord.setMin(oxygen);
                }
                //当前血氧值大于当前最大值，更新最大值
                if(oxygen > testRecord.getMax()){
                    testRecord.setMax(oxygen);
                }
            }
            // Integer division truncates: readings 97, 98 and 98 sum to 293 and give 97.
            int averageOxygen = totalOxygen / testRecord.getInfos().size();
            testRecord.setAverage(averageOxygen);

            // 更新BloodOxygenRecord表
            testRecord.update();
        }
    }

    /**
     * 按天拆分并保存血氧记录
     * @param devId 本地设备id
     * @param bloodOxygenInfos 待存储的血氧信息
     */
    public void splitAndSaveInfos(long devId, List<BloodOxygenInfo> bloodOxygenInfos) {
        // A new day starts whenever a reading's day string differs from the one before, so the
        // list should be in time order; a day that shows up again later is saved again and merged
        // by saveRecord. An empty list saves nothing.
        BloodOxygenRecord record = new BloodOxygenRecord();
        record.setDeviceId(devId);
        record.setInfos(new ArrayList<>());

        int sum = 0;

        for(int i=0;i<bloodOxygenInfos.size();i++) {
            BloodOxygenInfo bloodOxygenInfo = bloodOxygenInfos.get(i);
            // Time is in seconds; casting to long before multiplying by 1000 keeps the
            // milliseconds from overflowing int.
            String time =  DateUtils.formatTime((long)bloodOxygenInfo.getTime() * 1000,"yyyy-MM-dd");
            if(record.getTime() == null){
                record.setTime(time);
            }else if(!record.getTime().equals(time)){
                // Closes the previous day first: readings 96 and 98 on one day, then 95 on the
                // next, save a record with min 96, max 98 and average 97.
                record.setAverage(sum / record.getInfos().size());
                saveRecord(devId, record);
                record = new BloodOxygenRecord();
                record.setDeviceId(devId);
                record.setInfos(new ArrayList<>());
                record.setTime(time);
                sum = 0;
            }

            int oxygen = bloodOxygenInfo.getBloodOxygen();
            sum += oxygen;

            //当前血氧值小于当前最小值，更新最小值
            if(record.getMin() == 0 || oxygen < record.getMin()){
                record.setMin(oxygen);
            }
            //当前血氧值大于当前最大值，更新最大值
            if(oxygen > record.getMax()){
                record.setMax(oxygen);
            }

            record.getInfos().add(bloodOxygenInfo);

            // The last reading flushes whichever day is still open, because no later day change
            // will save it.
            if(i == bloodOxygenInfos.size()-1){
                record.setAverage(sum / record.getInfos().size());
                saveRecord(devId, record);
            }
        }
    }
}

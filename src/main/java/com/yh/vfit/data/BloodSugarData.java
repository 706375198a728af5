/*
 * Stores a device's blood sugar readings as one summary record per day, with detail rows linked to
 * it by record id and device id. splitAndSaveInfos groups readings by calendar day and works out
 * each day's min, max and integer average, then passes the day to saveRecord. saveRecord inserts a
 * new day, or adds the readings to the stored day and recomputes its summary from all stored
 * readings. Each read method clears the session cache first, so callers get freshly loaded
 * objects.
 */
package com.yh.vfit.data;

import com.yh.vfit.data.greendao.BloodSugarInfoDao;
import com.yh.vfit.data.greendao.BloodSugarRecordDao;
import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.entity.health.sugar.BloodSugarInfo;
import com.yh.vfit.entity.health.sugar.BloodSugarRecord;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarData {
    private DaoSession           daoSession;
    private BloodSugarRecordDao  bloodSugarRecordDao;
    private BloodSugarInfoDao    bloodSugarInfoDao;

    /**
     * Holder idiom: INSTANCE is built when get() first loads this nested class; the constructor
     * stays public.
     */
    public static class LazyHolder {
        private static final BloodSugarData INSTANCE = new BloodSugarData();

        public static BloodSugarData get() {
            return INSTANCE;
        }
    }

    public BloodSugarData() {
        this.daoSession = GreenDaoManager.getInstance().getDaoSession();
        this.bloodSugarRecordDao = daoSession.getBloodSugarRecordDao();
        this.bloodSugarInfoDao = daoSession.getBloodSugarInfoDao();
    }

    public static BloodSugarData getInstance() {
        return BloodSugarData.LazyHolder.get();
    }

    /**
     * 删除该设备的全部血糖信息和血糖记录
     */
    public void  deleteByDeviceId(long deviceId) {
        // Detail rows and day records are deleted in two transactions, detail rows first.
        List<BloodSugarInfo> oldInfos = bloodSugarInfoDao.queryBuilder().where(BloodSugarInfoDao.Properties.DeviceId.eq(deviceId)).list();
        bloodSugarInfoDao.deleteInTx(oldInfos);
        List<BloodSugarRecord> oldRecords = bloodSugarRecordDao.queryBuilder().where(BloodSugarRecordDao.Properties.DeviceId.eq(deviceId)).list();
        bloodSugarRecordDao.deleteInTx(oldRecords);
    }

    public BloodSugarRecord getRecordByTime(long deviceId, String time) {
        // Clears cached entities so a fresh record is loaded; null when nothing matches the device
        // and day string.
        daoSession.clear();
        return bloodSugarRecordDao.queryBuilder().where(BloodSugarRecordDao.Properties.DeviceId.eq(deviceId), BloodSugarRecordDao.Properties.Time.eq(time)).unique();
    }

    public List<BloodSugarRecord>  getRecordsByDevice(long deviceId) {
        daoSession.clear();
        return bloodSugarRecordDao.queryBuilder().where(BloodSugarRecordDao.Properties.DeviceId.eq(deviceId)).list();
    }

    public List<BloodSugarRecord> getRecordsByMonth(long deviceId, int year, int month) {
        daoSession.clear();
        StringBuffer stringBuffer = new StringBuffer();
        // Month 3 is padded to "03", giving "%<year>-03%" to match every day string of that month.
        stringBuffer.append("%").append(year).append("-").append(month < 10 ? ("0" + month) : month).append("%");
        return bloodSugarRecordDao.queryBuilder().where(BloodSugarRecordDao.Properties.DeviceId.eq(deviceId), BloodSugarRecordDao.Properties.Time.like(stringBuffer.toString())).list();
    }

    public List<BloodSugarRecord> getRecordsBetween(long deviceId, String startTime, String endTime) {
        daoSession.clear();
        // Inclusive start and exclusive end, compared as yyyy-MM-dd strings, which sort in date
        // order.
        return bloodSugarRecordDao.queryBuilder().where(
                BloodSugarRecordDao.Properties.DeviceId.eq(deviceId),
                BloodSugarRecordDao.Properties.Time.ge(startTime), BloodSugarRecordDao.Properties.Time.lt(endTime)).list();
    }

    public BloodSugarInfo getLatestInfo(long deviceId) {
        daoSession.clear();
        // Newest detail row by Time, or null.
        return bloodSugarInfoDao.queryBuilder().where(BloodSugarInfoDao.Properties.DeviceId.eq(deviceId)).orderDesc(BloodSugarInfoDao.Properties.Time).limit(1).unique();
    }

    /**
     * 保存血糖记录
     */
    public final void saveRecord(long deviceId, BloodSugarRecord bloodSugarRecord) {
        // A day with an average of 0 is skipped along with its detail rows.
        if (  bloodSugarRecord.getAverage() == 0) {
            return;
        }
        BloodSugarRecord oldRecord = getRecordByTime(deviceId, bloodSugarRecord.getTime());
        // A new day is inserted with the caller's summary; a stored day lends only its id, so the
        // new readings join it.
        long recordId = oldRecord == null ? bloodSugarRecordDao.insert(bloodSugarRecord) : oldRecord.getId();
        List<BloodSugarInfo> list = bloodSugarRecord.getInfos();
        for (BloodSugarInfo info : list) {
            info.setDeviceId(deviceId);
            info.setRecordId(recordId);
            bloodSugarInfoDao.insert(info);
        }
        if(oldRecord != null) {
            // 保存完详细信息需要对记录重新求平均
            // 查询表中一天血糖详细信息求平均
            BloodSugarRecord testRecord = getRecordByTime(deviceId, oldRecord.getTime());

            // 一天所有血糖的总和
            int totalSugar = 0;

            // Reloaded after the cache is cleared again, so this record is not oldRecord; min and
            // max start from the stored values, so they can only widen.
            List<BloodSugarInfo> bloodSugars = testRecord.getInfos();
            for (BloodSugarInfo bloodSugar : bloodSugars) {
                int sugar = bloodSugar.getBloodSugar();

                totalSugar += sugar;

                //当前血糖值小于当前最小值，更新最小值
                if(testRecord.getMin() == 0 || sugar < testRecord.getMin()){
                    testRecord.setMin(sugar);
                }
                //当前血糖值大于当前最大值，更新最大值
                if(sugar > testRecord.getMax()){
                    testRecord.setMax(sugar);
                }
            }
            // Truncating average: readings 5, 6 and 6 sum to 17 and give 5.
            int averageSugar = totalSugar / testRecord.getInfos().size();

            testRecord.setAverage(averageSugar);

            // 更新BloodSugarRecord表
            testRecord.update();
        }
    }

    /**
     * 按天拆分并保存血糖记录
     * @param devId 本地设备id
     * @param bloodSugarInfos 待存储的血糖信息
     */
    public void splitAndSaveInfos(long devId, List<BloodSugarInfo> bloodSugarInfos) {
        // Readings should arrive in time order: each change of day string closes the open day, and
        // a day seen again later is merged by saveRecord. An empty list saves nothing.
        BloodSugarRecord record = new BloodSugarRecord();
        record.setDeviceId(devId);
        record.setInfos(new ArrayList<>());

        int sum = 0;

        for(int i=0;i<bloodSugarInfos.size();i++) {
            BloodSugarInfo bloodSugarInfo = bloodSugarInfos.get(i);
            // Converts seconds to milliseconds in long arithmetic, because of the cast before the
            // multiply.
            String time =  DateUtils.formatTime((long)bloodSugarInfo.getTime()*1000,"yyyy-MM-dd");
            if(record.getTime() == null){
                record.setTime(time);
            }else if(!record.getTime().equals(time)){
                // Closes the previous day before starting the new one; readings 5 and 7 then 6 on
                // the next day save a first record with min 5, max 7 and average 6.
                record.setAverage(sum / record.getInfos().size());
                saveRecord(devId, record);
                record = new BloodSugarRecord();
                record.setDeviceId(devId);
                record.setInfos(new ArrayList<>());
                record.setTime(time);
                sum = 0;
            }

            int sugar = bloodSugarInfo.getBloodSugar();
            sum += sugar;

            //当前血糖值小于当前最小值，更新最小值
            if(record.getMin() == 0 || sugar < record.getMin()){
                record.setMin(sugar);
            }
            //当前血糖值大于当前最大值，更新最大值
            if(sugar > record.getMax()){
                record.setMax(sugar);
            }

            record.getInfos().add(bloodSugarInfo);

            // Saves the open day at the last reading, since no later day change will do it.
            if(i == bloodSugarInfos.size()-1){
                record.setAverage(sum / record.getInfos().size());
                saveRecord(devId, record);
            }
        }
    }
}

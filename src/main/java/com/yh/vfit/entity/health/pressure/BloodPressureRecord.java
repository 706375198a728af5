/*
 * Holds one device's daily blood-pressure summary, with average, minimum and maximum
 * systolic/diastolic pairs, and links it to its BloodPressureInfo readings. setDaoSession must
 * attach a live greenDAO session before getListBloodPressure, getInfos, update or delete is
 * called; otherwise each of them throws DaoException. The reading list is fetched on first access
 * and then cached on the object. The Average accessors read and write the same avg fields, so each
 * naming sees the other's writes.
 */
package com.yh.vfit.entity.health.pressure;

import androidx.annotation.NonNull;

import com.yh.vfit.data.greendao.BloodPressureRecordDao;
import com.yh.vfit.data.greendao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class BloodPressureRecord {
    private Long id;
    private long deviceId;// 设备id
    private String time;// 测量时间
    private int avgSystolic;/// 一天当中平均血压的收缩压
    private int avgDiastolic;// 一天当中平均血压的舒张压
    private int minSystolic;/// 一天当中最小血压的收缩压
    private int minDiastolic;// 一天当中最小血压的舒张压
    private int maxSystolic;/// 一天当中最大血压的收缩压
    private int maxDiastolic;// 一天当中最大血压的舒张压

    /**
     * Stays null until getListBloodPressure loads it or a setter supplies it; toString prints this
     * field directly, so it shows null rather than triggering a query.
     */
    private List<BloodPressureInfo> listBloodPressure;


    public BloodPressureRecord(Long id, long deviceId, String time, int avgSystolic, int avgDiastolic, int minSystolic,
                               int minDiastolic, int maxSystolic, int maxDiastolic) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
        this.avgSystolic = avgSystolic;
        this.avgDiastolic = avgDiastolic;
        this.minSystolic = minSystolic;
        this.minDiastolic = minDiastolic;
        this.maxSystolic = maxSystolic;
        this.maxDiastolic = maxDiastolic;
    }

    /** Attaches this entity to the given session and its DAO. */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao too, which detaches the entity so update and delete throw
        // instead of writing.
        myDao = daoSession != null ? daoSession.getBloodPressureRecordDao() : null;
    }

    public int getAvgDiastolic() {
        return this.avgDiastolic;
    }

    public int getAvgSystolic() {
        return this.avgSystolic;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public Long getId() {
        return this.id;
    }

    public int getMaxDiastolic() {
        return this.maxDiastolic;
    }

    public int getMaxSystolic() {
        return this.maxSystolic;
    }

    public int getMinDiastolic() {
        return this.minDiastolic;
    }

    public int getMinSystolic() {
        return this.minSystolic;
    }

    public String getTime() {
        return this.time;
    }

    public void setAvgDiastolic(int avgDiastolic) {
        this.avgDiastolic = avgDiastolic;
    }

    public void setAvgSystolic(int avgSystolic) {
        this.avgSystolic = avgSystolic;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMaxDiastolic(int maxDiastolic) {
        this.maxDiastolic = maxDiastolic;
    }

    public void setMaxSystolic(int maxSystolic) {
        this.maxSystolic = maxSystolic;
    }

    public void setMinDiastolic(int minDiastolic) {
        this.minDiastolic = minDiastolic;
    }

    public void setMinSystolic(int minSystolic) {
        this.minSystolic = minSystolic;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** Used for active entity operations. */
    private transient BloodPressureRecordDao myDao;
    /**
     * Both DAO references are transient, so a Java-serialized copy arrives detached and needs
     * setDaoSession again.
     */
    private transient DaoSession daoSession;

    /**
     * To-many relationship, resolved on first access.
     */
    public List<BloodPressureInfo> getListBloodPressure() {
        // Only a null cache triggers a query; an empty list returned by the DAO is kept and not
        // re-queried.
        if (listBloodPressure == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two racing threads may both query, but the
            // re-check below stores only the first list and both threads return that one.
            List<BloodPressureInfo> listBloodPressureNew = daoSession.getBloodPressureInfoDao().queryByRecordId(id);
            synchronized (this) {
                if (listBloodPressure == null) {
                    listBloodPressure = listBloodPressureNew;
                }
            }
        }
        return listBloodPressure;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Same detached check as getListBloodPressure, but on myDao, which setDaoSession sets
        // together with daoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @NonNull
    @Override
    public String toString() {
        return "BloodPressureRecord{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", time='" + time + '\'' +
                ", avgSystolic=" + avgSystolic +
                ", avgDiastolic=" + avgDiastolic +
                ", minSystolic=" + minSystolic +
                ", minDiastolic=" + minDiastolic +
                ", maxSystolic=" + maxSystolic +
                ", maxDiastolic=" + maxDiastolic +
                ", listBloodPressure=" + listBloodPressure +
                '}';
    }

    public BloodPressureRecord() {
    }
/**
 * Replaces the cached list without writing anything to the database; passing null makes the next
 * getListBloodPressure query again.
 */
public void setListBloodPressure(List<BloodPressureInfo> listBloodPressure) {
    this.listBloodPressure = listBloodPressure;
}

    /** The day's readings, as getListBloodPressure (BloodPressureData works with these names). */
    public List<BloodPressureInfo> getInfos() {
        // Goes through the lazy load, so it can throw DaoException on a detached record just like
        // getListBloodPressure.
        return getListBloodPressure();
    }

    public void setInfos(List<BloodPressureInfo> infos) {
        setListBloodPressure(infos);
    }

    public int getAverageSystolic() {
        // Reads the same avgSystolic field as getAvgSystolic; the Average names have no separate
        // storage.
        return avgSystolic;
    }

    public void setAverageSystolic(int averageSystolic) {
        avgSystolic = averageSystolic;
    }

    public int getAverageDiastolic() {
        return avgDiastolic;
    }

    public void setAverageDiastolic(int averageDiastolic) {
        avgDiastolic = averageDiastolic;
    }
}

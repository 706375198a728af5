/*
 * Holds one blood-oxygen summary (average, minimum and maximum) for a device and a time string,
 * and reaches its BloodOxygenInfo readings through greenDAO. attach binds a DaoSession. delete and
 * update then go through the record DAO, and getListBloodOxygen loads the readings once through
 * the info DAO and caches them. A second set of accessors (getInfos, getAverage, getMin, getMax
 * and their setters) reads and writes the same fields under other names, so either set can be used
 * interchangeably.
 */
package com.yh.vfit.entity.health.oxygen;

import com.yh.vfit.data.greendao.BloodOxygenInfoDao;
import com.yh.vfit.data.greendao.BloodOxygenRecordDao;
import com.yh.vfit.data.greendao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class BloodOxygenRecord {
    private Long id;

    private long deviceId;

    private String time;

    //平均血氧
    private int avgBloodOxygen;

    //最小血氧
    private int minBloodOxygen;

    //最大血氧
    private int maxBloodOxygen;

    /**
     * Null means not loaded. An empty list is kept and not queried again.
     */
    private List<BloodOxygenInfo> listBloodOxygen;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient BloodOxygenRecordDao myDao;

    public BloodOxygenRecord(Long id, long deviceId, String time, int avgBloodOxygen, int minBloodOxygen,
            int maxBloodOxygen) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
        this.avgBloodOxygen = avgBloodOxygen;
        this.minBloodOxygen = minBloodOxygen;
        this.maxBloodOxygen = maxBloodOxygen;
    }

    public BloodOxygenRecord() {
    }

    /**
     * Binds this entity to the given session and its DAO.
     */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, so delete and update throw DaoException until attach
        // is called with a session.
        myDao = daoSession != null ? daoSession.getBloodOxygenRecordDao() : null;
    }

    public int getAvgBloodOxygen() {
        return avgBloodOxygen;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public Long getId() {
        return id;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<BloodOxygenInfo> getListBloodOxygen() {
        // A cached list is returned without needing the session. Only a cache miss on a detached
        // entity throws.
        if (listBloodOxygen == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BloodOxygenInfoDao targetDao = daoSession.getBloodOxygenInfoDao();
            // The record's own id selects the readings, and the query runs outside the lock.
            List<BloodOxygenInfo> listBloodOxygenNew = targetDao
                    .listBloodOxygenByRecord(id);
            // Re-checking under the lock keeps the first list stored if two threads miss together,
            // and both return that same list.
            synchronized (this) {
                if (listBloodOxygen == null) {
                    listBloodOxygen = listBloodOxygenNew;
                }
            }
        }
        return listBloodOxygen;
    }

    public int getMaxBloodOxygen() {
        return maxBloodOxygen;
    }

    public int getMinBloodOxygen() {
        return minBloodOxygen;
    }

    public String getTime() {
        return time;
    }

    public void setAvgBloodOxygen(int avgBloodOxygen) {
        this.avgBloodOxygen = avgBloodOxygen;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setListBloodOxygen(List<BloodOxygenInfo> listBloodOxygen) {
        this.listBloodOxygen = listBloodOxygen;
    }

    public void setMaxBloodOxygen(int maxBloodOxygen) {
        this.maxBloodOxygen = maxBloodOxygen;
    }

    public void setMinBloodOxygen(int minBloodOxygen) {
        this.minBloodOxygen = minBloodOxygen;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** The day's readings, as getListBloodOxygen (BloodOxygenData works with these names). */
    public List<BloodOxygenInfo> getInfos() {
        // Goes through the lazy getter, so it can query the database, and it can throw
        // DaoException when detached with no list set.
        return getListBloodOxygen();
    }

    public void setInfos(List<BloodOxygenInfo> infos) {
        // Replaces the cached list. Passing null makes the next getInfos call query again.
        setListBloodOxygen(infos);
    }

    public int getAverage() {
        return avgBloodOxygen;
    }

    public void setAverage(int average) {
        // Writes the same field as setAvgBloodOxygen, so whichever of the two is called later
        // wins.
        avgBloodOxygen = average;
    }

    public int getMin() {
        return minBloodOxygen;
    }

    public void setMin(int min) {
        minBloodOxygen = min;
    }

    public int getMax() {
        return maxBloodOxygen;
    }

    public void setMax(int max) {
        maxBloodOxygen = max;
    }
}

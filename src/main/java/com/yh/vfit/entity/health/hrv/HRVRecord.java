/*
 * Holds one HRV summary (average, minimum and maximum) for a device and a time string, and reaches
 * its HRVInfo readings through greenDAO. After attach binds a DaoSession, delete and update act
 * through the record DAO, and getListHRV queries the info DAO once and then serves the cached
 * list. Calling any of them while detached throws DaoException, except getListHRV when a list is
 * already set.
 */
package com.yh.vfit.entity.health.hrv;

import androidx.annotation.NonNull;

import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.data.greendao.HRVInfoDao;
import com.yh.vfit.data.greendao.HRVRecordDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class HRVRecord {
    private Long id;

    private long deviceId;

    private String time;

    //平均HRV
    private int avgHRV;

    //最小HRV
    private int minHRV;

    //最大HRV
    private int maxHRV;

    /**
     * Null means not yet loaded. An empty list is cached like any other result.
     */
    private List<HRVInfo> listHRV;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient HRVRecordDao myDao;

    public HRVRecord(Long id, long deviceId, String time, int avgHRV, int minHRV, int maxHRV) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
        this.avgHRV = avgHRV;
        this.minHRV = minHRV;
        this.maxHRV = maxHRV;
    }

    public HRVRecord() {
    }

    /**
     * Binds this entity to the given session and its DAO.
     */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null too, and delete and update then
        // throw.
        myDao = daoSession != null ? daoSession.getHRVRecordDao() : null;
    }

    public int getAvgHRV() {
        return avgHRV;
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
    public List<HRVInfo> getListHRV() {
        // The session is read only on a cache miss, so a set list is returned even after
        // detaching. setListHRV(null) forces the next call to query again.
        if (listHRV == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HRVInfoDao targetDao = daoSession.getHRVInfoDao();
            // Uses the record's own id, and the query runs before the lock is taken.
            List<HRVInfo> listHRVNew = targetDao.listByRecordId(id);
            // The second null check keeps whichever list was stored first when two threads miss at
            // once, so every caller gets the same list.
            synchronized (this) {
                if (listHRV == null) {
                    listHRV = listHRVNew;
                }
            }
        }
        return listHRV;
    }

    public int getMaxHRV() {
        return maxHRV;
    }

    public int getMinHRV() {
        return minHRV;
    }

    public String getTime() {
        return time;
    }

    public void setAvgHRV(int avgHRV) {
        this.avgHRV = avgHRV;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setListHRV(List<HRVInfo> listHRV) {
        this.listHRV = listHRV;
    }

    public void setMaxHRV(int maxHRV) {
        this.maxHRV = maxHRV;
    }

    public void setMinHRV(int minHRV) {
        this.minHRV = minHRV;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints the listHRV field as stored, null when unloaded, without triggering the lazy
        // query.
        return "HRVRecord{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", time='" + time + '\'' +
                ", avgHRV=" + avgHRV +
                ", minHRV=" + minHRV +
                ", maxHRV=" + maxHRV +
                ", listHRV=" + listHRV +
                '}';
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
}

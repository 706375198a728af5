/*
 * Holds one heart-rate summary (average, minimum and maximum) for a device and a time string, and
 * reaches its individual HeartRateInfo readings through greenDAO. attach binds a DaoSession. After
 * that, delete and update go through the record DAO, and getListHeartRate loads the readings once
 * through the info DAO and caches them. Without a session those three calls throw DaoException,
 * unless the list was already set by setListHeartRate.
 */
package com.yh.vfit.entity.health.heart;

import androidx.annotation.NonNull;

import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.data.greendao.HeartRateInfoDao;
import com.yh.vfit.data.greendao.HeartRateRecordDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class HeartRateRecord {
    private Long id;

    private long deviceId;

    private String time;

    //平均心率
    private int avgHeartRate;

    //最小心率
    private int minHeartRate;

    //最大心率
    private int maxHeartRate;

    /**
     * Null means not loaded yet. An empty list counts as loaded and is never queried again.
     */
    private List<HeartRateInfo> listHeartRate;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient HeartRateRecordDao myDao;

    /**
     * Leaves the readings list and the session unset, so the list is loaded lazily on first
     * access.
     */
    public HeartRateRecord(Long id, long deviceId, String time, int avgHeartRate, int minHeartRate, int maxHeartRate) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
        this.avgHeartRate = avgHeartRate;
        this.minHeartRate = minHeartRate;
        this.maxHeartRate = maxHeartRate;
    }

    public HeartRateRecord() {
    }

    /** Binds this entity to the given session and its DAO. */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so later delete or update calls throw rather than use
        // a stale DAO.
        myDao = daoSession != null ? daoSession.getHeartRateRecordDao() : null;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public Long getId() {
        return id;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<HeartRateInfo> getListHeartRate() {
        // Once the list is non-null it is returned without touching the session, so later database
        // changes are not seen until setListHeartRate(null) clears it.
        if (listHeartRate == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HeartRateInfoDao targetDao = daoSession.getHeartRateInfoDao();
            // The record's own id is passed to the info DAO, and the query runs outside the lock.
            List<HeartRateInfo> listHeartRateNew = targetDao.queryByRecordId(id);
            // Re-checking under the lock keeps the first list assigned if two threads raced. The
            // losing thread discards its query result and returns the winner's list.
            synchronized (this) {
                if (listHeartRate == null) {
                    listHeartRate = listHeartRateNew;
                }
            }
        }
        return listHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public String getTime() {
        return time;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setListHeartRate(List<HeartRateInfo> listHeartRate) {
        this.listHeartRate = listHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    @NonNull
    public String toString() {
        // Reads the field directly, so it prints null for unloaded readings instead of triggering
        // a query.
        return "HeartRateRecord{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", time='" + time + '\'' +
                ", avgHeartRate=" + avgHeartRate +
                ", minHeartRate=" + minHeartRate +
                ", maxHeartRate=" + maxHeartRate +
                ", listHeartRate=" + listHeartRate +
                '}';
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}

/*
 * Summarises one batch of temperature readings for a device. It keeps a time string plus average,
 * minimum and maximum for both body and skin temperature, and reaches its TempInfo rows through
 * greenDAO. attachDaoSession must first be called with a non-null session, which stores the
 * session for loading readings and the record DAO for delete and update. Without it, delete,
 * update and a first getListTemp call throw DaoException. The readings are queried once on first
 * access and then cached in the field.
 */
package com.yh.vfit.entity.health.temp;

import androidx.annotation.NonNull;

import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.data.greendao.TempInfoDao;
import com.yh.vfit.data.greendao.TempRecordDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class TempRecord {

    /**
     * Boxed Long, null until set; passed to the readings query as this record's key.
     */
    private Long id;
    private long deviceId;
    private String time;
    private int avgBodyTemp;
    private int minBodyTemp;
    private int maxBodyTemp;
    private int avgSkinTemp;
    private int minSkinTemp;
    private int maxSkinTemp;
    /**
     * Null means not loaded. getListTemp fills it on demand, and setListTemp can replace it or
     * reset it to null to force a new query.
     */
    private List<TempInfo> listTemp;
    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient TempRecordDao myDao;

    /**
     * Sets the nine summary fields only; listTemp stays null and is loaded lazily.
     */
    public TempRecord(Long id, long deviceId, String time, int avgBodyTemp,
            int minBodyTemp, int maxBodyTemp, int avgSkinTemp, int minSkinTemp,
            int maxSkinTemp) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
        this.avgBodyTemp = avgBodyTemp;
        this.minBodyTemp = minBodyTemp;
        this.maxBodyTemp = maxBodyTemp;
        this.avgSkinTemp = avgSkinTemp;
        this.minSkinTemp = minSkinTemp;
        this.maxSkinTemp = maxSkinTemp;
    }

    public TempRecord() {
    }

    public int getAvgBodyTemp() {
        return avgBodyTemp;
    }

    public int getAvgSkinTemp() {
        return avgSkinTemp;
    }

    public long getDeviceId() {
        return deviceId;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // myDao is set only by attachDaoSession with a non-null session, so a record never
        // attached fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public Long getId() {
        return id;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<TempInfo> getListTemp() {
        // Queries only while the field is null; later calls return the same stored list without
        // touching the database.
        if (listTemp == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TempInfoDao targetDao = daoSession.getTempInfoDao();
            // Runs outside the lock, so concurrent callers may each query. The second null check
            // keeps the first stored list and discards the rest.
            List<TempInfo> listTempNew = targetDao._queryTempRecord_ListTemp(id);
            synchronized (this) {
                if (listTemp == null) {
                    listTemp = listTempNew;
                }
            }
        }
        return listTemp;
    }

    public int getMaxBodyTemp() {
        return maxBodyTemp;
    }

    public int getMaxSkinTemp() {
        return maxSkinTemp;
    }

    public int getMinBodyTemp() {
        return minBodyTemp;
    }

    public int getMinSkinTemp() {
        return minSkinTemp;
    }

    public String getTime() {
        return time;
    }

    public void setAvgBodyTemp(int avgBodyTemp) {
        this.avgBodyTemp = avgBodyTemp;
    }

    public void setAvgSkinTemp(int avgSkinTemp) {
        this.avgSkinTemp = avgSkinTemp;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Changes only the cached field; nothing is written to the database.
     */
    public void setListTemp(List<TempInfo> listTemp) {
        this.listTemp = listTemp;
    }

    public void setMaxBodyTemp(int maxBodyTemp) {
        this.maxBodyTemp = maxBodyTemp;
    }

    public void setMaxSkinTemp(int maxSkinTemp) {
        this.maxSkinTemp = maxSkinTemp;
    }

    public void setMinBodyTemp(int minBodyTemp) {
        this.minBodyTemp = minBodyTemp;
    }

    public void setMinSkinTemp(int minSkinTemp) {
        this.minSkinTemp = minSkinTemp;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @NonNull
    @Override
    public String toString() {
        // Uses the listTemp field directly, so printing never loads readings and shows null until
        // they are fetched.
        return "TempRecord{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", time='" + time + '\'' +
                ", avgBodyTemp=" + avgBodyTemp +
                ", minBodyTemp=" + minBodyTemp +
                ", maxBodyTemp=" + maxBodyTemp +
                ", avgSkinTemp=" + avgSkinTemp +
                ", minSkinTemp=" + minSkinTemp +
                ", maxSkinTemp=" + maxSkinTemp +
                ", listTemp=" + listTemp +
                '}';
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must be attached to an entity context.
     */
    public void update() {
        // Needs an attached session, as delete does.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the record: both the session and myDao become null.
        myDao = daoSession != null ? daoSession.getTempRecordDao() : null;
    }
}

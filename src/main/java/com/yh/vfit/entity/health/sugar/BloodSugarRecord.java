/*
 * Summarises one batch of blood sugar readings for a device: a time string, an average, minimum
 * and maximum, and a greenDAO link to its BloodSugarInfo rows. attachDaoSession must first be
 * called with a non-null session. It stores the session used to load the readings and the record
 * DAO used by delete and update. Without it, delete, update and a first getListBloodSugar call
 * throw DaoException. The readings are queried once and then cached in the field. The Infos,
 * Average, Min and Max accessors read and write the same fields as the longer-named ones.
 */
package com.yh.vfit.entity.health.sugar;

import androidx.annotation.NonNull;

import com.yh.vfit.data.greendao.BloodSugarInfoDao;
import com.yh.vfit.data.greendao.BloodSugarRecordDao;
import com.yh.vfit.data.greendao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class BloodSugarRecord {

    private Long id;
    private long deviceId;
    private String time;
    private int avgBloodSugar;
    private int minBloodSugar;
    private int maxBloodSugar;
    /**
     * Null means not loaded yet. getListBloodSugar fills it from the database, and
     * setListBloodSugar can replace it; setting null makes the next get query again.
     */
    private List<BloodSugarInfo> listBloodSugar;
    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient BloodSugarRecordDao myDao;

    /**
     * Leaves the readings list null, so it is loaded lazily on first access.
     */
    public BloodSugarRecord(Long id, long deviceId, String time, int avgBloodSugar,
            int minBloodSugar, int maxBloodSugar) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
        this.avgBloodSugar = avgBloodSugar;
        this.minBloodSugar = minBloodSugar;
        this.maxBloodSugar = maxBloodSugar;
    }

    public BloodSugarRecord() {
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // myDao is null until attachDaoSession gets a session, and again after it is passed null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public int getAvgBloodSugar() {
        return avgBloodSugar;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public Long getId() {
        return id;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<BloodSugarInfo> getListBloodSugar() {
        // Queries only while the field is null; once a list is stored, later calls return that
        // same object without touching the database.
        if (listBloodSugar == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BloodSugarInfoDao targetDao = daoSession.getBloodSugarInfoDao();
            // Runs outside the lock, so two threads may both query. The null check inside the
            // block keeps the first list stored and drops the other.
            List<BloodSugarInfo> listBloodSugarNew = targetDao._queryBloodSugarRecord_ListBloodSugar(id);
            synchronized (this) {
                if (listBloodSugar == null) {
                    listBloodSugar = listBloodSugarNew;
                }
            }
        }
        return listBloodSugar;
    }

    public int getMaxBloodSugar() {
        return maxBloodSugar;
    }

    public int getMinBloodSugar() {
        return minBloodSugar;
    }

    public String getTime() {
        return time;
    }

    public void setAvgBloodSugar(int avgBloodSugar) {
        this.avgBloodSugar = avgBloodSugar;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Only replaces the cached field; nothing is written to the database here.
     */
    public void setListBloodSugar(List<BloodSugarInfo> listBloodSugar) {
        this.listBloodSugar = listBloodSugar;
    }

    public void setMaxBloodSugar(int maxBloodSugar) {
        this.maxBloodSugar = maxBloodSugar;
    }

    public void setMinBloodSugar(int minBloodSugar) {
        this.minBloodSugar = minBloodSugar;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @NonNull
    @Override
    public String toString() {
        // Reads the field, not getListBloodSugar, so printing never starts a query and shows null
        // before the readings are loaded.
        return "BloodSugarRecord{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", time='" + time + '\'' +
                ", avgBloodSugar=" + avgBloodSugar +
                ", minBloodSugar=" + minBloodSugar +
                ", maxBloodSugar=" + maxBloodSugar +
                ", listBloodSugar=" + listBloodSugar +
                '}';
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must be attached to an entity context.
     */
    public void update() {
        // Same precondition as delete: an attached, non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao too, so later delete and update calls throw.
        myDao = daoSession != null ? daoSession.getBloodSugarRecordDao() : null;
    }

    /** The day's readings, as getListBloodSugar (BloodSugarData works with these names). */
    public List<BloodSugarInfo> getInfos() {
        return getListBloodSugar();
    }

    public void setInfos(List<BloodSugarInfo> infos) {
        setListBloodSugar(infos);
    }

    /**
     * Same field as getAvgBloodSugar; setAverage, setMin and setMax likewise write the fields
     * behind setAvgBloodSugar, setMinBloodSugar and setMaxBloodSugar.
     */
    public int getAverage() {
        return avgBloodSugar;
    }

    public void setAverage(int average) {
        avgBloodSugar = average;
    }

    public int getMin() {
        return minBloodSugar;
    }

    public void setMin(int min) {
        minBloodSugar = min;
    }

    public int getMax() {
        return maxBloodSugar;
    }

    public void setMax(int max) {
        maxBloodSugar = max;
    }
}

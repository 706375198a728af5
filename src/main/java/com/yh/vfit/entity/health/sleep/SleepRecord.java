/*
 * Holds one device's sleep summary, with total, deep and light sleep durations and a wake count,
 * and links it to its SleepInfo segments. Once setDaoSession attaches a greenDAO session, delete,
 * refresh, update and save act on the stored row, and getListSleep fetches the segments on first
 * use. Each of these throws DaoException while no session is attached. The segment list is cached
 * on the object after the first load.
 */
package com.yh.vfit.entity.health.sleep;

import androidx.annotation.NonNull;

import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.data.greendao.SleepRecordDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class SleepRecord {

    private Long id;

    private long deviceId;

    // 测量时间
    private String time;

    // 睡眠总时长
    private int sleepTime;

    // 深睡总时长
    private int deepSleepTime;

    // 浅睡总时长
    private int lightSleepTime;

    // 醒来次数
    private int wakeFrequency;

    /**
     * No setter exists for this list, so once getListSleep fills it, later calls on this object
     * return that same list even if segments change in the database.
     */
    private List<SleepInfo> listSleep;

    public SleepRecord(Long id, long deviceId, String time, int sleepTime, int deepSleepTime, int lightSleepTime, int wakeFrequency) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
        this.sleepTime = sleepTime;
        this.deepSleepTime = deepSleepTime;
        this.lightSleepTime = lightSleepTime;
        this.wakeFrequency = wakeFrequency;
    }

    /** Attaches this entity to the given session and its DAO. */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao and daoSession are set together, so the DAO checks in the active methods and the
        // session check in getListSleep pass or fail together.
        myDao = daoSession != null ? daoSession.getSleepRecordDao() : null;
    }

    public int getDeepSleepTime() {
        return this.deepSleepTime;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public Long getId() {
        return this.id;
    }

    public int getLightSleepTime() {
        return this.lightSleepTime;
    }

    public int getSleepTime() {
        return this.sleepTime;
    }

    public String getTime() {
        return this.time;
    }

    public int getWakeFrequency() {
        return this.wakeFrequency;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLightSleepTime(int lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWakeFrequency(int wakeFrequency) {
        this.wakeFrequency = wakeFrequency;
    }

    @NonNull
    @Override
    public String toString() {
        return "SleepRecord{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", time='" + time + '\'' +
                ", sleepTime=" + sleepTime +
                ", deepSleepTime=" + deepSleepTime +
                ", lightSleepTime=" + lightSleepTime +
                ", wakeFrequency=" + wakeFrequency +
                ", listSleep=" + listSleep +
                '}';
    }

    public SleepRecord() {
    }

    /** Used for active entity operations. */
    private transient SleepRecordDao myDao;
    /**
     * Transient, so a Java-serialized copy comes back with no session and must be attached again
     * before any DAO call.
     */
    private transient DaoSession daoSession;

    /**
     * To-many relationship, resolved on first access.
     */
    public List<SleepInfo> getListSleep() {
        if (listSleep == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Passes this record's id as is; the query runs outside the lock, and the re-check
            // below stores only the first list if two threads race here.
            List<SleepInfo> listSleepNew = daoSession.getSleepInfoDao().querySleepInfoByRecordId(id);
            synchronized (this) {
                if (listSleep == null) {
                    listSleep = listSleepNew;
                }
            }
        }
        return listSleep;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Reloads this object's fields from its stored row through the DAO, so unsaved local
        // changes are lost.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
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

    /**
     * Convenient call for {@link AbstractDao#save(Object)}: updates the stored row, or inserts
     * the record when it has no id yet. Entity must attached to an entity context.
     */
    public void save() {
        // Same attachment check as the other active methods; without it myDao.save would fail with
        // a NullPointerException rather than a DaoException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.save(this);
    }
}

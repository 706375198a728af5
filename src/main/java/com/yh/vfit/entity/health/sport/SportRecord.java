/*
 * Holds one device's sport totals, with steps, time, distance and calories, and links it to its
 * SportDetails entries. setDaoSession attaches a greenDAO session. After that, delete and update
 * act on the stored row and getListSportDetails fetches the entries on first use; without a
 * session each of them throws DaoException. The entry list is cached on the object after the first
 * load.
 */
package com.yh.vfit.entity.health.sport;

import androidx.annotation.NonNull;

import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.data.greendao.SportRecordDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class SportRecord {
    private Long id;
    private long deviceId;
    // 运动时间
    private String time;
    // 总步数
    private int totalSteps;
    // 总时长
    private int totalTime;
    // 总距离
    private int totalDistance;
    // 总热量消耗
    private int totalCalories;

    /**
     * Null until the first getListSportDetails call; no setter exists, so the loaded list stays
     * for the object's life, and toString prints it as null before that.
     */
    private List<SportDetails> listSportDetails;


    /**
     * Sets the summary fields only; the details list stays null and the record is detached until
     * setDaoSession is called.
     */
    public SportRecord(Long id, long deviceId, String time, int totalSteps, int totalTime, int totalDistance, int totalCalories) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
        this.totalSteps = totalSteps;
        this.totalTime = totalTime;
        this.totalDistance = totalDistance;
        this.totalCalories = totalCalories;
    }

    /** Attaches this entity to the given session and its DAO. */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null too, so the record counts as detached for every DAO
        // call.
        myDao = daoSession != null ? daoSession.getSportRecordDao() : null;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public Long getId() {
        return this.id;
    }

    public String getTime() {
        return this.time;
    }

    public int getTotalCalories() {
        return this.totalCalories;
    }

    public int getTotalDistance() {
        return this.totalDistance;
    }

    public int getTotalSteps() {
        return this.totalSteps;
    }

    public int getTotalTime() {
        return this.totalTime;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "SportRecord{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", time='" + time + '\'' +
                ", totalSteps=" + totalSteps +
                ", totalTime=" + totalTime +
                ", totalDistance=" + totalDistance +
                ", totalCalories=" + totalCalories +
                ", listSportDetails=" + listSportDetails +
                '}';
    }

    public SportRecord() {
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<SportDetails> getListSportDetails() {
        // An empty list from the DAO is cached like any other; only a null field leads to a query.
        if (listSportDetails == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs unlocked, so racing threads may both query, but the re-check inside
            // the lock keeps only the first result.
            List<SportDetails> listSportDetailsNew = daoSession.getSportDetailsDao()
                    .querySportDetailsByRecordId(id);
            synchronized (this) {
                if (listSportDetails == null) {
                    listSportDetails = listSportDetailsNew;
                }
            }
        }
        return listSportDetails;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Checks myDao rather than daoSession, though setDaoSession always sets both from the same
        // argument.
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

    /** Used for active entity operations. */
    private transient SportRecordDao myDao;
    /**
     * Transient like myDao, so a Java-serialized copy loses its session and needs setDaoSession
     * again before any DAO call.
     */
    private transient DaoSession daoSession;
}

/*
 * Persists SleepRecord entities in a seven-column SQLite table through greenDAO, with an
 * auto-assigned Long id and a nullable text time column. The DAO keeps the DaoSession it was built
 * with and gives it to each entity in attachEntity. Both bindValues overloads skip a null id or
 * time, leaving those slots NULL. Both readEntity overloads map NULL back to null, so a null value
 * survives a store and reload unchanged.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.sleep.SleepRecord;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "sleep_record".
 */
public class SleepRecordDao extends AbstractDao<SleepRecord, Long> {

    public static final String TABLENAME = "sleep_record";
    
    /**
     * Properties of entity SleepRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    
    
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property Time = new Property(2, String.class, "time", false, "time");
        public final static Property SleepTime = new Property(3, int.class, "sleepTime", false, "sleep_time");
        public final static Property DeepSleepTime = new Property(4, int.class, "deepSleepTime", false, "deep_sleep_time");
        public final static Property LightSleepTime = new Property(5, int.class, "lightSleepTime", false, "light_sleep_time");
        public final static Property WakeFrequency = new Property(6, int.class, "wakeFrequency", false, "wake_frequency");
    }

    /**
     * Holds the session from the constructor, used only to hand to entities in attachEntity.
     */
    private DaoSession daoSession;


    public SleepRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // time is the only column without NOT NULL, matching a String field that may be null. All
        // other non-key columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"sleep_record\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"time\" TEXT," + // 2: time
                "\"sleep_time\" INTEGER NOT NULL ," + // 3: sleepTime
                "\"deep_sleep_time\" INTEGER NOT NULL ," + // 4: deepSleepTime
                "\"light_sleep_time\" INTEGER NOT NULL ," + // 5: lightSleepTime
                "\"wake_frequency\" INTEGER NOT NULL );"); // 6: wakeFrequency
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sleep_record\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(SleepRecord entity) {
        // The base attach step runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SleepRecord entity) {
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns one on insert. A set id is stored as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
 
        // A null time stays unbound after clearBindings and is stored as NULL, which the column
        // allows.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        // Ordinal n binds at index n+1, so sleepTime (ordinal 3) goes to index 4 and wakeFrequency
        // (ordinal 6) to index 7.
        stmt.bindLong(4, entity.getSleepTime());
        stmt.bindLong(5, entity.getDeepSleepTime());
        stmt.bindLong(6, entity.getLightSleepTime());
        stmt.bindLong(7, entity.getWakeFrequency());
    }

    /**
     * Must mirror the SQLiteStatement overload, including both null checks.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, SleepRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getSleepTime());
        stmt.bindLong(5, entity.getDeepSleepTime());
        stmt.bindLong(6, entity.getLightSleepTime());
        stmt.bindLong(7, entity.getWakeFrequency());
    }

    @Override

    public boolean hasKey(SleepRecord entity) {

        // False for a record never inserted and given no id.
        return entity.getId() != null;

    }


    @Override
    public Long getKey(SleepRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public SleepRecord readEntity(Cursor cursor, int offset) {
        // The id and time columns are checked for NULL before reading; the int columns are read
        // directly at offset+3 to offset+6.
        SleepRecord entity = new SleepRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // sleepTime
            cursor.getInt(offset + 4), // deepSleepTime
            cursor.getInt(offset + 5), // lightSleepTime
            cursor.getInt(offset + 6) // wakeFrequency
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepRecord entity, int offset) {
        // Refreshes an existing instance in place with the same null handling as the
        // constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSleepTime(cursor.getInt(offset + 3));
        entity.setDeepSleepTime(cursor.getInt(offset + 4));
        entity.setLightSleepTime(cursor.getInt(offset + 5));
        entity.setWakeFrequency(cursor.getInt(offset + 6));
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when the id column is NULL; otherwise the boxed id at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final Long updateKeyAfterInsert(SleepRecord entity, long rowId) {
        // Writes the assigned id back. For example, if the highest id so far is 12, a new record
        // gets id 13.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True allows the three-argument readEntity to reload an existing instance.
        return true;
    }
    
}

/*
 * Maps HeartRateInfo entries to the heart_rate_info table for greenDAO's AbstractDao and adds one
 * lookup of entries by record id. The schema, both bindValues overloads and both readEntity
 * overloads share a single column order: ordinal n is cursor column offset + n and statement
 * parameter n + 1. queryByRecordId compiles its query once and caches it in a field for all later
 * calls and threads. Unlike the other columns, time and heart rate use upper-case column names,
 * and Properties must match createTable exactly.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.heart.HeartRateInfo;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "heart_rate_info".
*/
public class HeartRateInfoDao extends AbstractDao<HeartRateInfo, Long> {

    public static final String TABLENAME = "heart_rate_info";

    /**
     * Properties of entity HeartRateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "record_id");
        /**
         * The column name here is TIME in upper case, the same spelling createTable uses, so
         * QueryBuilder conditions on this property reach the right column.
         */
        public final static Property Time = new Property(3, int.class, "time", false, "TIME");
        public final static Property HeartRate = new Property(4, int.class, "heartRate", false, "HEART_RATE");
    }

    /**
     * Built on first use by queryByRecordId and then reused; each thread gets its own copy through
     * forCurrentThread.
     */
    private Query<HeartRateInfo> heartRateRecord_ListHeartRateQuery;

    public HeartRateInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except id is NOT NULL, so each field is bound unconditionally below.
        db.execSQL("CREATE TABLE " + constraint + "\"heart_rate_info\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"record_id\" INTEGER NOT NULL ," + // 2: recordId
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"HEART_RATE\" INTEGER NOT NULL );"); // 4: heartRate
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"heart_rate_info\"";
        db.execSQL(sql);
    }

    @Override

    public boolean hasKey(HeartRateInfo entity) {

        return entity.getId() != null;

    }


    @Override
    public Long getKey(HeartRateInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HeartRateInfo entity) {
        // Clearing first matters because statements are reused; an unset id stays NULL and lets
        // AUTOINCREMENT choose the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        // Time and heart rate are ints widened to long; parameters 4 and 5 correspond to ordinals
        // 3 and 4.
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getHeartRate());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HeartRateInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getHeartRate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HeartRateInfo readEntity(Cursor cursor, int offset) {
        // Only id is null-checked; the other four columns are NOT NULL and are read as plain long
        // or int values.
        HeartRateInfo entity = new HeartRateInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // time
            cursor.getInt(offset + 4) // heartRate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartRateInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setHeartRate(cursor.getInt(offset + 4));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HeartRateInfo entity, long rowId) {
        // Writes the AUTOINCREMENT row id into the entity so later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Query for the heart rate entries belonging to a HeartRateRecord. */
    public List<HeartRateInfo> queryByRecordId(long recordId) {
        // The lock makes sure two threads calling at the same time build and store only one query.
        synchronized (this) {
            if (heartRateRecord_ListHeartRateQuery == null) {
                QueryBuilder<HeartRateInfo> queryBuilder = queryBuilder();
                // The value null is a placeholder for the single parameter, index 0, which
                // setParameter fills on each call.
                queryBuilder.where(Properties.RecordId.eq(null));
                heartRateRecord_ListHeartRateQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter cannot
        // change a query another thread is running.
        Query<HeartRateInfo> query = heartRateRecord_ListHeartRateQuery.forCurrentThread();
        query.setParameter(0, recordId);
        // For example, queryByRecordId(7) returns every row whose record_id is 7, or an empty list
        // when there are none.
        return query.list();
    }

}

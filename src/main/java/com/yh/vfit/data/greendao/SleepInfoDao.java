/*
 * Stores SleepInfo rows in a five-column SQLite table through greenDAO, with an auto-assigned Long
 * id and a record_id column that links each row to a record id. querySleepInfoByRecordId builds
 * one parameterised query on its first call and reuses it, binding the record id on a per-thread
 * copy each time. An entity inserted with a null id gets a new id from SQLite, which
 * updateKeyAfterInsert writes back. After that, hasKey turns true for that entity.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.sleep.SleepInfo;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.List;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "sleep_info".
 */
public class SleepInfoDao extends AbstractDao<SleepInfo, Long> {

    public static final String TABLENAME = "sleep_info";
    
    /**
     * Properties of entity SleepInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    
    
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "record_id");
        public final static Property StartTime = new Property(3, int.class, "startTime", false, "start_time");
        public final static Property SleepType = new Property(4, int.class, "sleepType", false, "sleep_type");
    }

    /**
     * Cached query shared by all callers. It is null until the first lookup and is only assigned
     * inside the synchronized block.
     */
    private Query<SleepInfo> sleepRecord_ListSleepQuery;

    public SleepInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"sleep_info\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"record_id\" INTEGER NOT NULL ," + // 2: recordId
                "\"start_time\" INTEGER NOT NULL ," + // 3: startTime
                "\"sleep_type\" INTEGER NOT NULL );"); // 4: sleepType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sleep_info\"";
        db.execSQL(sql);
    }

    /** Lists the sleep infos whose record id equals the given one; the query is built once and reused. */
    public List<SleepInfo> querySleepInfoByRecordId(long record_id) {
        // The lock makes concurrent first calls build a single query. After that the field is only
        // read.
        synchronized (this) {
            if (sleepRecord_ListSleepQuery == null) {
                QueryBuilder<SleepInfo> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder at parameter index 0, which setParameter fills on
                // each call.
                queryBuilder.where(Properties.RecordId.eq(null));
                sleepRecord_ListSleepQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so setting the parameter
        // here does not disturb another thread's lookup.
        Query<SleepInfo> query = sleepRecord_ListSleepQuery.forCurrentThread();
        // For example, record_id 5 fills the placeholder with 5. list then returns every row whose
        // record_id is 5, or an empty list if there is none.
        query.setParameter(0, record_id);
        return query.list();
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SleepInfo entity) {
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so NULL is inserted and AUTOINCREMENT assigns an id
        // greater than any used before. A non-null id is stored as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getSleepType());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SleepInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getSleepType());
    }

    @Override

    public boolean hasKey(SleepInfo entity) {

        // True only once an id is set, either given explicitly or written back after an insert.
        return entity.getId() != null;

    }


    @Override
    public Long getKey(SleepInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public SleepInfo readEntity(Cursor cursor, int offset) {
        // A NULL id column becomes a null Long. The remaining columns are read at offset+1 to
        // offset+4.
        SleepInfo entity = new SleepInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // startTime
            cursor.getInt(offset + 4) // sleepType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setStartTime(cursor.getInt(offset + 3));
        entity.setSleepType(cursor.getInt(offset + 4));
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is NULL, for example on a row not yet given an id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final Long updateKeyAfterInsert(SleepInfo entity, long rowId) {
        // rowId is the id SQLite assigned. After inserting into a table whose highest id so far is
        // 7, the entity's id becomes 8.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps HeartRateRecord summaries (device id, time text, and average, minimum and maximum heart
 * rate) to the heart_rate_record table for greenDAO's AbstractDao. The base class uses createTable
 * and dropTable for the schema, bindValues to write an entity into a statement, readEntity and
 * readKey to build or refresh an entity from a cursor, and updateKeyAfterInsert after an insert.
 * Every one of them depends on the same order: Properties ordinal n, cursor column offset + n,
 * statement parameter n + 1. The DaoSession saved by the constructor is passed to each entity that
 * attachEntity handles.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.heart.HeartRateRecord;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "heart_rate_record".
*/
public class HeartRateRecordDao extends AbstractDao<HeartRateRecord, Long> {

    public static final String TABLENAME = "heart_rate_record";

    /**
     * Properties of entity HeartRateRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 mirror the CREATE TABLE order; time is the only nullable non-key field,
         * which is why it is a String and not a primitive.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property Time = new Property(2, String.class, "time", false, "time");
        public final static Property AvgHeartRate = new Property(3, int.class, "avgHeartRate", false, "avg_heart_rate");
        public final static Property MinHeartRate = new Property(4, int.class, "minHeartRate", false, "min_heart_rate");
        public final static Property MaxHeartRate = new Property(5, int.class, "maxHeartRate", false, "max_heart_rate");
    }

    /**
     * Kept only so attachEntity can hand it to each entity.
     */
    private DaoSession daoSession;

    public HeartRateRecordDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with id NULL receives a new
        // id that is not reused after deletion.
        db.execSQL("CREATE TABLE " + constraint + "\"heart_rate_record\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"time\" TEXT," + // 2: time
                "\"avg_heart_rate\" INTEGER NOT NULL ," + // 3: avgHeartRate
                "\"min_heart_rate\" INTEGER NOT NULL ," + // 4: minHeartRate
                "\"max_heart_rate\" INTEGER NOT NULL );"); // 5: maxHeartRate
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"heart_rate_record\"";
        db.execSQL(sql);
    }

    @Override

    public boolean hasKey(HeartRateRecord entity) {

        // Requires a non-null entity; a null id marks a record that has not been stored.
        return entity.getId() != null;

    }


    @Override
    public Long getKey(HeartRateRecord entity) {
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
    public final void attachEntity(HeartRateRecord entity) {
        // The base class step comes first; the entity then receives the session captured in the
        // constructor.
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HeartRateRecord entity) {
        // Clearing removes values left over from the previous use of the statement, so a null id
        // or time is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
 
        // A null time is left unbound and is stored as NULL, which the TEXT column allows.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        // Average, minimum and maximum are ints bound at positions 4 to 6, which are ordinals 3 to
        // 5 plus one.
        stmt.bindLong(4, entity.getAvgHeartRate());
        stmt.bindLong(5, entity.getMinHeartRate());
        stmt.bindLong(6, entity.getMaxHeartRate());
    }

    /**
     * Must bind exactly as the SQLiteStatement overload does; greenDAO chooses which overload to
     * call.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, HeartRateRecord entity) {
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
        stmt.bindLong(4, entity.getAvgHeartRate());
        stmt.bindLong(5, entity.getMinHeartRate());
        stmt.bindLong(6, entity.getMaxHeartRate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column; for offset 0 the key comes from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HeartRateRecord readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal; with offset 6, time comes from column 8 and
        // max_heart_rate from column 11.
        HeartRateRecord entity = new HeartRateRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // avgHeartRate
            cursor.getInt(offset + 4), // minHeartRate
            cursor.getInt(offset + 5) // maxHeartRate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartRateRecord entity, int offset) {
        // Same mapping as the constructor-based overload, but the values are written into an
        // existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvgHeartRate(cursor.getInt(offset + 3));
        entity.setMinHeartRate(cursor.getInt(offset + 4));
        entity.setMaxHeartRate(cursor.getInt(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HeartRateRecord entity, long rowId) {
        // The row id SQLite assigned becomes the entity id, so the next save updates this row
        // instead of inserting again.
        entity.setId(rowId);
        return rowId;
    }

}

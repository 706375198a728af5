/*
 * Maps BloodPressureInfo entities to blood_pressure_info, whose rows each name an owning record
 * through record_id. Besides the schema methods and the bind and read methods the base class calls
 * on insert, update and load, queryByRecordId returns the rows of one record through a query built
 * once and reused. The Properties ordinals, the CREATE TABLE, the 1-based bind indexes and the
 * 0-based cursor offsets all share the order id, device_id, record_id, time, systolic, diastolic.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.pressure.BloodPressureInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "blood_pressure_info".
 */
public class BloodPressureInfoDao extends AbstractDao<BloodPressureInfo, Long> {

    public static final String TABLENAME = "blood_pressure_info";

    /**
     * Properties of entity BloodPressureInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        /**
         * The column queryByRecordId filters on.
         */
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "record_id");
        /**
         * Here time is an int column declared NOT NULL, so it is always bound and read as a
         * primitive, never as null.
         */
        public final static Property Time = new Property(3, int.class, "time", false, "time");
        public final static Property Systolic = new Property(4, int.class, "systolic", false, "systolic");
        public final static Property Diastolic = new Property(5, int.class, "diastolic", false, "diastolic");
    }

    /**
     * Built lazily on the first queryByRecordId call and then shared by all threads; each call
     * works on its own copy from forCurrentThread.
     */
    private Query<BloodPressureInfo> bloodPressureRecord_ListBloodPressureQuery;

    public BloodPressureInfoDao(DaoConfig config) {
        super(config);
    }

    public BloodPressureInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except the AUTOINCREMENT id is NOT NULL, so an insert must supply all five
        // data values.
        db.execSQL("CREATE TABLE " + constraint + "\"blood_pressure_info\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"record_id\" INTEGER NOT NULL ," + // 2: recordId
                "\"time\" INTEGER NOT NULL ," + // 3: time
                "\"systolic\" INTEGER NOT NULL ," + // 4: systolic
                "\"diastolic\" INTEGER NOT NULL );"); // 5: diastolic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"blood_pressure_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressureInfo entity) {
        // Clears bindings left from the previous entity on this reused statement; the id is the
        // only slot that can stay unbound, and only then does SQLite generate it.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is not bound, so SQLite assigns the next value, which updateKeyAfterInsert
        // writes back to the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getSystolic());
        stmt.bindLong(6, entity.getDiastolic());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressureInfo entity) {
        // Same bindings as the DatabaseStatement overload; both must change together if a column
        // is added or moved.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getSystolic());
        stmt.bindLong(6, entity.getDiastolic());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the id sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodPressureInfo readEntity(Cursor cursor, int offset) {
        // Reads offset + 0 through offset + 5; only the id is checked for NULL because every other
        // column is NOT NULL.
        BloodPressureInfo entity = new BloodPressureInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // time
            cursor.getInt(offset + 4), // systolic
            cursor.getInt(offset + 5) // diastolic
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodPressureInfo entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setSystolic(cursor.getInt(offset + 4));
        entity.setDiastolic(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(BloodPressureInfo entity, long rowId) {
        // The SQLite row id equals the INTEGER PRIMARY KEY, so it becomes the entity's id
        // directly.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodPressureInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodPressureInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the to-many relationship of the owning record. */
    public List<BloodPressureInfo> queryByRecordId(long recordId) {
        // The lock makes concurrent first calls build the query only once; afterwards the field is
        // only read.
        synchronized (this) {
            if (bloodPressureRecord_ListBloodPressureQuery == null) {
                QueryBuilder<BloodPressureInfo> queryBuilder = queryBuilder();
                // eq(null) leaves a parameter slot at index 0 that setParameter fills on each
                // call, so one compiled query serves every record id.
                queryBuilder.where(Properties.RecordId.eq(null));
                bloodPressureRecord_ListBloodPressureQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here does not
        // disturb a call on another thread.
        Query<BloodPressureInfo> query = bloodPressureRecord_ListBloodPressureQuery.forCurrentThread();
        query.setParameter(0, recordId);
        // Returns an empty list when no row has this record id.
        return query.list();
    }

}

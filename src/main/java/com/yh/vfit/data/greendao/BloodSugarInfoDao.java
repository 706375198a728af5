/*
 * Maps BloodSugarInfo entities to blood_sugar_info, whose rows each name an owning record through
 * record_id. Besides the schema methods and the bind and read methods the base class calls on
 * insert, update and load, _queryBloodSugarRecord_ListBloodSugar returns the rows of one record
 * through a query built once and reused. The Properties ordinals, the CREATE TABLE, the 1-based
 * bind indexes and the 0-based cursor offsets share the order id, device_id, record_id, time,
 * blood_sugar.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.sugar.BloodSugarInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "blood_sugar_info".
 */
public class BloodSugarInfoDao extends AbstractDao<BloodSugarInfo, Long> {

    public static final String TABLENAME = "blood_sugar_info";

    /**
     * Properties of entity BloodSugarInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        /**
         * The column _queryBloodSugarRecord_ListBloodSugar filters on.
         */
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "record_id");
        /**
         * Here time is an int column declared NOT NULL, so it is always bound and read as a
         * primitive.
         */
        public final static Property Time = new Property(3, int.class, "time", false, "time");
        public final static Property BloodSugar = new Property(4, int.class, "bloodSugar", false, "blood_sugar");
    }

    /**
     * Built lazily on the first query call and then shared; each call uses its own per-thread copy
     * from forCurrentThread.
     */
    private Query<BloodSugarInfo> bloodSugarRecord_ListBloodSugarQuery;

    public BloodSugarInfoDao(DaoConfig config) {
        super(config);
    }

    public BloodSugarInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All columns but the AUTOINCREMENT id are NOT NULL, so an insert must supply all four
        // data values.
        db.execSQL("CREATE TABLE " + constraint + "\"blood_sugar_info\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"record_id\" INTEGER NOT NULL ," + // 2: recordId
                "\"time\" INTEGER NOT NULL ," + // 3: time
                "\"blood_sugar\" INTEGER NOT NULL );"); // 4: bloodSugar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"blood_sugar_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodSugarInfo entity) {
        // Clears bindings from the previous entity on this reused statement, so an unbound id is
        // truly NULL and SQLite generates it.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound; the generated value comes back through updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getBloodSugar());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodSugarInfo entity) {
        // Same bindings as the DatabaseStatement overload; both must change together when a column
        // is added or moved.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getBloodSugar());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the id sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodSugarInfo readEntity(Cursor cursor, int offset) {
        // Reads offset + 0 through offset + 4; only the id is checked for NULL, as the other
        // columns are NOT NULL.
        BloodSugarInfo entity = new BloodSugarInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // time
            cursor.getInt(offset + 4) // bloodSugar
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodSugarInfo entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setBloodSugar(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(BloodSugarInfo entity, long rowId) {
        // The SQLite row id equals the INTEGER PRIMARY KEY, so it becomes the entity's id
        // directly.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodSugarInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodSugarInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the to-many relationship of the owning record. */
    public List<BloodSugarInfo> _queryBloodSugarRecord_ListBloodSugar(long recordId) {
        // The lock makes concurrent first calls build the query only once; afterwards the field is
        // only read.
        synchronized (this) {
            if (bloodSugarRecord_ListBloodSugarQuery == null) {
                QueryBuilder<BloodSugarInfo> queryBuilder = queryBuilder();
                // eq(null) leaves a parameter slot at index 0 that setParameter fills on each
                // call, so one compiled query serves every record id.
                queryBuilder.where(Properties.RecordId.eq(null));
                bloodSugarRecord_ListBloodSugarQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // disturb a call on another thread.
        Query<BloodSugarInfo> query = bloodSugarRecord_ListBloodSugarQuery.forCurrentThread();
        query.setParameter(0, recordId);
        // Returns an empty list when no row has this record id.
        return query.list();
    }

}

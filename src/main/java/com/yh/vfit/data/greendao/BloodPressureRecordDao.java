/*
 * Maps BloodPressureRecord entities to the blood_pressure_record table for greenDAO. createTable
 * and dropTable manage the schema. The base class calls bindValues when inserting or updating,
 * readEntity when loading or refreshing, updateKeyAfterInsert to return the generated id, and
 * attachEntity to give each managed entity the session. The Properties ordinals, the CREATE TABLE,
 * the 1-based bind indexes and the 0-based cursor offsets all follow the order id, device_id,
 * time, then average, minimum and maximum systolic and diastolic pairs.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.pressure.BloodPressureRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "blood_pressure_record".
 */
public class BloodPressureRecordDao extends AbstractDao<BloodPressureRecord, Long> {

    public static final String TABLENAME = "blood_pressure_record";

    /**
     * Properties of entity BloodPressureRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in reads and binds; for example MaxDiastolic,
         * ordinal 8, is bind index 9 and cursor offset + 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property Time = new Property(2, String.class, "time", false, "time");
        public final static Property AvgSystolic = new Property(3, int.class, "avgSystolic", false, "avg_systolic");
        public final static Property AvgDiastolic = new Property(4, int.class, "avgDiastolic", false, "avg_diastolic");
        public final static Property MinSystolic = new Property(5, int.class, "minSystolic", false, "min_systolic");
        public final static Property MinDiastolic = new Property(6, int.class, "minDiastolic", false, "min_diastolic");
        public final static Property MaxSystolic = new Property(7, int.class, "maxSystolic", false, "max_systolic");
        public final static Property MaxDiastolic = new Property(8, int.class, "maxDiastolic", false, "max_diastolic");
    }

    /**
     * Set only by the two-argument constructor; attachEntity hands it to each entity, so with the
     * one-argument constructor entities receive null.
     */
    private DaoSession daoSession;

    public BloodPressureRecordDao(DaoConfig config) {
        super(config);
    }

    public BloodPressureRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"blood_pressure_record\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"time\" TEXT ," + // 2: time
                "\"avg_systolic\" INTEGER NOT NULL ," + // 3: avgSystolic
                "\"avg_diastolic\" INTEGER NOT NULL ," + // 4: avgDiastolic
                "\"min_systolic\" INTEGER NOT NULL ," + // 5: minSystolic
                "\"min_diastolic\" INTEGER NOT NULL ," + // 6: minDiastolic
                "\"max_systolic\" INTEGER NOT NULL ," + // 7: maxSystolic
                "\"max_diastolic\" INTEGER NOT NULL );"); // 8: maxDiastolic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"blood_pressure_record\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressureRecord entity) {
        // The statement is reused, so bindings are cleared first; otherwise a null id or time
        // would keep the previous entity's value rather than becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next AUTOINCREMENT value, which
        // updateKeyAfterInsert then stores on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());

        // time is the record's only nullable data column, stored as TEXT; when null it stays
        // unbound and is written as NULL.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        // The six pressure values take bind indexes 4 to 9 in the order average, minimum, maximum,
        // each systolic before diastolic.
        stmt.bindLong(4, entity.getAvgSystolic());
        stmt.bindLong(5, entity.getAvgDiastolic());
        stmt.bindLong(6, entity.getMinSystolic());
        stmt.bindLong(7, entity.getMinDiastolic());
        stmt.bindLong(8, entity.getMaxSystolic());
        stmt.bindLong(9, entity.getMaxDiastolic());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressureRecord entity) {
        // Same bindings as the DatabaseStatement overload, for the platform statement type; both
        // must be kept in step.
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
        stmt.bindLong(4, entity.getAvgSystolic());
        stmt.bindLong(5, entity.getAvgDiastolic());
        stmt.bindLong(6, entity.getMinSystolic());
        stmt.bindLong(7, entity.getMinDiastolic());
        stmt.bindLong(8, entity.getMaxSystolic());
        stmt.bindLong(9, entity.getMaxDiastolic());
    }

    @Override
    protected final void attachEntity(BloodPressureRecord entity) {
        // The base class registers the entity first; the session is then set on it.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor, so the same code serves cursors
        // where other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodPressureRecord readEntity(Cursor cursor, int offset) {
        // Only id and time are checked for NULL; the six pressure columns are NOT NULL and are
        // read as plain ints.
        BloodPressureRecord entity = new BloodPressureRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // avgSystolic
            cursor.getInt(offset + 4), // avgDiastolic
            cursor.getInt(offset + 5), // minSystolic
            cursor.getInt(offset + 6), // minDiastolic
            cursor.getInt(offset + 7), // maxSystolic
            cursor.getInt(offset + 8) // maxDiastolic
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodPressureRecord entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvgSystolic(cursor.getInt(offset + 3));
        entity.setAvgDiastolic(cursor.getInt(offset + 4));
        entity.setMinSystolic(cursor.getInt(offset + 5));
        entity.setMinDiastolic(cursor.getInt(offset + 6));
        entity.setMaxSystolic(cursor.getInt(offset + 7));
        entity.setMaxDiastolic(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(BloodPressureRecord entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite row id is the id, so it is copied straight onto
        // the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodPressureRecord entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodPressureRecord entity) {
        // True once the entity holds an id, as after updateKeyAfterInsert or after being read from
        // the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps BloodOxygenRecord entities to the blood_oxygen_record table for greenDAO. createTable and
 * dropTable manage the schema. The base class calls bindValues to write an entity into an insert
 * or update statement, readEntity to build or refill one from a cursor row, and
 * updateKeyAfterInsert to hand back the generated id. The Properties ordinals, the CREATE TABLE
 * columns, the 1-based bind indexes and the 0-based cursor offsets all follow the same order: id,
 * device_id, time, then average, minimum and maximum oxygen.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.oxygen.BloodOxygenRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "blood_oxygen_record".
 */
public class BloodOxygenRecordDao extends AbstractDao<BloodOxygenRecord, Long> {

    public static final String TABLENAME = "blood_oxygen_record";

    /**
     * Properties of entity BloodOxygenRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in every read and bind; changing one ordinal
         * without the matching bind index and cursor offset shifts values into the wrong fields.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property Time = new Property(2, String.class, "time", false, "time");
        public final static Property AvgBloodOxygen = new Property(3, int.class, "avgBloodOxygen", false, "avg_blood_oxygen");
        public final static Property MinBloodOxygen = new Property(4, int.class, "minBloodOxygen", false, "min_blood_oxygen");
        public final static Property MaxBloodOxygen = new Property(5, int.class, "maxBloodOxygen", false, "max_blood_oxygen");
    }

    /**
     * Set only by the two-argument constructor; attachEntity passes it to each entity, so with the
     * one-argument constructor entities receive null.
     */
    private DaoSession daoSession;

    public BloodOxygenRecordDao(DaoConfig config) {
        super(config);
    }

    public BloodOxygenRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table is not an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"blood_oxygen_record\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"time\" TEXT ," + // 2: time
                "\"avg_blood_oxygen\" INTEGER NOT NULL ," + // 3: avgBloodOxygen
                "\"min_blood_oxygen\" INTEGER NOT NULL ," + // 4: minBloodOxygen
                "\"max_blood_oxygen\" INTEGER NOT NULL );"); // 5: maxBloodOxygen
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"blood_oxygen_record\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodOxygenRecord entity) {
        // The statement is reused for many entities, so old bindings are cleared first; otherwise
        // a null id or time would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next AUTOINCREMENT value, which
        // updateKeyAfterInsert then stores on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());

        // time is the only nullable data column; when null it stays unbound and is stored as NULL.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getAvgBloodOxygen());
        stmt.bindLong(5, entity.getMinBloodOxygen());
        stmt.bindLong(6, entity.getMaxBloodOxygen());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodOxygenRecord entity) {
        // Same bindings as the DatabaseStatement overload, for the platform statement type; the
        // two must stay in step when a column changes.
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
        stmt.bindLong(4, entity.getAvgBloodOxygen());
        stmt.bindLong(5, entity.getMinBloodOxygen());
        stmt.bindLong(6, entity.getMaxBloodOxygen());
    }

    @Override
    protected final void attachEntity(BloodOxygenRecord entity) {
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code works when
        // other columns come first; the id is always at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodOxygenRecord readEntity(Cursor cursor, int offset) {
        // Only id and time are checked for NULL; the other columns are NOT NULL in the schema and
        // are read directly as primitives.
        BloodOxygenRecord entity = new BloodOxygenRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // avgBloodOxygen
            cursor.getInt(offset + 4), // minBloodOxygen
            cursor.getInt(offset + 5) // maxBloodOxygen
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodOxygenRecord entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvgBloodOxygen(cursor.getInt(offset + 3));
        entity.setMinBloodOxygen(cursor.getInt(offset + 4));
        entity.setMaxBloodOxygen(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(BloodOxygenRecord entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the id itself, so it can be
        // copied straight onto the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodOxygenRecord entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodOxygenRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

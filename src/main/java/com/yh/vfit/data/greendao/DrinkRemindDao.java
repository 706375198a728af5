/*
 * Persists DrinkRemind objects in the drink_remind table, one row per device keyed by device_id,
 * and turns cursor rows back into DrinkRemind instances for greenDAO's AbstractDao. All seven
 * columns are NOT NULL integers, so unlike the tables with text fields, no value is ever left
 * unbound or checked for NULL. The Properties order, schema order, bind indexes and cursor offsets
 * must stay aligned.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.device.DrinkRemind;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** DAO for table "drink_remind". */
public class DrinkRemindDao extends AbstractDao<DrinkRemind, Long> {

    public static final String TABLENAME = "drink_remind";

    /** Properties of entity DrinkRemind.*/
    public static class Properties {
        /**
         * Ordinal n maps to cursor offset n and bind index n+1. Only DeviceId is the key.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "device_id");
        public final static Property State = new Property(1, int.class, "state", false, "state");
        public final static Property StartHour = new Property(2, int.class, "startHour", false, "start_hour");
        public final static Property StartMinute = new Property(3, int.class, "startMinute", false, "start_minute");
        public final static Property EndHour = new Property(4, int.class, "endHour", false, "end_hour");
        public final static Property EndMinute = new Property(5, int.class, "endMinute", false, "end_minute");
        public final static Property IntervalTime = new Property(6, int.class, "intervalTime", false, "interval_time");
    }


    public DrinkRemindDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If ifNotExists is true and the table already exists, nothing changes, including its
        // columns.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is INTEGER NOT NULL, so SQLite rejects a row that supplies NULL for any of
        // them.
        db.execSQL("CREATE TABLE " + constraint + "\"drink_remind\" (" + //
                "\"device_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"state\" INTEGER NOT NULL ," + // 1: state
                "\"start_hour\" INTEGER NOT NULL ," + // 2: startHour
                "\"start_minute\" INTEGER NOT NULL ," + // 3: startMinute
                "\"end_hour\" INTEGER NOT NULL ," + // 4: endHour
                "\"end_minute\" INTEGER NOT NULL ," + // 5: endMinute
                "\"interval_time\" INTEGER NOT NULL );"); // 6: intervalTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false and the table is absent, execSQL fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"drink_remind\"";
        db.execSQL(sql);
    }

    /**
     * All seven parameters are bound on every call, from state at 2 through intervalTime at 7.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DrinkRemind entity) {
        // Wipes bindings from the previous use of the reused statement before the new values are
        // set.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getState());
        stmt.bindLong(3, entity.getStartHour());
        stmt.bindLong(4, entity.getStartMinute());
        stmt.bindLong(5, entity.getEndHour());
        stmt.bindLong(6, entity.getEndMinute());
        stmt.bindLong(7, entity.getIntervalTime());
    }

    /**
     * Same sequence for greenDAO's DatabaseStatement. Keep both overloads identical.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, DrinkRemind entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getState());
        stmt.bindLong(3, entity.getStartHour());
        stmt.bindLong(4, entity.getStartMinute());
        stmt.bindLong(5, entity.getEndHour());
        stmt.bindLong(6, entity.getEndMinute());
        stmt.bindLong(7, entity.getIntervalTime());
    }

    /**
     * The primitive long key is always present, so this check is not supported and throws.
     */
    @Override

    public boolean hasKey(DrinkRemind entity) {

        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");

    }


    @Override
    public Long getKey(DrinkRemind entity) {
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * Builds an instance from seven consecutive columns starting at offset; with offset 0,
     * intervalTime is column 6. No column needs a NULL check.
     */
    @Override
    public DrinkRemind readEntity(Cursor cursor, int offset) {
        DrinkRemind entity = new DrinkRemind( //
            cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1), // state
            cursor.getInt(offset + 2), // startHour
            cursor.getInt(offset + 3), // startMinute
            cursor.getInt(offset + 4), // endHour
            cursor.getInt(offset + 5), // endMinute
            cursor.getInt(offset + 6) // intervalTime
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place, reading the same seven offsets as the constructor
     * form.
     */
    @Override
    public void readEntity(Cursor cursor, DrinkRemind entity, int offset) {
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setState(cursor.getInt(offset + 1));
        entity.setStartHour(cursor.getInt(offset + 2));
        entity.setStartMinute(cursor.getInt(offset + 3));
        entity.setEndHour(cursor.getInt(offset + 4));
        entity.setEndMinute(cursor.getInt(offset + 5));
        entity.setIntervalTime(cursor.getInt(offset + 6));
     }
    
    /**
     * device_id aliases SQLite's rowid, so rowId equals the deviceId bound before the insert.
     */
    @Override
    public final Long updateKeyAfterInsert(DrinkRemind entity, long rowId) {
        entity.setDeviceId(rowId);
        return rowId;
    }
    
    /**
     * Returns the first of this table's columns as the key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }
    
}

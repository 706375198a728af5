/*
 * Persists one SedentaryRemind per device in an eight-column SQLite table through greenDAO's
 * AbstractDao, with the device id as key. bindValues writes all eight fields in column order, and
 * the readEntity overloads read the same order back from a cursor offset. Because the key is a
 * primitive long bound on every insert, the caller chooses the id and SQLite never generates one.
 * The Properties ordinals, the CREATE TABLE columns, the bind indices and the cursor offsets must
 * change together.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.device.SedentaryRemind;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "sedentary_remind".
 */
public class SedentaryRemindDao extends AbstractDao<SedentaryRemind, Long> {

    public static final String TABLENAME = "sedentary_remind";
    
    /**
     * Properties of entity SedentaryRemind.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    
    
    public static class Properties {
        /**
         * Flagged true as the primary key; the other seven are plain columns.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "device_id");
        public final static Property State = new Property(1, int.class, "state", false, "state");
        public final static Property SiestaState = new Property(2, int.class, "siestaState", false, "siesta_state");
        /**
         * Start and end times are kept as separate hour and minute columns. This DAO stores them
         * exactly as given and checks no range.
         */
        public final static Property StartHour = new Property(3, int.class, "startHour", false, "start_hour");
        public final static Property StartMinute = new Property(4, int.class, "startMinute", false, "start_minute");
        public final static Property EndHour = new Property(5, int.class, "endHour", false, "end_hour");
        public final static Property EndMinute = new Property(6, int.class, "endMinute", false, "end_minute");
        public final static Property WeekRepeat = new Property(7, int.class, "weekRepeat", false, "week_repeat");
    }


    public SedentaryRemindDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY on device_id permits one row per device, so a duplicate plain insert
        // fails. The remaining NOT NULL columns match the primitive fields, all of which are
        // always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"sedentary_remind\" (" +
                "\"device_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"state\" INTEGER NOT NULL ," + // 1: state
                "\"siesta_state\" INTEGER NOT NULL ," + // 2: siestaState
                "\"start_hour\" INTEGER NOT NULL ," + // 3: startHour
                "\"start_minute\" INTEGER NOT NULL ," + // 4: startMinute
                "\"end_hour\" INTEGER NOT NULL ," + // 5: endHour
                "\"end_minute\" INTEGER NOT NULL ," + // 6: endMinute
                "\"week_repeat\" INTEGER NOT NULL );"); // 7: weekRepeat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table with every stored reminder; IF EXISTS only stops a missing table from
        // being an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sedentary_remind\"";
        db.execSQL(sql);
    }

    /**
     * Ordinal n binds at index n+1. deviceId goes to index 1, so an insert stores the caller's id,
     * and weekRepeat (ordinal 7) goes to index 8.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SedentaryRemind entity) {
        // Removes the previous entity's values from the reused statement before binding new ones.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getState());
        stmt.bindLong(3, entity.getSiestaState());
        stmt.bindLong(4, entity.getStartHour());
        stmt.bindLong(5, entity.getStartMinute());
        stmt.bindLong(6, entity.getEndHour());
        stmt.bindLong(7, entity.getEndMinute());
        stmt.bindLong(8, entity.getWeekRepeat());
    }

    /**
     * Must mirror the SQLiteStatement overload exactly so both write paths store the same values.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, SedentaryRemind entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getState());
        stmt.bindLong(3, entity.getSiestaState());
        stmt.bindLong(4, entity.getStartHour());
        stmt.bindLong(5, entity.getStartMinute());
        stmt.bindLong(6, entity.getEndHour());
        stmt.bindLong(7, entity.getEndMinute());
        stmt.bindLong(8, entity.getWeekRepeat());
    }

    @Override

    public boolean hasKey(SedentaryRemind entity) {

        // Throws for every entity, because a primitive key cannot signal whether the entity is
        // already stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");

    }


    @Override
    public Long getKey(SedentaryRemind entity) {
        // A null entity gives null; otherwise the device id is returned boxed.
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    /**
     * Reads columns offset through offset+7. With offset 0, endHour is column 5 and weekRepeat is
     * column 7.
     */
    @Override
    public SedentaryRemind readEntity(Cursor cursor, int offset) {
        SedentaryRemind entity = new SedentaryRemind(
            cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1), // state
            cursor.getInt(offset + 2), // siestaState
            cursor.getInt(offset + 3), // startHour
            cursor.getInt(offset + 4), // startMinute
            cursor.getInt(offset + 5), // endHour
            cursor.getInt(offset + 6), // endMinute
            cursor.getInt(offset + 7) // weekRepeat
        );
        return entity;
    }
     
    /**
     * Overwrites an existing instance's fields from the row, using the same offsets as the
     * constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, SedentaryRemind entity, int offset) {
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setState(cursor.getInt(offset + 1));
        entity.setSiestaState(cursor.getInt(offset + 2));
        entity.setStartHour(cursor.getInt(offset + 3));
        entity.setStartMinute(cursor.getInt(offset + 4));
        entity.setEndHour(cursor.getInt(offset + 5));
        entity.setEndMinute(cursor.getInt(offset + 6));
        entity.setWeekRepeat(cursor.getInt(offset + 7));
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the block, read as a non-null long.
        return cursor.getLong(offset + 0);
    }

    /**
     * rowId equals the supplied device id because device_id is SQLite's row id. For example,
     * deviceId 9 yields rowId 9.
     */
    @Override
    public final Long updateKeyAfterInsert(SedentaryRemind entity, long rowId) {
        entity.setDeviceId(rowId);
        return rowId;
    }

    /**
     * True allows the three-argument readEntity to refresh an existing instance.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}

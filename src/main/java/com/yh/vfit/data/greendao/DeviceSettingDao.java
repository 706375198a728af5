/*
 * Maps DeviceSetting objects to rows of the device_setting SQLite table, one row per device keyed
 * by device_id, with greenDAO's AbstractDao calling these methods to insert, update, load and
 * refresh. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor
 * offsets all describe the same twelve columns in one order, so a column that is added or moved
 * must be changed in all four places. After an insert, updateKeyAfterInsert copies the row id back
 * into the entity.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.device.DeviceSetting;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** DAO for table "device_setting". */
public class DeviceSettingDao extends AbstractDao<DeviceSetting, Long> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable, because those build
     * their SQL from literals and do not read this field.
     */
    public static final String TABLENAME = "device_setting";

    /** Properties of entity DeviceSetting.*/
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Ordinal n is cursor offset n and bind index n+1. DeviceId is the only property flagged
         * as the key.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "device_id");
        public final static Property SosSwitch = new Property(1, int.class, "sosSwitch", false, "sos_switch");
        public final static Property SosPhone = new Property(2, String.class, "sosPhone", false, "sos_phone");
        public final static Property TempSwitch = new Property(3, int.class, "tempSwitch", false, "temp_switch");
        public final static Property TempTimeInterval = new Property(4, int.class, "tempTimeInterval", false, "temp_time_interval");
        public final static Property TimeFormat = new Property(5, int.class, "timeFormat", false, "time_format");
        public final static Property TargetRemind = new Property(6, int.class, "targetRemind", false, "target_remind");
        public final static Property HeartAutoSwitch = new Property(7, int.class, "heartAutoSwitch", false, "heart_auto_switch");
        public final static Property NotDisturbSwitch = new Property(8, int.class, "notDisturbSwitch", false, "not_disturb_switch");
        public final static Property NotDisturbTime = new Property(9, String.class, "notDisturbTime", false, "not_disturb_time");
        public final static Property HandRiseSwitch = new Property(10, int.class, "handRiseSwitch", false, "hand_rise_switch");
        public final static Property HandRiseTime = new Property(11, String.class, "handRiseTime", false, "hand_rise_time");
    }


    public DeviceSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true and the table already exists, it is kept as it is, so later
        // column changes here never reach a table that was already created.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // int and long fields become INTEGER NOT NULL and the three String fields become TEXT
        // columns that allow NULL. device_id, declared INTEGER PRIMARY KEY, is an alias of
        // SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"device_setting\" (" + //
                "\"device_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"sos_switch\" INTEGER NOT NULL ," + // 1: sosSwitch
                "\"sos_phone\" TEXT," + // 2: sosPhone
                "\"temp_switch\" INTEGER NOT NULL ," + // 3: tempSwitch
                "\"temp_time_interval\" INTEGER NOT NULL ," + // 4: tempTimeInterval
                "\"time_format\" INTEGER NOT NULL ," + // 5: timeFormat
                "\"target_remind\" INTEGER NOT NULL ," + // 6: targetRemind
                "\"heart_auto_switch\" INTEGER NOT NULL ," + // 7: heartAutoSwitch
                "\"not_disturb_switch\" INTEGER NOT NULL ," + // 8: notDisturbSwitch
                "\"not_disturb_time\" TEXT," + // 9: notDisturbTime
                "\"hand_rise_switch\" INTEGER NOT NULL ," + // 10: handRiseSwitch
                "\"hand_rise_time\" TEXT);"); // 11: handRiseTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"device_setting\"";
        db.execSQL(sql);
    }

    /**
     * Fills a compiled insert or update statement. For example, sosPhone (ordinal 2) goes to
     * parameter 3, and handRiseTime (ordinal 11) goes to parameter 12.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DeviceSetting entity) {
        // The statement may be reused, so earlier values are wiped first. Without this, a null
        // string field would keep the previous entity's text instead of becoming NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getSosSwitch());
 
        String sosPhone = entity.getSosPhone();
        // A null string is left unbound, which SQLite stores as NULL. SQLiteStatement.bindString
        // does not accept a null value.
        if (sosPhone != null) {
            stmt.bindString(3, sosPhone);
        }
        stmt.bindLong(4, entity.getTempSwitch());
        stmt.bindLong(5, entity.getTempTimeInterval());
        stmt.bindLong(6, entity.getTimeFormat());
        stmt.bindLong(7, entity.getTargetRemind());
        stmt.bindLong(8, entity.getHeartAutoSwitch());
        stmt.bindLong(9, entity.getNotDisturbSwitch());
 
        String notDisturbTime = entity.getNotDisturbTime();
        if (notDisturbTime != null) {
            stmt.bindString(10, notDisturbTime);
        }
        stmt.bindLong(11, entity.getHandRiseSwitch());
 
        String handRiseTime = entity.getHandRiseTime();
        if (handRiseTime != null) {
            stmt.bindString(12, handRiseTime);
        }
    }

    /**
     * Same bindings for greenDAO's DatabaseStatement wrapper. Both overloads must keep the same
     * indexes and order.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, DeviceSetting entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getSosSwitch());
 
        String sosPhone = entity.getSosPhone();
        if (sosPhone != null) {
            stmt.bindString(3, sosPhone);
        }
        stmt.bindLong(4, entity.getTempSwitch());
        stmt.bindLong(5, entity.getTempTimeInterval());
        stmt.bindLong(6, entity.getTimeFormat());
        stmt.bindLong(7, entity.getTargetRemind());
        stmt.bindLong(8, entity.getHeartAutoSwitch());
        stmt.bindLong(9, entity.getNotDisturbSwitch());
 
        String notDisturbTime = entity.getNotDisturbTime();
        if (notDisturbTime != null) {
            stmt.bindString(10, notDisturbTime);
        }
        stmt.bindLong(11, entity.getHandRiseSwitch());
 
        String handRiseTime = entity.getHandRiseTime();
        if (handRiseTime != null) {
            stmt.bindString(12, handRiseTime);
        }
    }

    /**
     * deviceId is a primitive long, so every entity has a key. Asking whether it has one throws
     * UnsupportedOperationException instead of returning an answer.
     */
    @Override

    public boolean hasKey(DeviceSetting entity) {

        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");

    }


    @Override
    public Long getKey(DeviceSetting entity) {
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    /**
     * Returning true lets greenDAO change an entity after it is built, for example by writing its
     * key after an insert or by reloading its fields.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * offset is the column where this table's columns begin: 0 for a plain query, higher when they
     * follow other columns in a joined row. With offset 3, sosPhone is read from column 5.
     */
    @Override
    public DeviceSetting readEntity(Cursor cursor, int offset) {
        // Only the TEXT columns are tested for NULL. The int columns are declared NOT NULL, so
        // getInt always finds a value.
        DeviceSetting entity = new DeviceSetting( //
            cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1), // sosSwitch
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sosPhone
            cursor.getInt(offset + 3), // tempSwitch
            cursor.getInt(offset + 4), // tempTimeInterval
            cursor.getInt(offset + 5), // timeFormat
            cursor.getInt(offset + 6), // targetRemind
            cursor.getInt(offset + 7), // heartAutoSwitch
            cursor.getInt(offset + 8), // notDisturbSwitch
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // notDisturbTime
            cursor.getInt(offset + 10), // handRiseSwitch
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // handRiseTime
        );
        return entity;
    }
     
    /**
     * Refills an existing instance using the same offsets as the constructor form above, so the
     * two methods must change together.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceSetting entity, int offset) {
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setSosSwitch(cursor.getInt(offset + 1));
        entity.setSosPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTempSwitch(cursor.getInt(offset + 3));
        entity.setTempTimeInterval(cursor.getInt(offset + 4));
        entity.setTimeFormat(cursor.getInt(offset + 5));
        entity.setTargetRemind(cursor.getInt(offset + 6));
        entity.setHeartAutoSwitch(cursor.getInt(offset + 7));
        entity.setNotDisturbSwitch(cursor.getInt(offset + 8));
        entity.setNotDisturbTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHandRiseSwitch(cursor.getInt(offset + 10));
        entity.setHandRiseTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * Because device_id aliases the rowid, the row id reported after an insert equals the deviceId
     * that was bound. Inserting 42 returns 42 and sets 42 again.
     */
    @Override
    public final Long updateKeyAfterInsert(DeviceSetting entity, long rowId) {
        entity.setDeviceId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }
    
}

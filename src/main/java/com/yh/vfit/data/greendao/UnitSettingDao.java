/*
 * Stores one row of unit choices per device in unit_setting, keyed by the device id rather than by
 * a generated id. Properties, createTable, the bindValues pair and the readEntity pair share one
 * column order, with the weight, distance and temperature units after the key. deleteByDeviceId
 * removes a device's row through the base class's delete by key.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.device.UnitSetting;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "unit_setting".
 */
public class UnitSettingDao extends AbstractDao<UnitSetting, Long> {

    public static final String TABLENAME = "unit_setting";

    /**
     * Properties of entity UnitSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The device id is the primary key, so each device has at most one row, and a second
         * insert for the same device fails unless it replaces the first.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "device_id");
        public final static Property WeightUnit = new Property(1, int.class, "weightUnit", false, "weight_unit");
        public final static Property DistanceUnit = new Property(2, int.class, "distanceUnit", false, "distance_unit");
        public final static Property TempUnit = new Property(3, int.class, "tempUnit", false, "temp_unit");
    }

    public UnitSettingDao(DaoConfig config) {
        super(config);
    }

    public UnitSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // device_id is INTEGER PRIMARY KEY without AUTOINCREMENT, so the caller supplies its
        // value.
        db.execSQL("CREATE TABLE " + constraint + "\"unit_setting\" (" + //
                "\"device_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"weight_unit\" INTEGER NOT NULL ," + // 1: weightUnit
                "\"distance_unit\" INTEGER NOT NULL ," + // 2: distanceUnit
                "\"temp_unit\" INTEGER NOT NULL );"); // 3: tempUnit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"unit_setting\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnitSetting entity) {
        // Every field is a primitive, so all four positions are bound each time and none is left
        // NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getWeightUnit());
        stmt.bindLong(3, entity.getDistanceUnit());
        stmt.bindLong(4, entity.getTempUnit());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnitSetting entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getWeightUnit());
        stmt.bindLong(3, entity.getDistanceUnit());
        stmt.bindLong(4, entity.getTempUnit());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no null check because the key column is NOT NULL and the key field is a
        // primitive long.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UnitSetting readEntity(Cursor cursor, int offset) {
        UnitSetting entity = new UnitSetting( //
            cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1), // weightUnit
            cursor.getInt(offset + 2), // distanceUnit
            cursor.getInt(offset + 3) // tempUnit
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UnitSetting entity, int offset) {
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setWeightUnit(cursor.getInt(offset + 1));
        entity.setDistanceUnit(cursor.getInt(offset + 2));
        entity.setTempUnit(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(UnitSetting entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is that column's value, so this
        // stores back the device id that was inserted.
        entity.setDeviceId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UnitSetting entity) {
        if (entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnitSetting entity) {
        // Every call throws, so base-class methods that ask hasKey fail for this entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Deletes the unit setting of one device. */
    public void deleteByDeviceId(long deviceId) {
        // The key is the device id, so this deletes at most one row; an unknown device deletes
        // nothing.
        deleteByKey(deviceId);
    }

}

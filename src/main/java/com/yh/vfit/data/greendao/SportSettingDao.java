/*
 * Stores SportSetting objects, which hold only an autoPause int, in the sport_setting table. The
 * table has no primary key, so the key type is Void and every key method answers that there is no
 * key: hasKey is false, and getKey, readKey and updateKeyAfterInsert return null. Binding and
 * reading use the single auto_pause column.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.device.SportSetting;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "sport_setting".
 */
public class SportSettingDao extends AbstractDao<SportSetting, Void> {

    /**
     * Table name; createTable and dropTable use the same literal.
     */
    public static final String TABLENAME = "sport_setting";

    /**
     * Properties of entity SportSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property, not a key, at column position 0 and bind index 1.
         */
        public final static Property AutoPause = new Property(0, int.class, "autoPause", false, "auto_pause");
    }


    public SportSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With no primary key or unique constraint, nothing prevents duplicates: inserting the
        // same setting twice stores two rows.
        db.execSQL("CREATE TABLE " + constraint + "\"sport_setting\" (" +
                "\"auto_pause\" INTEGER NOT NULL );"); // 0: autoPause
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sport_setting\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SportSetting entity) {
        // The single parameter is always bound, so clearing here only resets the statement before
        // reuse.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAutoPause());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SportSetting entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAutoPause());
    }

    @Override
    public boolean hasKey(SportSetting entity) {
        // With no key column, an entity never has a key.
        return false;
    }

    @Override
    public Void getKey(SportSetting entity) {
        return null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public SportSetting readEntity(Cursor cursor, int offset) {
        SportSetting entity = new SportSetting(
                cursor.getInt(offset + 0) // autoPause
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportSetting entity, int offset) {
        entity.setAutoPause(cursor.getInt(offset + 0));
    }

    /**
     * The new row id is dropped, because the entity has no field to hold it.
     */
    @Override
    public final Void updateKeyAfterInsert(SportSetting entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

}

/*
 * Stores DialInfo objects in the dial_info SQLite table, one row per device keyed by device_id,
 * and rebuilds them from query cursors for greenDAO's AbstractDao. All thirteen columns share one
 * order across Properties, the table schema, the bind calls and the cursor reads: eleven NOT NULL
 * integers followed by two nullable text paths. Writes go through bindValues and reads through
 * readEntity and readKey. Once an insert completes, updateKeyAfterInsert puts the row id back into
 * deviceId.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.device.DialInfo;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** DAO for table "dial_info". */
public class DialInfoDao extends AbstractDao<DialInfo, Long> {

    /**
     * Must match the quoted name in the create and drop statements below, which do not read this
     * field.
     */
    public static final String TABLENAME = "dial_info";

    /** Properties of entity DialInfo.*/
    public static class Properties {
        /**
         * Ordinal n of each Property is cursor offset n and bind index n+1. DeviceId alone is the
         * key, so the DAO's key type is Long.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "device_id");
        public final static Property Type = new Property(1, int.class, "type", false, "type");
        public final static Property Serial = new Property(2, int.class, "serial", false, "serial");
        public final static Property TimeLocation = new Property(3, int.class, "timeLocation", false, "time_location");
        public final static Property TimeUpType = new Property(4, int.class, "timeUpType", false, "time_up_type");
        public final static Property TimeDownType = new Property(5, int.class, "timeDownType", false, "time_down_type");
        public final static Property TextColor = new Property(6, int.class, "textColor", false, "text_color");
        /**
         * The field name here is BackgroundType while the column is background_type. Query
         * conditions built from this Property use the column name.
         */
        public final static Property BackgroundType = new Property(7, int.class, "BackgroundType", false, "background_type");
        public final static Property Width = new Property(8, int.class, "width", false, "width");
        public final static Property Height = new Property(9, int.class, "height", false, "height");
        public final static Property Shape = new Property(10, int.class, "shape", false, "shape");
        public final static Property EditImagePath = new Property(11, String.class, "editImagePath", false, "edit_image_path");
        public final static Property CustomizeImagePath = new Property(12, String.class, "customizeImagePath", false, "customize_image_path");
    }


    public DialInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left untouched, so schema edits here
        // apply only to tables created afterwards.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two path columns are the only ones without NOT NULL, matching the only String-typed
        // fields in Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"dial_info\" (" + //
                "\"device_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"type\" INTEGER NOT NULL ," + // 1: type
                "\"serial\" INTEGER NOT NULL ," + // 2: serial
                "\"time_location\" INTEGER NOT NULL ," + // 3: timeLocation
                "\"time_up_type\" INTEGER NOT NULL ," + // 4: timeUpType
                "\"time_down_type\" INTEGER NOT NULL ," + // 5: timeDownType
                "\"text_color\" INTEGER NOT NULL ," + // 6: textColor
                "\"background_type\" INTEGER NOT NULL ," + // 7: BackgroundType
                "\"width\" INTEGER NOT NULL ," + // 8: width
                "\"height\" INTEGER NOT NULL ," + // 9: height
                "\"shape\" INTEGER NOT NULL ," + // 10: shape
                "\"edit_image_path\" TEXT," + // 11: editImagePath
                "\"customize_image_path\" TEXT);"); // 12: customizeImagePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"dial_info\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity for an insert or update. Each int goes through bindLong, and
     * customizeImagePath (ordinal 12) lands on parameter 13.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DialInfo entity) {
        // Clears values left from an earlier use of the same statement. Without this, a null path
        // would inherit the previous dial's string.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getSerial());
        stmt.bindLong(4, entity.getTimeLocation());
        stmt.bindLong(5, entity.getTimeUpType());
        stmt.bindLong(6, entity.getTimeDownType());
        stmt.bindLong(7, entity.getTextColor());
        stmt.bindLong(8, entity.getBackgroundType());
        stmt.bindLong(9, entity.getWidth());
        stmt.bindLong(10, entity.getHeight());
        stmt.bindLong(11, entity.getShape());
 
        String editImagePath = entity.getEditImagePath();
        // Leaving the parameter unbound writes NULL. Android's SQLiteStatement.bindString does not
        // accept null.
        if (editImagePath != null) {
            stmt.bindString(12, editImagePath);
        }
 
        String customizeImagePath = entity.getCustomizeImagePath();
        if (customizeImagePath != null) {
            stmt.bindString(13, customizeImagePath);
        }
    }

    /**
     * Mirrors the overload above for greenDAO's DatabaseStatement. Any index change must be made
     * in both.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, DialInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getSerial());
        stmt.bindLong(4, entity.getTimeLocation());
        stmt.bindLong(5, entity.getTimeUpType());
        stmt.bindLong(6, entity.getTimeDownType());
        stmt.bindLong(7, entity.getTextColor());
        stmt.bindLong(8, entity.getBackgroundType());
        stmt.bindLong(9, entity.getWidth());
        stmt.bindLong(10, entity.getHeight());
        stmt.bindLong(11, entity.getShape());
 
        String editImagePath = entity.getEditImagePath();
        if (editImagePath != null) {
            stmt.bindString(12, editImagePath);
        }
 
        String customizeImagePath = entity.getCustomizeImagePath();
        if (customizeImagePath != null) {
            stmt.bindString(13, customizeImagePath);
        }
    }

    /**
     * Every DialInfo carries a primitive long deviceId, so this check throws
     * UnsupportedOperationException rather than returning an answer.
     */
    @Override

    public boolean hasKey(DialInfo entity) {

        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");

    }


    /**
     * Returns null for a null entity; otherwise returns deviceId boxed into a Long.
     */
    @Override
    public Long getKey(DialInfo entity) {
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
     * Reads one row starting at column offset. With offset 0, editImagePath comes from column 11
     * and customizeImagePath from column 12.
     */
    @Override
    public DialInfo readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into a Java null for the two paths. The integer columns
        // are NOT NULL and are read directly.
        DialInfo entity = new DialInfo( //
            cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1), // type
            cursor.getInt(offset + 2), // serial
            cursor.getInt(offset + 3), // timeLocation
            cursor.getInt(offset + 4), // timeUpType
            cursor.getInt(offset + 5), // timeDownType
            cursor.getInt(offset + 6), // textColor
            cursor.getInt(offset + 7), // BackgroundType
            cursor.getInt(offset + 8), // width
            cursor.getInt(offset + 9), // height
            cursor.getInt(offset + 10), // shape
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // editImagePath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // customizeImagePath
        );
        return entity;
    }
     
    /**
     * Updates an existing instance field by field, using the same offsets as the constructor form,
     * so the two must stay in step.
     */
    @Override
    public void readEntity(Cursor cursor, DialInfo entity, int offset) {
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setSerial(cursor.getInt(offset + 2));
        entity.setTimeLocation(cursor.getInt(offset + 3));
        entity.setTimeUpType(cursor.getInt(offset + 4));
        entity.setTimeDownType(cursor.getInt(offset + 5));
        entity.setTextColor(cursor.getInt(offset + 6));
        entity.setBackgroundType(cursor.getInt(offset + 7));
        entity.setWidth(cursor.getInt(offset + 8));
        entity.setHeight(cursor.getInt(offset + 9));
        entity.setShape(cursor.getInt(offset + 10));
        entity.setEditImagePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCustomizeImagePath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * An INTEGER PRIMARY KEY column aliases the rowid, so the row id SQLite returns equals
     * device_id. This stores the same value that was already bound.
     */
    @Override
    public final Long updateKeyAfterInsert(DialInfo entity, long rowId) {
        entity.setDeviceId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the key column, at the offset where deviceId sits in readEntity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }
    
}

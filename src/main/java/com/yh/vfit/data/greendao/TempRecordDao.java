/*
 * Maps TempRecord objects to the temp_record table: a generated id, a device id, a nullable text
 * time and six required integer values. Properties fix each field's ordinal and column; bindValues
 * writes fields to statement positions ordinal plus one, and readEntity reads cursor columns at
 * offset plus ordinal. When the DAO is built with a DaoSession, it hands that session to every
 * entity it attaches, so a record can reach the other DAOs of the same session.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.temp.TempRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "temp_record".
 */
public class TempRecordDao extends AbstractDao<TempRecord, Long> {

    public static final String TABLENAME = "temp_record";

    /**
     * Properties of entity TempRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The boxed Long key lets a new record stay without an id until insert, when AUTOINCREMENT
         * assigns one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property Time = new Property(2, String.class, "time", false, "time");
        public final static Property AvgBodyTemp = new Property(3, int.class, "avgBodyTemp", false, "avg_body_temp");
        public final static Property MinBodyTemp = new Property(4, int.class, "minBodyTemp", false, "min_body_temp");
        public final static Property MaxBodyTemp = new Property(5, int.class, "maxBodyTemp", false, "max_body_temp");
        public final static Property AvgSkinTemp = new Property(6, int.class, "avgSkinTemp", false, "avg_skin_temp");
        public final static Property MinSkinTemp = new Property(7, int.class, "minSkinTemp", false, "min_skin_temp");
        public final static Property MaxSkinTemp = new Property(8, int.class, "maxSkinTemp", false, "max_skin_temp");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;

    public TempRecordDao(DaoConfig config) {
        super(config);
    }

    public TempRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // time is the only data column without NOT NULL, which matches its String type that can be
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"temp_record\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"time\" TEXT ," + // 2: time
                "\"avg_body_temp\" INTEGER NOT NULL ," + // 3: avgBodyTemp
                "\"min_body_temp\" INTEGER NOT NULL ," + // 4: minBodyTemp
                "\"max_body_temp\" INTEGER NOT NULL ," + // 5: maxBodyTemp
                "\"avg_skin_temp\" INTEGER NOT NULL ," + // 6: avgSkinTemp
                "\"min_skin_temp\" INTEGER NOT NULL ," + // 7: minSkinTemp
                "\"max_skin_temp\" INTEGER NOT NULL );"); // 8: maxSkinTemp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"temp_record\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempRecord entity) {
        // Clears the values left from the previous entity, so skipped null fields are stored as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());

        // A null time is not bound; after clearBindings, position 3 then stores NULL.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getAvgBodyTemp());
        stmt.bindLong(5, entity.getMinBodyTemp());
        stmt.bindLong(6, entity.getMaxBodyTemp());
        stmt.bindLong(7, entity.getAvgSkinTemp());
        stmt.bindLong(8, entity.getMinSkinTemp());
        stmt.bindLong(9, entity.getMaxSkinTemp());
    }

    /**
     * Binds the same way for Android's SQLiteStatement; keep both versions in step with the column
     * order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TempRecord entity) {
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
        stmt.bindLong(4, entity.getAvgBodyTemp());
        stmt.bindLong(5, entity.getMinBodyTemp());
        stmt.bindLong(6, entity.getMaxBodyTemp());
        stmt.bindLong(7, entity.getAvgSkinTemp());
        stmt.bindLong(8, entity.getMinSkinTemp());
        stmt.bindLong(9, entity.getMaxSkinTemp());
    }

    @Override
    protected final void attachEntity(TempRecord entity) {
        // The base class registers the entity first, and then the entity gets the session it uses
        // to reach other DAOs.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id column can be NULL in a cursor row, so it is read as a boxed value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TempRecord readEntity(Cursor cursor, int offset) {
        // Reads the nine columns in ordinal order starting at offset; a NULL time comes back as
        // null, not as an empty string.
        TempRecord entity = new TempRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // avgBodyTemp
            cursor.getInt(offset + 4), // minBodyTemp
            cursor.getInt(offset + 5), // maxBodyTemp
            cursor.getInt(offset + 6), // avgSkinTemp
            cursor.getInt(offset + 7), // minSkinTemp
            cursor.getInt(offset + 8) // maxSkinTemp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TempRecord entity, int offset) {
        // Fills an existing entity in place, using the same column layout as the two-argument
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvgBodyTemp(cursor.getInt(offset + 3));
        entity.setMinBodyTemp(cursor.getInt(offset + 4));
        entity.setMaxBodyTemp(cursor.getInt(offset + 5));
        entity.setAvgSkinTemp(cursor.getInt(offset + 6));
        entity.setMinSkinTemp(cursor.getInt(offset + 7));
        entity.setMaxSkinTemp(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(TempRecord entity, long rowId) {
        // Writes the row id that SQLite assigned on insert back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TempRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempRecord entity) {
        // An entity without an id has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps HRVRecord objects to rows of the hrv_record table for greenDAO's AbstractDao, which calls
 * these methods itself. createTable and dropTable manage the schema, bindValues fills insert and
 * update statements, readEntity and readKey rebuild objects from a cursor, and
 * updateKeyAfterInsert copies the new row id back. They share one column order: Properties ordinal
 * n is cursor column offset + n and statement parameter n + 1, so a column change must be made in
 * all of them together.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.hrv.HRVRecord;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "hrv_record".
*/
public class HRVRecordDao extends AbstractDao<HRVRecord, Long> {

    public static final String TABLENAME = "hrv_record";

    /**
     * Properties of entity HRVRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must follow the CREATE TABLE column order; Id alone is the primary key and is a
         * nullable Long so an unsaved entity can have no key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property Time = new Property(2, String.class, "time", false, "time");
        public final static Property AvgHRV = new Property(3, int.class, "avgHRV", false, "avg_hrv");
        public final static Property MinHRV = new Property(4, int.class, "minHRV", false, "min_hrv");
        public final static Property MaxHRV = new Property(5, int.class, "maxHRV", false, "max_hrv");
    }

    private DaoSession daoSession;

    public HRVRecordDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "hrv_record" (...), so
        // running it against an existing database leaves the table as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"hrv_record\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"time\" TEXT," + // 2: time
                "\"avg_hrv\" INTEGER NOT NULL ," + // 3: avgHRV
                "\"min_hrv\" INTEGER NOT NULL ," + // 4: minHRV
                "\"max_hrv\" INTEGER NOT NULL );"); // 5: maxHRV
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"hrv_record\"";
        db.execSQL(sql);
    }

    @Override

    public boolean hasKey(HRVRecord entity) {

        // The entity must not be null here, unlike getKey; a null id means the row has not been
        // inserted yet.
        return entity.getId() != null;

    }


    @Override
    public Long getKey(HRVRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Base class bookkeeping runs first, then the entity receives the session kept by the
     * constructor.
     */
    @Override
    public final void attachEntity(HRVRecord entity) {
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HRVRecord entity) {
        // Statements are reused between entities, so clearing makes a null id or time go in as
        // NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound on insert lets the AUTOINCREMENT column pick the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        // The int values widen to long for bindLong; positions 4 to 6 are ordinals 3 to 5 plus
        // one.
        stmt.bindLong(4, entity.getAvgHRV());
        stmt.bindLong(5, entity.getMinHRV());
        stmt.bindLong(6, entity.getMaxHRV());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HRVRecord entity) {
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
        stmt.bindLong(4, entity.getAvgHRV());
        stmt.bindLong(5, entity.getMinHRV());
        stmt.bindLong(6, entity.getMaxHRV());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Offset is where this entity's columns start in the cursor; with offset 6, id is read from
     * column 6 and max_hrv from column 11. Only id and time are null-checked because only those
     * columns allow NULL.
     */
    @Override
    public HRVRecord readEntity(Cursor cursor, int offset) {
        HRVRecord entity = new HRVRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // avgHRV
            cursor.getInt(offset + 4), // minHRV
            cursor.getInt(offset + 5) // maxHRV
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HRVRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvgHRV(cursor.getInt(offset + 3));
        entity.setMinHRV(cursor.getInt(offset + 4));
        entity.setMaxHRV(cursor.getInt(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HRVRecord entity, long rowId) {
        // After this, hasKey returns true and later updates address the new row.
        entity.setId(rowId);
        return rowId;
    }
}

/*
 * Stores HRVInfo samples in hrv_info, each row with its own auto-assigned id plus device, record,
 * time and hrv values. listByRecordId lists the samples of one record. Unlike the device-keyed
 * tables, the key is a nullable Long: an entity with no id is inserted with NULL in parameter 1,
 * SQLite assigns the next id, and updateKeyAfterInsert writes it back. listByRecordIdQuery is
 * built once and then shared by all callers.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.hrv.HRVInfo;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** DAO for table "hrv_info". */
public class HRVInfoDao extends AbstractDao<HRVInfo, Long> {

    public static final String TABLENAME = "hrv_info";

    /**
     * Properties of entity HRVInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is typed Long rather than long so that null can mean the row has not been inserted
         * yet. Time and Hrv map to upper-case column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "record_id");
        public final static Property Time = new Property(3, int.class, "time", false, "TIME");
        public final static Property Hrv = new Property(4, int.class, "hrv", false, "HRV");
    }

    /**
     * Built on the first listByRecordId call and reused afterwards. It is created while holding
     * this DAO's monitor.
     */
    private Query<HRVInfo> listByRecordIdQuery;

    public HRVInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. The other four columns
        // are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"hrv_info\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"record_id\" INTEGER NOT NULL ," + // 2: recordId
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"HRV\" INTEGER NOT NULL );"); // 4: hrv
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"hrv_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HRVInfo entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, hence NULL, which makes SQLite pick the id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getHrv());
    }

    /**
     * Same as the overload above, for greenDAO's DatabaseStatement.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, HRVInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getHrv());
    }

    /**
     * Returns true once the entity has an id, as it does after an insert or a load.
     */
    @Override

    public boolean hasKey(HRVInfo entity) {

        return entity.getId() != null;

    }


    @Override
    public Long getKey(HRVInfo entity) {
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

    /** Internal query to resolve the to-many relationship of HRVRecord by record id. */
    public List<HRVInfo> listByRecordId(long recordId) {
        // The lock lets only one thread build the query; later calls find it already built.
        synchronized (this) {
            if (listByRecordIdQuery == null) {
                QueryBuilder<HRVInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0. The value is supplied on each call by
                // setParameter below.
                queryBuilder.where(Properties.RecordId.eq(null));
                listByRecordIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here cannot
        // change a list running on another thread. listByRecordId(7) then returns the rows with
        // record_id 7.
        Query<HRVInfo> query = listByRecordIdQuery.forCurrentThread();
        query.setParameter(0, recordId);
        return query.list();
    }

    @Override
    public HRVInfo readEntity(Cursor cursor, int offset) {
        // id is checked for NULL because getLong cannot return null.
        HRVInfo entity = new HRVInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // time
            cursor.getInt(offset + 4) // hrv
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HRVInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setHrv(cursor.getInt(offset + 4));
     }
    
    /**
     * Stores the id SQLite assigned, so the instance now has a key and hasKey returns true.
     */
    @Override
    public final Long updateKeyAfterInsert(HRVInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Like readEntity, maps a NULL key to null rather than to a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}

/*
 * Maps TempInfo objects to rows of the temp_info table for greenDAO. The static Properties give
 * each field its column and ordinal, createTable and dropTable manage the schema, the bindValues
 * pair writes an entity into a prepared statement, and the readEntity pair rebuilds an entity from
 * a cursor row. Bind positions are the property ordinal plus one, and cursor positions are offset
 * plus the ordinal, so all of these must stay in step with the CREATE TABLE column order.
 * _queryTempRecord_ListTemp returns the rows that share one record_id.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.temp.TempInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "temp_info".
 */
public class TempInfoDao extends AbstractDao<TempInfo, Long> {

    public static final String TABLENAME = "temp_info";

    /**
     * Properties of entity TempInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. It is a boxed Long so that a new entity can have no id yet
         * and get one from AUTOINCREMENT on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "record_id");
        public final static Property Time = new Property(3, int.class, "time", false, "time");
        public final static Property BodyTemp = new Property(4, int.class, "bodyTemp", false, "body_temp");
        public final static Property SkinTemp = new Property(5, int.class, "skinTemp", false, "skin_temp");
    }

    /**
     * Built on the first _queryTempRecord_ListTemp call and reused by every later call.
     */
    private Query<TempInfo> tempRecord_ListTempQuery;

    public TempInfoDao(DaoConfig config) {
        super(config);
    }

    public TempInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"temp_info\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"record_id\" INTEGER NOT NULL ," + // 2: recordId
                "\"time\" INTEGER NOT NULL ," + // 3: time
                "\"body_temp\" INTEGER NOT NULL ," + // 4: bodyTemp
                "\"skin_temp\" INTEGER NOT NULL );"); // 5: skinTemp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"temp_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempInfo entity) {
        // The statement is reused between entities, so old values are cleared first; a skipped
        // null id is then bound as NULL, and SQLite assigns the next id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getBodyTemp());
        stmt.bindLong(6, entity.getSkinTemp());
    }

    /**
     * Binds the same way as the DatabaseStatement version, but for Android's SQLiteStatement; both
     * versions must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TempInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getBodyTemp());
        stmt.bindLong(6, entity.getSkinTemp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the row, so table column 0 is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TempInfo readEntity(Cursor cursor, int offset) {
        // Example: with offset 2, the id is read from cursor column 2 and skinTemp from column 7.
        TempInfo entity = new TempInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // time
            cursor.getInt(offset + 4), // bodyTemp
            cursor.getInt(offset + 5) // skinTemp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TempInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setBodyTemp(cursor.getInt(offset + 4));
        entity.setSkinTemp(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(TempInfo entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it in the entity lets later
        // updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TempInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempInfo entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refill an existing entity through the three-argument
        // readEntity.
        return true;
    }

    /** Internal query to resolve the to-many relationship of the owning record. */
    public List<TempInfo> _queryTempRecord_ListTemp(long recordId) {
        // Locking on the DAO stops two threads from building the shared query at the same time.
        synchronized (this) {
            if (tempRecord_ListTempQuery == null) {
                QueryBuilder<TempInfo> queryBuilder = queryBuilder();
                // The condition is compiled with an open value, and parameter 0 is filled on each
                // call below.
                queryBuilder.where(Properties.RecordId.eq(null));
                tempRecord_ListTempQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // does not change another thread's value. Example: recordId 7 returns every temp_info row
        // whose record_id is 7, or an empty list if there are none.
        Query<TempInfo> query = tempRecord_ListTempQuery.forCurrentThread();
        query.setParameter(0, recordId);
        return query.list();
    }

}

/*
 * Maps SportDetails objects to rows of the sport_details table for greenDAO and back. createTable
 * and dropTable set up the schema. bindValues writes an entity's fields into a statement, and
 * readEntity and readKey rebuild entities from a cursor. All of them rely on the column order
 * given by Properties. querySportDetailsByRecordId returns the rows whose record_id matches a
 * given value, using one query that is built on first use and shared by later calls.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.sport.SportDetails;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "sport_details".
 */
public class SportDetailsDao extends AbstractDao<SportDetails, Long> {

    /**
     * Table name; createTable and dropTable repeat the same literal instead of reading this
     * constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "sport_details";

    /**
     * Properties of entity SportDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column position, which createTable, the bind
         * indexes (position plus one) and the cursor offsets (offset plus position) all share;
         * reordering one place without the others puts values in the wrong columns. Id is the only
         * key and is a boxed Long, so an unsaved entity can carry null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "record_id");
        public final static Property Time = new Property(3, String.class, "time", false, "time");
        public final static Property StepNumber = new Property(4, int.class, "stepNumber", false, "step_number");
    }


    public SportDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"sport_details\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"record_id\" INTEGER NOT NULL ," + // 2: recordId
                "\"time\" TEXT," + // 3: time
                "\"step_number\" INTEGER NOT NULL );"); // 4: stepNumber
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sport_details\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SportDetails entity) {
        // The statement is reused between entities, so clearing first makes any parameter skipped
        // below NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite's AUTOINCREMENT picks the next id;
        // updateKeyAfterInsert then copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());

        String time = entity.getTime();
        // time is the only nullable data column; a null is left unbound and stored as NULL.
        if (time != null) {
            stmt.bindString(4, time);
        }
        stmt.bindLong(5, entity.getStepNumber());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SportDetails entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        stmt.bindLong(5, entity.getStepNumber());
    }

    @Override

    public boolean hasKey(SportDetails entity) {

        // An entity counts as already stored once it has an id.
        return entity.getId() != null;

    }


    @Override
    public Long getKey(SportDetails entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public SportDetails readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so the same code reads
        // plain rows (offset 0) and rows where these five columns follow others. The isNull checks
        // keep a NULL id or time as null.
        SportDetails entity = new SportDetails(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // deviceId
                cursor.getLong(offset + 2), // recordId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
                cursor.getInt(offset + 4) // stepNumber
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportDetails entity, int offset) {
        // Fills an existing object in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStepNumber(cursor.getInt(offset + 4));
    }

    @Override
    public final Long updateKeyAfterInsert(SportDetails entity, long rowId) {
        // rowId is the id SQLite assigned; storing it makes the key match the row, e.g. an entity
        // inserted with a null id that became row 7 afterwards returns 7 from getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Internal query to resolve the "listSportDetails" to-many relationship of SportRecord.
     */
    public List<SportDetails> querySportDetailsByRecordId(long recordId) {
        // The lock makes sure only one thread builds the shared query and assigns the field.
        synchronized (this) {
            if (sportRecord_ListSportDetailsQuery == null) {
                QueryBuilder<SportDetails> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real record id is set on each call
                // below.
                queryBuilder.where(Properties.RecordId.eq(null));
                sportRecord_ListSportDetailsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy, so setting the parameter here
        // does not change the value another thread is using.
        Query<SportDetails> query = sportRecord_ListSportDetailsQuery.forCurrentThread();
        query.setParameter(0, recordId);
        return query.list();
    }

    private Query<SportDetails> sportRecord_ListSportDetailsQuery;

}

/*
 * Maps BloodSugarReference objects to rows of the blood_sugar_reference table through greenDAO's
 * AbstractDao callbacks for writing and reading entities. Every column except the id is a non-null
 * int. So bindValues binds each field unconditionally, and the readers check for null only on the
 * key. The Properties ordinals, the CREATE TABLE order, the bind indexes (ordinal plus one) and
 * the cursor offsets form one layout and must change together. This DAO keeps no session field and
 * attaches nothing extra to loaded entities.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.sugar.BloodSugarReference;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "blood_sugar_reference".
 */
public class BloodSugarReferenceDao extends AbstractDao<BloodSugarReference, Long> {

    public static final String TABLENAME = "blood_sugar_reference";

    /**
     * Properties of entity BloodSugarReference.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are also the cursor offsets used in readEntity. Only Id is a boxed Long
         * and can hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DataType = new Property(1, int.class, "dataType", false, "data_type");
        public final static Property ReferenceType = new Property(2, int.class, "referenceType", false, "reference_type");
        public final static Property StartTime = new Property(3, int.class, "startTime", false, "start_time");
        public final static Property EndTime = new Property(4, int.class, "endTime", false, "end_time");
        public final static Property Reference = new Property(5, int.class, "reference", false, "reference");
    }

    public BloodSugarReferenceDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the base class; no field here keeps it.
     */
    public BloodSugarReferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All five value columns are INTEGER NOT NULL, so an insert never stores NULL there. The
        // id column receives a SQLite-assigned value when it is bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"blood_sugar_reference\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"data_type\" INTEGER NOT NULL ," + // 1: dataType
                "\"reference_type\" INTEGER NOT NULL ," + // 2: referenceType
                "\"start_time\" INTEGER NOT NULL ," + // 3: startTime
                "\"end_time\" INTEGER NOT NULL ," + // 4: endTime
                "\"reference\" INTEGER NOT NULL );"); // 5: reference
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"blood_sugar_reference\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodSugarReference entity) {
        // Resetting the bindings keeps a reused statement from carrying an earlier entity's id
        // into a row whose id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each int field widens to long for bindLong at index ordinal plus one. For example,
        // startTime has ordinal 3 and goes to index 4.
        stmt.bindLong(2, entity.getDataType());
        stmt.bindLong(3, entity.getReferenceType());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getReference());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodSugarReference entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDataType());
        stmt.bindLong(3, entity.getReferenceType());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getReference());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset k the key is read from column k, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodSugarReference readEntity(Cursor cursor, int offset) {
        // Columns offset+1 through offset+5 feed the constructor in Properties order. A cursor
        // whose projection used another order would put values into the wrong fields.
        BloodSugarReference entity = new BloodSugarReference( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dataType
            cursor.getInt(offset + 2), // referenceType
            cursor.getInt(offset + 3), // startTime
            cursor.getInt(offset + 4), // endTime
            cursor.getInt(offset + 5) // reference
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodSugarReference entity, int offset) {
        // Overwrites every field of an existing instance, including id, from the current row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataType(cursor.getInt(offset + 1));
        entity.setReferenceType(cursor.getInt(offset + 2));
        entity.setStartTime(cursor.getInt(offset + 3));
        entity.setEndTime(cursor.getInt(offset + 4));
        entity.setReference(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(BloodSugarReference entity, long rowId) {
        // Stores the SQLite-assigned rowid as the id so the entity can be updated or deleted by
        // key afterward. For example, rowId 5 sets id to 5 and returns 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodSugarReference entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodSugarReference entity) {
        // Key presence depends only on whether id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls for this entity type.
        return true;
    }

}

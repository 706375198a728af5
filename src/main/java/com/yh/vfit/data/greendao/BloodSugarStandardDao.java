/*
 * Persists BloodSugarStandard objects in the blood_sugar_standard table through greenDAO's
 * AbstractDao hooks. Apart from the auto-assigned id, each row holds five INTEGER NOT NULL
 * columns: reference_type, start_time, end_time, start_reference and end_reference. bindValues
 * writes the fields into statement parameters in Properties order, and readEntity reads them back
 * from cursor columns in the same order. updateKeyAfterInsert copies the new rowid into the
 * entity. The same index layout appears in the Properties ordinals, the CREATE TABLE list, both
 * bindValues overloads and both readEntity methods.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.sugar.BloodSugarStandard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "blood_sugar_standard".
 */
public class BloodSugarStandardDao extends AbstractDao<BloodSugarStandard, Long> {

    public static final String TABLENAME = "blood_sugar_standard";

    /**
     * Properties of entity BloodSugarStandard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal doubles as the cursor offset; the fourth argument marks Id as the primary
         * key, and the last argument names the column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property ReferenceType = new Property(1, int.class, "referenceType", false, "reference_type");
        public final static Property StartTime = new Property(2, int.class, "startTime", false, "start_time");
        public final static Property EndTime = new Property(3, int.class, "endTime", false, "end_time");
        public final static Property StartReference = new Property(4, int.class, "startReference", false, "start_reference");
        public final static Property EndReference = new Property(5, int.class, "endReference", false, "end_reference");
    }

    public BloodSugarStandardDao(DaoConfig config) {
        super(config);
    }

    public BloodSugarStandardDao(DaoConfig config, DaoSession daoSession) {
        // The session is passed to the base class and not kept in a field.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here follows the Properties ordinals, because reading by cursor offset is
        // positional.
        db.execSQL("CREATE TABLE " + constraint + "\"blood_sugar_standard\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"reference_type\" INTEGER NOT NULL ," + // 1: referenceType
                "\"start_time\" INTEGER NOT NULL ," + // 2: startTime
                "\"end_time\" INTEGER NOT NULL ," + // 3: endTime
                "\"start_reference\" INTEGER NOT NULL ," + // 4: startReference
                "\"end_reference\" INTEGER NOT NULL );"); // 5: endReference
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"blood_sugar_standard\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodSugarStandard entity) {
        // Clearing first means a null id leaves parameter 1 as NULL rather than a value left from
        // an earlier bind, and SQLite then generates the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters 2 to 6 receive the five int fields in ordinal order; for example,
        // endReference has ordinal 5 and lands at index 6.
        stmt.bindLong(2, entity.getReferenceType());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getStartReference());
        stmt.bindLong(6, entity.getEndReference());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodSugarStandard entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReferenceType());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getStartReference());
        stmt.bindLong(6, entity.getEndReference());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, and returns null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodSugarStandard readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity. Only id is checked with isNull, because the other columns are NOT
        // NULL ints.
        BloodSugarStandard entity = new BloodSugarStandard( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // referenceType
            cursor.getInt(offset + 2), // startTime
            cursor.getInt(offset + 3), // endTime
            cursor.getInt(offset + 4), // startReference
            cursor.getInt(offset + 5) // endReference
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodSugarStandard entity, int offset) {
        // Reuses the given instance instead of allocating a new one, writing all six fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReferenceType(cursor.getInt(offset + 1));
        entity.setStartTime(cursor.getInt(offset + 2));
        entity.setEndTime(cursor.getInt(offset + 3));
        entity.setStartReference(cursor.getInt(offset + 4));
        entity.setEndReference(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(BloodSugarStandard entity, long rowId) {
        // Because the id is AUTOINCREMENT, inserting into a table whose largest used id is 9
        // yields rowId 10. That value becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodSugarStandard entity) {
        // Returns a null key for a null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodSugarStandard entity) {
        // An entity counts as keyed only when its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets existing rows of this table be updated by key.
        return true;
    }

}

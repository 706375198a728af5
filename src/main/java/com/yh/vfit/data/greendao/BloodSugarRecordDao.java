/*
 * Maps BloodSugarRecord objects to rows of the blood_sugar_record SQLite table through the hooks
 * greenDAO's AbstractDao calls on insert, update, load and query. Writing goes through bindValues,
 * which copies fields into prepared-statement parameters. Reading goes through readKey and the two
 * readEntity methods, which take the same fields back from a cursor starting at a column offset.
 * The Properties ordinals, the CREATE TABLE column list, the bind indexes (ordinal plus one) and
 * the cursor offsets describe one layout, so they must change together. Inserted rows return their
 * id through updateKeyAfterInsert, and attached entities receive the session held in daoSession.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.sugar.BloodSugarRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "blood_sugar_record".
 */
public class BloodSugarRecordDao extends AbstractDao<BloodSugarRecord, Long> {

    public static final String TABLENAME = "blood_sugar_record";

    /**
     * Properties of entity BloodSugarRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is also the cursor offset from the entity's
         * first column, and true marks id as the primary key. Only Id and Time have reference
         * types, so they are the only properties that can read back as null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property Time = new Property(2, String.class, "time", false, "time");
        public final static Property AvgBloodSugar = new Property(3, int.class, "avgBloodSugar", false, "avg_blood_sugar");
        public final static Property MinBloodSugar = new Property(4, int.class, "minBloodSugar", false, "min_blood_sugar");
        public final static Property MaxBloodSugar = new Property(5, int.class, "maxBloodSugar", false, "max_blood_sugar");
    }

    /**
     * Only the two-argument constructor sets this field. With the one-argument constructor it
     * stays null, and attachEntity then passes null to the entity.
     */
    private DaoSession daoSession;

    public BloodSugarRecordDao(DaoConfig config) {
        super(config);
    }

    public BloodSugarRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error instead of skipping when the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The id column is AUTOINCREMENT, so a row inserted with a NULL id gets a rowid larger
        // than any already used in this table. Of the value columns, only time accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"blood_sugar_record\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"time\" TEXT ," + // 2: time
                "\"avg_blood_sugar\" INTEGER NOT NULL ," + // 3: avgBloodSugar
                "\"min_blood_sugar\" INTEGER NOT NULL ," + // 4: minBloodSugar
                "\"max_blood_sugar\" INTEGER NOT NULL );"); // 5: maxBloodSugar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"blood_sugar_record\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodSugarRecord entity) {
        // Every parameter is reset to NULL first. Otherwise a statement reused for another entity
        // would keep the previous id or time when this entity's value is null and its bind is
        // skipped.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getAvgBloodSugar());
        stmt.bindLong(5, entity.getMinBloodSugar());
        stmt.bindLong(6, entity.getMaxBloodSugar());
    }

    /**
     * Binds the same way as the DatabaseStatement overload, but for the platform SQLiteStatement
     * type. The two must stay in step; for example, time goes to index 3 in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodSugarRecord entity) {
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
        stmt.bindLong(4, entity.getAvgBloodSugar());
        stmt.bindLong(5, entity.getMinBloodSugar());
        stmt.bindLong(6, entity.getMaxBloodSugar());
    }

    @Override
    protected final void attachEntity(BloodSugarRecord entity) {
        super.attachEntity(entity);
        // Passes this DAO's session to the entity after the base class has attached it.
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 0 the key is
        // column 0; with offset 6, after another six-column entity in a joined row, it is column
        // 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodSugarRecord readEntity(Cursor cursor, int offset) {
        // Only id and time are tested with isNull, because the other four columns are NOT NULL and
        // map to primitive types.
        BloodSugarRecord entity = new BloodSugarRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // avgBloodSugar
            cursor.getInt(offset + 4), // minBloodSugar
            cursor.getInt(offset + 5) // maxBloodSugar
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodSugarRecord entity, int offset) {
        // Refills an existing entity in place. It must list columns in the same order as the
        // constructor variant above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvgBloodSugar(cursor.getInt(offset + 3));
        entity.setMinBloodSugar(cursor.getInt(offset + 4));
        entity.setMaxBloodSugar(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(BloodSugarRecord entity, long rowId) {
        // rowId is the value SQLite assigned on insert, and storing it lets later updates or
        // deletes find the row. For example, the first insert into an empty table yields rowId 1,
        // so the entity's id becomes 1 and 1 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodSugarRecord entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodSugarRecord entity) {
        // An entity with a null id has no key, so key-based operations such as update cannot
        // address its row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update existing rows of this table by key.
        return true;
    }

}

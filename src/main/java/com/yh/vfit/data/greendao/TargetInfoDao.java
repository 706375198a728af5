/*
 * Stores at most one TargetInfo per user in the target_info table, keyed by user_id. Each row
 * holds a sleep hour and minute, a step count, a sport distance, a sport hour and minute, and
 * sport calories. The key is a primitive long the caller supplies, so it is always bound and never
 * null. createTable, the bind methods and the read methods share the column order in Properties,
 * and the key methods work on userId.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.device.TargetInfo;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "target_info".
 */
public class TargetInfoDao extends AbstractDao<TargetInfo, Long> {

    /**
     * Table name; the literal is repeated in createTable and dropTable.
     */
    public static final String TABLENAME = "target_info";

    /**
     * Properties of entity TargetInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * UserId is the key (the true flag) and a primitive long, so every entity has a key value,
         * 0 included.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "user_id");
        public final static Property SleepHour = new Property(1, int.class, "sleepHour", false, "sleep_hour");
        public final static Property SleepMinute = new Property(2, int.class, "sleepMinute", false, "sleep_minute");
        public final static Property StepNumber = new Property(3, int.class, "stepNumber", false, "step_number");
        public final static Property SportDistance = new Property(4, int.class, "sportDistance", false, "sport_distance");
        public final static Property SportHour = new Property(5, int.class, "sportHour", false, "sport_hour");
        public final static Property SportMinute = new Property(6, int.class, "sportMinute", false, "sport_minute");
        public final static Property SportCalories = new Property(7, int.class, "sportCalories", false, "sport_calories");
    }


    public TargetInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes user_id SQLite's rowid, so a plain INSERT for an existing
        // user_id fails with a constraint error instead of adding a row. There is no
        // AUTOINCREMENT, so the caller must set the id.
        db.execSQL("CREATE TABLE " + constraint + "\"target_info\" (" +
                "\"user_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"sleep_hour\" INTEGER NOT NULL ," + // 1: sleepHour
                "\"sleep_minute\" INTEGER NOT NULL ," + // 2: sleepMinute
                "\"step_number\" INTEGER NOT NULL ," + // 3: stepNumber
                "\"sport_distance\" INTEGER NOT NULL ," + // 4: sportDistance
                "\"sport_hour\" INTEGER NOT NULL ," + // 5: sportHour
                "\"sport_minute\" INTEGER NOT NULL ," + // 6: sportMinute
                "\"sport_calories\" INTEGER NOT NULL );"); // 7: sportCalories
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"target_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TargetInfo entity) {
        stmt.clearBindings();
        // user_id is always bound, so the caller's value is stored as given.
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getSleepHour());
        stmt.bindLong(3, entity.getSleepMinute());
        stmt.bindLong(4, entity.getStepNumber());
        stmt.bindLong(5, entity.getSportDistance());
        stmt.bindLong(6, entity.getSportHour());
        stmt.bindLong(7, entity.getSportMinute());
        stmt.bindLong(8, entity.getSportCalories());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TargetInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getSleepHour());
        stmt.bindLong(3, entity.getSleepMinute());
        stmt.bindLong(4, entity.getStepNumber());
        stmt.bindLong(5, entity.getSportDistance());
        stmt.bindLong(6, entity.getSportHour());
        stmt.bindLong(7, entity.getSportMinute());
        stmt.bindLong(8, entity.getSportCalories());
    }

    @Override

    public boolean hasKey(TargetInfo entity) {

        // Because userId is a primitive that is never null, this DAO does not answer whether an
        // entity has a key; any caller gets UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");

    }


    @Override
    public Long getKey(TargetInfo entity) {
        if (entity != null) {
            // Returns userId boxed; 0 is a real key here, not a sign of an unsaved entity.
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public TargetInfo readEntity(Cursor cursor, int offset) {
        // No isNull checks are needed because every column is NOT NULL; offset lets these eight
        // columns start later in the cursor.
        TargetInfo entity = new TargetInfo(
                cursor.getLong(offset + 0), // userId
                cursor.getInt(offset + 1), // sleepHour
                cursor.getInt(offset + 2), // sleepMinute
                cursor.getInt(offset + 3), // stepNumber
                cursor.getInt(offset + 4), // sportDistance
                cursor.getInt(offset + 5), // sportHour
                cursor.getInt(offset + 6), // sportMinute
                cursor.getInt(offset + 7) // sportCalories
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TargetInfo entity, int offset) {
        // Overwrites all eight fields of the existing instance, the key included.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setSleepHour(cursor.getInt(offset + 1));
        entity.setSleepMinute(cursor.getInt(offset + 2));
        entity.setStepNumber(cursor.getInt(offset + 3));
        entity.setSportDistance(cursor.getInt(offset + 4));
        entity.setSportHour(cursor.getInt(offset + 5));
        entity.setSportMinute(cursor.getInt(offset + 6));
        entity.setSportCalories(cursor.getInt(offset + 7));
    }

    @Override
    public final Long updateKeyAfterInsert(TargetInfo entity, long rowId) {
        // Because user_id aliases rowid, rowId equals the userId that was bound, e.g. inserting
        // userId 42 yields rowId 42, so this write leaves the key unchanged.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so it is read directly without a null check.
        return cursor.getLong(offset + 0);
    }

}

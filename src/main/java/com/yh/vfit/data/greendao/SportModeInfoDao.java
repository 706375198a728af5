/*
 * Maps SportModeInfo objects to rows of the sport_mode_info table and back. Each row holds user
 * and device ids, a sport type, start and end values, totals such as distance, steps and calories,
 * heart rates, pace, duration and an optional track string. createTable and dropTable manage the
 * schema, the two bindValues methods write an entity into a statement, and the two readEntity
 * methods rebuild one from a cursor, all in the column order set by Properties. The id key is left
 * to SQLite on insert when null and written back through updateKeyAfterInsert.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.sport.SportModeInfo;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "sport_mode_info".
 */
public class SportModeInfoDao extends AbstractDao<SportModeInfo, Long> {

    /**
     * Table name; createTable and dropTable spell out the same literal.
     */
    public static final String TABLENAME = "sport_mode_info";

    /**
     * Properties of entity SportModeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 to 13 fix the column order used everywhere below: the bind index is position
         * plus one (Track at 13 binds to 14) and cursor reads use offset plus position. Adding a
         * column means updating createTable, both bindValues methods, both readEntity methods and
         * the entity constructor together. Id is a boxed Long so null can mean not yet inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(2, long.class, "deviceId", false, "device_id");
        public final static Property SportType = new Property(3, int.class, "sportType", false, "sport_type");
        public final static Property StartTime = new Property(4, int.class, "startTime", false, "start_time");
        public final static Property EndTime = new Property(5, int.class, "endTime", false, "end_time");
        public final static Property Distance = new Property(6, int.class, "distance", false, "distance");
        public final static Property AvgHeartRate = new Property(7, int.class, "avgHeartRate", false, "avg_heart_rate");
        public final static Property MaxHeartRate = new Property(8, int.class, "maxHeartRate", false, "max_heart_rate");
        public final static Property StepNumber = new Property(9, int.class, "stepNumber", false, "step_number");
        public final static Property Calories = new Property(10, int.class, "calories", false, "calories");
        public final static Property AvgPace = new Property(11, int.class, "avgPace", false, "avg_pace");
        public final static Property Duration = new Property(12, int.class, "duration", false, "duration");
        public final static Property Track = new Property(13, String.class, "track", false, "track");
    }


    public SportModeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists makes the call harmless when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only id and track may be NULL; every primitive field maps to an INTEGER NOT NULL column,
        // which matches the bind code, since it always binds those parameters.
        db.execSQL("CREATE TABLE " + constraint + "\"sport_mode_info\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" INTEGER NOT NULL ," + // 1: userId
                "\"device_id\" INTEGER NOT NULL ," + // 2: deviceId
                "\"sport_type\" INTEGER NOT NULL ," + // 3: sportType
                "\"start_time\" INTEGER NOT NULL ," + // 4: startTime
                "\"end_time\" INTEGER NOT NULL ," + // 5: endTime
                "\"distance\" INTEGER NOT NULL ," + // 6: distance
                "\"avg_heart_rate\" INTEGER NOT NULL ," + // 7: avgHeartRate
                "\"max_heart_rate\" INTEGER NOT NULL ," + // 8: maxHeartRate
                "\"step_number\" INTEGER NOT NULL ," + // 9: stepNumber
                "\"calories\" INTEGER NOT NULL ," + // 10: calories
                "\"avg_pace\" INTEGER NOT NULL ," + // 11: avgPace
                "\"duration\" INTEGER NOT NULL ," + // 12: duration
                "\"track\" TEXT);"); // 13: track
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sport_mode_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SportModeInfo entity) {
        // Clearing matters because the statement is reused: without it a null track would keep the
        // previous entity's value at parameter 14.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id stays NULL, letting AUTOINCREMENT assign the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getDeviceId());
        // The int getters widen to long for bindLong, so values are stored unchanged.
        stmt.bindLong(4, entity.getSportType());
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getDistance());
        stmt.bindLong(8, entity.getAvgHeartRate());
        stmt.bindLong(9, entity.getMaxHeartRate());
        stmt.bindLong(10, entity.getStepNumber());
        stmt.bindLong(11, entity.getCalories());
        stmt.bindLong(12, entity.getAvgPace());
        stmt.bindLong(13, entity.getDuration());

        String track = entity.getTrack();
        // A null track is left unbound and stored as NULL; readEntity turns it back into null.
        if (track != null) {
            stmt.bindString(14, track);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SportModeInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getDeviceId());
        stmt.bindLong(4, entity.getSportType());
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getDistance());
        stmt.bindLong(8, entity.getAvgHeartRate());
        stmt.bindLong(9, entity.getMaxHeartRate());
        stmt.bindLong(10, entity.getStepNumber());
        stmt.bindLong(11, entity.getCalories());
        stmt.bindLong(12, entity.getAvgPace());
        stmt.bindLong(13, entity.getDuration());

        String track = entity.getTrack();
        if (track != null) {
            stmt.bindString(14, track);
        }
    }

    @Override

    public boolean hasKey(SportModeInfo entity) {

        // A present id means the row was already inserted or loaded.
        return entity.getId() != null;

    }


    @Override
    public Long getKey(SportModeInfo entity) {
        // Returns null both for a null entity and for one not yet inserted.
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
    public SportModeInfo readEntity(Cursor cursor, int offset) {
        // offset lets the same mapping read these 14 columns when they start later in the cursor.
        // Only id and track are checked for NULL, because every other column is NOT NULL.
        SportModeInfo entity = new SportModeInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // userId
                cursor.getLong(offset + 2), // deviceId
                cursor.getInt(offset + 3), // sportType
                cursor.getInt(offset + 4), // startTime
                cursor.getInt(offset + 5), // endTime
                cursor.getInt(offset + 6), // distance
                cursor.getInt(offset + 7), // avgHeartRate
                cursor.getInt(offset + 8), // maxHeartRate
                cursor.getInt(offset + 9), // stepNumber
                cursor.getInt(offset + 10), // calories
                cursor.getInt(offset + 11), // avgPace
                cursor.getInt(offset + 12), // duration
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // track
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportModeInfo entity, int offset) {
        // Overwrites every field of the existing instance, so nothing from its previous state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDeviceId(cursor.getLong(offset + 2));
        entity.setSportType(cursor.getInt(offset + 3));
        entity.setStartTime(cursor.getInt(offset + 4));
        entity.setEndTime(cursor.getInt(offset + 5));
        entity.setDistance(cursor.getInt(offset + 6));
        entity.setAvgHeartRate(cursor.getInt(offset + 7));
        entity.setMaxHeartRate(cursor.getInt(offset + 8));
        entity.setStepNumber(cursor.getInt(offset + 9));
        entity.setCalories(cursor.getInt(offset + 10));
        entity.setAvgPace(cursor.getInt(offset + 11));
        entity.setDuration(cursor.getInt(offset + 12));
        entity.setTrack(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    public final Long updateKeyAfterInsert(SportModeInfo entity, long rowId) {
        // rowId from SQLite becomes the entity's id; with AUTOINCREMENT it is above every id this
        // table has used, so a deleted id is not handed out again.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id at the key position; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}

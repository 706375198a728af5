/*
 * Maps SportRecord objects to rows of the sport_record table and back, each with a device id, an
 * optional time string and totals for steps, time, distance and calories. Besides the schema, bind
 * and read methods, this DAO keeps the DaoSession it was built with and hands it to every entity
 * it attaches, so a SportRecord can reach the session itself. The javadoc on
 * SportDetailsDao.querySportDetailsByRecordId describes it as resolving SportRecord's
 * listSportDetails to-many relationship by recordId.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.health.sport.SportRecord;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "sport_record".
 */
public class SportRecordDao extends AbstractDao<SportRecord, Long> {

    /**
     * Table name; createTable and dropTable repeat the literal.
     */
    public static final String TABLENAME = "sport_record";

    /**
     * Properties of entity SportRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column order for every method below: the bind index is position plus one and the cursor
         * column is offset plus position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property Time = new Property(2, String.class, "time", false, "time");
        public final static Property TotalSteps = new Property(3, int.class, "totalSteps", false, "total_steps");
        public final static Property TotalTime = new Property(4, int.class, "totalTime", false, "total_time");
        public final static Property TotalDistance = new Property(5, int.class, "totalDistance", false, "total_distance");
        public final static Property TotalCalories = new Property(6, int.class, "totalCalories", false, "total_calories");
    }

    /**
     * Session given to attached entities; set once in the constructor.
     */
    private DaoSession daoSession;


    public SportRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // time is the only nullable data column; the totals are NOT NULL, matching the primitive
        // getters bound below.
        db.execSQL("CREATE TABLE " + constraint + "\"sport_record\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"time\" TEXT," + // 2: time
                "\"total_steps\" INTEGER NOT NULL ," + // 3: totalSteps
                "\"total_time\" INTEGER NOT NULL ," + // 4: totalTime
                "\"total_distance\" INTEGER NOT NULL ," + // 5: totalDistance
                "\"total_calories\" INTEGER NOT NULL );"); // 6: totalCalories
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sport_record\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(SportRecord entity) {
        // The base class calls this when an entity becomes tied to this DAO; after super runs, the
        // entity also receives the session this DAO was created with.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SportRecord entity) {
        // Clearing resets parameters from the statement's previous use, so a null id or time is
        // stored as NULL rather than an old value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key for SQLite's AUTOINCREMENT to assign.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getTotalSteps());
        stmt.bindLong(5, entity.getTotalTime());
        stmt.bindLong(6, entity.getTotalDistance());
        stmt.bindLong(7, entity.getTotalCalories());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SportRecord entity) {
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
        stmt.bindLong(4, entity.getTotalSteps());
        stmt.bindLong(5, entity.getTotalTime());
        stmt.bindLong(6, entity.getTotalDistance());
        stmt.bindLong(7, entity.getTotalCalories());
    }

    @Override

    public boolean hasKey(SportRecord entity) {

        // An id means the row already exists in the table.
        return entity.getId() != null;

    }


    @Override
    public Long getKey(SportRecord entity) {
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
    public SportRecord readEntity(Cursor cursor, int offset) {
        // Only id and time can be NULL, so only they are checked; offset lets these seven columns
        // start later in the cursor.
        SportRecord entity = new SportRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // deviceId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.getInt(offset + 3), // totalSteps
                cursor.getInt(offset + 4), // totalTime
                cursor.getInt(offset + 5), // totalDistance
                cursor.getInt(offset + 6) // totalCalories
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportRecord entity, int offset) {
        // Refreshes the existing instance in place and leaves its session reference untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalSteps(cursor.getInt(offset + 3));
        entity.setTotalTime(cursor.getInt(offset + 4));
        entity.setTotalDistance(cursor.getInt(offset + 5));
        entity.setTotalCalories(cursor.getInt(offset + 6));
    }

    @Override
    public final Long updateKeyAfterInsert(SportRecord entity, long rowId) {
        // Copies SQLite's new row id into the entity so that later updates and deletes by key find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Keeps a NULL id as null instead of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}

/*
 * Maps MedicineInfo entries to the medicine_info table for greenDAO's AbstractDao: one row per
 * medicine with a device id, name, start time, four time fields, an interval, a remark and a
 * state. Every method below depends on one column order: Properties ordinal n is cursor column
 * offset + n and statement parameter n + 1, running from ordinal 0 (id) to ordinal 10 (state).
 * name and remark are the only nullable non-key columns, so they are the only fields checked for
 * null when binding and reading. The DaoSession is passed to the base class only; no reference to
 * it is kept here.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.device.MedicineInfo;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "medicine_info".
*/
public class MedicineInfoDao extends AbstractDao<MedicineInfo, Long> {

    public static final String TABLENAME = "medicine_info";

    /**
     * Properties of entity MedicineInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Eleven properties in the order of the CREATE TABLE columns; changing one ordinal means
         * changing createTable, both bindValues and both readEntity as well.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "device_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        /**
         * startTime is a long, unlike the other numeric fields, so it is read with getLong and not
         * getInt.
         */
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "start_time");
        /**
         * The property and column names use underscores (medicine_time_one) while the entity
         * accessors are getMedicineTimeOne and setMedicineTimeOne; QueryBuilder conditions must
         * use these property constants.
         */
        public final static Property Medicine_time_one = new Property(4, int.class, "medicine_time_one", false, "medicine_time_one");
        public final static Property Medicine_time_two = new Property(5, int.class, "medicine_time_two", false, "medicine_time_two");
        public final static Property Medicine_time_three = new Property(6, int.class, "medicine_time_three", false, "medicine_time_three");
        public final static Property Medicine_time_four = new Property(7, int.class, "medicine_time_four", false, "medicine_time_four");
        public final static Property Interval = new Property(8, int.class, "interval", false, "interval");
        public final static Property Remark = new Property(9, String.class, "remark", false, "remark");
        public final static Property State = new Property(10, int.class, "state", false, "state");
    }

    public MedicineInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "medicine_info",
        // so repeated creation on an existing database does not fail.
        db.execSQL("CREATE TABLE " + constraint + "\"medicine_info\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"device_id\" INTEGER NOT NULL ," + // 1: deviceId
                "\"name\" TEXT," + // 2: name
                "\"start_time\" INTEGER NOT NULL ," + // 3: startTime
                "\"medicine_time_one\" INTEGER NOT NULL ," + // 4: medicine_time_one
                "\"medicine_time_two\" INTEGER NOT NULL ," + // 5: medicine_time_two
                "\"medicine_time_three\" INTEGER NOT NULL ," + // 6: medicine_time_three
                "\"medicine_time_four\" INTEGER NOT NULL ," + // 7: medicine_time_four
                "\"interval\" INTEGER NOT NULL ," + // 8: interval
                "\"remark\" TEXT," + // 9: remark
                "\"state\" INTEGER NOT NULL );"); // 10: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"medicine_info\"";
        db.execSQL(sql);
    }

    @Override

    public boolean hasKey(MedicineInfo entity) {

        // The entity must be non-null; a null id means the medicine has not been inserted yet.
        return entity.getId() != null;

    }


    @Override
    public Long getKey(MedicineInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells the base class entities have setters, so the three-argument
        // readEntity can refresh an existing instance.
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MedicineInfo entity) {
        // Clearing first stops a reused statement from carrying a previous entity's id, name or
        // remark when the current value is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id stays NULL on insert, so AUTOINCREMENT assigns the key and
            // updateKeyAfterInsert stores it.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
 
        // A null name is skipped and therefore stored as NULL in the TEXT column.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getStartTime());
        // Parameters 5 to 8 hold the four time values, ordinals 4 to 7; each int is widened to
        // long.
        stmt.bindLong(5, entity.getMedicineTimeOne());
        stmt.bindLong(6, entity.getMedicineTimeTwo());
        stmt.bindLong(7, entity.getMedicineTimeThree());
        stmt.bindLong(8, entity.getMedicineTimeFour());
        stmt.bindLong(9, entity.getInterval());
 
        // Remark goes to parameter 10 (ordinal 9) and, like name, is left NULL when absent.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        // State is the last parameter, 11, matching ordinal 10; a wrong index here would shift it
        // into another column or fail the statement.
        stmt.bindLong(11, entity.getState());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MedicineInfo entity) {
        // Mirrors the SQLiteStatement overload parameter by parameter; the two must be kept
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getMedicineTimeOne());
        stmt.bindLong(6, entity.getMedicineTimeTwo());
        stmt.bindLong(7, entity.getMedicineTimeThree());
        stmt.bindLong(8, entity.getMedicineTimeFour());
        stmt.bindLong(9, entity.getInterval());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        stmt.bindLong(11, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MedicineInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed in constructor order from offset + 0 to offset + 10; with offset 0,
        // remark is column 9 and state column 10.
        MedicineInfo entity = new MedicineInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getLong(offset + 3), // startTime
            cursor.getInt(offset + 4), // medicine_time_one
            cursor.getInt(offset + 5), // medicine_time_two
            cursor.getInt(offset + 6), // medicine_time_three
            cursor.getInt(offset + 7), // medicine_time_four
            cursor.getInt(offset + 8), // interval
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.getInt(offset + 10) // state
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MedicineInfo entity, int offset) {
        // Overwrites every field of an existing entity with the same mapping as the
        // constructor-based overload, including setting name and remark to null when their columns
        // are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setMedicineTimeOne(cursor.getInt(offset + 4));
        entity.setMedicineTimeTwo(cursor.getInt(offset + 5));
        entity.setMedicineTimeThree(cursor.getInt(offset + 6));
        entity.setMedicineTimeFour(cursor.getInt(offset + 7));
        entity.setInterval(cursor.getInt(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setState(cursor.getInt(offset + 10));
     }
    
    @Override
    public final Long updateKeyAfterInsert(MedicineInfo entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes use it.
        entity.setId(rowId);
        return rowId;
    }

}

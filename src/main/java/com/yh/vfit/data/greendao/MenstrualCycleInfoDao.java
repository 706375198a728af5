/*
 * Maps MenstrualCycleInfo objects to and from rows of a ten-column SQLite table through greenDAO's
 * AbstractDao. The Properties ordinals, the column order in createTable, the bind indices in both
 * bindValues overloads and the cursor offsets in both readEntity overloads all follow one order,
 * so a column added or moved must change in all five places. The table declares no primary key, so
 * the key type is Void and every key hook answers null or false. Each insert adds a new row, even
 * one equal to an existing row.
 */
package com.yh.vfit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.vfit.entity.device.MenstrualCycleInfo;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "menstrual_cycle".
 */
public class MenstrualCycleInfoDao extends AbstractDao<MenstrualCycleInfo, Void> {

    public static final String TABLENAME = "menstrual_cycle";
    
    /**
     * Properties of entity MenstrualCycleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    
    
    public static class Properties {
        /**
         * Each Property holds the column ordinal, Java type, field name, a primary-key flag and
         * the column name. The flag is false on all ten, which matches the key-less table.
         */
        public final static Property MenstrualSwitch = new Property(0, int.class, "menstrualSwitch", false, "menstrual_switch");
        /**
         * This is the only long column, so it is read with getLong. The other nine are int fields,
         * widened to long only for binding.
         */
        public final static Property MenstrualStartDate = new Property(1, long.class, "menstrualStartDate", false, "menstrual_start_date");
        public final static Property MenstrualDayNumber = new Property(2, int.class, "menstrualDayNumber", false, "menstrual_day_number");
        public final static Property MenstrualWeek = new Property(3, int.class, "menstrualWeek", false, "menstrual_week");
        public final static Property MenstrualHour = new Property(4, int.class, "menstrualHour", false, "menstrual_hour");
        public final static Property MenstrualMinute = new Property(5, int.class, "menstrualMinute", false, "menstrual_minute");
        public final static Property CycleReminders = new Property(6, int.class, "cycleReminders", false, "cycle_reminders");
        public final static Property OvulationReminder = new Property(7, int.class, "ovulationReminder", false, "ovulation_reminder");
        public final static Property OvulationPeakReminder = new Property(8, int.class, "ovulationPeakReminder", false, "ovulation_peak_reminder");
        public final static Property OvulationEndReminder = new Property(9, int.class, "ovulationEndReminder", false, "ovulation_end_reminder");
    }


    public MenstrualCycleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing. With false,
        // SQLite reports an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is INTEGER NOT NULL, which fits the primitive fields. bindValues binds all
        // ten slots, so an insert never leaves a NOT NULL column empty.
        db.execSQL("CREATE TABLE " + constraint + "\"menstrual_cycle\" (" +
                "\"menstrual_switch\" INTEGER NOT NULL ," + // 0: menstrualSwitch
                "\"menstrual_start_date\" INTEGER NOT NULL ," + // 1: menstrualStartDate
                "\"menstrual_day_number\" INTEGER NOT NULL ," + // 2: menstrualDayNumber
                "\"menstrual_week\" INTEGER NOT NULL ," + // 3: menstrualWeek
                "\"menstrual_hour\" INTEGER NOT NULL ," + // 4: menstrualHour
                "\"menstrual_minute\" INTEGER NOT NULL ," + // 5: menstrualMinute
                "\"cycle_reminders\" INTEGER NOT NULL ," + // 6: cycleReminders
                "\"ovulation_reminder\" INTEGER NOT NULL ," + // 7: ovulationReminder
                "\"ovulation_peak_reminder\" INTEGER NOT NULL ," + // 8: ovulationPeakReminder
                "\"ovulation_end_reminder\" INTEGER NOT NULL );"); // 9: ovulationEndReminder
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Either form discards every stored row; IF EXISTS only stops a missing table from being
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"menstrual_cycle\"";
        db.execSQL(sql);
    }

    /**
     * Parameters follow Properties order with SQLite's 1-based indices, so ordinal n goes to index
     * n+1. For example, menstrualStartDate (ordinal 1) goes to index 2 and ovulationEndReminder
     * (ordinal 9) to index 10.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, MenstrualCycleInfo entity) {
        // Clears values left by the previous entity, because greenDAO reuses compiled statements.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMenstrualSwitch());
        stmt.bindLong(2, entity.getMenstrualStartDate());
        stmt.bindLong(3, entity.getMenstrualDayNumber());
        stmt.bindLong(4, entity.getMenstrualWeek());
        stmt.bindLong(5, entity.getMenstrualHour());
        stmt.bindLong(6, entity.getMenstrualMinute());
        stmt.bindLong(7, entity.getCycleReminders());
        stmt.bindLong(8, entity.getOvulationReminder());
        stmt.bindLong(9, entity.getOvulationPeakReminder());
        stmt.bindLong(10, entity.getOvulationEndReminder());
    }

    /**
     * Must bind exactly as the SQLiteStatement overload does, or rows written through the two
     * paths would differ.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, MenstrualCycleInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMenstrualSwitch());
        stmt.bindLong(2, entity.getMenstrualStartDate());
        stmt.bindLong(3, entity.getMenstrualDayNumber());
        stmt.bindLong(4, entity.getMenstrualWeek());
        stmt.bindLong(5, entity.getMenstrualHour());
        stmt.bindLong(6, entity.getMenstrualMinute());
        stmt.bindLong(7, entity.getCycleReminders());
        stmt.bindLong(8, entity.getOvulationReminder());
        stmt.bindLong(9, entity.getOvulationPeakReminder());
        stmt.bindLong(10, entity.getOvulationEndReminder());
    }

    /**
     * There is no key column, so no entity counts as having a key.
     */
    @Override
    public boolean hasKey(MenstrualCycleInfo entity) {
        return false;
    }

    /**
     * Null for every entity, so greenDAO has no key with which to address one row.
     */
    @Override
    public Void getKey(MenstrualCycleInfo entity) {
        return null;
    }

    /**
     * offset is the cursor column where this table's block starts. With offset 3,
     * menstrualStartDate comes from column 4 and ovulationEndReminder from column 12.
     */
    @Override
    public MenstrualCycleInfo readEntity(Cursor cursor, int offset) {
        MenstrualCycleInfo entity = new MenstrualCycleInfo(
            cursor.getInt(offset + 0), // menstrualSwitch
            cursor.getLong(offset + 1), // menstrualStartDate
            cursor.getInt(offset + 2), // menstrualDayNumber
            cursor.getInt(offset + 3), // menstrualWeek
            cursor.getInt(offset + 4), // menstrualHour
            cursor.getInt(offset + 5), // menstrualMinute
            cursor.getInt(offset + 6), // cycleReminders
            cursor.getInt(offset + 7), // ovulationReminder
            cursor.getInt(offset + 8), // ovulationPeakReminder
            cursor.getInt(offset + 9) // ovulationEndReminder
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance, using the same offsets as the
     * constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, MenstrualCycleInfo entity, int offset) {
        entity.setMenstrualSwitch(cursor.getInt(offset + 0));
        entity.setMenstrualStartDate(cursor.getLong(offset + 1));
        entity.setMenstrualDayNumber(cursor.getInt(offset + 2));
        entity.setMenstrualWeek(cursor.getInt(offset + 3));
        entity.setMenstrualHour(cursor.getInt(offset + 4));
        entity.setMenstrualMinute(cursor.getInt(offset + 5));
        entity.setCycleReminders(cursor.getInt(offset + 6));
        entity.setOvulationReminder(cursor.getInt(offset + 7));
        entity.setOvulationPeakReminder(cursor.getInt(offset + 8));
        entity.setOvulationEndReminder(cursor.getInt(offset + 9));
     }
    
    /**
     * There is no key column to read, so the offset is ignored.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * The SQLite row id is discarded because the entity has no field to hold it.
     */
    @Override
    public final Void updateKeyAfterInsert(MenstrualCycleInfo entity, long rowId) {
        return null;
    }
    
    /**
     * True allows an existing instance to be reloaded in place through the three-argument
     * readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}

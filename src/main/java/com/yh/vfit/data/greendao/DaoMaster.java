/*
 * Ties the listed DAOs to one database. The static createAllTables and dropAllTables run each
 * DAO's table DDL, and the constructors register every DAO class so that AbstractDaoMaster can
 * build a per-DAO configuration map. newSession hands that map and the database to a DaoSession,
 * which supplies the DAO instances. OpenHelper and DevOpenHelper plug into Android's open-helper
 * lifecycle: they create the full schema when a database is new, and DevOpenHelper rebuilds it
 * when the stored version is lower than SCHEMA_VERSION. A typical path is helper, then
 * getWritableDb, then new DaoMaster, then newSession.
 */
package com.yh.vfit.data.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs and their tables, and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value goes both to AbstractDaoMaster and to the open helpers. Raising it for an
     * existing database makes Android's open helper call onUpgrade with the stored and new
     * versions, for example 2 and 3.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE statement on db, and ifNotExists is forwarded
        // unchanged. With false, an existing table makes its statement throw, and the remaining
        // calls do not run.
        AppVersionInfoDao.createTable(db, ifNotExists);
        AlarmInfoDao.createTable(db, ifNotExists);
        DeviceSettingDao.createTable(db, ifNotExists);
        DialInfoDao.createTable(db, ifNotExists);
        DrinkRemindDao.createTable(db, ifNotExists);
        MedicineInfoDao.createTable(db, ifNotExists);
        MenstrualCycleInfoDao.createTable(db, ifNotExists);
        MessageNoticeDao.createTable(db, ifNotExists);
        SedentaryRemindDao.createTable(db, ifNotExists);
        SportSettingDao.createTable(db, ifNotExists);
        TargetInfoDao.createTable(db, ifNotExists);
        UnitSettingDao.createTable(db, ifNotExists);
        ChatMessageInfoDao.createTable(db, ifNotExists);
        HeartRateInfoDao.createTable(db, ifNotExists);
        HeartRateRecordDao.createTable(db, ifNotExists);
        HRVInfoDao.createTable(db, ifNotExists);
        HRVRecordDao.createTable(db, ifNotExists);
        BloodOxygenInfoDao.createTable(db, ifNotExists);
        BloodOxygenRecordDao.createTable(db, ifNotExists);
        BloodPressureInfoDao.createTable(db, ifNotExists);
        BloodPressureRecordDao.createTable(db, ifNotExists);
        SleepInfoDao.createTable(db, ifNotExists);
        SleepRecordDao.createTable(db, ifNotExists);
        SportDetailsDao.createTable(db, ifNotExists);
        SportModeInfoDao.createTable(db, ifNotExists);
        SportRecordDao.createTable(db, ifNotExists);
        BloodSugarInfoDao.createTable(db, ifNotExists);
        BloodSugarRecordDao.createTable(db, ifNotExists);
        BloodSugarReferenceDao.createTable(db, ifNotExists);
        BloodSugarStandardDao.createTable(db, ifNotExists);
        TempInfoDao.createTable(db, ifNotExists);
        TempRecordDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, missing tables are skipped. With false, dropping a missing table
        // throws, and the remaining drops are not run.
        AppVersionInfoDao.dropTable(db, ifExists);
        AlarmInfoDao.dropTable(db, ifExists);
        DeviceSettingDao.dropTable(db, ifExists);
        DialInfoDao.dropTable(db, ifExists);
        DrinkRemindDao.dropTable(db, ifExists);
        MedicineInfoDao.dropTable(db, ifExists);
        MenstrualCycleInfoDao.dropTable(db, ifExists);
        MessageNoticeDao.dropTable(db, ifExists);
        SedentaryRemindDao.dropTable(db, ifExists);
        SportSettingDao.dropTable(db, ifExists);
        TargetInfoDao.dropTable(db, ifExists);
        UnitSettingDao.dropTable(db, ifExists);
        ChatMessageInfoDao.dropTable(db, ifExists);
        HeartRateInfoDao.dropTable(db, ifExists);
        HeartRateRecordDao.dropTable(db, ifExists);
        HRVInfoDao.dropTable(db, ifExists);
        HRVRecordDao.dropTable(db, ifExists);
        BloodOxygenInfoDao.dropTable(db, ifExists);
        BloodOxygenRecordDao.dropTable(db, ifExists);
        BloodPressureInfoDao.dropTable(db, ifExists);
        BloodPressureRecordDao.dropTable(db, ifExists);
        SleepInfoDao.dropTable(db, ifExists);
        SleepRecordDao.dropTable(db, ifExists);
        SportDetailsDao.dropTable(db, ifExists);
        SportModeInfoDao.dropTable(db, ifExists);
        SportRecordDao.dropTable(db, ifExists);
        BloodSugarInfoDao.dropTable(db, ifExists);
        BloodSugarRecordDao.dropTable(db, ifExists);
        BloodSugarReferenceDao.dropTable(db, ifExists);
        BloodSugarStandardDao.dropTable(db, ifExists);
        TempInfoDao.dropTable(db, ifExists);
        TempRecordDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, which triggers onCreate for a new database or
        // onUpgrade when the stored version is lower. The helper object itself is not kept.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the platform database in greenDAO's StandardDatabase adapter so the Database-based
     * constructor can handle it.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base constructor records db and the schema version. Each registerDaoClass then adds
        // a DaoConfig for that DAO to daoConfigMap, which newSession passes on. A DAO class left
        // out here has no entry in that map.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppVersionInfoDao.class);
        registerDaoClass(AlarmInfoDao.class);
        registerDaoClass(DeviceSettingDao.class);
        registerDaoClass(DialInfoDao.class);
        registerDaoClass(DrinkRemindDao.class);
        registerDaoClass(MedicineInfoDao.class);
        registerDaoClass(MenstrualCycleInfoDao.class);
        registerDaoClass(MessageNoticeDao.class);
        registerDaoClass(SedentaryRemindDao.class);
        registerDaoClass(SportSettingDao.class);
        registerDaoClass(TargetInfoDao.class);
        registerDaoClass(UnitSettingDao.class);
        registerDaoClass(ChatMessageInfoDao.class);
        registerDaoClass(HeartRateInfoDao.class);
        registerDaoClass(HeartRateRecordDao.class);
        registerDaoClass(HRVInfoDao.class);
        registerDaoClass(HRVRecordDao.class);
        registerDaoClass(BloodOxygenInfoDao.class);
        registerDaoClass(BloodOxygenRecordDao.class);
        registerDaoClass(BloodPressureInfoDao.class);
        registerDaoClass(BloodPressureRecordDao.class);
        registerDaoClass(SleepInfoDao.class);
        registerDaoClass(SleepRecordDao.class);
        registerDaoClass(SportDetailsDao.class);
        registerDaoClass(SportModeInfoDao.class);
        registerDaoClass(SportRecordDao.class);
        registerDaoClass(BloodSugarInfoDao.class);
        registerDaoClass(BloodSugarRecordDao.class);
        registerDaoClass(BloodSugarReferenceDao.class);
        registerDaoClass(BloodSugarStandardDao.class);
        registerDaoClass(TempInfoDao.class);
        registerDaoClass(TempRecordDao.class);
        registerDaoClass(UserInfoDao.class);
    }

    public DaoSession newSession() {
        // With the Session identity scope, entities loaded through one session are cached by key,
        // so loading the same key twice in that session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope; for example, IdentityScopeType.None turns that
        // cache off, so each load builds a new object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Both constructors pin the version to SCHEMA_VERSION, so this class cannot open the
            // file at any other version.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs when the open helper meets a freshly created database. Passing false for
            // ifNotExists works there because no table exists yet.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            // Delegates to OpenHelper, so creating a new database goes through the same onCreate.
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every table and all of its rows are removed, and onCreate then rebuilds an empty
            // schema. For example, a file at version 1 opened with SCHEMA_VERSION 2 ends up with
            // all listed tables present but empty.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true matters here because an older schema may lack tables this version
            // defines. With false, the first missing table would throw before onCreate runs.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

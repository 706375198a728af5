/*
 * Runs three passes over the same list of DAO classes. First, every existing table is copied into
 * a temporary table. Next, each table is dropped and rebuilt by its DAO's static dropTable and
 * createTable, found by reflection. Last, the shared columns are copied back and each temporary
 * copy is dropped. The passes are linked only by the _TEMP table names, so a table that is missing
 * before migration ends up created empty and is skipped on restore.
 */
package com.yh.vfit.manager;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Moves the tables of the given DAOs to a new schema version and keeps their rows: each table is
 * copied to a temporary table, dropped and created anew by its DAO, and the columns that both
 * versions have are copied back.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";
    /**
     * Created on the first getInstance call; the helper holds no other state.
     */
    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        generateTempTables(db, daoClasses);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // Passing true to dropTable tolerates a table that does not exist, and createTable
            // with false then builds the table with the new schema.
            invoke(db, daoClass, "dropTable", true);
            invoke(db, daoClass, "createTable", false);
        }
        restoreData(db, daoClasses);
    }

    @SafeVarargs
    private final void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (!tableExists(db, table)) {
                continue;
            }
            String temp = table + TEMP_SUFFIX;
            // Removes a copy left by an earlier run, so that CREATE ... AS SELECT does not fail on
            // an existing name.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            // The copy keeps the rows and column names but not the old constraints.
            db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
        }
    }

    @SafeVarargs
    private final void restoreData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            String temp = table + TEMP_SUFFIX;
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> newColumns = getColumns(db, table);
            List<String> kept = new ArrayList<>();
            // Example: old columns id, device_id, time and new columns id, device_id, time,
            // body_temp give kept = "id","device_id","time"; an old column missing from the new
            // table is not copied.
            for (String column : getColumns(db, temp)) {
                if (newColumns.contains(column)) {
                    kept.add("\"" + column + "\"");
                }
            }
            // With no shared column nothing is copied, but the temporary table is still dropped
            // below.
            if (!kept.isEmpty()) {
                String columns = TextUtils.join(",", kept);
                db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + columns + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        // The UNION ALL yields two counts, one from the main schema and one from the temp schema
        // where the _TEMP copies live, and the loop adds them.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?"
                + " UNION ALL SELECT COUNT(*) FROM sqlite_temp_master WHERE type = 'table' AND name = ?",
                new String[]{table, table});
        try {
            int count = 0;
            while (cursor.moveToNext()) {
                count += cursor.getInt(0);
            }
            return count > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String table) {
        // LIMIT 0 returns no rows but still carries the table's column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    private static void invoke(Database db, Class<? extends AbstractDao<?, ?>> daoClass, String name, boolean flag) {
        try {
            // Looks only at methods declared in that DAO class with the (Database, boolean)
            // signature; the receiver is null because these methods are static.
            Method method = daoClass.getDeclaredMethod(name, Database.class, boolean.class);
            method.invoke(null, db, flag);
        } catch (ReflectiveOperationException e) {
            // Wraps failures in both lookup and call, including an exception thrown by the SQL
            // inside, and names the method and class.
            throw new IllegalStateException(name + " failed for " + daoClass.getSimpleName(), e);
        }
    }
}

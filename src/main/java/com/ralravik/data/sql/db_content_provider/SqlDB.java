/*
 * Creates and versions the app's SQLite database by reflection over the classes in TABLES, adding
 * an _id key ahead of each table's annotated columns. onCreate builds every table. onUpgrade drops
 * each listed table and then calls onCreate, so an upgrade discards all stored rows. sqlType picks
 * each column's type, and fields whose annotation value is KEY become NOT NULL and share one index
 * per table.
 */
package com.ralravik.data.sql.db_content_provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralravik.data.sql.create_sql.SQlAnnotation;
import com.ralravik.data.sql.entity.BTMac;
import com.ralravik.data.sql.entity.BloodFat;
import com.ralravik.data.sql.entity.BloodOxygen;
import com.ralravik.data.sql.entity.BloodPressure;
import com.ralravik.data.sql.entity.BloodSugar;
import com.ralravik.data.sql.entity.BloodSugarReference;
import com.ralravik.data.sql.entity.BloodSugarStandard;
import com.ralravik.data.sql.entity.DataUpdateStatus;
import com.ralravik.data.sql.entity.DevDaySport;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.data.sql.entity.DevSport;
import com.ralravik.data.sql.entity.GpsPoint;
import com.ralravik.data.sql.entity.GpsStepInfoPoint;
import com.ralravik.data.sql.entity.HeartData;
import com.ralravik.data.sql.entity.HeartDayData;
import com.ralravik.data.sql.entity.SleepData;
import com.ralravik.data.sql.entity.SleepSourceData;
import com.ralravik.data.sql.entity.Stress;
import com.ralravik.data.sql.entity.Temperature;
import com.ralravik.data.sql.entity.UricAcid;
import com.ralravik.data.sql.entity.UserInfo;
import com.ralravik.data.sql.entity.Weight;
import com.ralravik.data.sql.entity.WeightReference;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's database. Each entity class is a table of the same name; its @SQlAnnotation fields
 * are the columns.
 */
public class SqlDB extends SQLiteOpenHelper {

    private static final String DB_NAME = "ralravik.db";

    private static final int DB_VERSION = 1;

    /**
     * Only classes listed here get tables, and onUpgrade drops only these names. SQLiteOpenHelper
     * runs onCreate only for a new database, so a newly added entity reaches existing installs
     * only if DB_VERSION is raised too.
     */
    private static final Class<?>[] TABLES = {
            BTMac.class, BloodFat.class, BloodOxygen.class, BloodPressure.class, BloodSugar.class,
            BloodSugarReference.class, BloodSugarStandard.class, DataUpdateStatus.class,
            DevDaySport.class, DevMixSport.class, DevSport.class, GpsPoint.class,
            GpsStepInfoPoint.class, HeartData.class, HeartDayData.class, SleepData.class,
            SleepSourceData.class, Stress.class, Temperature.class, UricAcid.class, UserInfo.class,
            Weight.class, WeightReference.class
    };

    public SqlDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> table : TABLES) {
            createTable(db, table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps the drop from failing for a listed table that the old schema never had.
        for (Class<?> table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table.getSimpleName());
        }
        onCreate(db);
    }

    private static void createTable(SQLiteDatabase db, Class<?> entity) {
        String table = entity.getSimpleName();
        // _id is always the first column. IF NOT EXISTS leaves an existing table untouched on a
        // repeated call.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        List<String> keys = new ArrayList<>();
        // getDeclaredFields sees only fields declared in the entity itself, not those of BaseData,
        // and promises no order. DevSportDao reads columns by name, so it does not depend on that
        // order.
        for (Field field : entity.getDeclaredFields()) {
            SQlAnnotation column = field.getAnnotation(SQlAnnotation.class);
            if (column == null) {
                continue;
            }
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            if (column.value() == SQlAnnotation.Type.KEY) {
                sql.append(" NOT NULL");
                keys.add(field.getName());
            }
        }
        sql.append(')');
        db.execSQL(sql.toString());
        if (!keys.isEmpty()) {
            // For DevSport the KEY fields are userId and devId, giving one composite index
            // idx_DevSport over those two columns; startSecs is not in it.
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_" + table + " ON " + table + " ("
                    + String.join(", ", keys) + ")");
        }
    }

    /**
     * Maps Java field types to column types: long gives INTEGER, double gives REAL and byte[]
     * gives BLOB. Everything else, including String and unlisted types such as Short or char,
     * falls back to TEXT.
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == boolean.class
                || type == Integer.class || type == Long.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }
}

/*
 * Checks two things about the database the app opens through GreenDaoManager. First, blood-oxygen
 * readings saved through BloodOxygenData are grouped into one record per device and day, and a
 * later batch for a stored day is merged into that day's record. Second, MyOpenHelper opening a
 * version 1 file keeps its chat_message_info rows and adds the qid column.
 * GreenDaoManager.setContext is called before BloodOxygenData is used.
 */
package com.yh.vfit.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.robolectric.RuntimeEnvironment;

import com.yh.vfit.entity.health.oxygen.BloodOxygenInfo;
import com.yh.vfit.entity.health.oxygen.BloodOxygenRecord;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.manager.MyOpenHelper;
import com.yh.vfit.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Program A's database: the greenDAO schema as GreenDaoManager opens it, and its upgrade. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GreenDaoDataTest {

    @Test
    public void oxygenReadingsAreStoredAsOneRecordPerDay() {
        Context context = RuntimeEnvironment.getApplication();
        GreenDaoManager.setContext(context);
        // Milliseconds are divided down to the int seconds BloodOxygenInfo takes. The first day's
        // readings lie 600 s apart, and the merged one comes 1200 s after the first.
        long dayOne = DateUtils.parseMillisFromFormat("2026-03-01 08:00", "yyyy-MM-dd HH:mm") / 1000;
        long dayTwo = DateUtils.parseMillisFromFormat("2026-03-02 09:30", "yyyy-MM-dd HH:mm") / 1000;
        List<BloodOxygenInfo> readings = Arrays.asList(
                new BloodOxygenInfo((int) dayOne, 95),
                new BloodOxygenInfo((int) dayOne + 600, 99),
                new BloodOxygenInfo((int) dayTwo, 97));

        BloodOxygenData data = BloodOxygenData.getInstance();
        // Device id 7 keys every record, and this first call yields two records, one per day.
        data.splitAndSaveInfos(7L, readings);
        // A second sync of the first day is merged into its stored record.
        data.splitAndSaveInfos(7L, Arrays.asList(new BloodOxygenInfo((int) dayOne + 1200, 90)));

        // Records are looked up by device id and by the day written as yyyy-MM-dd.
        BloodOxygenRecord first = data.getRecordByTime(7L, "2026-03-01");
        assertNotNull(first);
        assertEquals(3, first.getInfos().size());
        assertEquals(90, first.getMin());
        assertEquals(99, first.getMax());
        // The average is integer division: (95 + 99 + 90) / 3 = 284 / 3 = 94, so a rounded 95
        // would fail this check.
        assertEquals((95 + 99 + 90) / 3, first.getAverage());
        // The second day holds one reading, so its average is that reading, 97.
        assertEquals(97, data.getRecordByTime(7L, "2026-03-02").getAverage());
        // A count of two shows that the merge did not add a third record for the first day.
        assertEquals(2, data.getRecordsByDevice(7L).size());
    }

    @Test
    public void upgradeKeepsTheStoredChatMessages() {
        Context context = RuntimeEnvironment.getApplication();
        // A version 1 database: chat messages without the later qid column.
        SQLiteOpenHelper old = new SQLiteOpenHelper(context, "old.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE \"chat_message_info\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "\"user_id\" INTEGER NOT NULL,\"nick\" TEXT,\"pic_url\" TEXT,\"content\" TEXT,"
                        + "\"type\" INTEGER NOT NULL,\"timestamp\" INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Only the NOT NULL columns and content are filled, so nick and pic_url stay null.
        ContentValues values = new ContentValues();
        values.put("user_id", 5L);
        values.put("content", "hello");
        values.put("type", 1);
        values.put("timestamp", 1000L);
        old.getWritableDatabase().insert("chat_message_info", null, values);
        // The file is closed first so that the next helper opens it afresh and applies its own
        // version to it.
        old.close();

        // Opening for writing is what brings the version 1 file up to MyOpenHelper's schema.
        SQLiteDatabase db = new MyOpenHelper(context, "old.db", null).getWritableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT content, qid FROM chat_message_info WHERE user_id = ?", new String[]{"5"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("hello", cursor.getString(0));
            // The query naming qid succeeds, so the column exists, and it holds null for the row
            // written before it was added.
            assertTrue(cursor.isNull(1));
        }
    }
}

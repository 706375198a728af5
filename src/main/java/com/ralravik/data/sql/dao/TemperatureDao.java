/*
 * Saves and fetches temperature readings in the Temperature table, one row per userId and time.
 * Each row holds an int temperature plus the tem and skinTem strings. save uses userId and time as
 * the key and chooses update or insert after a lookup. The readers return the latest reading, an
 * inclusive time window, the whole history or the first row for a user, and c2b and b2c convert
 * between rows and objects.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.Temperature;

import java.util.ArrayList;
import java.util.List;

public class TemperatureDao {

    /**
     * The finally block closes the cursor even on the early return inside try. Ordering by time
     * desc with limit 1 picks the newest row.
     */
    public static Temperature getTemperatureLatest(String userId) {
        Cursor cursor = ContentProxy.query(" select * from  Temperature where userId = ? order by time desc limit 1", new String[]{userId});
        try {
            if (cursor.moveToNext()) {
                return c2b(cursor);
            }
        } finally {
            cursor.close();
        }

        return null;
    }

    /**
     * Both time bounds are inclusive, and results come back in ascending time order.
     */
    public List<Temperature> getDataList(String userId, String queryStartTime, String queryEndTime, String devId) {
        List<Temperature> list = new ArrayList<>();
        Cursor cursor = ContentProxy.query(" select * from  Temperature where userId = ? and time >= ? and time <= ? order by time ASC",
                new String[]{userId, queryStartTime, queryEndTime});

        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * All of the user's readings, newest first.
     */
    public List<Temperature> getAllDataList(String userId) {
        List<Temperature> list = new ArrayList<>();
        Cursor cursor = ContentProxy.query(" select * from  Temperature where userId = ?  order by time desc",
                new String[]{userId});

        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * The existence check is read and the cursor closed before the write, so no query cursor is
     * open while ContentProxy updates or inserts. The result is false only for a -1 from that
     * write.
     */
    public static boolean save(Temperature mTemperature) {
        Log.d("jdoe","mTemperature ="+mTemperature.getUserId());
        boolean result;
        Cursor cursor = ContentProxy.query(" select * from Temperature where userId = ? and time = ?",
                new String[]{mTemperature.getUserId(), mTemperature.getTime() + ""});
        boolean exists = cursor.moveToNext();
        cursor.close();
        int i = exists ? ContentProxy.update("Temperature", b2c(mTemperature), "userId = ? and time = ?",
                new String[]{mTemperature.getUserId(), mTemperature.getTime() + ""}) : ContentProxy.insert("Temperature",
                b2c(mTemperature));
        result = i != -1;
        return result;
    }

    /**
     * Without an ORDER BY, the row returned is the first the query yields, or null when the user
     * has no readings. The finally block closes the cursor on both paths.
     */
    public static Temperature getTemperature(String userId) {
        Cursor cursor = ContentProxy.query(" select * from Temperature where userId = ?", new String[]{userId});
        try {
            if (cursor.moveToNext()) {
                return c2b(cursor);
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Deletes by userId only, so all of that user's temperature rows are removed, whatever
     * mTemperature's time.
     */
    public static int delete(Temperature mTemperature) {
        return ContentProxy.delete("Temperature", "userId = ?", new String[]{mTemperature.getUserId()});
    }
    public int delete(String userId) {
        return ContentProxy.delete("Temperature", "userId = ?", new String[]{userId});
    }
    /**
     * temperature is read as an int, while tem and skinTem are read as strings. The cursor must
     * already sit on a row.
     */
    public static Temperature c2b(Cursor cursor) {
        Temperature temperature = new Temperature();
        temperature.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        temperature.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        temperature.setTemperature(cursor.getInt(cursor.getColumnIndex("temperature")));
        temperature.setTem(cursor.getString(cursor.getColumnIndex("tem")));
        temperature.setSkinTem(cursor.getString(cursor.getColumnIndex("skinTem")));
        return temperature;
    }

    public static ContentValues b2c(Temperature mTemperature) {
        ContentValues cv = new ContentValues();
        cv.put("userId", mTemperature.getUserId());
        cv.put("time", mTemperature.getTime());
        cv.put("temperature", mTemperature.getTemperature());
        cv.put("tem", mTemperature.getTem());
        cv.put("skinTem", mTemperature.getSkinTem());
        return cv;
    }


}

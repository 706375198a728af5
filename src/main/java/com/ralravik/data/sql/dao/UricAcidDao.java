/*
 * Holds uric acid readings in the UricAcid table as a userId, a time and an int value. save keys
 * on userId plus time and either updates or inserts. The readers return the latest reading, an
 * inclusive time window, all readings or the first row for a user, and c2b and b2c convert between
 * rows and UricAcid objects.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.UricAcid;

import java.util.ArrayList;
import java.util.List;

public class UricAcidDao {

    /**
     * latest stays null unless the newest-first, single-row query finds a row. The cursor is
     * closed on one shared path.
     */
    public static UricAcid getUricAcidLatest(String userId) {
        Cursor cursor = ContentProxy.query(" select * from  UricAcid where userId = ? order by time desc limit 1", new String[]{userId});
        UricAcid latest = null;
        if (cursor.moveToNext()) {
            latest = c2b(cursor);
        }
        cursor.close();
        return latest;
    }

    /**
     * Inclusive on both time bounds, ordered oldest first, with an empty list when nothing
     * matches.
     */
    public List<UricAcid> getDataList(String userId, String queryStartTime, String queryEndTime, String devId) {
        List<UricAcid> list = new ArrayList<>();
        Cursor cursor = ContentProxy.query(" select * from  UricAcid where userId = ? and time >= ? and time <= ? order by time ASC",
                new String[]{userId, queryStartTime, queryEndTime});

        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Every reading for the user, newest first.
     */
    public List<UricAcid> getAllDataList(String userId) {
        List<UricAcid> list = new ArrayList<>();
        Cursor cursor = ContentProxy.query(" select * from  UricAcid where userId = ?  order by time desc",
                new String[]{userId});

        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Updates when a row with the same userId and time exists, and inserts otherwise. time is
     * bound as its decimal string, so 1500 is sent as "1500". The result is false only when
     * ContentProxy returns -1.
     */
    public static boolean save(UricAcid uricAcid) {
        Log.d("UricAcid", "UserId =" + uricAcid.getUserId());
        boolean result;
        Cursor cursor = ContentProxy.query(" select * from UricAcid where userId = ? and time = ?",
                new String[]{uricAcid.getUserId(), uricAcid.getTime() + ""});
        int i = cursor.moveToNext() ? ContentProxy.update("UricAcid", b2c(uricAcid), "userId = ? and time = ?",
                new String[]{uricAcid.getUserId(), uricAcid.getTime() + ""}) : ContentProxy.insert("UricAcid",
                b2c(uricAcid));
        cursor.close();
        result = i != -1;
        return result;
    }

    /**
     * Returns the first UricAcid row the unordered query yields for the user, or null.
     */
    public static UricAcid getWeight(String userId) {
        Cursor cursor = ContentProxy.query(" select * from UricAcid where userId = ?", new String[]{userId});
        UricAcid first = null;
        if (cursor.moveToNext()) {
            first = c2b(cursor);
        }
        cursor.close();
        return first;
    }

    /**
     * Filters on userId alone, so all of that user's readings are removed.
     */
    public static int delete(UricAcid uricAcid) {
        return ContentProxy.delete("UricAcid", "userId = ?", new String[]{uricAcid.getUserId()});
    }
    public int delete(String userId) {
        return ContentProxy.delete("UricAcid", "userId = ?", new String[]{userId});
    }

    /**
     * Reads the three columns by name from the cursor's current row, so the cursor must already be
     * positioned on one.
     */
    public static UricAcid c2b(Cursor cursor) {
        UricAcid uricAcid = new UricAcid();
        uricAcid.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        uricAcid.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        uricAcid.setValue(cursor.getInt(cursor.getColumnIndex("value")));
        return uricAcid;
    }

    public static ContentValues b2c(UricAcid uricAcid) {
        ContentValues cv = new ContentValues();
        cv.put("userId", uricAcid.getUserId());
        cv.put("time", uricAcid.getTime());
        cv.put("value", uricAcid.getValue());
        return cv;
    }
}

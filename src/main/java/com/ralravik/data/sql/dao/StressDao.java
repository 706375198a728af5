/*
 * Keeps timestamped stress readings in the Stress table, each row tying a userId and a time to an
 * int stress value. save treats userId plus time as the key and updates or inserts accordingly.
 * The readers return the newest reading, a time window, the full history or the first row for a
 * user. c2b and b2c translate between a cursor row and the three fields.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.Stress;

import java.util.ArrayList;
import java.util.List;

public class StressDao {

    /**
     * Sorting by time descending with limit 1 yields the newest reading, or null when the user has
     * none.
     */
    public static Stress getStressLatest(String userId) {
        Cursor cursor = ContentProxy.query(" select * from  Stress where userId = ? order by time desc limit 1", new String[]{userId});
        if (cursor.moveToNext()) {
            Stress stress = c2b(cursor);
            cursor.close();
            return stress;
        }
        cursor.close();
        return null;
    }

    /**
     * Inclusive window on time, returned oldest first. The list is empty when nothing falls
     * inside.
     */
    public List<Stress> getDataList(String userId, String queryStartTime, String queryEndTime, String devId) {
        List<Stress> list = new ArrayList<>();
        Cursor cursor = ContentProxy.query(" select * from  Stress where userId = ? and time >= ? and time <= ?" +
                " order by time ASC", new String[]{userId, queryStartTime, queryEndTime});
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Full history for the user, newest first.
     */
    public List<Stress> getAllDataList(String userId) {
        List<Stress> list = new ArrayList<>();
        Cursor cursor = ContentProxy.query(" select * from  Stress" +
                " where userId = ?  order by time desc", new String[]{userId});

        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * The ternary picks update when the lookup finds a row with the same userId and time, and
     * insert otherwise. time is bound as its decimal string. Only a -1 from ContentProxy makes the
     * result false.
     */
    public static boolean save(Stress mStress) {
        Log.d("StressDao","mStress ="+mStress.getUserId());
        boolean result;
        Cursor cursor = ContentProxy.query(" select * from Stress where userId = ? and time = ?",
                new String[]{mStress.getUserId(), mStress.getTime() + ""});
        int i = cursor.moveToNext() ? ContentProxy.update("Stress", b2c(mStress), "userId = ? and time = ?",
                new String[]{mStress.getUserId(), mStress.getTime() + ""}) : ContentProxy.insert("Stress",
                b2c(mStress));
        cursor.close();
        result = i != -1;
        return result;

    }

    /**
     * There is no ORDER BY, so the row returned is whichever of the user's rows the query yields
     * first.
     */
    public static Stress getStress(String userId) {
        Cursor cursor = ContentProxy.query(" select * from Stress where userId = ?", new String[]{userId});
        if (cursor.moveToNext()) {
            Stress stress = c2b(cursor);
            cursor.close();
            return stress;
        }
        cursor.close();
        return null;
    }

    /**
     * Matches on userId alone, so every reading of that user is removed, not only the one at
     * mStress's time.
     */
    public static int delete(Stress mStress) {
        return ContentProxy.delete("Stress", "userId = ?", new String[]{mStress.getUserId()});
    }
    public int delete(String userId) {
        return ContentProxy.delete("Stress", "userId = ?", new String[]{userId});
    }

    public static Stress c2b(Cursor cursor) {
        Stress stress = new Stress();
        stress.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        stress.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        stress.setStress(cursor.getInt(cursor.getColumnIndex("stress")));
        return stress;
    }

    public static ContentValues b2c(Stress mStress) {
        ContentValues cv = new ContentValues();
        cv.put("userId", mStress.getUserId());
        cv.put("time", mStress.getTime());
        cv.put("stress", mStress.getStress());
        return cv;
    }

}

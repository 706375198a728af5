/*
 * Stores and reads daily sleep summaries in the SleepData table through ContentProxy, converting
 * rows to SleepData objects with c2b and objects to column values with b2c. A row is identified by
 * the pair of sleepDay and userId. save looks that pair up, then updates the match or inserts a
 * new row, and the single-row delete targets the same pair. The list readers filter by user, read
 * the cursor to its end and close it before returning.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.SleepData;

import java.util.ArrayList;
import java.util.List;

public class SleepDataDao extends BaseDao {
    /**
     * Sleep stage codes 1 to 4, with one distinct value each for the begin, shallow, deep and end
     * states.
     */
    public static final int SLEEP_BEGIN = 1;
    public static final int SLEEP_SHALLOW = 2;
    public static final int SLEEP_DEEP = 3;
    public static final int SLEEP_END = 4;

    /**
     * Upsert keyed on sleepDay and userId. sleepDay is bound as its decimal string, so a day of 5
     * is sent as "5". The result is false only when ContentProxy returns -1 from the update or
     * insert.
     */
    public static boolean save(SleepData mSleepData) {
        boolean result;
        Cursor cursor = ContentProxy.query("" +
                " select * from SleepData " +
                "where sleepDay = ? and userId = ?",
                new String[]{mSleepData.getSleepDay() + "", mSleepData.getUserId()});

        int i;
        if (cursor.moveToNext()) {
            i = ContentProxy.update("SleepData",
                    b2c(mSleepData),
                    "sleepDay = ? and userId = ?",
                    new String[]{mSleepData.getSleepDay() + "", mSleepData.getUserId()});
        } else {
            i = ContentProxy.insert("SleepData", b2c(mSleepData));
        }
        result = i != -1;
        cursor.close();
        return result;
    }

    /**
     * Returns the first row for the day and user, or null when none matches. The cursor is closed
     * on both paths.
     */
    public static SleepData getSleepData(long sleepDay, String userId, String devId) {
        Cursor cursor = ContentProxy.query("" +
                " select * from SleepData where sleepDay = ? and userId = ?", new String[]{sleepDay + "", userId});
        if (cursor.moveToNext()) {
            SleepData mSleepData = c2b(cursor);
            cursor.close();
            return mSleepData;
        }
        cursor.close();
        return null;
    }

    public static int delete(SleepData mSleepData) {
        return ContentProxy.delete("SleepData",
                "sleepDay = ? and userId = ?",
                new String[]{mSleepData.getSleepDay() + "", mSleepData.getUserId()});
    }

    /**
     * Unlike the single-row delete, this is an instance method, so a caller needs a SleepDataDao
     * object. It removes all of the user's rows and returns the count ContentProxy reports.
     */
    public int delete(String userId) {
        return ContentProxy.delete("SleepData",
                "userId = ?",
                new String[]{userId});
    }

    /**
     * Reads the cursor's current row, so the caller must have moved the cursor onto a row first.
     * Each column is found by name: sleepTime, deepTime and lightTime are read as ints, and the
     * day and timestamps as longs.
     */
    public static SleepData c2b(Cursor cursor) {
        SleepData mSleepData = new SleepData();
        mSleepData.setSleepDay(cursor.getLong(cursor.getColumnIndex("sleepDay")));
        mSleepData.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mSleepData.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        mSleepData.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
        mSleepData.setSleepTime(cursor.getInt(cursor.getColumnIndex("sleepTime")));
        mSleepData.setDeepTime(cursor.getInt(cursor.getColumnIndex("deepTime")));
        mSleepData.setLightTime(cursor.getInt(cursor.getColumnIndex("lightTime")));
        mSleepData.setSleepDetail(cursor.getString(cursor.getColumnIndex("sleepDetail")));
        mSleepData.setUploadTime(cursor.getLong(cursor.getColumnIndex("uploadTime")));
        mSleepData.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return mSleepData;
    }

    /**
     * Puts every field, key columns included, so an update through save also rewrites sleepDay and
     * userId with the values it matched on.
     */
    public static ContentValues b2c(SleepData mSleepData) {
        ContentValues cv = new ContentValues();
        cv.put("sleepDay", mSleepData.getSleepDay());

        cv.put("userId", mSleepData.getUserId());
        cv.put("startTime", mSleepData.getStartTime());
        cv.put("endTime", mSleepData.getEndTime());
        cv.put("sleepTime", mSleepData.getSleepTime());
        cv.put("deepTime", mSleepData.getDeepTime());
        cv.put("lightTime", mSleepData.getLightTime());
        cv.put("sleepDetail", mSleepData.getSleepDetail());
        cv.put("uploadTime", mSleepData.getUploadTime());
        cv.put("devId", mSleepData.getDevId());
        return cv;
    }

    /**
     * Both bounds are inclusive, so with begin "10" and end "12" the days 10, 11 and 12 all match.
     * Rows are ordered by endTime, not by day. An empty range gives an empty list, not null.
     */
    public List<SleepData> getDataList(String userId, String queryBeginTime, String queryEndTime, String devId) {

        List<SleepData> list = new ArrayList<>();

        Cursor cursor = ContentProxy.query("" +
                        " select * from SleepData" +
                        " where userId = ? and sleepDay >= ? and sleepDay <= ? order by endTime ASC",
                new String[]{userId, queryBeginTime, queryEndTime});

        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * 获取未上传的数据
     */
    public List<SleepData> getNotUploadDataList(String userId) {
        List<SleepData> list = new ArrayList<>();

        // An uploadTime of 0 selects the rows not yet sent. Results come back oldest day first.
        Cursor cursor = ContentProxy.query("" +
                        " select * from SleepData" +
                        " where userId = ? and uploadTime = 0  order by sleepDay ASC",
                new String[]{userId});

        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }
}

/*
 * Persists per-interval raw sleep sensor records in the SleepSourceData table and converts them
 * for the rest of the app. Each record is keyed by userId together with startSecs, which is held
 * as a string both in the object and in the selection arguments. save, the single-row lookup and
 * the single-row delete all match on that pair. The two range readers select by user and an
 * inclusive startSecs window: one returns stored objects in ascending order, the other returns
 * SleepRawData converted row by row in descending order.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import ce.com.cenewbluesdk.entity.k6.SleepRawData;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.SleepSourceData;

import java.util.ArrayList;
import java.util.List;

public class SleepSourceDataDao extends BaseDao {

    /**
     * Looks the key pair up first, then updates the matching row or otherwise inserts. The result
     * is false only when ContentProxy gives -1 for the write. The lookup cursor is closed after
     * the write, so it stays open while ContentProxy updates or inserts.
     */
    public static boolean save(SleepSourceData mSleepSourceData) {
        boolean result;
        Cursor cursor = ContentProxy.query("" +
                " select * from SleepSourceData " +
                "where userId = ? and startSecs = ?",
                new String[]{mSleepSourceData.getUserId(), mSleepSourceData.getStartSecs()});

        int i;
        if (cursor.moveToNext()) {
            i = ContentProxy.update("SleepSourceData",
                    b2c(mSleepSourceData),
                    "userId = ? and startSecs = ?",
                    new String[]{mSleepSourceData.getUserId(), mSleepSourceData.getStartSecs()});
        } else {
            i = ContentProxy.insert("SleepSourceData", b2c(mSleepSourceData));
        }
        result = i != -1;
        cursor.close();
        return result;
    }

    /**
     * Returns the first matching row or null, closing the cursor on either path.
     */
    public static SleepSourceData getSleepSourceData(String userId, String startSecs) {
        Cursor cursor = ContentProxy.query("" +
                " select * from SleepSourceData where userId = ? and startSecs = ?", new String[]{userId, startSecs});
        if (cursor.moveToNext()) {
            SleepSourceData mSleepSourceData = c2b(cursor);
            cursor.close();
            return mSleepSourceData;
        }
        cursor.close();
        return null;
    }

    public static int delete(SleepSourceData mSleepSourceData) {
        return ContentProxy.delete("SleepSourceData",
                "userId = ? and startSecs = ?",
                new String[]{mSleepSourceData.getUserId(), mSleepSourceData.getStartSecs()});
    }

    /**
     * Instance method that clears every row for the user and returns the number ContentProxy
     * reports.
     */
    public int delete(String userId) {
        return ContentProxy.delete("SleepSourceData",
                "userId = ?",
                new String[]{userId});
    }

    /**
     * Maps the cursor's current row, so the cursor must already be positioned on one. startSecs
     * and devId are read as strings, and every counter and flag is read as an int.
     */
    public static SleepSourceData c2b(Cursor cursor) {
        SleepSourceData mSleepSourceData = new SleepSourceData();
        mSleepSourceData.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mSleepSourceData.setStartSecs(cursor.getString(cursor.getColumnIndex("startSecs")));
        mSleepSourceData.setStepsTotalNum(cursor.getInt(cursor.getColumnIndex("stepsTotalNum")));
        mSleepSourceData.setWalkTimes(cursor.getInt(cursor.getColumnIndex("walkTimes")));
        mSleepSourceData.setWalkOnceMaxSteps(cursor.getInt(cursor.getColumnIndex("walkOnceMaxSteps")));
        mSleepSourceData.setSlopeTotalNum(cursor.getInt(cursor.getColumnIndex("slopeTotalNum")));
        mSleepSourceData.setSlopeOnceMaxNum(cursor.getInt(cursor.getColumnIndex("slopeOnceMaxNum")));
        mSleepSourceData.setNoMotionTotalNum(cursor.getInt(cursor.getColumnIndex("noMotionTotalNum")));
        mSleepSourceData.setxAxisSameTotalNum(cursor.getInt(cursor.getColumnIndex("xAxisSameTotalNum")));
        mSleepSourceData.setxAxisSameOnceMaxNum(cursor.getInt(cursor.getColumnIndex("xAxisSameOnceMaxNum")));
        mSleepSourceData.setxAxisSameAvgData(cursor.getInt(cursor.getColumnIndex("xAxisSameAvgData")));
        mSleepSourceData.setChargerFlag(cursor.getInt(cursor.getColumnIndex("chargerFlag")));
        mSleepSourceData.setVibrateFlag(cursor.getInt(cursor.getColumnIndex("vibrateFlag")));
        mSleepSourceData.setDevStatus(cursor.getInt(cursor.getColumnIndex("devStatus")));
        mSleepSourceData.setReserveChars(cursor.getInt(cursor.getColumnIndex("reserveChars")));
        mSleepSourceData.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return mSleepSourceData;
    }

    /**
     * Produces one entry per column, key columns included, matching the column names c2b reads
     * back.
     */
    public static ContentValues b2c(SleepSourceData mSleepSourceData) {
        ContentValues cv = new ContentValues();
        cv.put("userId", mSleepSourceData.getUserId());
        cv.put("startSecs", mSleepSourceData.getStartSecs());
        cv.put("stepsTotalNum", mSleepSourceData.getStepsTotalNum());
        cv.put("walkTimes", mSleepSourceData.getWalkTimes());
        cv.put("walkOnceMaxSteps", mSleepSourceData.getWalkOnceMaxSteps());
        cv.put("slopeTotalNum", mSleepSourceData.getSlopeTotalNum());
        cv.put("slopeOnceMaxNum", mSleepSourceData.getSlopeOnceMaxNum());
        cv.put("noMotionTotalNum", mSleepSourceData.getNoMotionTotalNum());
        cv.put("xAxisSameTotalNum", mSleepSourceData.getxAxisSameTotalNum());
        cv.put("xAxisSameOnceMaxNum", mSleepSourceData.getxAxisSameOnceMaxNum());
        cv.put("xAxisSameAvgData", mSleepSourceData.getxAxisSameAvgData());
        cv.put("chargerFlag", mSleepSourceData.getChargerFlag());
        cv.put("vibrateFlag", mSleepSourceData.getVibrateFlag());
        cv.put("devStatus", mSleepSourceData.getDevStatus());
        cv.put("reserveChars", mSleepSourceData.getReserveChars());
        cv.put("devId", mSleepSourceData.getDevId());
        return cv;
    }

    /**
     * Both bounds are inclusive: for a window of "100" to "200", rows with startSecs 100 and 200
     * are both returned. Rows come back in ascending startSecs order, and an empty window yields
     * an empty list.
     */
    public List<SleepSourceData> getDataList(String userId, String queryBeginTime, String queryEndTime) {

        List<SleepSourceData> list = new ArrayList<>();

        Cursor cursor = ContentProxy.query("" +
                        " select * from SleepSourceData" +
                        " where userId = ? and startSecs >= ? and startSecs <= ? order by startSecs ASC",
                new String[]{userId, queryBeginTime, queryEndTime});

        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Static reader over the same inclusive window as getDataList, but newest first. Each row
     * passes through c2b and then toSleepRaw, so the list holds SleepRawData rather than
     * SleepSourceData.
     */
    public static List<SleepRawData> getSleepRawList(String userId, String startTime, String endTime, String devId) {
        List<SleepRawData> list = new ArrayList<>();

        Cursor cursor = ContentProxy.query("" +
                        " select * from SleepSourceData" +
                        " where userId = ? and startSecs >= ? and startSecs <= ? order by startSecs DESC",
                new String[]{userId, startTime, endTime});

        while (cursor.moveToNext()) {
            list.add(c2b(cursor).toSleepRaw());
        }
        cursor.close();
        return list;
    }
}

/*
 * Persists raw sleep sensor records in SleepSourceData, one row per userId and startSecs pair, and
 * turns them back into entities or into SleepRawData objects from the SDK package. save checks
 * whether the pair already has a row and updates it, otherwise inserts, reporting false only when
 * ContentProxy returns -1. c2b and b2c hold the sixteen-column mapping used by all reads and
 * writes. The range reads return rows in ascending startSecs order for getDataList and descending
 * order for getSleepRawList, and each method closes the cursor it opened.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import ce.com.cenewbluesdk.entity.k6.SleepRawData;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.SleepSourceData;

import java.util.ArrayList;
import java.util.List;

public class SleepSourceDataDao extends BaseDao {

    public static boolean save(SleepSourceData mSleepSourceData) {
        boolean isExist = false;
        // startSecs is already a String and is bound as given; the key order here is userId then
        // startSecs, matching the update below.
        Cursor cursor = ContentProxy.query(" select * from SleepSourceData where " +
                        " userId = ?" +
                        " and " +
                        " startSecs = ?",
                new String[]{mSleepSourceData.getUserId(),
                        mSleepSourceData.getStartSecs()});
        int result = 0;
        // Only whether a first row exists matters; its contents are not read.
        if (cursor.moveToNext()) {

            result = ContentProxy.update(
                    "SleepSourceData",
                    b2c(mSleepSourceData),
                    "userId = ?" +
                            " and " +
                            " startSecs = ?",
                    new String[]{mSleepSourceData.getUserId(), mSleepSourceData.getStartSecs()}
            );

        } else {

            result = ContentProxy.insert(
                    "SleepSourceData",
                    b2c(mSleepSourceData));

        }
        // Closed after the write, so both branches share one close.
        cursor.close();

        // -1 is the only value treated as failure; an update count or an inserted id both yield
        // true.
        if (result == -1) {
            isExist = false;
        } else {
            isExist = true;
        }
        return isExist;
    }

    /**
     * Looks up one record by its exact two-column key, returning null when it is absent and
     * closing the cursor on either path.
     */
    public static SleepSourceData getSleepSourceData(String userId, String startSecs) {
        Cursor cursor = ContentProxy.query(" select * from SleepSourceData where " +
                        " userId = ?" +
                        " and " +
                        " startSecs = ?",
                new String[]{userId, startSecs});
        if (cursor.moveToNext()) {
            SleepSourceData mSleepSourceData = c2b(cursor);
            cursor.close();
            return mSleepSourceData;
        }
        cursor.close();
        return null;
    }

    /**
     * Deletes by the same userId and startSecs key that save uses.
     */
    public static int delete(SleepSourceData mSleepSourceData) {
        return ContentProxy.delete(
                "SleepSourceData",
                "userId = ?" +
                        " and " +
                        " startSecs = ?",
                new String[]{mSleepSourceData.getUserId(), mSleepSourceData.getStartSecs()});
    }


    /**
     * 删除指定用户的所有数据
     *
     * @param args
     * @return
     */
    public int delete(String args) {
        // Removes all records of one user, whatever their startSecs.
        return ContentProxy.delete(
                "SleepSourceData",
                "userId = ?",
                new String[]{ args});
    }

    /**
     * Maps the cursor's current row without moving the cursor, so the caller must position it
     * first; userId, startSecs and devId are read as text and the rest as ints.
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
     * Key columns are included, so an update rewrites them with the values it matched on.
     */
    public static ContentValues b2c(SleepSourceData mSleepSourceData) {
        ContentValues values = new ContentValues();
        values.put("userId", mSleepSourceData.getUserId());
        values.put("startSecs", mSleepSourceData.getStartSecs());
        values.put("stepsTotalNum", mSleepSourceData.getStepsTotalNum());
        values.put("walkTimes", mSleepSourceData.getWalkTimes());
        values.put("walkOnceMaxSteps", mSleepSourceData.getWalkOnceMaxSteps());
        values.put("slopeTotalNum", mSleepSourceData.getSlopeTotalNum());
        values.put("slopeOnceMaxNum", mSleepSourceData.getSlopeOnceMaxNum());
        values.put("noMotionTotalNum", mSleepSourceData.getNoMotionTotalNum());
        values.put("xAxisSameTotalNum", mSleepSourceData.getxAxisSameTotalNum());
        values.put("xAxisSameOnceMaxNum", mSleepSourceData.getxAxisSameOnceMaxNum());
        values.put("xAxisSameAvgData", mSleepSourceData.getxAxisSameAvgData());
        values.put("chargerFlag", mSleepSourceData.getChargerFlag());
        values.put("vibrateFlag", mSleepSourceData.getVibrateFlag());
        values.put("devStatus", mSleepSourceData.getDevStatus());
        values.put("reserveChars", mSleepSourceData.getReserveChars());
        values.put("devId", mSleepSourceData.getDevId());

        return values;
    }

    public List<SleepSourceData> getDataList(String userId, String from, String to) {

        List<SleepSourceData> listDatas = new ArrayList<>();

        // Both bounds are inclusive and are bound as strings; with from "100" and to "200", a
        // record whose startSecs is "100" is included.
        Cursor cursor = ContentProxy.query(" select * from " +
                        "SleepSourceData" +
                        " where " +
                        " userId = ?" +
                        " and " +
                        "startSecs" +
                        " >= ? " +
                        " and " +
                        "startSecs" +
                        " <= ? " +
                        " order by " +
                        "startSecs" +
                        " ASC",
                new String[]{userId, from, to});
        // Rows are appended in query order, so the list stays in ascending startSecs order.
        while (cursor.moveToNext()) {
            SleepSourceData mSleepSourceData = c2b(cursor);
            listDatas.add(mSleepSourceData);
        }
        cursor.close();
        return listDatas;
    }

    /**
     * Static, unlike getDataList, so callers need no instance; rows come newest first because the
     * sort is descending.
     */
    public static List<SleepRawData> getSleepRawList(String userId, String from, String to, String devId) {

        List<SleepRawData> listDatas = new ArrayList<>();

        Cursor cursor = ContentProxy.query(" select * from SleepSourceData" +
                        " where " +
                        " userId = ?" +
                        " and startSecs >= ?" +
                        " and startSecs <= ?" +
                        " order by startSecs DESC",
                new String[]{userId, from, to});
        while (cursor.moveToNext()) {
            SleepSourceData mSleepSourceData = c2b(cursor);
            // Each row passes through toSleepRaw, so the result holds SDK objects rather than
            // table entities.
            listDatas.add(mSleepSourceData.toSleepRaw());
        }
        cursor.close();
        return listDatas;
    }
}

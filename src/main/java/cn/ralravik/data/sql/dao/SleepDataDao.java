/*
 * Stores and reads per-day sleep summaries in the SleepData table through ContentProxy, keyed by
 * the pair of sleepDay and userId. save looks that pair up first and then either updates the row
 * in place or inserts a new one, so this class writes at most one row per pair. c2b and b2c are
 * the column mapping shared by every read and write, so a column change must be made in both.
 * Every query method closes its cursor before returning, and the list methods return an empty list
 * rather than null when nothing matches.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.SleepData;

import java.util.ArrayList;
import java.util.List;

public class SleepDataDao extends BaseDao {

    public static final int SLEEP_BEGIN = 1;    //开始睡眠
    public static final int SLEEP_SHALLOW = 2;  //浅睡眠
    public static final int SLEEP_DEEP = 3;     //深睡眠
    public static final int SLEEP_END = 4;      //结束睡眠

    public static boolean save(SleepData mSleepData) {
        boolean isExist = false;
        // The existence check uses the same key and argument order as the update below; sleepDay
        // is bound as its decimal text, so day 5 becomes "5".
        Cursor cursor = ContentProxy.query(" select * from SleepData where " +
                        " sleepDay = ?" +
                        " and " +
                        " userId = ?",
                new String[]{mSleepData.getSleepDay() + "",
                        mSleepData.getUserId()});

        int result = 0;
        // The first matching row decides between update and insert; its contents are never read.
        if (cursor.moveToNext()) {

            result = ContentProxy.update(
                    "SleepData",
                    b2c(mSleepData),
                    "sleepDay = ?" +
                            " and " +
                            " userId = ?",
                    new String[]{mSleepData.getSleepDay() + "", mSleepData.getUserId()}
            );

        } else {

            result = ContentProxy.insert(
                    "SleepData",
                    b2c(mSleepData));

        }
        // The cursor is closed only after the write, and this one close serves both branches.
        cursor.close();

        // Only -1 is treated as failure, so an update count or an inserted row id both yield true,
        // and so does an update result of 0.
        if (result == -1) {
            isExist = false;
        } else {
            isExist = true;
        }
        return isExist;
    }

    /**
     * Returns the first row for the day and user, or null; the cursor is closed on both paths.
     */
    public static SleepData getSleepData(long day, String userId, String devId) {
        Cursor cursor = ContentProxy.query(" select * from SleepData where " +
                        " sleepDay = ?" +
                        " and " +
                        " userId = ?",
                new String[]{day + "", userId});
        if (cursor.moveToNext()) {
            SleepData mSleepData = c2b(cursor);
            cursor.close();
            return mSleepData;
        }
        cursor.close();
        return null;
    }

    /**
     * Removes rows by the same sleepDay and userId key that save writes with, returning the count
     * ContentProxy reports.
     */
    public static int delete(SleepData mSleepData) {
        return ContentProxy.delete(
                "SleepData",
                "sleepDay = ?" +
                        " and " +
                        " userId = ?",
                new String[]{mSleepData.getSleepDay() + "", mSleepData.getUserId()});
    }


    /**
     * 删除指定用户的所有数据
     *
     * @param args
     * @return
     */
    public int delete(String args) {
        // Removes every SleepData row of the given user, whatever the day.
        return ContentProxy.delete(
                "SleepData",
                "userId = ?",
                new String[]{ args});
    }



    /**
     * Reads the row at the cursor's current position without moving it, so the caller must have
     * positioned it first, for example by moveToNext returning true.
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
     * All ten columns are written, key columns included, so an update rewrites sleepDay and userId
     * with the same values it matched on.
     */
    public static ContentValues b2c(SleepData mSleepData) {
        ContentValues values = new ContentValues();
        values.put("sleepDay", mSleepData.getSleepDay());
        values.put("userId", mSleepData.getUserId());
        values.put("startTime", mSleepData.getStartTime());
        values.put("endTime", mSleepData.getEndTime());
        values.put("sleepTime", mSleepData.getSleepTime());
        values.put("deepTime", mSleepData.getDeepTime());
        values.put("lightTime", mSleepData.getLightTime());
        values.put("sleepDetail", mSleepData.getSleepDetail());
        values.put("uploadTime", mSleepData.getUploadTime());
        values.put("devId", mSleepData.getDevId());
        return values;
    }

    public List<SleepData> getDataList(String userId, String from, String to, String devId) {

        List<SleepData> listDatas = new ArrayList<>();

        // Both bounds are inclusive and rows come back ordered by endTime rather than sleepDay;
        // from "3" to "5" yields the rows of days 3, 4 and 5.
        Cursor cursor = ContentProxy.query(" select * from SleepData where " +
                        " userId = ? and sleepDay >= ? and sleepDay <= ? order by endTime ASC",
                new String[]{userId, from, to});
        while (cursor.moveToNext()) {
            SleepData mSleepData = c2b(cursor);
            listDatas.add(mSleepData);
        }
        cursor.close();
        return listDatas;
    }

    public List<SleepData> getNotUploadDataList(String userId) {

        List<SleepData> listDatas = new ArrayList<>();

        // A zero uploadTime selects rows not yet uploaded; results come oldest day first.
        Cursor cursor = ContentProxy.query(" select * from SleepData where " +
                        " userId = ? and uploadTime = 0 " +
                        " order by sleepDay ASC",
                new String[]{userId});
        while (cursor.moveToNext()) {
            SleepData mSleepData = c2b(cursor);
            listDatas.add(mSleepData);
        }
        cursor.close();
        return listDatas;
    }
}

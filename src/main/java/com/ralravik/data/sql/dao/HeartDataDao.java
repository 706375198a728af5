/*
 * Stores heart readings in HeartData, where save treats startTime, userId, type and devId together
 * as the row key. save looks the key up and then updates or inserts, returning false only when
 * ContentProxy reports -1. Reads return single rows by exact key or by newest startTime, or lists
 * filtered by user, type and time range. c2b and b2c are the shared eight-column mapping, and each
 * query closes its own cursor before returning. The deletes match on subsets of the save key: type
 * with an exact or lower-bounded startTime, or userId alone.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.HeartData;

import java.util.ArrayList;
import java.util.List;

public class HeartDataDao extends BaseDao {

    public static boolean save(HeartData mHeartData) {
        boolean isExist = false;
        // startTime and type are numeric and bound as decimal text; the arguments must follow the
        // placeholder order startTime, userId, type, devId.
        Cursor cursor = ContentProxy.query(" select * from HeartData where " +
                        " startTime = ?" +
                        " and " +
                        " userId = ?" +
                        " and " +
                        " type = ?" +
                        " and " +
                        " devId = ?",
                new String[]{mHeartData.getStartTime() + "",
                        mHeartData.getUserId(), mHeartData.getType() + "",
                        mHeartData.getDevId()});

        int result = 0;
        // The first matching row decides between update and insert.
        if (cursor.moveToNext()) {

            result = ContentProxy.update(
                    "HeartData",
                    b2c(mHeartData),
                    "startTime = ?" +
                            " and " +
                            " userId = ?" +
                            " and " +
                            " type = ?" +
                            " and " +
                            " devId = ?",
                    new String[]{mHeartData.getStartTime() + "",  mHeartData.getUserId(), mHeartData.getType() + "", mHeartData.getDevId()}
            );

        } else {

            result = ContentProxy.insert(
                    "HeartData",
                    b2c(mHeartData));

        }
        // Closed once, after either branch.
        cursor.close();

        // Only -1 signals failure; any update count or row id yields true.
        if (result == -1) {
            isExist = false;
        } else {
            isExist = true;
        }
        return isExist;
    }

    /**
     * Newest row of this user and device by startTime, or null when there is none.
     */
    public static HeartData getHeartDataLast(String userId, String devId) {
        Cursor cursor = ContentProxy.query(" select * from HeartData where " +
                        " userId = ? and devId = ?  order by startTime desc LIMIT 1",
                new String[]{userId, devId});
        if (cursor.moveToNext()) {
            HeartData mHeartData = c2b(cursor);
            cursor.close();
            return mHeartData;
        }
        cursor.close();
        return null;
    }

    /**
     * 查询指定的开始时间，用户id,类型的心率数据
     *
     * @param startTime
     * @param userId
     * @param type
     * @return
     */
    public static HeartData getHeartData(String startTime, String userId, int type, String devId) {
        // Returns the first row matching startTime, userId, type and devId, or null when there is none.
        Cursor cursor = ContentProxy.query(" select * from HeartData where " +
                        " startTime = ?" +
                        " and " +
                        " userId = ?" +
                        " and " +
                        " type = ?" +
                        " and " +
                        " devId = ?",
                new String[]{startTime + "", userId, type + "", devId});
        if (cursor.moveToNext()) {
            HeartData mHeartData = c2b(cursor);
            cursor.close();
            return mHeartData;
        }
        cursor.close();
        return null;
    }

    /**
     * Matches startTime, userId and type but not devId, so rows with that key are removed on every
     * device.
     */
    public static int delete(HeartData mHeartData) {
        return ContentProxy.delete(
                "HeartData",
                "startTime = ?" +
                        " and " +
                        " userId = ?" +
                        " and " +
                        " type = ?",
                new String[]{mHeartData.getStartTime() + "", mHeartData.getUserId(), mHeartData.getType() + ""});
    }

    /**
     * args must hold at least three strings in the order lower startTime bound, userId, type, or
     * an ArrayIndexOutOfBoundsException is thrown; ("500", "u1", "2") removes u1's type 2 rows
     * whose startTime is 500 or later, on every device.
     */
    public int delete(String... args) {
        return ContentProxy.delete(
                "HeartData",
                "startTime >= ?" +
                        " and " +
                        " userId = ?"+
                        " and " +
                        " type = ?",
                new String[]{ args[0], args[1], args[2]});
    }

    /**
     * 删除指定用户的所有数据
     *
     * @param args
     * @return
     */
    public int delete(String args) {
        // Removes all of one user's heart rows of every type and device.
        return ContentProxy.delete(
                "HeartData",
                "userId = ?",
                new String[]{ args});
    }



    /**
     * Reads the current cursor row without moving the cursor, so the caller must have positioned
     * it.
     */
    public static HeartData c2b(Cursor cursor) {
        HeartData mHeartData = new HeartData();
        mHeartData.setHeartDay(cursor.getLong(cursor.getColumnIndex("heartDay")));
        mHeartData.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mHeartData.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        mHeartData.setHeartNumber(cursor.getInt(cursor.getColumnIndex("heartNumber")));
        mHeartData.setSustainTime(cursor.getLong(cursor.getColumnIndex("sustainTime")));
        mHeartData.setUploadTime(cursor.getLong(cursor.getColumnIndex("uploadTime")));
        mHeartData.setType(cursor.getInt(cursor.getColumnIndex("type")));
        mHeartData.setDevId(cursor.getString(cursor.getColumnIndex("devId")));

        return mHeartData;
    }

    /**
     * The key columns are written too, so an update rewrites them with the same values it matched
     * on.
     */
    public static ContentValues b2c(HeartData mHeartData) {
        ContentValues values = new ContentValues();
        values.put("heartDay", mHeartData.getHeartDay());
        values.put("userId", mHeartData.getUserId());
        values.put("startTime", mHeartData.getStartTime());
        values.put("heartNumber", mHeartData.getHeartNumber());
        values.put("sustainTime", mHeartData.getSustainTime());
        values.put("uploadTime", mHeartData.getUploadTime());
        values.put("type", mHeartData.getType());
        values.put("devId", mHeartData.getDevId());
        return values;
    }

    public List<HeartData> getDataList(String userId, String from, String to, int type, String devId) {

        List<HeartData> listDatas = new ArrayList<>();

        // Both time bounds are inclusive and results are in ascending startTime order.
        Cursor cursor = ContentProxy.query(" select * from HeartData where " +
                        " userId = ? and startTime >= ? and startTime <= ? and type = ? and devId = ? order by startTime ASC",
                new String[]{userId, from, to, type+"", devId});
        while (cursor.moveToNext()) {
            HeartData mHeartData = c2b(cursor);
            listDatas.add(mHeartData);
        }
        cursor.close();
        return listDatas;
    }

    public List<HeartData> getNotUploadDataList(String userId, int type) {

        List<HeartData> listDatas = new ArrayList<>();

        // uploadTime 0 selects rows not yet uploaded, across every device for that user and type,
        // oldest first.
        Cursor cursor = ContentProxy.query(" select * from HeartData where " +
                        " userId = ? and uploadTime = 0 and type = ? order by startTime ASC",
                new String[]{userId, type+""});
        while (cursor.moveToNext()) {
            HeartData mHeartData = c2b(cursor);
            listDatas.add(mHeartData);
        }
        cursor.close();
        return listDatas;
    }

}

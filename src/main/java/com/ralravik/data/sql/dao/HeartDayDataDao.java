/*
 * Stores heart summary rows holding average, maximum, minimum and count values in HeartDayData,
 * where save treats userId, startTime, type and devId together as the row key. save probes that
 * key, updates a found row or inserts otherwise, and returns false only when ContentProxy reports
 * -1. c2b and b2c hold the eight-column mapping used by all reads and writes. Each query closes
 * its own cursor, and the list read returns an empty list when nothing matches.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.HeartDayData;

import java.util.ArrayList;
import java.util.List;

public class HeartDayDataDao extends BaseDao {

    public static boolean save(HeartDayData mHeartDayData) {
        boolean isExist = false;
        // The argument order is userId, startTime, type, devId, matching the placeholders here and
        // in the update below.
        Cursor cursor = ContentProxy.query("select * from HeartDayData where " +
                        " userId = ? " +
                        " and startTime = ? " +
                        " and type = ? " +
                        " and devId = ?",
                new String[]{mHeartDayData.getUserId(), mHeartDayData.getStartTime() + "",
                        mHeartDayData.getType() + "", mHeartDayData.getDevId()});

        int result = 0;

        // Only the existence of a first row is checked; its values are not read.
        if (cursor.moveToNext()) {

            result = ContentProxy.update(
                    "HeartDayData",
                    b2c(mHeartDayData),
                    " userId = ? " +
                            " and startTime = ? " +
                            " and type = ? " +
                            " and devId = ?",
                    new String[]{mHeartDayData.getUserId(), mHeartDayData.getStartTime() + "", mHeartDayData.getType() + "", mHeartDayData.getDevId()}
            );

        } else {

            result = ContentProxy.insert(
                    "HeartDayData",
                    b2c(mHeartDayData));

        }
        // One close serves both branches.
        cursor.close();

        // Any other result, 0 included, counts as success.
        if (result == -1) {
            isExist = false;
        } else {
            isExist = true;
        }
        return isExist;
    }

    /**
     * 查询指定用户id和开始时间的数据
     */
    public static HeartDayData getHeartDayData(String userID, long startTime, int type, String devId) {
        // Returns the first row matching userId, startTime, type and devId, or null when there is none.
        Cursor cursor = ContentProxy.query(" select * from HeartDayData where " +
                        " userId = ? " +
                        " and startTime = ? " +
                        " and type = ? " +
                        " and devId = ?",
                new String[]{userID, startTime + "", type+"", devId});
        // Returns the first matching row, closing the cursor on both paths.
        if (cursor.moveToNext()) {
            HeartDayData mWeatherDay = c2b(cursor);
            cursor.close();
            return mWeatherDay;
        }
        cursor.close();
        return null;
    }

    public List<HeartDayData> getDataList(String userId, String from, String to, int type,String devId) {

        List<HeartDayData> listDatas = new ArrayList<>();

        // Covers an inclusive startTime range for one user, type and device, oldest first.
        Cursor cursor = ContentProxy.query(" select * from HeartDayData where " +
                        " userId = ? and startTime >= ? and startTime <= ? and type = ? and devId = ? order by startTime ASC",
                new String[]{userId, from, to, type+"", devId});
        while (cursor.moveToNext()) {
            HeartDayData mHeartDayData = c2b(cursor);
            listDatas.add(mHeartDayData);
        }
        cursor.close();

        return listDatas;
    }

    /**
     * 删除指定的数据
     */
    public static int delete(HeartDayData mHeartDayData) {
        // Matches userId, startTime and type without devId, so the row for that key is removed on
        // every device.
        return ContentProxy.delete(
                "HeartDayData",
                "userId = ?" +
                        " and startTime = ?" +
                        " and type = ?",
                new String[]{mHeartDayData.getUserId(), mHeartDayData.getStartTime() + "", mHeartDayData.getType() + ""});
    }

    /**
     * args[0] is the startTime and args[1] the userId; rows of every type and device at that exact
     * time are removed, and fewer than two args throws ArrayIndexOutOfBoundsException.
     */
    public int delete(String... args) {
        return ContentProxy.delete(
                "HeartDayData",
                "startTime = ?" +
                        " and " +
                        " userId = ?",
                new String[]{ args[0], args[1]});
    }

    /**
     * 删除指定用户的所有数据
     *
     * @param args
     * @return
     */
    public int delete(String args) {
        // Removes all summary rows of the user.
        return ContentProxy.delete(
                "HeartDayData",
                "userId = ?",
                new String[]{ args});
    }

    /**
     * Reads the cursor's current row without moving it, so the caller must position the cursor
     * first.
     */
    public static HeartDayData c2b(Cursor cursor) {
        HeartDayData mHeartDayData = new HeartDayData();
        mHeartDayData.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mHeartDayData.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        mHeartDayData.setAvgHeart(cursor.getInt(cursor.getColumnIndex("avgHeart")));
        mHeartDayData.setMaxHeart(cursor.getInt(cursor.getColumnIndex("maxHeart")));
        mHeartDayData.setMinHeart(cursor.getInt(cursor.getColumnIndex("minHeart")));
        mHeartDayData.setType(cursor.getInt(cursor.getColumnIndex("type")));
        mHeartDayData.setCount(cursor.getInt(cursor.getColumnIndex("count")));
        mHeartDayData.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return mHeartDayData;
    }

    /**
     * Key columns are included, so an update writes back the same key values it matched on.
     */
    public static ContentValues b2c(HeartDayData mHeartDayData) {
        ContentValues values = new ContentValues();
        values.put("userId", mHeartDayData.getUserId());
        values.put("startTime", mHeartDayData.getStartTime());
        values.put("avgHeart", mHeartDayData.getAvgHeart());
        values.put("maxHeart", mHeartDayData.getMaxHeart());
        values.put("minHeart", mHeartDayData.getMinHeart());
        values.put("type", mHeartDayData.getType());
        values.put("count", mHeartDayData.getCount());
        values.put("devId", mHeartDayData.getDevId());

        return values;
    }
}

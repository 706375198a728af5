/*
 * Stores workout records in the DevMixSport table and their GPS track points in the GpsPoint
 * table, both through ContentProxy. Workouts are keyed by userId, sportType and startTime, and
 * points by userId and curTime; each key drives an upsert save, a single-row get and a delete.
 * Both tables use a c2b reader and b2c writer, overloaded by type, for every query and write. On
 * top sit time-range and uploadTime-zero list queries, a latest-workout lookup, a batch point
 * insert and a per-user maximum summary built from three aggregate queries.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.data.sql.entity.GpsPoint;
import com.ralravik.data.sql.entity.MaxSportData;
import com.ralravik.util.L;

import java.util.ArrayList;
import java.util.List;

public class DevMixSportDao extends BaseDao {
    public DevMixSportDao() {
    }

    /**
     * 存储运动记录
     */
    public static boolean save(DevMixSport mDevMixSport) {
        // Upserts on userId, sportType and startTime: an existing row is updated in place,
        // otherwise a new one is inserted. sportType and startTime are numbers turned into strings
        // for the selection arguments, and any result other than -1 counts as success.
        long insertRowId = -1;
        String sql = "select * from DevMixSport where userId = ? and sportType = ? and startTime = ?";
        Cursor cursor = ContentProxy.query(sql, new String[]{mDevMixSport.getUserId(), mDevMixSport.getSportType() + "", mDevMixSport.getStartTime() + ""});
        if (cursor.moveToNext()) {
            sql = "userId = ? and sportType = ? and startTime = ?";
            insertRowId = ContentProxy.update(
                    "DevMixSport",
                    b2c(mDevMixSport),
                    sql,
                    new String[]{mDevMixSport.getUserId(), mDevMixSport.getSportType() + "", mDevMixSport.getStartTime() + ""});
        } else {
            insertRowId = ContentProxy.insert(
                    "DevMixSport",
                    b2c(mDevMixSport));
        }
        cursor.close();
        return insertRowId != -1;
    }

    /***
     * 根据时间获取运动
     */
    public static DevMixSport getDevMixSport(String userId, String sportType, String startTime, String devId) {
        // All three key parts arrive as strings and are bound as given; the first matching row is
        // returned, or null when none exists.
        DevMixSport mDevMixSport = null;
        String sql = " select * from DevMixSport where userId = ? and sportType = ? and startTime = ?";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId, sportType, startTime});
        if (cursor.moveToNext()) {
            mDevMixSport = c2b(cursor);
            cursor.close();
            return mDevMixSport;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Orders by startTime descending and takes one row (limit 0,1 means offset 0, count 1), so the
     * newest workout is returned. With no workouts it still returns a new DevMixSport carrying
     * only userId, never null, so callers must test its fields rather than test for null.
     */
    public DevMixSport getDevMixSportLastest(String userId) {
        DevMixSport mDevMixSport = null;
        String sql = " select *  from DevMixSport where   userId = ? order by startTime desc limit 0,1";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId});
        if (cursor.moveToNext()) {
            mDevMixSport = c2b(cursor);
            cursor.close();
            return mDevMixSport;
        } else {
            cursor.close();
            mDevMixSport = new DevMixSport();
            mDevMixSport.setUserId(userId);
            return mDevMixSport;
        }
    }

    /**
     * 删除运动
     */
    public static int delete(DevMixSport mDevMixSport) {
        // Deletes by the three key fields of the given object and returns the count
        // ContentProxy.delete reports.
        return ContentProxy.delete(
                "DevMixSport",
                "userId = ? and sportType = ? and startTime = ?",
                new String[]{mDevMixSport.getUserId(), mDevMixSport.getSportType() + "", mDevMixSport.getStartTime() + ""});
    }

    /**
     * Removes a user's workouts that start at or after a bound: stringMap[0] is userId and
     * stringMap[1] the startTime bound, so ("u1", "1000") removes that user's rows starting at
     * 1000 or later. At least two strings are needed; a call with a single String resolves to
     * delete(String userId), which clears all of the user's workouts.
     */
    public static void delete(String... stringMap) {
        ContentProxy.delete(
                "DevMixSport",
                "userId = ? and startTime >= ?",
                new String[]{stringMap[0], stringMap[1]});
    }

    public void delete(String userId) {
        ContentProxy.delete(
                "DevMixSport",
                "userId = ?",
                new String[]{userId});
    }

    /**
     * Fills every mapped column from the current row, including the three int and three float
     * reserve columns; the cursor must be positioned on a row. startTime, endTime and uploadTime
     * are read as long, and speed, maxHeart and maxSpeed as float.
     */
    public static DevMixSport c2b(Cursor cursor) {
        DevMixSport mDevMixSport = new DevMixSport();
        mDevMixSport.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mDevMixSport.setSportType(cursor.getInt(cursor.getColumnIndex("sportType")));
        mDevMixSport.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        mDevMixSport.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
        mDevMixSport.setTotalTime(cursor.getInt(cursor.getColumnIndex("totalTime")));
        mDevMixSport.setCount(cursor.getInt(cursor.getColumnIndex("count")));
        mDevMixSport.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
        mDevMixSport.setCalorie(cursor.getInt(cursor.getColumnIndex("calorie")));
        mDevMixSport.setSpeed(cursor.getFloat(cursor.getColumnIndex("speed")));
        mDevMixSport.setAvgHeart(cursor.getInt(cursor.getColumnIndex("avgHeart")));
        mDevMixSport.setUploadTime(cursor.getLong(cursor.getColumnIndex("uploadTime")));

        mDevMixSport.setMaxHeart(cursor.getFloat(cursor.getColumnIndex("maxHeart")));
        mDevMixSport.setMaxSpeed(cursor.getFloat(cursor.getColumnIndex("maxSpeed")));
        mDevMixSport.setDevId(cursor.getString(cursor.getColumnIndex("devId")));

        mDevMixSport.setReserveInt_1(cursor.getInt(cursor.getColumnIndex("reserveInt_1")));
        mDevMixSport.setReserveInt_2(cursor.getInt(cursor.getColumnIndex("reserveInt_2")));
        mDevMixSport.setReserveInt_3(cursor.getInt(cursor.getColumnIndex("reserveInt_3")));

        mDevMixSport.setReserveFloat_1(cursor.getFloat(cursor.getColumnIndex("reserveFloat_1")));
        mDevMixSport.setReserveFloat_2(cursor.getFloat(cursor.getColumnIndex("reserveFloat_2")));
        mDevMixSport.setReserveFloat_3(cursor.getFloat(cursor.getColumnIndex("reserveFloat_3")));
        return mDevMixSport;
    }

    /**
     * 将 DevMixSport 对象聚合为 values
     */
    public static ContentValues b2c(DevMixSport mDevMixSport) {
        // Writes the same twenty columns c2b(Cursor) reads, so a saved record reads back field for
        // field; a column added to one must be added to the other.
        ContentValues values = new ContentValues();

        values.put("userId", mDevMixSport.getUserId());
        values.put("sportType", mDevMixSport.getSportType());
        values.put("startTime", mDevMixSport.getStartTime());
        values.put("endTime", mDevMixSport.getEndTime());
        values.put("totalTime", mDevMixSport.getTotalTime());
        values.put("count", mDevMixSport.getCount());
        values.put("distance", mDevMixSport.getDistance());
        values.put("calorie", mDevMixSport.getCalorie());
        values.put("speed", mDevMixSport.getSpeed());
        values.put("avgHeart", mDevMixSport.getAvgHeart());
        values.put("uploadTime", mDevMixSport.getUploadTime());

        values.put("maxHeart", mDevMixSport.getMaxHeart());
        values.put("maxSpeed", mDevMixSport.getMaxSpeed());
        values.put("devId", mDevMixSport.getDevId());

        values.put("reserveInt_1", mDevMixSport.getReserveInt_1());
        values.put("reserveInt_2", mDevMixSport.getReserveInt_2());
        values.put("reserveInt_3", mDevMixSport.getReserveInt_3());
        values.put("reserveFloat_1", mDevMixSport.getReserveFloat_1());
        values.put("reserveFloat_2", mDevMixSport.getReserveFloat_2());
        values.put("reserveFloat_3", mDevMixSport.getReserveFloat_3());

        return values;
    }


    /**
     * 批量存储GpsPoint数据
     */
    public static int insertList(List<GpsPoint> mList) {
        // Null or empty input returns 0 without calling the provider. Otherwise each point becomes
        // the ContentValues at the same index, and the whole array goes to ContentProxy.insertList
        // in one call, whose result is returned. Unlike save, no lookup for an existing point with
        // the same key is made first.
        int result = 0;
        if (mList == null || mList.size() == 0) {
            return result;
        }
        ContentValues[] mContentValues = new ContentValues[mList.size()];
        for (int i = 0; i < mList.size(); ++i) {
            mContentValues[i] = b2c(mList.get(i));
        }
        result = ContentProxy.insertList("GpsPoint", mContentValues);
        return result;
    }

    /**
     * 存储 GpsPoint
     */
    public static boolean save(GpsPoint mGpsPoint) {
        // Upserts one point keyed by userId and curTime, following the same select, then update or
        // insert, steps as the workout save.
        long insertRowId = -1;
        String sql = "select * from GpsPoint where userId = ? and curTime = ?";
        Cursor cursor = ContentProxy.query(sql, new String[]{mGpsPoint.getUserId(), mGpsPoint.getCurTime() + ""});
        if (cursor.moveToNext()) {
            sql = "userId = ? and curTime = ?";
            insertRowId = ContentProxy.update(
                    "GpsPoint",
                    b2c(mGpsPoint),
                    sql,
                    new String[]{mGpsPoint.getUserId(), mGpsPoint.getCurTime() + ""});
        } else {
            insertRowId = ContentProxy.insert(
                    "GpsPoint",
                    b2c(mGpsPoint));
        }
        cursor.close();
        return insertRowId != -1;
    }

    /***
     * 根据时间获取 GpsPoint
     */
    public static GpsPoint getGpsPoint(String userId, String curTime, String devId) {
        GpsPoint mGpsPoint = null;
        String sql = "select * from GpsPoint where userId = ? and curTime = ?";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId, curTime});
        if (cursor.moveToNext()) {
            // The int argument picks the GpsPoint overload of c2b instead of the DevMixSport one.
            mGpsPoint = c2b(cursor, 0);
            cursor.close();
            return mGpsPoint;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * 删除 GpsPoint
     */
    public static int delete(GpsPoint mGpsPoint) {
        return ContentProxy.delete(
                "GpsPoint",
                "userId = ? and curTime = ?",
                new String[]{mGpsPoint.getUserId(), mGpsPoint.getCurTime() + ""});
    }

    /**
     * latitude, longitude and speed are read as double, altitude and accuracy as float; the cursor
     * must be on a row with all ten columns.
     */
    public static GpsPoint c2b(Cursor cursor, int curIndex) {
        GpsPoint mGpsPoint = new GpsPoint();
        mGpsPoint.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mGpsPoint.setCurTime(cursor.getLong(cursor.getColumnIndex("curTime")));
        mGpsPoint.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
        mGpsPoint.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
        mGpsPoint.setSpeed(cursor.getDouble(cursor.getColumnIndex("speed")));
        mGpsPoint.setHeart(cursor.getInt(cursor.getColumnIndex("heart")));
        mGpsPoint.setUploadTime(cursor.getLong(cursor.getColumnIndex("uploadTime")));
        mGpsPoint.setDevId(cursor.getString(cursor.getColumnIndex("devId")));

        mGpsPoint.setAltitude(cursor.getFloat(cursor.getColumnIndex("altitude")));
        mGpsPoint.setAccuracy(cursor.getFloat(cursor.getColumnIndex("accuracy")));

        return mGpsPoint;
    }

    /**
     * 将 GpsPoint 对象聚合为 values
     */
    public static ContentValues b2c(GpsPoint mGpsPoint) {
        // Puts the same ten columns c2b(Cursor, int) reads, and is used by both save and
        // insertList.
        ContentValues values = new ContentValues();

        values.put("userId", mGpsPoint.getUserId());
        values.put("curTime", mGpsPoint.getCurTime());
        values.put("latitude", mGpsPoint.getLatitude());
        values.put("longitude", mGpsPoint.getLongitude());
        values.put("speed", mGpsPoint.getSpeed());
        values.put("heart", mGpsPoint.getHeart());
        values.put("uploadTime", mGpsPoint.getUploadTime());
        values.put("devId", mGpsPoint.getDevId());

        values.put("altitude", mGpsPoint.getAltitude());
        values.put("accuracy", mGpsPoint.getAccuracy());

        return values;
    }


    /**
     * 按条件获取运动数据列表
     */
    public List<DevMixSport> getMixSports(String startDay, String endDay, String userId, String devId) {
        List<DevMixSport> DevMixSports = new ArrayList<>();
        // startTime is compared against startDay inclusive and endDay exclusive, so back-to-back
        // windows never return a workout twice; results are newest first. Both bounds are bound as
        // strings and compared with the startTime column, so they must be in the same units as
        // that column.
        String sql = "select *  from DevMixSport where startTime >= ? and startTime < ? and userId = ? order by startTime DESC";
        Cursor cursor = ContentProxy.query(sql, new String[]{startDay, endDay, userId});
        DevMixSport mDevMixSport;
        while (cursor.moveToNext()) {
            mDevMixSport = c2b(cursor);
            DevMixSports.add(mDevMixSport);
        }
        cursor.close();
        return DevMixSports;
    }

    /**
     * 获取未上传的运动数据列表
     */
    public List<DevMixSport> getMixSportsNotUp(String userId) {
        List<DevMixSport> DevMixSports = new ArrayList<>();
        // Workouts with uploadTime 0 are returned oldest first.
        String sql = "select *  from DevMixSport where   userId = ? and uploadTime = 0 order by startTime ASC";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId});
        DevMixSport mDevMixSport;
        while (cursor.moveToNext()) {
            mDevMixSport = c2b(cursor);
            DevMixSports.add(mDevMixSport);
        }
        cursor.close();
        return DevMixSports;
    }

    public MaxSportData getMaxSportData(String userId) {
        L.e("- userId -"+userId);
        MaxSportData mMaxSportData = new MaxSportData();
        // Each query applies max() with no grouping, so it yields one row even for a user with no
        // workouts; the 1 = 1 term matches every row and leaves userId as the only filter.
        String sqlTotalTime = "select max(totalTime) as totalTime from DevMixSport where userId = ? and 1 = 1";
        String sqlDistance = "select max(distance) as distance from DevMixSport where userId = ? and 1 = 1 ";
        String sqlMaxSpeed = "select max(speed) as speed from DevMixSport where userId = ? and 1 = 1 ";
        // All three cursors are opened before any is read and are closed together at the end; each
        // loop sets its field from the single aggregate row.
        Cursor cursor1 = ContentProxy.query(sqlTotalTime, new String[]{userId});
        Cursor cursor2 = ContentProxy.query(sqlDistance, new String[]{userId});
        Cursor cursor3 = ContentProxy.query(sqlMaxSpeed, new String[]{userId});
        while (cursor1.moveToNext()) {
            mMaxSportData.setMaxTotalTime(cursor1.getInt(cursor1.getColumnIndex("totalTime")));
        }
        while (cursor2.moveToNext()) {
            mMaxSportData.setMaxDistance(cursor2.getInt(cursor2.getColumnIndex("distance")));
        }
        while (cursor3.moveToNext()) {
            mMaxSportData.setMaxSpeed(cursor3.getFloat(cursor3.getColumnIndex("speed")));
        }
        cursor1.close();
        cursor2.close();
        cursor3.close();
        return mMaxSportData;
    }

    /***
     * 根据区间获取GpsPoint
     *
     */
    public List<GpsPoint> getGpsPoints(long startStamp, long endStamp, String userId, String devId) {
        List<GpsPoint> GpsPoint = new ArrayList<>();
        // The window is half-open: with startStamp 1000 and endStamp 2000, a point at 1000 is
        // included and one at 2000 falls into the next window. Points come back in ascending
        // curTime order.
        String sql = "select *  from GpsPoint where curTime >= ? and curTime < ? and userId = ? order by curTime ASC";
        Cursor cursor = ContentProxy.query(sql, new String[]{startStamp + "", endStamp + "", userId});
        GpsPoint mGpsPoint;
        while (cursor.moveToNext()) {
            mGpsPoint = c2b(cursor, 0);
            GpsPoint.add(mGpsPoint);
        }
        cursor.close();
        return GpsPoint;
    }

    /**
     * 获取未上传的GpsPoint列表
     */
    public List<GpsPoint> getGpsPointsNotUp(String userId) {
        List<GpsPoint> GpsPoint = new ArrayList<>();
        // Returns points whose uploadTime is 0, oldest first.
        String sql = "select *  from GpsPoint where   userId = ? and uploadTime = 0  order by curTime ASC";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId});
        GpsPoint mGpsPoint;
        while (cursor.moveToNext()) {
            mGpsPoint = c2b(cursor, 0);
            GpsPoint.add(mGpsPoint);
        }
        cursor.close();
        return GpsPoint;
    }

}

/*
 * Persists per-day sport totals in the DevDaySport table, one row per sportDay and userId. save
 * upserts on that pair, getDevDaySport reads a single day, getDataList and getNotUploadDataList
 * return lists in ascending day order, and three delete overloads remove one day or a whole user.
 * Every row passes through b2c on the way in and c2b on the way out, so both must list the same
 * eight columns.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.DevDaySport;

import java.util.ArrayList;
import java.util.List;

public class DevDaySportDao extends BaseDao {
    public DevDaySportDao() {
    }

    /**
     * 存储一天的运动数据
     */
    public boolean save(DevDaySport mDevDaySport) {
        // Stays -1 unless update or insert replaces it, and any other value is reported as
        // success. On update the key columns are rewritten with their own values because b2c puts
        // every column.
        long insertRowId = -1;
        String sql = "select * from DevDaySport where sportDay = ? and userId = ?";
        Cursor cursor =
                ContentProxy.query(
                        sql, new String[]{mDevDaySport.getSportDay(), mDevDaySport.getUserId()});
        if (cursor.moveToNext()) {
            sql = "sportDay = ? and userId = ?";
            insertRowId =
                    ContentProxy.update(
                            "DevDaySport",
                            b2c(mDevDaySport),
                            sql,
                            new String[]{mDevDaySport.getSportDay(), mDevDaySport.getUserId()});
        } else {
            insertRowId =
                    ContentProxy.insert(
                            "DevDaySport",
                            b2c(mDevDaySport));
        }
        cursor.close();
        return insertRowId != -1;
    }

    /***
     * 根据时间获取运动
     */
    public DevDaySport getDevDaySport(String sportDay, String userId, String devId) {
        DevDaySport mMultisportData = null;
        String sql = " select * from DevDaySport where sportDay = ? and userId = ?";
        // Looks up by day and user; the first matching row is returned, or null when none exists.
        Cursor cursor = ContentProxy.query(sql, new String[]{sportDay, userId});
        if (cursor.moveToNext()) {
            mMultisportData = c2b(cursor);
            cursor.close();
            return mMultisportData;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * 删除运动
     */
    public int delete(DevDaySport mDevDaySport) {
        return ContentProxy.delete(
                "DevDaySport",
                "sportDay = ? and userId = ?",
                new String[]{mDevDaySport.getSportDay(), mDevDaySport.getUserId()});
    }

    /**
     * Expects at least two strings, sportDay first and userId second; fewer throws
     * ArrayIndexOutOfBoundsException and extra ones are ignored. A call with a single String
     * resolves to delete(String userId) instead, since Java prefers the fixed-arity overload.
     */
    public int delete(String... stringMap) {
        return ContentProxy.delete(
                "DevDaySport",
                "sportDay = ? and userId = ?",
                new String[]{stringMap[0], stringMap[1]});
    }

    /**
     * Removes all day rows of the user and returns the count ContentProxy.delete reports.
     */
    public int delete(String userId) {
        return ContentProxy.delete(
                "DevDaySport",
                "userId = ?",
                new String[]{userId});
    }

    /**
     * uploadTime is read as a long and the other numeric columns as int; the cursor must sit on a
     * row that has all eight columns.
     */
    public DevDaySport c2b(Cursor cursor) {
        DevDaySport mMultisportData = new DevDaySport();
        mMultisportData.setSportDay(cursor.getString(cursor.getColumnIndex("sportDay")));
        mMultisportData.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mMultisportData.setWalkSteps(cursor.getInt(cursor.getColumnIndex("walkSteps")));
        mMultisportData.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
        mMultisportData.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
        mMultisportData.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
        mMultisportData.setUploadTime(cursor.getLong(cursor.getColumnIndex("uploadTime")));
        mMultisportData.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return mMultisportData;
    }

    /**
     * 将 DevDaySport 对象聚合为 values
     */
    public ContentValues b2c(DevDaySport mDevDaySport) {
        ContentValues values = new ContentValues();
        values.put("sportDay", mDevDaySport.getSportDay());
        values.put("userId", mDevDaySport.getUserId());
        values.put("walkSteps", mDevDaySport.getWalkSteps());
        values.put("distance", mDevDaySport.getDistance());
        values.put("calories", mDevDaySport.getCalories());
        values.put("duration", mDevDaySport.getDuration());
        values.put("uploadTime", mDevDaySport.getUploadTime());
        values.put("devId", mDevDaySport.getDevId());
        return values;
    }

    /**
     * 按条件获取运动数据列表
     */
    public List<DevDaySport> getDataList(String userId, String startDay, String endDay, String devId) {
        List<DevDaySport> DevDaySports = new ArrayList<>();
        // Both day bounds are inclusive, so passing the same value as startDay and endDay returns
        // just that day; rows come back in ascending sportDay order.
        String sql = " select * from DevDaySport where userId = ? and sportDay >= ? and sportDay <= ? order by sportDay ASC";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId, startDay, endDay});
        DevDaySport mDevDaySport;
        while (cursor.moveToNext()) {
            mDevDaySport = c2b(cursor);
            DevDaySports.add(mDevDaySport);
        }
        cursor.close();
        return DevDaySports;
    }


    /**
     * 获取未上传的运动数据列表
     */
    public List<DevDaySport> getNotUploadDataList(String userId) {
        List<DevDaySport> DevDaySports = new ArrayList<>();
        // Selects rows whose uploadTime is still 0; once a row is saved with any other uploadTime
        // it drops out of this list.
        String sql = " select * from DevDaySport where userId = ? and uploadTime = 0 order by sportDay ASC";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId});
        DevDaySport mDevDaySport;
        while (cursor.moveToNext()) {
            mDevDaySport = c2b(cursor);
            DevDaySports.add(mDevDaySport);
        }
        cursor.close();
        return DevDaySports;
    }

}

/*
 * Stores and reads DevSport rows through ContentProxy with SQL against the DevSport table that
 * SqlDB builds. Each read opens a cursor, turns each row into an object with c2b, and closes the
 * cursor before returning. save turns an object into column values with b2c. It then updates or
 * inserts, depending on whether a row with the same startSecs, userId and devId already exists.
 * That three-part identity is kept only by this lookup: the schema's index on the key fields is
 * not unique and leaves out startSecs.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.DevSport;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the half-hour sport rows the watch reports. A row is identified by startSecs, userId and
 * devId together. uploadTime 0 marks a row that has not been uploaded.
 */
public class DevSportDao extends BaseDao {
    public DevSportDao() {
    }

    /**
     * 存储半小时运动数据：同一时段的记录被覆盖
     */
    public boolean save(DevSport mDevSport) {
        long insertRowId;
        // startSecs is written as a decimal string because ContentProxy takes String arguments.
        // The same array serves both the lookup and the update's where clause, so both match the
        // same set of rows.
        String[] args = new String[]{mDevSport.getStartSecs() + "", mDevSport.getUserId(), mDevSport.getDevId()};
        Cursor cursor = ContentProxy.query(
                "select * from DevSport where startSecs = ? and userId = ? and devId = ?", args);
        // Any match, even one of several duplicates, sends the whole object to update. That
        // rewrites every column b2c puts, uploadTime included, so saving an object whose
        // uploadTime is 0 marks the stored row as not uploaded again.
        if (cursor.moveToNext()) {
            insertRowId = ContentProxy.update("DevSport", b2c(mDevSport),
                    "startSecs = ? and userId = ? and devId = ?", args);
        } else {
            insertRowId = ContentProxy.insert("DevSport", b2c(mDevSport));
        }
        cursor.close();
        // Success is any result other than -1 from whichever of the two calls ran.
        return insertRowId != -1;
    }

    /**
     * 根据开始时间获取运动
     */
    public DevSport getDevSport(String startSecs, String userId, String devId) {
        // The query has no order by, so if duplicates exist the first row the cursor yields is
        // returned; the result is null when nothing matches.
        Cursor cursor = ContentProxy.query(
                " select * from DevSport where startSecs = ? and userId = ? and devId = ?",
                new String[]{startSecs, userId, devId});
        DevSport devSport = null;
        if (cursor.moveToNext()) {
            devSport = c2b(cursor);
        }
        cursor.close();
        return devSport;
    }

    /**
     * The latest row of the day that starts at dayStart (ms), or null.
     */
    public DevSport getDayDevSport(String userId, long dayStart, String devId) {
        // The window is half-open: for dayStart 0 it covers 0 up to but not including 86,400,000,
        // which is 24 × 3600 × 1000. Descending order with limit 1 keeps only the row with the
        // largest startSecs in that window.
        Cursor cursor = ContentProxy.query(
                " select * from DevSport where userId = ? and devId = ? and startSecs >= ? and startSecs < ? order by startSecs desc limit 1",
                new String[]{userId, devId, dayStart + "", (dayStart + 24L * 3600 * 1000) + ""});
        DevSport devSport = null;
        if (cursor.moveToNext()) {
            devSport = c2b(cursor);
        }
        cursor.close();
        return devSport;
    }

    /**
     * Rows of the user and watch whose startSecs lies in [startTime, endTime], oldest first.
     */
    public List<DevSport> getDataList(String userId, long startTime, long endTime, String devId) {
        List<DevSport> list = new ArrayList<>();
        // Both bounds are inclusive here, unlike getDayDevSport. No match gives an empty list,
        // never null.
        Cursor cursor = ContentProxy.query(
                " select * from DevSport where userId = ? and devId = ? and startSecs >= ? and startSecs <= ? order by startSecs asc",
                new String[]{userId, devId, startTime + "", endTime + ""});
        while (cursor.moveToNext()) {
            list.add(c2b(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Removes the user's rows for every devId, not just one watch, and passes on
     * ContentProxy.delete's result.
     */
    public int delete(String userId) {
        return ContentProxy.delete("DevSport", "userId = ?", new String[]{userId});
    }

    /**
     * Each column is read by name, so the column order SqlDB chose does not matter. _id is not
     * read, so the object carries no row id.
     */
    public DevSport c2b(Cursor cursor) {
        DevSport devSport = new DevSport();
        devSport.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        devSport.setStartSecs(cursor.getLong(cursor.getColumnIndex("startSecs")));
        devSport.setWalkSteps(cursor.getInt(cursor.getColumnIndex("walkSteps")));
        devSport.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
        devSport.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
        devSport.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
        devSport.setDevTime(cursor.getLong(cursor.getColumnIndex("devTime")));
        devSport.setSportDay(cursor.getString(cursor.getColumnIndex("sportDay")));
        devSport.setUploadTime(cursor.getLong(cursor.getColumnIndex("uploadTime")));
        devSport.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
        return devSport;
    }

    /**
     * _id is left out, so an insert gets a new id from the AUTOINCREMENT column and an update
     * keeps the old one. All ten other columns are always written, not only the changed ones.
     */
    public ContentValues b2c(DevSport mDevSport) {
        ContentValues values = new ContentValues();
        values.put("userId", mDevSport.getUserId());
        values.put("startSecs", mDevSport.getStartSecs());
        values.put("walkSteps", mDevSport.getWalkSteps());
        values.put("distance", mDevSport.getDistance());
        values.put("calories", mDevSport.getCalories());
        values.put("duration", mDevSport.getDuration());
        values.put("devTime", mDevSport.getDevTime());
        values.put("sportDay", mDevSport.getSportDay());
        values.put("uploadTime", mDevSport.getUploadTime());
        values.put("devId", mDevSport.getDevId());
        return values;
    }
}

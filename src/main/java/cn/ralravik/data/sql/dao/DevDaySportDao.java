/*
 * Stores one sport summary per day and user in the DevDaySport table through ContentProxy: steps,
 * distance, calories, duration, upload time and device id. save upserts on the pair of sportDay
 * and userId, and the readers map rows back through c2b. getNotUploadDataList selects only the
 * rows whose uploadTime is still 0, which ties it to whatever writes uploadTime after a save.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.DevDaySport;

import java.util.ArrayList;
import java.util.List;

public class DevDaySportDao extends BaseDao{

    public boolean save(DevDaySport item) {
        // sportDay and userId form the key, while devId is stored but plays no part in matching.
        Cursor c = ContentProxy.query("select * from DevDaySport where sportDay = ? and userId = ?",
                new String[]{item.getSportDay(),item.getUserId()});
        int u;
        if (c.moveToNext())
            u = ContentProxy.update("DevDaySport", b2c(item),
                    "sportDay = ? and userId = ?", new String[] { item.getSportDay(),item.getUserId()});

        else
            u = ContentProxy.insert("DevDaySport", b2c(item));
        c.close();
        return u != -1;
    }

    /**
     * The lookup uses only sportDay and userId. Returns null when no row exists for that day.
     */
    public DevDaySport getDevDaySport(String sportDay,String userId, String devId) {
        Cursor c = ContentProxy.query(" select * from DevDaySport where sportDay = ? and userId = ?",
                new String[] {sportDay,userId });
        if (c.moveToNext()) {
            DevDaySport s = c2b(c);
            c.close();
            return s;
        }
        c.close();
        return null;
    }

    public int delete(DevDaySport item) {
        int i = ContentProxy.delete("DevDaySport", "sportDay = ? and userId = ?",
                new String[] {item.getSportDay(),item.getUserId()});
        return i;
    }

    /**
     * A call with a single string resolves to delete(String userId), because Java tries
     * non-varargs overloads first. With two strings, condition[0] is sportDay and condition[1] is
     * userId, and any extra values are ignored. Fewer than two values, such as a call with no
     * arguments, throws ArrayIndexOutOfBoundsException.
     */
    public int delete(String...condition) {
        return ContentProxy.delete("DevDaySport", "sportDay = ? and userId = ?", new String[] { condition[0] , condition[1]});
    }

    public int delete(String userId) {
        // Removes every day's row for the user.
        return ContentProxy.delete("DevDaySport", "userId = ?", new String[] { userId });
    }

    public  DevDaySport c2b(Cursor c) {
        DevDaySport s = new DevDaySport();
        s.setSportDay(c.getString(c.getColumnIndex("sportDay")));
        s.setUserId(c.getString(c.getColumnIndex("userId")));
        s.setWalkSteps(c.getInt(c.getColumnIndex("walkSteps")));
        s.setDistance(c.getInt(c.getColumnIndex("distance")));
        s.setCalories(c.getInt(c.getColumnIndex("calories")));
        s.setDuration(c.getInt(c.getColumnIndex("duration")));
        // uploadTime is read as a long. A value of 0 is what getNotUploadDataList selects on.
        s.setUploadTime(c.getLong(c.getColumnIndex("uploadTime")));
        s.setDevId(c.getString(c.getColumnIndex("devId")));
        return s;
    }

    public  ContentValues b2c(DevDaySport s) {
        ContentValues v = new ContentValues();
        v.put("sportDay", s.getSportDay());
        v.put("userId", s.getUserId());
        v.put("walkSteps", s.getWalkSteps());
        v.put("distance", s.getDistance());
        v.put("calories", s.getCalories());
        v.put("duration", s.getDuration());
        v.put("uploadTime", s.getUploadTime());
        v.put("devId", s.getDevId());
        return v;
    }

    /**
     * sportDay is compared as text, so the range and the sort follow string order. That matches
     * day order only when all days share one fixed-width, zero-padded format.
     */
    public List<DevDaySport> getDataList(String userId, String startDay, String endDay, String devId) {
        List<DevDaySport> list = new ArrayList();
        Cursor c = ContentProxy.query(" select * from DevDaySport where userId = ? and sportDay >= ? and sportDay <= ? order by sportDay ASC",
                new String[] { userId , startDay, endDay});
        while (c.moveToNext()) {
            list.add(c2b(c));
        }
        c.close();
        return list;
    }

    /**
     * 获取没有上传的设备端运动数据
     */
    public List<DevDaySport> getNotUploadDataList(String userId) {
        List<DevDaySport> list = new ArrayList();
        // Rows come back in ascending day order, and the list is empty when every day has a
        // nonzero uploadTime.
        Cursor c = ContentProxy.query(" select * from DevDaySport where userId = ? and uploadTime = 0 order by sportDay ASC",
                new String[] { userId });
        while (c.moveToNext()) {
            list.add(c2b(c));
        }
        c.close();
        return list;
    }

}

/*
 * Stores body-temperature readings in the Temperature table, with save keyed by userId and time,
 * and offers latest-reading, range and full-history reads. save probes for an existing row with
 * that key and updates it, otherwise inserts, returning false only on a -1 result. c2b and b2c
 * define the five-column mapping shared by all reads and writes. Unlike the other DAOs here, the
 * class extends nothing, and its list methods need an instance while the rest are static.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.Temperature;

import java.util.ArrayList;
import java.util.List;

public class TemperatureDao {

    public static Temperature getTemperatureLatest(String userId) {

        // Sorting by time descending with limit 1 yields the newest reading, or null for a user
        // with none.
        Cursor cursor = ContentProxy.query("" +
                " select * from  Temperature where userId = ? order by time desc limit 1", new String[]{userId});
        if (cursor.moveToNext()) {
            Temperature mTemperature = c2b(cursor);
            cursor.close();
            return mTemperature;
        }
        cursor.close();
        return null;
    }

    public List<Temperature> getDataList(String userId, String from, String to, String devId) {

        List<Temperature> listDatas = new ArrayList<>();

        // The time range is inclusive at both ends and results come oldest first.
        Cursor cursor = ContentProxy.query("" +
                " select * from  Temperature where userId = ? and time >= ? and time <= ? order by time ASC", new String[]{userId, from, to});
        while (cursor.moveToNext()) {
            Temperature mTemperature = c2b(cursor);
            listDatas.add(mTemperature);
        }
        cursor.close();
        return listDatas;
    }

    public List<Temperature> getAllDataList(String userId) {

        List<Temperature> listDatas = new ArrayList<>();

        // Returns the user's whole history, newest first, or an empty list.
        Cursor cursor = ContentProxy.query("" +
                " select * from  Temperature where userId = ?  order by time desc", new String[]{userId});
        while (cursor.moveToNext()) {
            Temperature mTemperature = c2b(cursor);
            listDatas.add(mTemperature);
        }
        cursor.close();
        return listDatas;
    }


    public static boolean save(Temperature mTemperature) {

        // Logs the user id on every save before touching the table.
        Log.d("dev", "mTemperature =" + mTemperature.getUserId());
        boolean isExist = false;
        // time is numeric and bound as its decimal text, in the same order as the update's
        // placeholders.
        Cursor cursor = ContentProxy.query("" +
                        " select * from " +
                        " Temperature " +
                        " where " +
                        " userId = ? " +
                        " and " +
                        " time = ?",
                new String[]{mTemperature.getUserId(),
                        mTemperature.getTime() + ""});

        int result = 0;
        if (cursor.moveToNext()) {
            result = ContentProxy.update(
                    "Temperature",
                    b2c(mTemperature),
                    "userId = ? and time = ?",
                    new String[]{mTemperature.getUserId(), mTemperature.getTime() + ""}
            );
        } else {

            result = ContentProxy.insert(
                    "Temperature",
                    b2c(mTemperature));

        }
        cursor.close();
        // Any value other than -1 counts as success.
        if (result == -1) {
            isExist = false;
        } else {
            isExist = true;
        }
        return isExist;
    }

    public static Temperature getTemperature(String userId) {
        // Only userId filters here and no order is given, so this returns whichever matching row
        // comes first; getTemperatureLatest is the one that picks the newest.
        Cursor cursor = ContentProxy.query("" +
                " select * from " +
                "Temperature" +
                " where " +
                "userId" +
                " = ?", new String[]{userId});
        if (cursor.moveToNext()) {
            Temperature mTemperature = c2b(cursor);
            cursor.close();
            return mTemperature;
        }
        cursor.close();
        return null;
    }


    public static int delete(Temperature mTemperature) {
        // Matches on userId alone, so all of that user's readings are removed, whatever the
        // entity's time.
        return ContentProxy.delete(
                "Temperature",
                "userId" +
                        " = ?", new String[]{mTemperature.getUserId()});
    }

    /**
     * 删除指定用户的体温数据
     *
     * @param userID
     * @return
     */
    public int delete(String userID) {
        return ContentProxy.delete(
                "Temperature",
                "userId" +
                        " = ?", new String[]{userID});
    }


    /**
     * temperature is read as an int while tem and skinTem are read as strings; the cursor must
     * already be on a row.
     */
    public static Temperature c2b(Cursor cursor) {

        Temperature mTemperature = new Temperature();
        mTemperature.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mTemperature.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        mTemperature.setTemperature(cursor.getInt(cursor.getColumnIndex("temperature")));
        mTemperature.setTem(cursor.getString(cursor.getColumnIndex("tem")));
        mTemperature.setSkinTem(cursor.getString(cursor.getColumnIndex("skinTem")));
        return mTemperature;
    }

    /**
     * 将体温数据转换为ContentValues
     *
     * @param mTemperature
     * @return
     */
    public static ContentValues b2c(Temperature mTemperature) {

        ContentValues values = new ContentValues();

        values.put("userId", mTemperature.getUserId());
        values.put("time", mTemperature.getTime());
        // The int reading is widened to a Double before it is stored.
        values.put("temperature", Double.valueOf(mTemperature.getTemperature()));
        values.put("tem", mTemperature.getTem());
        values.put("skinTem", mTemperature.getSkinTem());
        return values;
    }
}

/*
 * Maps blood fat readings between BloodFat objects and the BloodFat table through ContentProxy.
 * Each row is keyed by userId and time. c2b turns the cursor's current row into an object, and b2c
 * builds the column values for writes, so every read and save goes through this pair. save either
 * updates the row with the same userId and time or inserts a new one. Reads return the newest row,
 * a time window oldest first, or all rows newest first, while deletes remove all of a user's rows.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.BloodFat;

import java.util.ArrayList;
import java.util.List;

public class BloodFatDao {

    /**
     * Sorting by time descending with limit 1 picks the newest reading. The method returns null
     * when the user has no rows, and the finally block closes the cursor on both paths.
     */
    public static BloodFat getBloodFatLatest(String userId){
        Cursor cursor = ContentProxy.query(" select * from  BloodFat where userId = ? order by time desc limit 1", new String[]{userId});
        try {
            if(cursor.moveToNext()){
                return c2b(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public  List<BloodFat>  getDataList(String userId, String starttime, String endtime, String devId) {
        List<BloodFat> mDatas = new ArrayList<>();

        // Both bounds are inclusive, so a reading stamped exactly at endtime is returned, and rows
        // come oldest first. An empty list, never null, is returned when nothing matches.
        Cursor cursor = ContentProxy.query( " select * from  BloodFat where userId = ? and time >= ? and time <= ? order by time ASC", new String[]{userId,starttime,endtime});
        while (cursor.moveToNext()){
            mDatas.add(c2b(cursor));
        }
        cursor.close();
        return mDatas;
    }

    public  List<BloodFat> getAllDataList(String userId){
        List<BloodFat> mDatas = new ArrayList<>();
        // Rows come newest first, the reverse of getDataList's order.
        Cursor cursor = ContentProxy.query(" select * from  BloodFat where userId = ?  order by time desc", new String[]{userId});
        while (cursor.moveToNext()){
            mDatas.add(c2b(cursor));
        }
        cursor.close();
        return mDatas;
    }


    public static  boolean save(BloodFat mBloodFat) {
        Log.d("BloodFat", "UserId ="+mBloodFat.getUserId());
        // This existence check decides update versus insert. Saving userId "u1" with time 1000
        // twice inserts once and then overwrites that same row. The time is turned into a string
        // because selection arguments are strings.
        Cursor cursor = ContentProxy.query( " select * from BloodFat where userId = ? and time = ?", new String[]{mBloodFat.getUserId(), mBloodFat.getTime() + ""});
        long result = -1;
        if(cursor.moveToNext()){
            //有数据
            result = ContentProxy.update("BloodFat",  b2c(mBloodFat) ,"userId = ? and time = ?",new String[]{mBloodFat.getUserId(), mBloodFat.getTime() + ""});
        }else{
            //没数据
            result = ContentProxy.insert("BloodFat",  b2c(mBloodFat) );
        }
        cursor.close();
        // Only -1 counts as failure, so any other value returned by update or insert yields true.
        return result != -1;
    }



    public static BloodFat getBloodPressure(String userId){

        // With no order by, the first row for the user is whatever SQLite returns first. The
        // method returns null when the user has none.
        Cursor cursor = ContentProxy.query( " select * from BloodFat where userId = ?",new String[]{userId});

        try {
            if (cursor.moveToNext()){
                return c2b(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Only userId is matched, so this removes every BloodFat row of that user, not just the row
     * with the given reading's time.
     */
    public static int delete(BloodFat mBloodFat) {

        return ContentProxy.delete("BloodFat", "userId = ?", new String[]{mBloodFat.getUserId()});
    }
    public int delete(String userId) {

        return ContentProxy.delete("BloodFat", "userId = ?", new String[]{userId});
    }

    /**
     * Reads from the cursor's current position, so the caller must already have moved onto a row.
     * Columns are looked up by name, so column order in the table does not matter.
     */
    public static BloodFat c2b(Cursor cursor){
        BloodFat mBloodFat = new BloodFat();
        mBloodFat.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mBloodFat.setTime(cursor.getLong(cursor.getColumnIndex("" +
                "time")));
        mBloodFat.setTc(cursor.getDouble(cursor.getColumnIndex("tc")));
        mBloodFat.setTg(cursor.getDouble(cursor.getColumnIndex("tg")));
        mBloodFat.setHdl(cursor.getDouble(cursor.getColumnIndex("hdl")));
        mBloodFat.setLdl(cursor.getDouble(cursor.getColumnIndex("ldl")));

        return mBloodFat;
    }

    /**
     * The keys must match the names c2b reads, so that a saved reading reloads with all six
     * values.
     */
    public  static ContentValues b2c(BloodFat mBloodFat){

        ContentValues values = new ContentValues();
        values.put("userId", mBloodFat.getUserId());
        values.put("time", mBloodFat.getTime());
        values.put("tc",mBloodFat.getTc());
        values.put("tg",mBloodFat.getTg());
        values.put("hdl",mBloodFat.getHdl());
        values.put("ldl",mBloodFat.getLdl());
        return values;
    }
}

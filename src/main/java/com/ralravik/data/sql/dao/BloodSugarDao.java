/*
 * Keeps blood sugar readings in the BloodSugar table through ContentProxy. Each row holds a
 * userId, a time and an ovalue. save upserts on userId plus time. The reads map rows to objects
 * with c2b: an unordered first row, the newest row, an inclusive window oldest first, or all rows
 * newest first. The deletes drop every row of a user.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.BloodSugar;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarDao{
    public BloodSugarDao() {
    }

    public static  boolean save(BloodSugar mBloodsugar) {

        // This query only checks whether a row with the same userId and time already exists.
        Cursor cursor = ContentProxy.query(" select * from BloodSugar where userId = ? and time = ?", new String[]{mBloodsugar.getUserId(), mBloodsugar.getTime() + ""});
        long result = -1;
        // The answer is stored in a boolean and the cursor closed before writing, so no cursor
        // stays open while the update or insert runs.
        boolean exists = cursor.moveToNext();
        cursor.close();
        if(exists){
            //有数据
            result = ContentProxy.update("BloodSugar",  b2c(mBloodsugar) ,"userId = ? and time = ?",new String[]{mBloodsugar.getUserId(), mBloodsugar.getTime() + ""});
        }else{
            //没数据
            result = ContentProxy.insert("BloodSugar",  b2c(mBloodsugar) );
        }
        // Any value other than -1 counts as a successful save.
        return result != -1;

    }

    public static BloodSugar getBloodSugar(String userId){

        // No sort is applied, so this yields the query's first row for the user, or null when
        // there is none.
        Cursor cursor = ContentProxy.query(" select * from BloodSugar where userId = ?",new String[]{userId});

        BloodSugar result = null;
        if (cursor.moveToNext()){
            result = c2b(cursor);
        }
        cursor.close();
        return result;
    }

    public  List<BloodSugar> getDataList(String userId, String starttime, String endtime, String devId) {
        List<BloodSugar> mDatas = new ArrayList<>();

        // Both time bounds are inclusive and results come oldest first. An empty list means no
        // readings in the window.
        Cursor cursor = ContentProxy.query(" select * from BloodSugar where userId = ? and time >= ? and time <= ? order by time ASC", new String[]{userId,starttime,endtime});
        while (cursor.moveToNext()){
            mDatas.add(c2b(cursor));
        }
        cursor.close();
        return mDatas;
    }

    public  List<BloodSugar> getAllDataList(String userId){
        List<BloodSugar> mDatas = new ArrayList<>();
        // Returns all of the user's readings, newest first.
        Cursor cursor = ContentProxy.query(" select * from  BloodSugar where userId = ?  order by time desc", new String[]{userId});
        while (cursor.moveToNext()){
            mDatas.add(c2b(cursor));
        }
        cursor.close();
        return mDatas;
    }

    public static BloodSugar getBloodSugarLatest(String userId){
        // The descending sort with limit 1 yields the newest reading, or null for a user with
        // none.
        Cursor cursor = ContentProxy.query(" select * from  BloodSugar where userId = ? order by time desc limit 1", new String[]{userId});
        BloodSugar result = null;
        if(cursor.moveToNext()){
            result = c2b(cursor);
        }
        cursor.close();
        return result;
    }

    public static int delete(BloodSugar mBloodSugar) {

        // Matches only userId, so every blood sugar row of that user is deleted.
        return ContentProxy.delete("BloodSugar", "userId = ?", new String[]{mBloodSugar.getUserId()});
    }
    public int delete(String userId) {

        return ContentProxy.delete("BloodSugar", "userId = ?", new String[]{userId});
    }

    /**
     * The cursor must already be on a row. Only userId, time and ovalue are read, the same three
     * columns b2c writes.
     */
    public static BloodSugar c2b(Cursor cursor){
        BloodSugar mBloodSugar = new BloodSugar();
        mBloodSugar.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mBloodSugar.setTime(cursor.getLong(cursor.getColumnIndex("" +
                "time")));
        mBloodSugar.setOvalue(cursor.getInt(cursor.getColumnIndex("ovalue")));

        return mBloodSugar;
    }

    /**
     * Builds the three column values that both the insert and update branches of save use.
     */
    public  static ContentValues b2c(BloodSugar mBloodSugar){

        ContentValues values = new ContentValues();
        values.put("userId", mBloodSugar.getUserId());
        values.put("time", mBloodSugar.getTime());
        values.put("ovalue",mBloodSugar.getOvalue());
        return values;
    }
}

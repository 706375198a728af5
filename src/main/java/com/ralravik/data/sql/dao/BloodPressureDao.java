/*
 * Persists blood pressure readings in the BloodPressure table through ContentProxy. Each reading
 * has a userId, a time, diastolic and systolic values, and six reserve columns. save is an upsert
 * on userId plus time, and it converts objects to column values with b2c. The read methods convert
 * rows back with c2b and differ only in filter and order: newest single row, unordered first row,
 * inclusive time window ascending, or everything newest first. Both delete methods clear all of a
 * user's rows.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.BloodPressure;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureDao {

    /** 获取血压最新的一个值*/
    public static BloodPressure getBloodPressureLatest(String userId){
        // Ordering by time descending and taking one row gives the latest reading. The method
        // returns null if the user has none.
        Cursor cursor = ContentProxy.query(" select * from  BloodPressure where userId = ? order by time desc limit 1", new String[]{userId});
        BloodPressure latest = null;
        if(cursor.moveToNext()){
            latest = c2b(cursor);
        }
        cursor.close();
        return latest;
    }

    public  List<BloodPressure>  getDataList(String userId, String starttime, String endtime, String devId) {
        List<BloodPressure> mDatas = new ArrayList<>();

        // starttime and endtime are both inclusive. Results are oldest first, and the list is
        // empty, not null, when no row matches.
        Cursor cursor = ContentProxy.query( " select * from  BloodPressure where userId = ? and time >= ? and time <= ? order by time ASC", new String[]{userId,starttime,endtime});
        while (cursor.moveToNext()){
            mDatas.add(c2b(cursor));
        }
        cursor.close();
        return mDatas;
    }

    public  List<BloodPressure> getAllDataList(String userId){
        List<BloodPressure> mDatas = new ArrayList<>();
        // Returns every reading of the user, newest first.
        Cursor cursor = ContentProxy.query(" select * from  BloodPressure where userId = ?  order by time desc", new String[]{userId});
        while (cursor.moveToNext()){
            mDatas.add(c2b(cursor));
        }
        cursor.close();
        return mDatas;
    }



    public static  boolean save(BloodPressure mBloodPressure) {
        // Logs the user id under the "alder" tag before each save.
        Log.d("alder", "mBloodPressure ="+mBloodPressure.getUserId());
        // The lookup on userId and time decides the branch. A reading already stored at that time
        // is overwritten in place, so a user keeps at most one row per time through this method.
        Cursor cursor = ContentProxy.query( " select * from BloodPressure where userId = ? and time = ?", new String[]{mBloodPressure.getUserId(), mBloodPressure.getTime() + ""});
        long result = -1;
        if(cursor.moveToNext()){
          //有数据
            result = ContentProxy.update("BloodPressure",  b2c(mBloodPressure) ,"userId = ? and time = ?",new String[]{mBloodPressure.getUserId(), mBloodPressure.getTime() + ""});
         }else{
            //没数据
            result = ContentProxy.insert("BloodPressure",  b2c(mBloodPressure) );
         }
        cursor.close();
       // Success is any result other than -1.
       return result != -1;
    }

    public static BloodPressure getBloodPressure(String userId){

        // Without an order by, the returned row is whichever comes first from the query. The
        // method gives null for a user with no rows.
        Cursor cursor = ContentProxy.query( " select * from BloodPressure where userId = ?",new String[]{userId});

        BloodPressure first = null;
        if (cursor.moveToNext()){
            first = c2b(cursor);
        }
        cursor.close();
        return first;
    }

    public static int delete(BloodPressure mBloodPressure) {

        // The filter uses only userId, so every blood pressure row of that user is removed.
        return ContentProxy.delete("BloodPressure", "userId = ?", new String[]{mBloodPressure.getUserId()});
    }
    public int delete(String userId) {

        return ContentProxy.delete("BloodPressure", "userId = ?", new String[]{userId});
    }

    /**
     * The cursor must already sit on a row. Each field is fetched by column name, so adding
     * columns to the table does not shift these reads.
     */
    public static BloodPressure c2b(Cursor cursor){
        BloodPressure mBloodPressure = new BloodPressure();
        mBloodPressure.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mBloodPressure.setTime(cursor.getLong(cursor.getColumnIndex("" +
                "time")));
        mBloodPressure.setDiastolicPressure(cursor.getInt(cursor.getColumnIndex("diastolicPressure")));
        mBloodPressure.setSystolicPressure(cursor.getInt(cursor.getColumnIndex("systolicPressure")));
        mBloodPressure.setReserveInt_1(cursor.getInt(cursor.getColumnIndex("reserveInt_1")));
        mBloodPressure.setReserveInt_2(cursor.getInt(cursor.getColumnIndex("reserveInt_2")));
        mBloodPressure.setReserveInt_3(cursor.getInt(cursor.getColumnIndex("reserveInt_3")));
        mBloodPressure.setReserveFloat_1(cursor.getFloat(cursor.getColumnIndex("reserveFloat_1")));
        mBloodPressure.setReserveFloat_2(cursor.getFloat(cursor.getColumnIndex("reserveFloat_2")));
        mBloodPressure.setReserveFloat_3(cursor.getFloat(cursor.getColumnIndex("reserveFloat_3")));

        return mBloodPressure;
    }

    /**
     * The keys mirror the names c2b reads, keeping a save-then-load round trip lossless for these
     * ten columns.
     */
    public  static ContentValues b2c(BloodPressure mBloodPressure){

        ContentValues values = new ContentValues();
        values.put("userId", mBloodPressure.getUserId());
        values.put("time", mBloodPressure.getTime());
        values.put("diastolicPressure",mBloodPressure.getDiastolicPressure());
        values.put("systolicPressure",mBloodPressure.getSystolicPressure());
        values.put("reserveInt_1",mBloodPressure.getReserveInt_1());
        values.put("reserveInt_2",mBloodPressure.getReserveInt_2());
        values.put("reserveInt_3",mBloodPressure.getReserveInt_3());
        values.put("reserveFloat_1",mBloodPressure.getReserveFloat_1());
        values.put("reserveFloat_2",mBloodPressure.getReserveFloat_2());
        values.put("reserveFloat_3",mBloodPressure.getReserveFloat_3());
        return values;
    }
}

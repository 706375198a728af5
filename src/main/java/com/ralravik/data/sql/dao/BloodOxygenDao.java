/*
 * Stores blood oxygen readings in the BloodOxygen table through ContentProxy, keyed by userId and
 * time. Each row also carries an ovalue and three integer and three float reserve columns. save
 * writes by upsert: an existing row with the same userId and time is updated, otherwise one is
 * inserted. Lookups return an unordered first row, the newest row, a time window oldest first, or
 * all rows newest first. Every lookup converts rows with c2b, and every write builds its values
 * with b2c.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.BloodOxygen;

import java.util.ArrayList;
import java.util.List;

public class BloodOxygenDao {


    public static  boolean save(BloodOxygen mBloodOxygen) {

        // A match here means the reading is already stored. Saving userId "u1" at time 500 a
        // second time therefore updates the row instead of adding a duplicate.
        Cursor cursor = ContentProxy.query( " select * from BloodOxygen where userId = ? and time = ?", new String[]{mBloodOxygen.getUserId(), mBloodOxygen.getTime() + ""});
        long result = -1;
        if(cursor.moveToNext()){
            //有数据
            result = ContentProxy.update("BloodOxygen",  b2c(mBloodOxygen) ,"userId = ? and time = ?",new String[]{mBloodOxygen.getUserId(), mBloodOxygen.getTime() + ""});
        }else{
            //没数据
            result = ContentProxy.insert("BloodOxygen",  b2c(mBloodOxygen) );
        }
        cursor.close();
        // Any value other than -1 from update or insert is reported as success.
        return result != -1;
    }


    public static BloodOxygen getBloodOxygen(String userId){

        // No ordering is given, so the row returned is whichever the query yields first. The
        // method gives null when there are none.
        Cursor cursor = ContentProxy.query( " select * from BloodOxygen where userId = ?",new String[]{userId});

        BloodOxygen mBloodOxygen = null;
        if (cursor.moveToNext()){
            mBloodOxygen = c2b(cursor);
        }
        cursor.close();
        return mBloodOxygen;
    }

    public  List<BloodOxygen>  getDataList(String userId,  String starttime, String endtime, String devId) {
        List<BloodOxygen> mDatas = new ArrayList<>();

        // The range is inclusive at both ends and sorted ascending, so a chart can read the list
        // left to right. It returns an empty list when nothing falls inside.
        Cursor cursor = ContentProxy.query( " select * from BloodOxygen where userId = ? and time >= ? and time <= ? order by time ASC", new String[]{userId, starttime, endtime});
        while (cursor.moveToNext()){

            mDatas.add(c2b(cursor));

        }
        cursor.close();
        return mDatas;
    }

    public  List<BloodOxygen> getAllDataList(String userId){
        List<BloodOxygen> mDatas = new ArrayList<>();
        // Newest readings come first here, unlike the ascending window query.
        Cursor cursor = ContentProxy.query( " select * from  BloodOxygen where userId = ?  order by time desc", new String[]{userId});
        while (cursor.moveToNext()){

            mDatas.add(c2b(cursor));

        }
        cursor.close();
        return mDatas;
    }

    /** 获取血氧最新的一个值*/
    public static BloodOxygen getBloodOxygenLatest(String userId){
        // The descending sort plus limit 1 leaves at most one row. A user without readings gets
        // null.
        Cursor cursor = ContentProxy.query( " select * from  BloodOxygen where userId = ? order by time desc limit 1", new String[]{userId});

        BloodOxygen mBloodOxygen = null;
        if (cursor.moveToNext())
            mBloodOxygen = c2b(cursor);
        cursor.close();
        return mBloodOxygen;
    }

    public static int delete(BloodOxygen mBloodOxygen) {

        // Deletion matches only userId, so all oxygen rows of that user go, whatever the time of
        // the passed reading.
        return ContentProxy.delete("BloodOxygen", "userId = ?", new String[]{mBloodOxygen.getUserId()});
    }

    public int delete(String userId) {

        // Removes all BloodOxygen rows for the given user and returns the value
        // ContentProxy.delete reports.
        return ContentProxy.delete("BloodOxygen", "userId = ?", new String[]{userId});
    }

    /**
     * Needs the cursor already positioned on a row. The reserve columns are read as int and float
     * to match the types b2c writes.
     */
    public static BloodOxygen c2b(Cursor cursor){
        BloodOxygen mBloodOxygen = new BloodOxygen();
        mBloodOxygen.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mBloodOxygen.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        mBloodOxygen.setOvalue(cursor.getInt(cursor.getColumnIndex("ovalue")));
        mBloodOxygen.setReserveInt_1(cursor.getInt(cursor.getColumnIndex("reserveInt_1")));
        mBloodOxygen.setReserveInt_2(cursor.getInt(cursor.getColumnIndex("reserveInt_2")));
        mBloodOxygen.setReserveInt_3(cursor.getInt(cursor.getColumnIndex("reserveInt_3")));
        mBloodOxygen.setReserveFloat_1(cursor.getFloat(cursor.getColumnIndex("reserveFloat_1")));
        mBloodOxygen.setReserveFloat_2(cursor.getFloat(cursor.getColumnIndex("reserveFloat_2")));
        mBloodOxygen.setReserveFloat_3(cursor.getFloat(cursor.getColumnIndex("reserveFloat_3")));
        return mBloodOxygen;
    }

    /**
     * The column names here must stay identical to those c2b reads, or a saved field comes back
     * unread.
     */
    public  static ContentValues b2c(BloodOxygen mBloodOxygen){

        ContentValues values = new ContentValues();
        values.put("userId", mBloodOxygen.getUserId());
        values.put("time", mBloodOxygen.getTime());
        values.put("ovalue",mBloodOxygen.getOvalue());
        values.put("reserveInt_1",mBloodOxygen.getReserveInt_1());
        values.put("reserveInt_2",mBloodOxygen.getReserveInt_2());
        values.put("reserveInt_3",mBloodOxygen.getReserveInt_3());
        values.put("reserveFloat_1",mBloodOxygen.getReserveFloat_1());
        values.put("reserveFloat_2",mBloodOxygen.getReserveFloat_2());
        values.put("reserveFloat_3",mBloodOxygen.getReserveFloat_3());
        return values;
    }
}

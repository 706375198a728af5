/*
 * Reads and writes per-user weight records in the Weight table through ContentProxy, which
 * forwards SQL text and table operations to the app's content provider. Each reader runs a
 * parameterised query and walks the cursor with moveToNext. It maps every row with c2b and closes
 * the cursor before returning. save first queries for a row with the same userId and date, then
 * updates or inserts, so that pair acts as a record's identity. b2c turns an entity back into
 * column values using the same six column names that c2b reads.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.Weight;
import com.ralravik.data.sql.entity.WeightReference;

import java.util.ArrayList;
import java.util.List;

public class WeightDao {

    /**
     * Sorting by the stored date value, newest first, with limit 1 picks the latest record.
     * Returns null when the user has no rows.
     */
    public static Weight getWeightLatest(String userId) {
        Cursor cursor = ContentProxy.query(" select * from  Weight where userId = ? order by date desc limit 1", new String[]{userId});//查询并获得游标
        if (cursor.moveToNext()) {
            Weight weight = c2b(cursor);
            cursor.close();
            return weight;
        }
        cursor.close();
        return null;
    }

    /**
     * Both bounds are inclusive and the list is in ascending date order. It is an empty list, not
     * null, when nothing matches.
     */
    public List<Weight> getDataList(String userId,String starttime, String endtime) {
        List<Weight> DataList = new ArrayList<>();
        Cursor cursor = ContentProxy.query(" select * from  Weight where userId = ? and date >= ? and date <= ? order by date ASC", new String[]{userId,starttime,endtime});
        while (cursor.moveToNext()){
            DataList.add(c2b(cursor));
        }
        cursor.close();
        return DataList;
    }

    /**
     * This is an exact match on the date value, so selectedDate must be written in the same form
     * as the stored dates.
     */
    public List<Weight> getDateList(String userId, String selectedDate) {
        List<Weight> DataList = new ArrayList<Weight>();
        Cursor cursor = ContentProxy.query(" select * from  Weight where userId = ? and date = ?", new String[]{userId,selectedDate});
        while (cursor.moveToNext()){
            DataList.add(c2b(cursor));
        }
        cursor.close();
        return DataList;
    }

    /**
     * Returns at most the seven newest records for the user, newest first.
     */
    public List<Weight> getAllDataList(String userId) {
        List<Weight> DataList = new ArrayList<Weight>();
        Cursor cursor = ContentProxy.query(" select * from  Weight where userId = ? order by date desc limit 7", new String[]{userId});
        while (cursor.moveToNext()){
            DataList.add(c2b(cursor));
        }
        cursor.close();
        return DataList;
    }


    /**
     * Upsert keyed on userId plus date: an existing row for that pair is overwritten with every
     * column from b2c, otherwise a new row is inserted. The insert path yields the new row id, or
     * -1 on failure. The update path yields an affected-row count. Both are compared against -1.
     */
    public static boolean save(Weight weight){
        Log.d("WeightDao","UserId ="+weight.getUserId());
        int insertState;
        Cursor cursor = ContentProxy.query(" select * from Weight where userId = ? and date = ?", new String[]{weight.getUserId(),weight.getDate()});
        // Only existence matters, so the cursor is closed before any write happens.
        boolean exists = cursor.moveToNext();
        cursor.close();
        if(exists){
            insertState = ContentProxy.update("Weight",b2c(weight),"userId = ? and date = ?", new String[]{weight.getUserId(),weight.getDate()});
        }else {
            insertState = ContentProxy.insert("Weight", b2c(weight));
        }
        return insertState != -1;
    }

    /**
     * Returns the first row the query yields for the user, with no ordering applied, or null if
     * there is none.
     */
    public static Weight getWeight(String userId){
        Cursor cursor = ContentProxy.query(" select * from Weight where userId = ?", new String[]{userId});//查询并获得游标
        if (cursor.moveToNext()) {
            Weight weight = c2b(cursor);
            cursor.close();
            return weight;
        }
        cursor.close();
        return null;
    }

    /**
     * Deletes every Weight row whose userId matches the reference object's userId and returns the
     * number removed.
     */
    public static int delete(WeightReference weight){
        return  ContentProxy.delete("Weight", "userId = ?", new String[]{weight.getUserId()});
    }

    public int delete(String userId){
        return   ContentProxy.delete("weight", "userId = ?", new String[]{userId});
    }

    /**
     * The cursor must already be positioned on a row. bodyFat and status are read as int, while
     * weight and bmi are read as float.
     */
    public static Weight c2b(Cursor cursor){
        Weight weight = new Weight();
        weight.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        weight.setDate(cursor.getString(cursor.getColumnIndex("date")));
        weight.setWeight(cursor.getFloat(cursor.getColumnIndex("weight")));
        weight.setBodyFat(cursor.getInt(cursor.getColumnIndex("bodyFat")));
        weight.setBmi(cursor.getFloat(cursor.getColumnIndex("bmi")));
        weight.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        return weight;
    }

    /**
     * Inverse of c2b. All six columns are written, so an update through save replaces every stored
     * field of the matched row.
     */
    public static ContentValues b2c(Weight weight){
        ContentValues values = new ContentValues();
        values.put("userId", weight.getUserId());
        values.put("weight", weight.getWeight());
        values.put("date", weight.getDate());
        values.put("bodyFat", weight.getBodyFat());
        values.put("bmi", weight.getBmi());
        values.put("status", weight.getStatus());

        return values;
    }

}

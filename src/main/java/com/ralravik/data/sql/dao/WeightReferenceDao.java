/*
 * Stores a per-user reference record in the WeightReference table through ContentProxy: an initial
 * weight, a target weight and a variety value. Lookups filter by userId and map rows with c2b.
 * save treats userId alone as the identity: it updates existing rows or inserts a new one. c2b and
 * b2c share the four column names userId, weightInitial, weightTarget and weightVariety.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.WeightReference;

import java.util.ArrayList;
import java.util.List;

public class WeightReferenceDao {

    /**
     * Returns the first row found for the user, or null when none exists.
     */
    public static WeightReference getWeightReference(String userId) {
        Cursor cursor = ContentProxy.query(" select * from  WeightReference where userId = ? order by userId asc", new String[]{userId});//查询并获得游标
        if (cursor.moveToNext()) {
            WeightReference weightReference = c2b(cursor);
            cursor.close();
            return weightReference;
        }
        cursor.close();
        return null;
    }

    /**
     * Collects every row for the user. The result is an empty list, not null, when there are none.
     */
    public List<WeightReference> getDataList(String userId) {
        List<WeightReference> DataList = new ArrayList<WeightReference>();
        Cursor cursor = ContentProxy.query(" select * from  WeightReference where userId = ?", new String[]{userId});
        while (cursor.moveToNext()){
            DataList.add(c2b(cursor));
        }
        cursor.close();
        return DataList;
    }

    /**
     * Uses the same filter as getDataList, so both return the same rows.
     */
    public List<WeightReference> getAllDataList(String userId) {
        List<WeightReference> DataList = new ArrayList<WeightReference>();
        Cursor cursor = ContentProxy.query(" select * from  WeightReference where userId = ? ", new String[]{userId});
        while (cursor.moveToNext()){
            DataList.add(c2b(cursor));
        }
        cursor.close();
        return DataList;
    }


    /**
     * Upsert keyed on userId only: if any row exists for the user, every such row is overwritten
     * with these four values, otherwise one row is inserted. The insert path yields a row id or
     * -1, while update yields a row count. Success means the result is not -1.
     */
    public static boolean save(WeightReference weightReference){
        Log.d("WeightReferenceDao","UserId ="+weightReference.getUserId());
        int insertState;
        Cursor cursor = ContentProxy.query(" select * from WeightReference where userId = ? order by userId asc", new String[]{weightReference.getUserId()});
        boolean exists = cursor.moveToNext();
        cursor.close();
        if(exists){
            insertState = ContentProxy.update("WeightReference",b2c(weightReference),"userId = ?", new String[]{weightReference.getUserId()});
        }else {
            insertState = ContentProxy.insert("WeightReference", b2c(weightReference));
        }
        return insertState != -1;
    }

    /**
     * Removes all WeightReference rows for that userId and returns how many were deleted.
     */
    public static int delete(WeightReference weightReference){
        return  ContentProxy.delete("WeightReference", "userId = ?", new String[]{weightReference.getUserId()});
    }

    public int delete(String userId){
        return   ContentProxy.delete("WeightReference", "userId = ?", new String[]{userId});
    }

    /**
     * The cursor must be positioned on a row. All three weight values are read as floats.
     */
    public static WeightReference c2b(Cursor cursor){
        WeightReference weightReference = new WeightReference();
        weightReference.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        weightReference.setWeightInitial(cursor.getFloat(cursor.getColumnIndex("weightInitial")));
        weightReference.setWeightTarget(cursor.getFloat(cursor.getColumnIndex("weightTarget")));
        weightReference.setWeightVariety(cursor.getFloat(cursor.getColumnIndex("weightVariety")));
        return weightReference;
    }

    /**
     * Writes all four columns, so an update through save replaces every stored field for the user.
     */
    public static ContentValues b2c(WeightReference weightReference){
        ContentValues values = new ContentValues();
        values.put("userId", weightReference.getUserId());
        values.put("weightInitial", weightReference.getWeightInitial());
        values.put("weightTarget", weightReference.getWeightTarget());
        values.put("weightVariety", weightReference.getWeightVariety());

        return values;
    }

}

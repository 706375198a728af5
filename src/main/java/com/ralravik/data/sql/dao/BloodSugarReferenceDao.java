/*
 * Stores blood sugar reference entries in the BloodSugarReference table through ContentProxy. Each
 * entry has a userId, a dataType, a referenceType, a startTime and endTime pair, and a reference
 * value. save upserts on the triple of userId, dataType and referenceType, so each user holds at
 * most one entry per dataType and referenceType pair written this way. The query methods filter by
 * time slot, by dataType, by referenceType, or by userId alone. They all convert rows with
 * getReference, while save builds its values with setReference.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.BloodSugarReference;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarReferenceDao {

    public static boolean save(BloodSugarReference bloodPressureReference) {

        // The existence check uses userId, dataType and referenceType as the key, so saving the
        // same three again replaces startTime, endTime and reference instead of adding a row.
        Cursor cursor = ContentProxy.query(" select * from BloodSugarReference where userId = ? and dataType = ? and referenceType = ?", new String[]{bloodPressureReference.getUserId(), bloodPressureReference.getDataType() + "", bloodPressureReference.getReferenceType() + ""});
        long result = -1;
        if(cursor.moveToNext()){
            //有数据
            result = ContentProxy.update("BloodSugarReference", setReference( bloodPressureReference) ,"userId = ? and dataType = ? and referenceType = ?",new String[]{bloodPressureReference.getUserId(), bloodPressureReference.getDataType()+ "", bloodPressureReference.getReferenceType()+""});
        }else{
            //没数据
            result = ContentProxy.insert("BloodSugarReference",  setReference(bloodPressureReference) );
        }
        cursor.close();
        // Only a result of -1 is treated as failure.
        return result != -1 ;
    }

    public List<BloodSugarReference> getDataTime(String userId, String time) {
        List<BloodSugarReference> list = new ArrayList<>();

        // The slot is half open: startTime is inclusive and endTime exclusive. For an entry with
        // startTime 8 and endTime 12, a time of 8 matches and a time of 12 does not, so adjoining
        // slots never both match one time.
        Cursor cursor = ContentProxy.query("select * from BloodSugarReference where userId = ? and startTime <= ? and endTime > ?", new String[]{userId , time + "", time + ""});
        while (cursor.moveToNext()) {
            list.add(getReference(cursor));
        }

        cursor.close();
        return list;
    }
    public List<BloodSugarReference> getDataType(String userId, int dataType) {
        List<BloodSugarReference> list = new ArrayList<>();

        // Returns all entries of the user with the given dataType, in whatever order the query
        // yields.
        Cursor cursor = ContentProxy.query(" select * from BloodSugarReference where userId = ? and dataType = ?", new String[]{userId , dataType+""});
        while (cursor.moveToNext()) {
            list.add(getReference(cursor));
        }

        cursor.close();
        return list;
    }

    public List<BloodSugarReference> getReferenceType(String userId, int referenceType){
        List<BloodSugarReference> list = new ArrayList<>();

        // Filters by referenceType alone, so entries of every dataType with that referenceType are
        // returned.
        Cursor cursor = ContentProxy.query(" select * from BloodSugarReference where userId = ? and referenceType = ?", new String[]{userId , referenceType+""});
        while (cursor.moveToNext()) {
            list.add(getReference(cursor));
        }

        cursor.close();
        return list;
    }

    public List<BloodSugarReference> getDataAllList(String userId){

        List<BloodSugarReference> list = new ArrayList<>();
        // All of the user's entries, sorted by referenceType ascending.
        Cursor cursor = ContentProxy.query( " select * from BloodSugarReference where userId = ? order by referenceType asc", new String[]{userId});

        while (cursor.moveToNext()) {
            list.add(getReference(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Reads the cursor's current row, so the caller must already have moved onto one. All five
     * numeric columns are read with getInt.
     */
    public static BloodSugarReference getReference(Cursor cursor) {
        BloodSugarReference mBloodSugarReference = new BloodSugarReference();
        mBloodSugarReference.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mBloodSugarReference.setDataType(cursor.getInt(cursor.getColumnIndex("dataType")));
        mBloodSugarReference.setReferenceType( cursor.getInt(cursor.getColumnIndex("referenceType")));
        mBloodSugarReference.setStartTime(cursor.getInt(cursor.getColumnIndex("startTime")));
        mBloodSugarReference.setEndTime(cursor.getInt(cursor.getColumnIndex("endTime")));
        mBloodSugarReference.setReference( cursor.getInt(cursor.getColumnIndex("reference")));

        return mBloodSugarReference;
    }

    /**
     * Produces the six column values for both branches of save, using the same names getReference
     * reads.
     */
    public  static ContentValues setReference(BloodSugarReference mBloodSugarReference){

        ContentValues values = new ContentValues();
        values.put("userId", mBloodSugarReference.getUserId());
        values.put("dataType", mBloodSugarReference.getDataType());
        values.put("referenceType", mBloodSugarReference.getReferenceType());
        values.put("startTime", mBloodSugarReference.getStartTime());
        values.put("endTime", mBloodSugarReference.getEndTime());
        values.put("reference", mBloodSugarReference.getReference());
        return values;
    }

}

/*
 * Stores and reads blood sugar reference ranges in the BloodSugarStandard table through
 * ContentProxy, with each row keyed by userId plus referenceType. save upserts on that key, and
 * the three readers select rows by a time point, by user, or by type. getReference and
 * setReference are the column mappings every read and write passes through, so a new column must
 * be added to both.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.BloodSugarStandard;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarStandardDao {
    /**
     * Upserts on userId and referenceType: if the select finds a row, that row is rewritten with
     * all six columns, otherwise a new row is inserted. Any result other than -1 counts as
     * success, whichever call produced it, and the cursor is closed on both branches.
     */
    public static boolean save(BloodSugarStandard bloodSugarStandard) {
        String sql = " select * from BloodSugarStandard where userId = ? and referenceType = ?";
        Cursor cursor = ContentProxy.query(sql, new String[]{bloodSugarStandard.getUserId(), bloodSugarStandard.getReferenceType()+""});
        long result = 0;
        if (cursor.moveToNext()) {
            sql = "userId = ? and referenceType = ?";
            result = ContentProxy.update(
                    "BloodSugarStandard",
                    setReference(bloodSugarStandard),
                    sql,
                    new String[]{bloodSugarStandard.getUserId(), bloodSugarStandard.getReferenceType() + ""});
        } else {
            result = ContentProxy.insert(
                    "BloodSugarStandard",
                    setReference(bloodSugarStandard));
        }
        cursor.close();
        return result != -1;
    }

    /**
     * Returns the user's ranges whose window holds time, with startTime exclusive and endTime
     * inclusive: for time 480 a row spanning 360 to 480 matches, one spanning 480 to 600 does not.
     * The list is empty, not null, when nothing matches.
     */
    public List<BloodSugarStandard> getDataTime(String userId, int time) {
        List<BloodSugarStandard> list = new ArrayList<>();
        String sql = " select * from BloodSugarStandard where userId = ? and startTime < ? and endTime >= ?";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId, time + "", time + ""});
        while(cursor.moveToNext()) {
            list.add(getReference(cursor));
        }
        cursor.close();
        return list;
    }

    public List<BloodSugarStandard> getDataAll(String userId) {
        List<BloodSugarStandard> list = new ArrayList<>();
        String sql = "select * from BloodSugarStandard where userId = ? order by referenceType asc";
        Cursor cursor = ContentProxy.query(sql, new String[]{userId});
        while (cursor.moveToNext()) {
            list.add(getReference(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Filters on type alone, so rows of every user come back.
     */
    public List<BloodSugarStandard> getDataReferenceType(int referenceType) {
        List<BloodSugarStandard> list = new ArrayList<>();
        String sql = "select * from BloodSugarStandard where referenceType = ? order by referenceType asc";
        Cursor cursor = ContentProxy.query(sql, new String[]{referenceType+""});
        while (cursor.moveToNext()) {
            list.add(getReference(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Reads the row the cursor is currently on, so the caller must already have moved onto a row,
     * and all six columns must be present in the result.
     */
    public static BloodSugarStandard getReference(Cursor cursor) {
        BloodSugarStandard reference = new BloodSugarStandard();

        reference.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        reference.setReferenceType(cursor.getInt(cursor.getColumnIndex("referenceType")));
        reference.setStartTime(cursor.getInt(cursor.getColumnIndex("startTime")));
        reference.setEndTime(cursor.getInt(cursor.getColumnIndex("endTime")));
        reference.setStartReference(cursor.getInt(cursor.getColumnIndex("startReference")));
        reference.setEndReference(cursor.getInt(cursor.getColumnIndex("endReference")));

        return reference;
    }

    /**
     * Puts the key columns as well as the range columns, so the same values serve both the insert
     * and the update in save.
     */
    public static ContentValues setReference(BloodSugarStandard bloodSugarStandard) {
        ContentValues values = new ContentValues();

        values.put("userId", bloodSugarStandard.getUserId());
        values.put("referenceType", bloodSugarStandard.getReferenceType());
        values.put("startTime", bloodSugarStandard.getStartTime());
        values.put("endTime", bloodSugarStandard.getEndTime());
        values.put("startReference", bloodSugarStandard.getStartReference());
        values.put("endReference", bloodSugarStandard.getEndReference());

        return values;
    }
}

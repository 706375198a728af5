/*
 * Keeps one update-status row per type and userId in the DataUpdateStatus table, holding the
 * updateDay recorded for that pair. save upserts on the pair, getDataUpdateStatus reads it back,
 * and the two delete forms remove one pair or every row of a user. c2b and b2c map between cursor
 * rows and ContentValues for every read and write.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.DataUpdateStatus;

public class DataUpdateStatusDao extends BaseDao{

    public DataUpdateStatusDao() {
    }


    /**
     *   存储数据更新状态
     */
    public boolean save(DataUpdateStatus mDataUpdateStatus) {
        // Starts at -1 so the final check passes only once update or insert has set it; success is
        // any value other than -1.
        long insertRowId = -1;
        String sql = " select * from DataUpdateStatus where type = ? and userId = ?";
        Cursor cursor = ContentProxy.query(sql, new String[]{mDataUpdateStatus.getType() + "", mDataUpdateStatus.getUserId()});
        if (cursor.moveToNext()) {
            sql = "type = ? and userId = ?";
            insertRowId = ContentProxy.update(
                    "DataUpdateStatus",
                    b2c(mDataUpdateStatus),
                    sql,
                    new String[]{mDataUpdateStatus.getType() + "", mDataUpdateStatus.getUserId()});
        } else {
            insertRowId = ContentProxy.insert(
                    "DataUpdateStatus",
                    b2c(mDataUpdateStatus));
        }
        cursor.close();
        return insertRowId != -1;
    }

    /***
     * 根据类型和用户获取数据更新状态
     */
    public DataUpdateStatus getDataUpdateStatus(String type, String userId) {
        DataUpdateStatus DataUpdateStatus = null;
        String sql = " select * from DataUpdateStatus where type = ? and userId = ?";
        // Only the first matching row is read; null comes back when the pair has no row, so
        // callers must check for it.
        Cursor cursor = ContentProxy.query(sql, new String[]{type + "", userId});
        if (cursor.moveToNext()) {
            DataUpdateStatus = c2b(cursor);
            cursor.close();
            return DataUpdateStatus;
        }else{
            cursor.close();
            return null;
        }
    }

    /**
     * Matches on the type and userId of the given object only, and returns the count
     * ContentProxy.delete reports.
     */
    public int delete(DataUpdateStatus mDataUpdateStatus) {
        return ContentProxy.delete(
                "DataUpdateStatus",
                "type = ? and userId = ?",
                new String[]{mDataUpdateStatus.getType()+"", mDataUpdateStatus.getUserId()});
    }

    /**
     * Removes every status row of the user, whatever its type.
     */
    public void delete(String userId) {
        ContentProxy.delete(
                "DataUpdateStatus",
                "userId = ?",
                new String[]{userId});
    }

    /**
     * Reads the three stored columns from the current row; the cursor must already be positioned
     * on a row.
     */
    public DataUpdateStatus c2b(Cursor cursor) {
        DataUpdateStatus mDataUpdateStatus = new DataUpdateStatus();
        mDataUpdateStatus.setType(cursor.getInt(cursor.getColumnIndex("type")));
        mDataUpdateStatus.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        mDataUpdateStatus.setUpdateDay(cursor.getString(cursor.getColumnIndex("updateDay")));
        return mDataUpdateStatus;
    }

    /**
     * 将 DataUpdateStatus 对象聚合为 values
     */
    public ContentValues b2c(DataUpdateStatus mDataUpdateStatus) {
        ContentValues values = new ContentValues();

        values.put("type", mDataUpdateStatus.getType());
        values.put("userId", mDataUpdateStatus.getUserId());
        values.put("updateDay", mDataUpdateStatus.getUpdateDay());

        return values;
    }

}

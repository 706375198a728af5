/*
 * Keeps one updateDay value per pair of type and userId in the DataUpdateStatus table, accessed
 * through ContentProxy. save upserts on that pair, and getDataUpdateStatus reads it back through
 * c2b. Unlike the sibling DAOs, every method here is an instance method.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.DataUpdateStatus;

public class DataUpdateStatusDao extends BaseDao{

    public boolean save(DataUpdateStatus item) {
        // The int type is turned into text so it can be bound as a query argument.
        Cursor c = ContentProxy.query(" select * from DataUpdateStatus where type = ? and userId = ?",
                new String[] {item.getType()+"", item.getUserId() });
        int u;
        if (c.moveToNext())
            u = ContentProxy.update("DataUpdateStatus", b2c(item),
                    "type = ? and userId = ?", new String[] {item.getType()+"", item.getUserId() });
        else
            u = ContentProxy.insert("DataUpdateStatus", b2c(item));
        c.close();
        return u != -1;
    }

    /**
     * type is already a String here, so appending "" leaves it unchanged. A null type would be
     * bound as the text "null".
     */
    public DataUpdateStatus getDataUpdateStatus(String type, String userId) {
        Cursor c = ContentProxy.query(" select * from DataUpdateStatus where type = ? and userId = ?",
                new String[]{type + "", userId});
        // The cursor is closed on both the found and the not-found path before returning.
        if (c.moveToNext()) {
            DataUpdateStatus s = c2b(c);
            c.close();
            return s;
        }
        c.close();
        return null;
    }

    public int delete(DataUpdateStatus item) {
        int i = ContentProxy.delete("DataUpdateStatus", "type = ? and userId = ?",
                new String[] { item.getType()+"", item.getUserId() });
        return i;
    }

    /**
     * Removes the user's statuses of every type, and the result from ContentProxy is discarded.
     */
    public void  delete(String userId) {
        ContentProxy.delete("DataUpdateStatus", "userId = ?", new String[] {  userId });
    }

    /**
     * Reads the current row, so the cursor must be positioned on a row and still open.
     */
    public  DataUpdateStatus c2b(Cursor c) {
        DataUpdateStatus d = new DataUpdateStatus();
        d.setType(c.getInt(c.getColumnIndex("type")));
        d.setUserId(c.getString(c.getColumnIndex("userId")));
        d.setUpdateDay(c.getString(c.getColumnIndex("updateDay")));
        return d;
    }

    public  ContentValues b2c(DataUpdateStatus d) {
        ContentValues v = new ContentValues();
        v.put("type", d.getType());
        v.put("userId", d.getUserId());
        v.put("updateDay", d.getUpdateDay());
        return v;
    }
}

/*
 * Stores and reads blood-sugar readings in the BloodSugar table through ContentProxy. A row is
 * identified by userId plus time, and save either updates or inserts depending on whether that
 * pair is already present. Only three columns are mapped: userId, time and ovalue. Readers convert
 * rows with c2b, and b2c prepares the values for writes.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.BloodSugar;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarDao {

    public static boolean save(BloodSugar item) {
        Cursor c = ContentProxy.query(" select * from BloodSugar where userId = ? and time = ?",
                new String[] { item.getUserId(), item.getTime()+"" });
        int u;
        // The lookup cursor stays open while the update or insert runs and is closed only
        // afterwards.
        if (c.moveToNext())
            u = ContentProxy.update("BloodSugar", b2c(item),
                    "userId = ? and time = ?", new String[] { item.getUserId(), item.getTime()+"" });

        else
            u = ContentProxy.insert("BloodSugar", b2c(item));
        c.close();
        // Returns true unless the update or insert call returned -1.
        return u != -1;
    }

    /**
     * The query has no ordering, so with several readings the row returned is up to the database.
     * Returns null when there are none.
     */
    public static BloodSugar getBloodSugar(String userId) {
        Cursor c = ContentProxy.query(" select * from BloodSugar where userId = ?",
                new String[] { userId });
        BloodSugar b = null;
        if (c.moveToNext())
            b = c2b(c);
        c.close();
        return b;
    }

    /**
     * The range is inclusive at both ends, and results are sorted by ascending time.
     */
    public List<BloodSugar> getDataList(String userId, String startTime, String endTime, String notIn) {
        List<BloodSugar> list = new ArrayList();
        Cursor c = ContentProxy.query(" select * from BloodSugar where userId = ? and time >= ? and time <= ? order by time ASC",
                new String[] { userId , startTime, endTime});
        while (c.moveToNext()) {
            list.add(c2b(c));
        }
        c.close();
        return list;
    }

    public List<BloodSugar> getAllDataList(String userId) {
        List<BloodSugar> list = new ArrayList();
        // Results run newest first, and the list is empty when the user has no rows.
        Cursor c = ContentProxy.query(" select * from  BloodSugar where userId = ?  order by time desc",
                new String[] { userId });
        while (c.moveToNext())
            list.add(c2b(c));
        c.close();
        return list;
    }

    /**
     * Sorting by descending time with a limit of one yields the most recent reading, or null.
     */
    public static BloodSugar getBloodSugarLatest(String userId) {
        Cursor c = ContentProxy.query(" select * from  BloodSugar where userId = ? order by time desc limit 1",
                new String[]{userId});
        BloodSugar b = null;
        if (c.moveToNext())
            b = c2b(c);
        c.close();
        return b;
    }

    /**
     * Matches on userId only, so every reading of the item's user is removed.
     */
    public static int delete(BloodSugar item) {
        return ContentProxy.delete("BloodSugar", "userId = ?", new String[] { item.getUserId() });
    }

    public int delete(String userId) {
        return ContentProxy.delete("BloodSugar", "userId = ?", new String[] { userId });
    }

    /**
     * Needs an open cursor that sits on a row. Any columns beyond these three are left unread.
     */
    public static BloodSugar c2b(Cursor c) {
        BloodSugar b = new BloodSugar();
        b.setUserId(c.getString(c.getColumnIndex("userId")));
        b.setTime(c.getLong(c.getColumnIndex("time")));
        b.setOvalue(c.getInt(c.getColumnIndex("ovalue")));
        return b;
    }

    public static ContentValues b2c(BloodSugar b) {
        ContentValues v = new ContentValues();
        v.put("userId", b.getUserId());
        v.put("time", b.getTime());
        v.put("ovalue", b.getOvalue());
        return v;
    }

}

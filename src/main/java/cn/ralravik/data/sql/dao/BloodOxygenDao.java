/*
 * Stores and reads blood-oxygen readings in the BloodOxygen table through ContentProxy, keeping
 * one row per pair of userId and time. save looks for a row with that pair and then updates or
 * inserts, so the pair works as the record's key. Every reader runs a query, turns each cursor row
 * into an entity with c2b and closes the cursor before returning. b2c does the reverse mapping for
 * writes, so both mappers must name the same columns.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.BloodOxygen;

import java.util.ArrayList;
import java.util.List;

public class BloodOxygenDao {

    public static boolean save(BloodOxygen item) {
        // Query arguments are strings, so time is bound as its decimal text; for example 12345
        // becomes "12345".
        Cursor c = ContentProxy.query(" select * from BloodOxygen where userId = ? and time = ?",
                new String[] { item.getUserId(), item.getTime()+"" });
        int u;
        // Only whether a row exists matters, so the cursor is closed before the write begins.
        boolean found = c.moveToNext();
        c.close();
        if (found)
            u = ContentProxy.update("BloodOxygen", b2c(item),
                    "userId = ? and time = ?", new String[] { item.getUserId(), item.getTime()+"" });

        else
            u = ContentProxy.insert("BloodOxygen", b2c(item));
        // Returns true unless the chosen update or insert call returned -1.
        return u != -1;
    }

    /**
     * The query has no ORDER BY, so when the user has several readings the database decides which
     * one comes back. Returns null when the user has none.
     */
    public static BloodOxygen getBloodOxygen(String userId) {
        Cursor c = ContentProxy.query(" select * from BloodOxygen where userId = ?",
                new String[] { userId });
        BloodOxygen b = null;
        if (c.moveToNext())
            b = c2b(c);
        c.close();
        return b;
    }

    /**
     * Both bounds are inclusive, and the results run from oldest to newest. The rows are read one
     * by one through c2b.
     */
    public List<BloodOxygen> getDataList(String userId, String startTime, String endTime, String notIn) {
        List<BloodOxygen> list = new ArrayList();
        Cursor c = ContentProxy.query(" select * from BloodOxygen where userId = ? and time >= ? and time <= ? order by time ASC",
                new String[] { userId , startTime, endTime});
        while (c.moveToNext()) {
            list.add(c2b(c));
        }
        c.close();
        return list;
    }

    public List<BloodOxygen> getAllDataList(String userId) {
        List<BloodOxygen> list = new ArrayList();
        // Results run newest first, and the list is empty rather than null when the user has no
        // rows.
        Cursor c = ContentProxy.query(" select * from  BloodOxygen where userId = ?  order by time desc",
                new String[] { userId });
        while (c.moveToNext())
            list.add(c2b(c));
        c.close();
        return list;
    }

    /**
     * Ordering by time descending and keeping one row gives the reading with the largest time, or
     * null if there is none.
     */
    public static BloodOxygen getBloodOxygenLatest(String userId) {
        Cursor c = ContentProxy.query(" select * from  BloodOxygen where userId = ? order by time desc limit 1",
                new String[]{userId});
        BloodOxygen b = null;
        if (c.moveToNext())
            b = c2b(c);
        c.close();
        return b;
    }

    /**
     * The condition matches on userId alone, so every reading of the item's user is removed,
     * whatever the item's time. The value from ContentProxy is passed on unchanged.
     */
    public static int delete(BloodOxygen item) {
        return ContentProxy.delete("BloodOxygen", "userId = ?", new String[] { item.getUserId() });
    }

    public int delete(String userId) {
        return ContentProxy.delete("BloodOxygen", "userId = ?", new String[] { userId });
    }

    /**
     * Reads only the current row, so the caller must already have moved the cursor onto a row and
     * must not have closed it. Column indexes are looked up by name on each call.
     */
    public static BloodOxygen c2b(Cursor c) {
        BloodOxygen b = new BloodOxygen();
        b.setUserId(c.getString(c.getColumnIndex("userId")));
        b.setTime(c.getLong(c.getColumnIndex("time")));
        b.setOvalue(c.getInt(c.getColumnIndex("ovalue")));
        b.setReserveInt_1(c.getInt(c.getColumnIndex("reserveInt_1")));
        b.setReserveInt_2(c.getInt(c.getColumnIndex("reserveInt_2")));
        b.setReserveInt_3(c.getInt(c.getColumnIndex("reserveInt_3")));
        b.setReserveFloat_1(c.getFloat(c.getColumnIndex("reserveFloat_1")));
        b.setReserveFloat_2(c.getFloat(c.getColumnIndex("reserveFloat_2")));
        b.setReserveFloat_3(c.getFloat(c.getColumnIndex("reserveFloat_3")));
        return b;
    }

    /**
     * The keys here must match the columns that c2b reads, so that a saved reading can be queried
     * back field for field.
     */
    public static ContentValues b2c(BloodOxygen b) {
        ContentValues v = new ContentValues();
        v.put("userId", b.getUserId());
        v.put("time", b.getTime());
        v.put("ovalue", b.getOvalue());
        v.put("reserveInt_1", b.getReserveInt_1());
        v.put("reserveInt_2", b.getReserveInt_2());
        v.put("reserveInt_3", b.getReserveInt_3());
        v.put("reserveFloat_1", b.getReserveFloat_1());
        v.put("reserveFloat_2", b.getReserveFloat_2());
        v.put("reserveFloat_3", b.getReserveFloat_3());
        return v;
    }

}

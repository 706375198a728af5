/*
 * Stores and reads blood-pressure readings, one systolic and one diastolic value each, in the
 * BloodPressure table through ContentProxy. A pair of userId and time identifies a row: save
 * checks for that pair first and then updates or inserts. Readers map each cursor row through c2b
 * and close the cursor before returning. b2c builds the column values for writes.
 */
package cn.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import cn.ralravik.data.sql.db_content_provider.ContentProxy;
import cn.ralravik.data.sql.entity.BloodPressure;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureDao {

    /**
     * Ordering by time descending and keeping one row gives the newest reading, or null when the
     * user has none.
     */
    public static BloodPressure getBloodPressureLatest(String userId) {
        Cursor c = ContentProxy.query(" select * from  BloodPressure where userId = ? order by time desc limit 1",
                new String[]{userId});
        BloodPressure b = null;
        if (c.moveToNext())
            b = c2b(c);
        c.close();
        return b;
    }

    /**
     * Both bounds are inclusive, they are bound as text, and results are returned oldest first.
     */
    public List<BloodPressure> getDataList(String userId, String startTime, String endTime, String notIn) {
        List<BloodPressure> list = new ArrayList();
        Cursor c = ContentProxy.query(" select * from  BloodPressure where userId = ? and time >= ? and time <= ? order by time ASC",
                new String[] { userId , startTime, endTime});
        while (c.moveToNext()) {
            list.add(c2b(c));
        }
        c.close();
        return list;
    }


    public List<BloodPressure> getAllDataList(String userId) {
        List<BloodPressure> list = new ArrayList();
        // Results run newest first, and the list is empty, not null, when nothing matches.
        Cursor c = ContentProxy.query(" select * from  BloodPressure where userId = ?  order by time desc",
                new String[] { userId });
        while (c.moveToNext()) {
            list.add(c2b(c));
        }
        c.close();
        return list;
    }

    public static boolean save(BloodPressure item) {
        // Logs the userId under the tag "tracer" on every save, before any database work.
        Log.d("tracer","mBloodPressure =" + item.getUserId());
        Cursor c = ContentProxy.query(" select * from BloodPressure where userId = ? and time = ?",
                new String[] { item.getUserId(), item.getTime()+"" });
        // The cursor is only needed to test existence and is closed before the update or insert.
        boolean exists = c.moveToNext();
        c.close();
        int u;
        if (exists)
            u = ContentProxy.update("BloodPressure", b2c(item),
                    "userId = ? and time = ?", new String[] { item.getUserId(), item.getTime()+"" });

        else
            u = ContentProxy.insert("BloodPressure", b2c(item));
        // Returns true unless the write call returned -1.
        return u != -1;
    }

    /**
     * Without an ORDER BY, the database chooses which of the user's readings is returned. Returns
     * null when the user has none.
     */
    public static BloodPressure getBloodPressure(String userId) {
        Cursor c = ContentProxy.query(" select * from BloodPressure where userId = ?",
                new String[] { userId });
        BloodPressure b = null;
        if (c.moveToNext())
            b = c2b(c);
        c.close();
        return b;
    }

    public static int delete(BloodPressure item) {
        // The condition uses userId only, so all readings of that user are deleted, not just the
        // one at the item's time.
        return ContentProxy.delete("BloodPressure", "userId = ?", new String[] { item.getUserId() });
    }

    public int delete(String userId) {
        return ContentProxy.delete("BloodPressure", "userId = ?", new String[] { userId });
    }

    /**
     * Expects a cursor that is already positioned on a row and still open. Each column is found by
     * name.
     */
    public static BloodPressure c2b(Cursor c) {
        BloodPressure b = new BloodPressure();
        b.setUserId(c.getString(c.getColumnIndex("userId")));
        b.setTime(c.getLong(c.getColumnIndex("time")));
        // Diastolic and systolic values go to separate setters. Keep these column names matching
        // the ones in b2c.
        b.setDiastolicPressure(c.getInt(c.getColumnIndex("diastolicPressure")));
        b.setSystolicPressure(c.getInt(c.getColumnIndex("systolicPressure")));
        b.setReserveInt_1(c.getInt(c.getColumnIndex("reserveInt_1")));
        b.setReserveInt_2(c.getInt(c.getColumnIndex("reserveInt_2")));
        b.setReserveInt_3(c.getInt(c.getColumnIndex("reserveInt_3")));
        b.setReserveFloat_1(c.getFloat(c.getColumnIndex("reserveFloat_1")));
        b.setReserveFloat_2(c.getFloat(c.getColumnIndex("reserveFloat_2")));
        b.setReserveFloat_3(c.getFloat(c.getColumnIndex("reserveFloat_3")));
        return b;
    }

    /**
     * The keys must match the columns that c2b reads, or saved values will not come back on a
     * query.
     */
    public static ContentValues b2c(BloodPressure b) {
        ContentValues v = new ContentValues();
        v.put("userId", b.getUserId());
        v.put("time", b.getTime());
        v.put("diastolicPressure", b.getDiastolicPressure());
        v.put("systolicPressure", b.getSystolicPressure());
        v.put("reserveInt_1", b.getReserveInt_1());
        v.put("reserveInt_2", b.getReserveInt_2());
        v.put("reserveInt_3", b.getReserveInt_3());
        v.put("reserveFloat_1", b.getReserveFloat_1());
        v.put("reserveFloat_2", b.getReserveFloat_2());
        v.put("reserveFloat_3", b.getReserveFloat_3());
        return v;
    }

}

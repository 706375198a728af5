/*
 * Stores one watch MAC per user through ContentProxy. save updates the user's row when one exists
 * and inserts one otherwise, with b2c turning the entity into the two column values. getBTMac
 * reads the user's rows back into a list.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.BTMac;

import java.util.ArrayList;
import java.util.List;

/**
 * The MAC address of the watch each user connected, one row per user.
 */
public class BTMacDao extends BaseDao {

    public boolean save(BTMac btMac) {
        long result;
        // Looking the user up first makes a repeated save replace the MAC instead of adding a
        // second row.
        Cursor cursor = ContentProxy.query(" select * from BTMac where userId = ?", new String[]{btMac.getUserId()});
        if (cursor.moveToNext()) {
            result = ContentProxy.update("BTMac", b2c(btMac), "userId = ?", new String[]{btMac.getUserId()});
        } else {
            result = ContentProxy.insert("BTMac", b2c(btMac));
        }
        cursor.close();
        // True unless the update or insert reports -1.
        return result != -1;
    }

    /**
     * The rows of the user (at most one).
     */
    public List<BTMac> getBTMac(String userId) {
        List<BTMac> list = new ArrayList<>();
        Cursor cursor = ContentProxy.query(" select * from BTMac where userId = ?", new String[]{userId});
        // A user with no row gives an empty list.
        while (cursor.moveToNext()) {
            BTMac btMac = new BTMac();
            btMac.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            btMac.setMac(cursor.getString(cursor.getColumnIndex("mac")));
            list.add(btMac);
        }
        cursor.close();
        return list;
    }

    private ContentValues b2c(BTMac btMac) {
        ContentValues values = new ContentValues();
        values.put("userId", btMac.getUserId());
        values.put("mac", btMac.getMac());
        return values;
    }
}

/*
 * Stores one profile row per userId in the UserInfo table, holding name, age, height, weight and
 * sex. save looks the userId up, then updates the existing row or inserts a new one. getUserInfo
 * reads the first match back, and c2b and b2c convert between the row and a UserInfo object.
 */
package com.ralravik.data.sql.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.UserInfo;

public class UserInfoDao {
    /**
     * Only whether any row exists for the userId decides between update and insert; the ORDER BY
     * has no effect on that choice. The result is false only when ContentProxy returns -1.
     */
    public static boolean save(UserInfo userInfo){
        int i;
        Cursor cursor = ContentProxy.query("select * from UserInfo where userId = ? order by userId asc",
                new String[]{userInfo.getUserId()});
        if(cursor.moveToNext()) {
            i = ContentProxy.update("UserInfo", b2c(userInfo),
                    "userId = ?",
                    new String[]{userInfo.getUserId()});
        } else {
            i = ContentProxy.insert("UserInfo", b2c(userInfo));
        }
        cursor.close();
        return i!=-1;
    }

    /**
     * Returns null when no profile is stored for the user.
     */
    public static UserInfo getUserInfo(String userId){
        Cursor cursor = ContentProxy.query("select * from UserInfo where userId = ? order by userId desc",
                new String[]{userId});
        UserInfo userInfo = null;
        if(cursor.moveToNext()){
            userInfo = c2b(cursor);
        }
        cursor.close();
        return userInfo;
    }

    /**
     * Removes the rows whose userId matches and returns the count ContentProxy reports.
     */
    public static int delete(UserInfo userInfo){
        return ContentProxy.delete("UserInfo",
                "userId=?",
                new String[]{userInfo.getUserId()});
    }

    /**
     * height and weight are read as floats, and age and sex as ints. The cursor must be positioned
     * on a row.
     */
    public static UserInfo c2b(Cursor cursor){
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
        userInfo.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        userInfo.setAge(cursor.getInt(cursor.getColumnIndex("age")));
        userInfo.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
        userInfo.setWeight(cursor.getFloat(cursor.getColumnIndex("weight")));
        userInfo.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
        return userInfo;
    }

    public static ContentValues b2c(UserInfo userInfo){
        ContentValues cv = new ContentValues();
        cv.put("sex", userInfo.getSex());
        cv.put("weight",userInfo.getWeight());
        cv.put("height",userInfo.getHeight());
        cv.put("age",userInfo.getAge());
        cv.put("userId",userInfo.getUserId());
        cv.put("userName",userInfo.getUserName());

        return cv;
    }


}

/*
 * Opens the greenDAO database and, when the schema version rises, passes migration of the
 * ChatMessageInfo table to MigrationHelper.
 */
package com.yh.vfit.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.yh.vfit.data.greendao.ChatMessageInfoDao;
import com.yh.vfit.data.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

import s9.f;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        f.b("onUpgrade:" + oldVersion + "---" + newVersion);
        // Only this one DAO class is passed to migrate, whatever the old and new versions are.
        MigrationHelper.getInstance().migrate(db, ChatMessageInfoDao.class);
    }
}

/*
 * Holds one greenDAO DaoMaster and one DaoSession over the database file vfit.db. The constructor
 * opens both at once. So the static setContext must be called before the first getInstance, or the
 * holder's initialisation throws. Later callers share the session from getDaoSession.
 */
package com.yh.vfit.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.yh.vfit.data.greendao.DaoMaster;
import com.yh.vfit.data.greendao.DaoSession;

import java.lang.ref.WeakReference;

public class GreenDaoManager {
    private static final String DB_NAME = "vfit.db";

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * Static, so it can be set before the singleton is built. The constructor needs it to open the
     * database.
     */
    private static WeakReference<Context> mContext;

    public GreenDaoManager() {
        getDaoMaster();
        getDaoSession();
    }

    public static GreenDaoManager getInstance() {
        return LazyHolder.getInstance();
    }

    public static void setContext(Context context) {
        GreenDaoManager.mContext = new WeakReference<>(context);
    }

    public final DaoMaster getDaoMaster() {
        // Checked again inside the class lock, so two threads racing on first use build only one
        // DaoMaster.
        if (null == daoMaster) {
            synchronized (GreenDaoManager.class) {
                if (null == daoMaster) {
                    MyOpenHelper helper = new MyOpenHelper(
                            getContext(),
                            DB_NAME,
                            null);
                    // Opening the writable database runs MyOpenHelper's create or upgrade when the
                    // stored schema version differs.
                    SQLiteDatabase db = helper.getWritableDatabase();
                    daoMaster = new DaoMaster(db);
                }
            }
        }

        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (GreenDaoManager.class) {
                daoSession = getDaoMaster().newSession();
            }
        }

        return daoSession;
    }

    public Context getContext() {
        if (mContext == null || mContext.get() == null) {
            throw new NullPointerException("context is null");
        }

        return GreenDaoManager.mContext.get();
    }

    public static class LazyHolder {
        private static final GreenDaoManager INSTANCE = new GreenDaoManager();

        public static GreenDaoManager getInstance() {
            return INSTANCE;
        }
    }
}

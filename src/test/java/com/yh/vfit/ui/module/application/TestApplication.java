package com.yh.vfit.ui.module.application;

import com.yh.vfit.data.greendao.DaoMaster;
import com.yh.vfit.manager.GreenDaoManager;

import org.greenrobot.greendao.database.Database;

/**
 * Test host only: Robolectric takes this class in place of the manifest's Application. The real
 * app creates its Application once per process; Robolectric creates one per test in the same JVM,
 * so what the previous test's Application left behind in process-wide singletons is undone first:
 * its media session is released (media3 allows one session per id), and the database that
 * GreenDaoManager keeps open is emptied, as a fresh install starts with an empty database (the
 * rows of one test's user would otherwise meet the next test's user of the same id). Everything
 * else is the program's own Application.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        Application previous = Application.getInstance();
        if (previous != null && previous.getPlayerManager() != null) {
            previous.getPlayerManager().getMediaSession().release();
        }
        if (previous != null) {
            GreenDaoManager.setContext(this);
            Database db = GreenDaoManager.getInstance().getDaoMaster().getDatabase();
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, true);
            GreenDaoManager.getInstance().getDaoSession().clear();
        }
        super.onCreate();
    }
}

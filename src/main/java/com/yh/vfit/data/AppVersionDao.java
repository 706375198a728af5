/*
 * Obtains the shared greenDAO session from GreenDaoManager and keeps its AppVersionInfoDao; a
 * nested holder class builds one instance the first time that class is loaded.
 */
package com.yh.vfit.data;

import com.yh.vfit.data.greendao.AppVersionInfoDao;
import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.manager.GreenDaoManager;

public class AppVersionDao {
    private DaoSession daoSession;
    private AppVersionInfoDao appVersionInfoDao;

    public static class LazyHolder {
        private static final AppVersionDao INSTANCE = new AppVersionDao();
    }

    public AppVersionDao() {
        this.daoSession = GreenDaoManager.getInstance().getDaoSession();
        appVersionInfoDao = daoSession.getAppVersionInfoDao();
    }
}

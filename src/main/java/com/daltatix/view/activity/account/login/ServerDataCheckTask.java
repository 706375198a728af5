/*
 * Runs, on whatever thread executes it, one server data check for each of four datasets through
 * the data manager singleton: device sport, sleep, then GPS data with argument 3 and with argument
 * 4.
 */
package com.daltatix.view.activity.account.login;

import com.ralravik.data.manager.DataManagerFactory;

/**
 * @description: 服务器数据检测任务
 */
class ServerDataCheckTask implements Runnable {

    final V2LoginActivity loginActivity;

    ServerDataCheckTask(V2LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * 服务器请求校验数据
     */
    @Override
    public void run() {
        // The four calls run one after another in this fixed order, and each one gets its manager
        // fresh from the factory singleton.
        DataManagerFactory.getInstance().getDevSportDataManager().checkServerData();
        DataManagerFactory.getInstance().getSleepDataManager().checkServerData();
        DataManagerFactory.getInstance().getGpsDataManager().checkServerData(3);
        DataManagerFactory.getInstance().getGpsDataManager().checkServerData(4);
    }
}

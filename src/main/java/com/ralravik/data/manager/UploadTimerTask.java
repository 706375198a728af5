/*
 * A TimerTask that runs checkDataToUpload on the DevSportDataManager it was built with each time
 * it fires, then logs the current time in milliseconds.
 */
package com.ralravik.data.manager;

import com.ralravik.util.L;

import java.util.TimerTask;

class UploadTimerTask extends TimerTask{
    private final DevSportDataManager dataManager;

    UploadTimerTask(DevSportDataManager dataManager) {
        super();
        this.dataManager = dataManager;
    }

    @Override
    public void run() {
        dataManager.checkDataToUpload();
        L.e("rd95", "TimerTask run: time ="+System.currentTimeMillis() );
    }
}

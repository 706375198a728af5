package com.daltatix.utils.monitor_restore_processes_helper;

import com.ralravik.App;

/**
 * Monitors and restores the app's background processes: each call makes sure the Bluetooth
 * service that holds the watch link runs (and is bound) again.
 */
public class MRManager {

    private static MRManager instance;

    public static synchronized MRManager getInstance() {
        if (instance == null) {
            instance = new MRManager();
        }
        return instance;
    }

    public void doWorkOnce() {
        App.getInstance().startBlueTooth();
    }
}

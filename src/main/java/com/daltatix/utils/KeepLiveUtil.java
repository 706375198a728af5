package com.daltatix.utils;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.daltatix.keeplive.config.ForegroundNotification;
import com.daltatix.keeplive.config.KeepLiveService;
import com.daltatix.keeplive.service.LocalService;

/**
 * Keeps the app's process alive during a sport: startWork runs LocalService in the foreground
 * with the given notification and tells the work it runs (KeepLiveService.onWorking).
 */
public class KeepLiveUtil {

    /**
     * ENERGY: the foreground service only. ROGUE: also a one-pixel window while the screen is off.
     */
    public enum RunMode {
        ENERGY,
        ROGUE
    }

    public static RunMode runMode = RunMode.ENERGY;
    public static ForegroundNotification foregroundNotification;
    public static KeepLiveService keepLiveService;

    public static void startWork(Application application, RunMode mode, ForegroundNotification notification,
                                 KeepLiveService service) {
        runMode = mode;
        foregroundNotification = notification;
        keepLiveService = service;
        Intent intent = new Intent(application, LocalService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                application.startForegroundService(intent);
            } else {
                application.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

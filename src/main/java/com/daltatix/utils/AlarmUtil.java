package com.daltatix.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * While the app is in the background (V2MainActivity broadcasts "_ACTION_ALARM_OFF", the
 * Bluetooth service then calls createAlarmIntent), a repeating wake-up alarm starts the Bluetooth
 * service again, so the system does not leave the watch link stopped. Back in the foreground
 * ("_ACTION_ALARM_ON") stopAlarm cancels it.
 */
public class AlarmUtil {

    private static final long INTERVAL = 5 * 60 * 1000L;
    private static final int REQUEST_CODE = 0x4B36;
    private static final String SERVICE = "com.ralravik.data.blue.blue_thread.BlueToothService";

    private static AlarmManager alarmManager;
    private static PendingIntent pendingIntent;

    public static synchronized void createAlarmIntent(Context context) {
        stopAlarm();
        Context app = context.getApplicationContext();
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent().setClassName(app, SERVICE);
        pendingIntent = PendingIntent.getService(app, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pendingIntent);
    }

    public static synchronized void stopAlarm() {
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
        alarmManager = null;
        pendingIntent = null;
    }
}

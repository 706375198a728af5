package com.yh.vfit.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * While a sport runs with the screen off, a repeating wake-up alarm keeps the phone from sleeping
 * through the GPS and step updates. startAlarm sets it, cancelAlarm removes it.
 */
public class AlarmUtil {

    private static final long INTERVAL = 60 * 1000L;
    private static final String ACTION = "com.yh.vfit.action.SPORT_WAKE_UP";

    private static AlarmManager alarmManager;
    private static PendingIntent pendingIntent;

    public static synchronized void startAlarm(Context context) {
        cancelAlarm();
        Context app = context.getApplicationContext();
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ACTION).setPackage(app.getPackageName());
        pendingIntent = PendingIntent.getBroadcast(app, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pendingIntent);
    }

    public static synchronized void cancelAlarm() {
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
        pendingIntent = null;
    }
}

/*
 * Runs as a started foreground service and reads its whole configuration from KeepLiveUtil's
 * static fields, so startWork must set them before starting it. Each ordinary start command posts
 * the notification under one fixed id and calls onWorking on the configured work. A tap on the
 * notification comes back as a start command carrying ACTION_CLICK, which only calls the click
 * listener. In ROGUE mode a screen-off receiver, registered once per instance, opens
 * OnePixelActivity; onDestroy unregisters it and calls onStop.
 */
package com.daltatix.keeplive.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.daltatix.keeplive.activity.OnePixelActivity;
import com.daltatix.keeplive.config.ForegroundNotification;
import com.daltatix.utils.KeepLiveUtil;

/**
 * The foreground service KeepLiveUtil.startWork runs: it shows the caller's notification (a tap
 * comes back here and goes to the notification's click listener), tells the work it runs, and in
 * ROGUE mode shows OnePixelActivity while the screen is off.
 */
public class LocalService extends Service {

    /**
     * Used both as the channel id and as the channel's visible name.
     */
    private static final String CHANNEL_ID = "keep_live";
    /**
     * Fixed id, so a repeated startForeground replaces the same notification instead of adding a
     * second one.
     */
    private static final int NOTIFY_ID = 13691;
    private static final String ACTION_CLICK = "com.daltatix.keeplive.NOTIFICATION_CLICK";

    private BroadcastReceiver screenReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ForegroundNotification foregroundNotification = KeepLiveUtil.foregroundNotification;
        // The notification's PendingIntent targets this service with this action, so returning
        // early here keeps a tap from reposting the notification or calling onWorking again.
        if (intent != null && ACTION_CLICK.equals(intent.getAction())) {
            if (foregroundNotification != null && foregroundNotification.getForegroundNotificationClickListener() != null) {
                foregroundNotification.getForegroundNotificationClickListener().foregroundNotificationClick(this, intent);
            }
            return START_STICKY;
        }
        // After startForegroundService the service has to enter the foreground promptly; a
        // repeated start only refreshes the notification.
        startForeground(NOTIFY_ID, buildNotification(foregroundNotification));
        // The null check keeps repeated start commands from registering a second receiver.
        if (KeepLiveUtil.runMode == KeepLiveUtil.RunMode.ROGUE && screenReceiver == null) {
            screenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent i) {
                    Intent onePixel = new Intent(context, OnePixelActivity.class);
                    onePixel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(onePixel);
                }
            };
            // Screen-off broadcasts reach only receivers registered at runtime, which is why this
            // one is not declared in the manifest.
            registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
        if (KeepLiveUtil.keepLiveService != null) {
            KeepLiveUtil.keepLiveService.onWorking();
        }
        // START_STICKY lets the system recreate the service after killing it; the intent is then
        // null, which the action check above allows.
        return START_STICKY;
    }

    private Notification buildNotification(ForegroundNotification foregroundNotification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Needed from Android O before posting on CHANNEL_ID; creating a channel that already
            // exists does not add another.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
        Intent click = new Intent(this, LocalService.class).setAction(ACTION_CLICK);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one shared PendingIntent; FLAG_IMMUTABLE
        // is required when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        if (foregroundNotification != null) {
            builder.setContentTitle(foregroundNotification.getTitle())
                    .setContentText(foregroundNotification.getDescription())
                    .setSmallIcon(foregroundNotification.getIconRes());
        } else {
            // Without a configured notification the app's own icon is used, since a notification
            // needs a small icon.
            builder.setSmallIcon(getApplicationInfo().icon);
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver above; the system reports an error for a receiver left
        // registered after the service is destroyed.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        if (KeepLiveUtil.keepLiveService != null) {
            KeepLiveUtil.keepLiveService.onStop();
        }
        super.onDestroy();
    }
}

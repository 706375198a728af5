/*
 * Keeps a workout running while the app is in the background and shows live distance, duration and
 * pace in an ongoing notification. onCreate takes a reference-counted wake lock, creates the
 * low-importance channel and prepares a looping low-volume media player. onStartCommand reads the
 * three values from the intent and calls startForeground with the custom notification. A bound
 * client reaches the service through RunningBinder and calls updateSportData to refresh that same
 * notification, and onDestroy releases the lock, drops the foreground notification and releases
 * the player.
 */
package com.yh.vfit.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.sport.SportActivity;

import log.Logger;

/**
 * 运动服务，当APP切入后台，希望系统保持执行某一操作
 */
public class RunningService extends Service {
    /**
     * Shared by startForeground and notify, so updateSportData replaces the foreground
     * notification instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "running_channel";
    private final IBinder binder = new RunningBinder();

    private NotificationManager notificationManager;
    private MediaPlayer mediaplayer;
    /**
     * Defaults shown until a start intent or an update supplies values.
     */
    private String distance = "0.0";
    private String duration = "00:00:00";
    private String pace = "00'00''";
    //电源锁
    private PowerManager.WakeLock lock;

    public class RunningBinder extends Binder {
        public RunningService getService() {
            return RunningService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // If creating the lock throws, lock may stay null, which onDestroy checks before
            // releasing.
            lock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.PARTIAL_WAKE_LOCK, getResources().getString(R.string.GSP_location));
            // Each acquire needs a matching release; the service acquires once in onCreate and
            // releases once in onDestroy.
            lock.setReferenceCounted(true);
            lock.acquire();
        } catch (Exception e) {
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        createNotificationChannel();//创建通知渠道
        startPlayback();//开启无声音乐
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (null != lock) {
                lock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopForeground(true);
        stopPlayback();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A null intent, as on a sticky restart, keeps the current values, while an intent
            // missing an extra sets that field to null.
            distance = intent.getStringExtra("distance");
            duration = intent.getStringExtra("duration");
            pace = intent.getStringExtra("pace");
        }
        // Runs on every start command, so each start reposts the notification with the values just
        // read.
        startForeground(NOTIFICATION_ID, buildNotification());
        return START_STICKY; // 服务被杀死后会被重启
    }

    public final Notification buildNotification() {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);
        remoteViews.setTextViewText(R.id.tv_start_sport_km, distance);
        remoteViews.setTextViewText(R.id.tv_start_sport_duration, duration);
        remoteViews.setTextViewText(R.id.tv_start_sport_speed, pace);
        // 创建点击通知跳转的PendingIntent
        Intent intent = new Intent(this, SportActivity.class);
        // API 31 and newer require an explicit mutability flag on a PendingIntent, so
        // FLAG_IMMUTABLE is passed there and no flag below that level.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, (Build.VERSION.SDK_INT >= 31) ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The same RemoteViews serve as both the collapsed and expanded layout, and setOngoing
        // keeps the notification from being swiped away.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_logo)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build();

    }

    public final void createNotificationChannel() {
        // Creating a channel with an existing id updates it rather than adding a duplicate, so
        // repeated onCreate calls are harmless.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "跑步通知",
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription("显示跑步实时数据");
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /*************************
     * 播放无声音乐
     *********************************************/
    public final void startPlayback() {
        // The null check stops repeated calls from creating a second player; one manufacturer's
        // devices get a different raw clip at volume 0.1, and all others get a near-zero volume.
        if (mediaplayer == null) {
            Logger.log("开启音乐播放");
            if (Build.MANUFACTURER.equals("HUAWEI")) {
                mediaplayer = MediaPlayer.create(RunningService.this, R.raw.lock);
                //华为设备音量不设为0
                mediaplayer.setVolume(0.1f, 0.1f);
            } else {
                mediaplayer = MediaPlayer.create(RunningService.this, R.raw.novioce);
                mediaplayer.setVolume(0.0001f, 0.0001f);
            }
            // The player holds its own partial wake lock while playing and loops the clip.
            mediaplayer.setWakeMode(RunningService.this, PowerManager.PARTIAL_WAKE_LOCK);
            mediaplayer.setLooping(true);
        }
    }

    public final void stopPlayback() {
        // Stops and releases the player, then nulls the field so a later startPlayback creates a
        // fresh one.
        if (mediaplayer != null) {
            Logger.log("关闭音乐播放");
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }
    }

    /**
     * Rebuilds the notification from the new values and reposts it under the same id, which
     * updates the foreground notification in place.
     */
    public void updateSportData(String distance, String duration, String pace) {
        this.distance = distance;
        this.duration = duration;
        this.pace = pace;
        Notification notification = buildNotification();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}

/*
 * Keeps the app running during GPS sport in three ways: it holds a partial wake lock from onCreate
 * to onDestroy, runs in the foreground with an ongoing notification, and loops a nearly silent
 * sound. onStartCommand shows the notification, creates the player and posts START_MUSIC, which
 * the handler turns into playback three seconds later. onDestroy undoes each step. startService
 * and stopService act on whichever instance they are called on, which is separate from the
 * instance the system creates for the running service.
 */
package com.yh.vfit.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.daltatix.vfit.R;

import logging.Logger;

/**
 * Gps运动播放音乐维持app存活
 */
public class GpsSportService extends Service {
    private PowerManager.WakeLock lock;
    private Intent intent;
    private MediaPlayer mediaplayer;
    private Handler handler;
    private NotificationApiCompat mNotificationApiCompat;
    /**
     * Used by both startForeground and the cancel in onDestroy, so the two stay matched.
     */
    private final int NOTIFY_ID = 2002;
    private final String SPORT_CHANNEL_ID = "SPORT_CHANNEL_ID";
    private final int START_MUSIC = 2;
    private String currentKm = "0.00";
    private String currentSpeed = "0'00''";
    private String currentDuration = "00:00:00";
    private RemoteViews remoteViews;
    private int currentDistanceType = 0;

    public GpsSportService() {
        // Bound to the constructing thread's looper; it only handles START_MUSIC, starting a
        // player that startMusic already prepared.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case START_MUSIC:
                        if (mediaplayer != null) {
                            mediaplayer.start();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Only creates and configures the player; playback begins when the handler receives
     * START_MUSIC. A call while a player exists does nothing.
     */
    public final void startMusic(Context context) {
        if (mediaplayer == null) {
            Logger.debug("开启音乐播放");
            if (Build.MANUFACTURER.equals("HUAWEI")) {
                mediaplayer = MediaPlayer.create(context, R.raw.lock);
                mediaplayer.setVolume(0.1f, 0.1f);
            } else {
                mediaplayer = MediaPlayer.create(context, R.raw.novioce);
                mediaplayer.setVolume(0.0001f, 0.0001f);
            }

            // The player holds a partial wake lock while playing and loops until stopMusic.
            mediaplayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            mediaplayer.setLooping(true);

        }


    }

    public final void stopMusic() {
        if (mediaplayer != null) {
            Logger.debug("关闭音乐播放");
            mediaplayer.stop();
            mediaplayer.release();
            // Nulling the field lets a later startMusic build a new player and makes a repeated
            // stopMusic do nothing.
            mediaplayer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 获取锁
        try {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    getResources().getString(R.string.GSP_location));
            // Reference counted, so the single acquire here is balanced by the single release in
            // onDestroy; a failure is printed and leaves lock null, which onDestroy checks.
            lock.setReferenceCounted(true);
            lock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (lock != null) {
                lock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(mNotificationApiCompat!=null){
            mNotificationApiCompat.clear(GpsSportService.this);
            mNotificationApiCompat.cancel(NOTIFY_ID);
        }
        stopMusic();

        if (handler != null) {
            // Drops any pending START_MUSIC before the handler is discarded.
            handler.removeMessages(START_MUSIC);
            handler = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("重新打开");
        // Started with startForegroundService, so the service shows its notification in the
        // foreground at once; the channel must exist first on Android 8.0 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(SPORT_CHANNEL_ID, "运动通知", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, SPORT_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_logo).setOngoing(true).build();
        // Kept so onDestroy can clear and cancel the notification.
        mNotificationApiCompat = new NotificationApiCompat(this, notification);
        startForeground(NOTIFY_ID, notification);
        startMusic(this);
        handler.sendEmptyMessageDelayed(START_MUSIC, 3000);
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // method again with a null intent.
        return START_STICKY;
    }

    public void startService(Context context) {
        intent = new Intent(context, GpsSportService.class);
        try {
            // startForegroundService needs API 26 or later; a refused start is only printed, and
            // the player is still created on this instance.
            context.startForegroundService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startMusic(context);
    }

    public void stopService(Context context) {
        // intent is set only by startService on this same instance, so without that call only the
        // player is stopped.
        if (intent != null) {
            context.stopService(intent);
        }
        stopMusic();
    }
}

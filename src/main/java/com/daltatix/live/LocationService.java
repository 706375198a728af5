/*
 * Keeps a looping MediaPlayer playing while the service lives and restarts the service from its
 * own onDestroy. onCreate builds the looping player. onStartCommand enters the foreground when the
 * intent carries the foreground extra, then starts playback on a new thread. onDestroy cancels
 * notification 201, releases the player and starts the service again, using startForegroundService
 * from Android O onward. WakeUp schedules one screen wake ten minutes later, guarded by a static
 * flag.
 */
package com.daltatix.live;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.ralravik.App;
import com.daltatix.utils.notification_helper.NotificationApiCompat;
import com.daltatix.vfit.R;

/**
 * 循环播放音频，销毁时重新启动自身
 */
public class LocationService extends Service {

    private static final String TAG = "LocationService";
    private static final String POWERMANAGER_BRIGHT = "PowerManager_BRIGHT";
    private static final String EXTRA_FOREGROUND = "foreground";

    private MediaPlayer mMediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        // MediaPlayer.create returns an already prepared player, so start() can be called later
        // without prepare(); looping keeps it playing until stopPlayMusic.
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ws);
        mMediaPlayer.setLooping(true);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onDestroy 以前台服务重启自身时，须在几秒内以通知 201 进入前台
        if (intent != null && intent.getBooleanExtra(EXTRA_FOREGROUND, false)) {
            new NotificationApiCompat.Builder(this, (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE),
                    TAG, getString(R.string.notification_chanle), R.mipmap.ic_launcher_app).builder().startForeground(this, 201);
        }
        // The player is null once stopPlayMusic has released it. Every start command spawns
        // another thread that calls start(), and start() on a player that is already playing
        // leaves it playing.
        if (mMediaPlayer != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startPlayMusic();
                }
            }).start();
        }
        // START_STICKY asks the system to recreate the service after its process is killed, with a
        // null intent; the null check before reading the extra covers that case.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "service onDestroy");
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(201);
        // The player is released before the restart, so the next instance's onCreate builds its
        // own player.
        stopPlayMusic();
        Intent localIntent = new Intent(getApplicationContext(), LocationService.class);
        // Below Android O plain startService is used and the foreground extra is not set, so the
        // restarted service does not call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(localIntent.putExtra(EXTRA_FOREGROUND, true));
        } else {
            startService(localIntent);
        }
    }

    private void startPlayMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    private void stopPlayMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Static, so one pending wake is shared across instances. It is set before posting and cleared
     * only after the delayed run, so further WakeUp calls within the ten minutes post nothing.
     */
    private static boolean mIsRunning = false;
    private Handler mTimeHandler = new Handler();

    private void WakeUp() {
        if (!mIsRunning) {
            mIsRunning = true;
            mTimeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wakeUp();
                    mIsRunning = false;
                }
            }, 10 * 60 * 1000);
        }
    }

    private void wakeUp() {
        try {
            PowerManager powerManager = (PowerManager) App.getInstance().getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isScreenOn()) {
                // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. The lock is
                // then released at once, despite its 10000 ms timeout, and any exception is
                // swallowed.
                final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, POWERMANAGER_BRIGHT);
                wakeLock.acquire(10 * 1000L);
                wakeLock.release();
            }
        } catch (Exception e) {
        }
    }

}

/*
 * Keeps the CPU awake while a GPS sport session runs: onCreate sets isRunning and acquires a
 * partial wake lock, and onDestroy clears the flag and releases the lock. The static helpers start
 * and stop the service using the GPSMapInitUtils instance as context. Clients that bind get the
 * service object back through MyBinder.
 */
package com.daltatix.utils.GpsSportHelper;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.daltatix.vfit.R;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.gpsutils.L;

public class GpsSportService extends Service {

    private final static int NOTIFY_ID = 123;

    private Handler mHandler = new Handler();
    private PowerManager.WakeLock lock;


    /**
     * Stops through the GPSMapInitUtils context when it exists, and otherwise asks the given
     * service to stop itself; errors are only printed.
     */
    public static void stopService(Service service){
        try {
            if (GPSMapInitUtils.getInstance() != null)
                GPSMapInitUtils.getInstance()
                        .stopService(new Intent(GPSMapInitUtils.getInstance(), GpsSportService.class));
            else if(service!=null) service.stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isRunning blocks a second start while an instance is alive. From API 26 the foreground start
     * is used, and its failures are printed.
     */
    public static void startService(int sportType){
        if(!isRunning) {
            Intent mServiceIntent = new Intent(GPSMapInitUtils.getInstance(), GpsSportService.class);
            mServiceIntent.putExtra("sportType",sportType);
            if (Build.VERSION.SDK_INT>=26) {

                try {
                    GPSMapInitUtils.getInstance().startForegroundService(mServiceIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                GPSMapInitUtils.getInstance().startService(mServiceIntent);
            }
        }
    }


    private MediaPlayer mMediaPlayer;//播放音乐的MediaPlayer
    public static boolean isRunning=false;

    @Override
    public void onCreate() {
        isRunning=true;
        L.life();
        super.onCreate();

        //获取唤醒锁 权限
        try {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

            lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getResources().getString(R.string.GSP_location));

            // The lock is not reference counted, so the single release in onDestroy frees it
            // however many times it was acquired.
            lock.setReferenceCounted(false);
            //获取锁，保持CPU运行
            lock.acquire();

        } catch (Exception e) {
        }
    }



    public void stop(){
        stopSelf();
    }


    /**
     * 开启音乐
     */
    private void startPlayMusic() {
        if (mMediaPlayer != null) mMediaPlayer.start();
    }

    private void stopPlayMusic() {
        if (mMediaPlayer != null) mMediaPlayer.stop();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.life();
        // START_REDELIVER_INTENT has the system restart the service with its last intent if the
        // service is killed.
        return START_REDELIVER_INTENT;
    }


    public class MyBinder extends Binder {
        public GpsSportService getService() {
            return GpsSportService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        isRunning=false;
        L.life();
        super.onDestroy();
        // The catch also covers the case where acquiring failed in onCreate and lock is still
        // null.
        try {
            lock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopPlayMusic();
    }


    @SuppressLint("NewApi")
    private void showNotify(String content, String tips) {


    }


    public void pause() {
    }

    public void restart() {
    }


}

/*
 * Media3 session service that exposes the player manager's MediaSession to controllers and keeps
 * playback in the foreground with a low-importance notification. onCreate fetches the session from
 * the application's player manager and creates the notification channel. The channel must exist
 * before onUpdateNotification posts the notification from buildNotification. The notification
 * names the current track by the last path segment of its URL, read from the player manager each
 * time it is built.
 */
package com.yh.vfit.utils.record;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.yh.vfit.ui.module.application.Application;

public class AudioPlaybackService extends MediaSessionService {
    private static final String CHANNEL_ID = "audio_channel";
    private static final int NOTIFICATION_ID = 1;

    private MediaSession mediaSession;

    /**
     * The builder posts on CHANNEL_ID, so this runs in onCreate before any notification.
     */
    public final void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID, "音频播放",
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription("音频播放通知");
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    public final Notification buildNotification() {
        Application application = (Application) getApplication();
        AudioPlayerManager playerManager = application.getPlayerManager();
        int currentIndex = playerManager.getCurrentIndex();
        String trackName = "未知曲目";
        // The index is range-checked against a copy of the URL list, so a -1 from a missing player
        // or an index past the list keeps the fallback name.
        if (currentIndex >= 0 && currentIndex < playerManager.getAudioUrls().size()) {
            String url = playerManager.getAudioUrls().get(currentIndex);
            trackName = extractFileName(url);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle("音频播放器")
                .setContentText("正在播放: " + trackName)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // 允许在锁屏显示
                .build();
    }

    /**
     * Takes the text after the last '/': "music/song.mp3" gives "song.mp3". A string without '/'
     * comes back whole, and a null URL throws inside the try and yields the fallback name.
     */
    public final String extractFileName(String url) {
        try {
            int startIndex = url.lastIndexOf('/');
            return url.substring(startIndex + 1);
        } catch (Exception e) {
            return "未知曲目";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The session is created and owned by the player manager; this service only serves it.
        mediaSession = Application.getInstance().getPlayerManager().getMediaSession();
        createNotificationChannel();
    }


    @Nullable
    @Override
    public MediaSession onGetSession(@NonNull MediaSession.ControllerInfo controllerInfo) {
        return mediaSession;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY; //  Service 被系统 意外杀死
    }

    /**
     * Media3 calls this when the notification should change; the flag decides whether the service
     * is promoted to the foreground or demoted while the notification stays.
     */
    @Override
    public void onUpdateNotification(@NonNull MediaSession session, boolean startInForegroundRequired) {
        if (startInForegroundRequired) {
            // 开启前台服务
            startForeground(NOTIFICATION_ID, buildNotification());
        } else {
            // 停止前台服务，保留通知
            stopForeground(/* removeNotification = */ false /* 不移除通知 */);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The session outlives this service, so a recreated service serves it again: it is only
        // taken off this service here, not released.
        if (mediaSession != null && isSessionAdded(mediaSession)) {
            removeSession(mediaSession);
        }
    }
}

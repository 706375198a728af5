package com.yh.vfit.ui.module.main.device.otherset.musiccontrol;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.yh.vfit.manager.DeviceManager;

import java.util.List;

/**
 * The phone's music players as the watch's music keys drive them: the players installed (apps
 * that open audio), the one chosen as default (DeviceManager's MUSIC_DEFAULT), the watch's key
 * codes turned into media keys, and the title of the track last seen, which the watch asks for.
 */
public final class MusicControl {

    /**
     * Watch music keys (the status byte of command 0x0E); 0x07 to 0x0A are the track name and the
     * volume, handled by the caller.
     */
    private static final int WATCH_PLAY = 0x01;
    private static final int WATCH_PAUSE = 0x02;
    private static final int WATCH_PREVIOUS = 0x03;
    private static final int WATCH_NEXT = 0x04;

    /**
     * Title of the track the default player plays, "" until one is known.
     */
    public static String musicName = "";

    private MusicControl() {
    }

    /**
     * Apps that can open an audio file.
     */
    public static List<ResolveInfo> queryMusicPlayers(PackageManager packageManager) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file:///music.mp3"), "audio/*");
        return packageManager.queryIntentActivities(intent, 0);
    }

    /**
     * The installed player chosen as default, or null when none is chosen or it is gone.
     */
    public static ResolveInfo getDefaultPlayer(Context context) {
        String pkg = DeviceManager.getInstance().getMusicDefault();
        if (pkg == null || pkg.isEmpty()) {
            return null;
        }
        for (ResolveInfo info : queryMusicPlayers(context.getPackageManager())) {
            if (pkg.equals(info.activityInfo.packageName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Whether a package is the default player, whose notifications carry the track title.
     */
    public static boolean isMusicApp(String packageName) {
        return packageName != null && packageName.equals(DeviceManager.getInstance().getMusicDefault());
    }

    /**
     * The media key for a watch music key, 0 for a key that is not a player action.
     */
    public static int toAction(int watchKey) {
        switch (watchKey) {
            case WATCH_PLAY:
                return KeyEvent.KEYCODE_MEDIA_PLAY;
            case WATCH_PAUSE:
                return KeyEvent.KEYCODE_MEDIA_PAUSE;
            case WATCH_PREVIOUS:
                return KeyEvent.KEYCODE_MEDIA_PREVIOUS;
            case WATCH_NEXT:
                return KeyEvent.KEYCODE_MEDIA_NEXT;
            default:
                return 0;
        }
    }

    /**
     * Presses and releases a media key for the player that holds the media focus.
     */
    public static void execute(Context context, int keyCode) {
        if (keyCode == 0) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }
}

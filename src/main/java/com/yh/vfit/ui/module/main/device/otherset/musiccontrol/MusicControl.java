package com.yh.vfit.ui.module.main.device.otherset.musiccontrol;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.yh.vfit.utils.PrefUtil;

import java.util.List;

/**
 * The phone's music players as the watch drives them: the track name last seen, the watch's
 * music commands as media keys, and the players installed on the phone.
 */
public final class MusicControl {

    /**
     * Title of the track playing now, as the notification listener last saw it.
     */
    public static String musicName = "";

    private MusicControl() {
    }

    /**
     * The watch's music command (0x01 play/pause, 0x02 previous, 0x03 next, 0x04 play,
     * 0x05 pause) as a media key code; 0 for other commands.
     */
    public static int toAction(int signedStatus) {
        switch (signedStatus) {
            case 0x01:
                return KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
            case 0x02:
                return KeyEvent.KEYCODE_MEDIA_PREVIOUS;
            case 0x03:
                return KeyEvent.KEYCODE_MEDIA_NEXT;
            case 0x04:
                return KeyEvent.KEYCODE_MEDIA_PLAY;
            case 0x05:
                return KeyEvent.KEYCODE_MEDIA_PAUSE;
            default:
                return 0;
        }
    }

    /**
     * Sends the media key (down and up) to the player that has the audio focus.
     */
    public static void execute(Context context, int keyCode) {
        if (keyCode == 0) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        long now = SystemClock.uptimeMillis();
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }

    /**
     * Apps that answer media-button intents, i.e. the music players on the phone.
     */
    public static List<ResolveInfo> queryMusicPlayers(PackageManager packageManager) {
        return packageManager.queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), 0);
    }

    public static boolean isMusicApp(String packageName) {
        if (packageName == null) {
            return false;
        }
        List<ResolveInfo> players = queryMusicPlayers(com.yh.vfit.ui.module.application.Application.getInstance().getPackageManager());
        for (ResolveInfo info : players) {
            if (info.activityInfo != null && packageName.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The player chosen in the music settings (stored under MUSIC_DEFAULT); while none is stored,
     * the first of the phone's players; null when neither is found.
     */
    public static ResolveInfo getDefaultPlayer(Context context) {
        String defaultPackage = PrefUtil.getString(context, "MUSIC_DEFAULT", "");
        for (ResolveInfo info : queryMusicPlayers(context.getPackageManager())) {
            if (info.activityInfo != null
                    && (defaultPackage.isEmpty() || info.activityInfo.packageName.equals(defaultPackage))) {
                return info;
            }
        }
        return null;
    }
}

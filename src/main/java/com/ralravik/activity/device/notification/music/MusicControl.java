package com.ralravik.activity.device.notification.music;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.List;

/**
 * The music player the watch drives: the players on the phone (apps that take media-button
 * intents), the one the user chose (saved as the music package), the watch's music commands as
 * media key codes, and the title of the track playing now.
 */
public class MusicControl {

    /**
     * Title of the track playing now, as NtfCollector last read it from the player's media session.
     */
    public static String MusicName = "";

    /**
     * Apps that answer media-button intents, i.e. the music players on the phone.
     */
    public static List<ResolveInfo> getMediaButtonReceiver(PackageManager pm) {
        return pm.queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), 0);
    }

    public static boolean isExistMusicApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        List<ResolveInfo> players = getMediaButtonReceiver(App.getInstance().getPackageManager());
        if (players == null) {
            return false;
        }
        for (ResolveInfo info : players) {
            if (info.activityInfo != null && packageName.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void saveMusicPkg(String packageName) {
        SharedPreferenceUtils.getInstance().setMusicPackageName(packageName == null ? "" : packageName);
    }

    /**
     * The player the user chose; when none is saved or it is gone from the phone, the first player
     * on the phone; null when there is none.
     */
    public static ResolveInfo getPrefMusicPlayer(Context context) {
        List<ResolveInfo> players = getMediaButtonReceiver(context.getPackageManager());
        if (players == null || players.isEmpty()) {
            return null;
        }
        String saved = SharedPreferenceUtils.getInstance().getMusicPackageName();
        for (ResolveInfo info : players) {
            if (info.activityInfo != null && info.activityInfo.packageName.equals(saved)) {
                return info;
            }
        }
        return players.get(0);
    }

    /**
     * The watch's music command as a media key code: 0 play/pause, 1 play, 2 pause, 3 previous,
     * 4 next; -1 for other commands.
     */
    public static int getKeyCodeByCmd(int cmd) {
        switch (cmd) {
            case 0:
                return KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
            case 1:
                return KeyEvent.KEYCODE_MEDIA_PLAY;
            case 2:
                return KeyEvent.KEYCODE_MEDIA_PAUSE;
            case 3:
                return KeyEvent.KEYCODE_MEDIA_PREVIOUS;
            case 4:
                return KeyEvent.KEYCODE_MEDIA_NEXT;
            default:
                return -1;
        }
    }

    /**
     * Starts the chosen player (its launch screen, in a new task) so that it has a media session
     * to take the command.
     */
    public static void openMusicApplication(Context context) {
        String packageName = SharedPreferenceUtils.getInstance().getMusicPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the key (down, then up) as a media-button broadcast to the chosen player, for players
     * that take commands that way rather than through their media session.
     */
    public static void sendMusicControlBroadcastFortest(Context context, int keyCode) {
        if (keyCode < 0) {
            return;
        }
        String packageName = SharedPreferenceUtils.getInstance().getMusicPackageName();
        Intent down = new Intent(Intent.ACTION_MEDIA_BUTTON);
        down.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        Intent up = new Intent(Intent.ACTION_MEDIA_BUTTON);
        up.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        if (!TextUtils.isEmpty(packageName)) {
            down.setPackage(packageName);
            up.setPackage(packageName);
        }
        context.sendBroadcast(down);
        context.sendBroadcast(up);
    }
}

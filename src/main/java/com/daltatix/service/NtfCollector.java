package com.daltatix.service;

import android.app.Notification;
import android.content.ComponentName;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import com.ralravik.activity.device.notification.music.MusicControl;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The notification listener (runs in the Bluetooth process, beside the watch link). A notification
 * of an app the user switched on in the push settings (UriSharedPreferenceUtils'
 * push-message list, which holds package names without their first part, e.g. "whatsapp", and
 * "dialer|contacts|telecom" for its own Phone row) is sent
 * to the watch as a message notice. It also reads the chosen music player's track title from its
 * media session for the watch's music screen.
 */
public class NtfCollector extends NotificationListenerService {

    /**
     * The connected listener, null while the system has not bound it.
     */
    public static NtfCollector ntfCollector;

    @Override
    public void onCreate() {
        super.onCreate();
        ntfCollector = this;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        ntfCollector = this;
        L.e("NtfCollector", "onListenerConnected");
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        ntfCollector = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ntfCollector == this) {
            ntfCollector = null;
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        if (packageName == null || packageName.equals(getPackageName())) {
            return;
        }
        Notification notification = sbn.getNotification();
        if (notification == null || (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0) {
            return;
        }
        String key = packageName.substring(packageName.indexOf(".") + 1);
        List<String> pushApps = Arrays.asList(UriSharedPreferenceUtils.getAppDevicePushMessage().split("\\|"));
        if (!pushApps.contains(key) && !(getMessageType(packageName) == 1 && (pushApps.contains("dialer")
                || pushApps.contains("contacts") || pushApps.contains("telecom")))) {
            return;
        }
        if (!BleFactory.getInstance(this).getK6Proxy().isConnectOK()) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT);
        if (TextUtils.isEmpty(text)) {
            text = notification.tickerText;
        }
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            return;
        }
        L.e("NtfCollector", "push " + packageName + ": " + title);
        BleFactory.getInstance(this).getK6Proxy().getSendHelper().sendMessage_notice(TimeUtil.now(),
                title == null ? "" : title.toString(), text == null ? "" : text.toString(),
                getMessageType(packageName));
    }

    /**
     * The watch's message type for the app (1 call, 2 SMS, 3 QQ, 4 WeChat, 5 mail, 6 Facebook,
     * 7 Twitter, 8 WhatsApp, 9 Instagram, 10 Skype, 11 LinkedIn, 12 Line), 0 for other apps.
     */
    static byte getMessageType(String packageName) {
        switch (packageName) {
            case K6_MessageNoticeStruct.DIALER:
            case K6_MessageNoticeStruct.CONTACTS:
            case "com.android.server.telecom":
                return 1;
            case K6_MessageNoticeStruct.MMS:
            case K6_MessageNoticeStruct.MESSAGING:
                return 2;
            case K6_MessageNoticeStruct.QQ:
                return 3;
            case K6_MessageNoticeStruct.WEIXIN:
                return 4;
            case "com.google.android.gm":
            case "com.android.email":
                return 5;
            case K6_MessageNoticeStruct.FACEBOOK:
            case K6_MessageNoticeStruct.FACEBOOK_ORCA:
                return 6;
            case K6_MessageNoticeStruct.TWITTER:
                return 7;
            case K6_MessageNoticeStruct.WHATSAPP:
                return 8;
            case K6_MessageNoticeStruct.INSTAGRAM:
                return 9;
            case K6_MessageNoticeStruct.SKYPE:
                return 10;
            case K6_MessageNoticeStruct.LINKEDIN:
                return 11;
            case K6_MessageNoticeStruct.LINE:
                return 12;
            default:
                return 0;
        }
    }

    /**
     * Reads the track title from the chosen player's media session (any player's when none is
     * chosen), keeps it in MusicControl.MusicName and sends it to the watch when it changed.
     */
    public void musicNameWithMediaSessionManager() {
        MediaSessionManager mgr = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
        List<MediaController> controllers;
        try {
            controllers = mgr.getActiveSessions(new ComponentName(this, NtfCollector.class));
        } catch (SecurityException e) {
            L.e("NtfCollector", "no notification access: " + e.getMessage());
            return;
        }
        String musicPackage = SharedPreferenceUtils.getInstance().getMusicPackageName();
        String name = null;
        for (MediaController controller : controllers) {
            if (!TextUtils.isEmpty(musicPackage) && !musicPackage.equals(controller.getPackageName())) {
                continue;
            }
            MediaMetadata metadata = controller.getMetadata();
            if (metadata != null && !TextUtils.isEmpty(metadata.getString(MediaMetadata.METADATA_KEY_TITLE))) {
                name = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                break;
            }
        }
        if (TextUtils.isEmpty(name) || name.equals(MusicControl.MusicName)) {
            return;
        }
        MusicControl.MusicName = name;
        if (BleFactory.getInstance(this).getK6Proxy().isConnectOK()) {
            BleFactory.getInstance(this).getK6Proxy().getSendHelper()
                    .sendK6_DATA_TYPE_MUSIC_CONTROL(new K6_DATA_TYPE_MUSIC_CONTROL(7, name.getBytes()));
        }
    }
}

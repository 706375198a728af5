package com.ralravik.activity.device.notification;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.daltatix.service.NtfCollector;

import java.util.List;

/**
 * Notification access of NtfCollector, the listener that forwards the phone's notifications to
 * the watch: whether the user granted it, the system screen where it is granted, and whether the
 * listener service runs.
 */
public class MyNotificationUtil {

    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    /**
     * True when NtfCollector is among the notification listeners the user enabled.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        String flat = Settings.Secure.getString(context.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        if (TextUtils.isEmpty(flat)) {
            return false;
        }
        ComponentName self = new ComponentName(context, NtfCollector.class);
        for (String name : flat.split(":")) {
            ComponentName cn = ComponentName.unflattenFromString(name);
            if (self.equals(cn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system screen where notification access is granted.
     */
    public static void openNotificationListenSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the NtfCollector service runs (in any of the app's processes).
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        String name = NtfCollector.class.getName();
        for (ActivityManager.RunningServiceInfo info : services) {
            if (name.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}

package com.ralravik.activity.device.notification.music;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;

import com.daltatix.service.NtfCollector;
import com.ralravik.activity.device.notification.MyNotificationUtil;
import com.ralravik.util.L;

/**
 * Keeps the notification listener connected: on screen on/off and package changes (the Bluetooth
 * service registers it for these), when notification access is granted but NtfCollector is not
 * connected, it asks the system to bind it again.
 */
public class YDActiveNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!MyNotificationUtil.isNotificationListenerEnabled(context)) {
            return;
        }
        if (NtfCollector.ntfCollector == null) {
            L.e("YDActiveNotificationReceiver", "NtfCollector not connected, rebind on " + intent.getAction());
            NotificationListenerService.requestRebind(new ComponentName(context, NtfCollector.class));
        }
    }
}

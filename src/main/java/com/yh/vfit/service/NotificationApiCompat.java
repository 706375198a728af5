package com.yh.vfit.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

/**
 * The foreground notification of a service, removed with clear and cancel.
 */
public class NotificationApiCompat {

    private final NotificationManager manager;
    private final Notification notification;

    public NotificationApiCompat(Context context, Notification notification) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notification = notification;
    }

    /**
     * Takes the service out of the foreground and removes its notification.
     */
    public void clear(Service service) {
        service.stopForeground(true);
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}

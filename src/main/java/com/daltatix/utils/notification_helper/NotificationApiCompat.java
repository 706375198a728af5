/*
 * Wraps a NotificationCompat.Builder and the NotificationManager that it posts to. The nested
 * Builder makes the low-importance channel on Android 8 and later, then collects the icon, texts,
 * intent and flags, and builder() builds the first Notification at once. The same
 * NotificationCompat.Builder object is kept afterwards, so updateNotification changes only the
 * title and text and rebuilds. Every notify or startForeground call posts the latest Notification
 * under the caller's id.
 */
package com.daltatix.utils.notification_helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The ongoing notification of a running sport: built once on its channel (made on Android 8+),
 * shown with a foreground service, and updated with new text under the same id.
 */
public class NotificationApiCompat {

    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;
    /**
     * Not final because each updateNotification replaces it, so getNotificationApiCompat returns
     * the last one built.
     */
    private Notification notification;

    private NotificationApiCompat(Builder b) {
        this.manager = b.manager;
        this.builder = b.builder;
        // Setters called on Builder before builder() appear here; later calls change the shared
        // builder and show up only on the next rebuild.
        this.notification = b.builder.build();
    }

    /** Puts the service in the foreground with this notification. */
    public NotificationApiCompat startForeground(Service service, int id) {
        // Use the same id later in updateNotification, or the update posts a second notification
        // instead of replacing this one.
        service.startForeground(id, notification);
        return this;
    }

    public void notify(int id) {
        manager.notify(id, notification);
    }

    public Notification getNotificationApiCompat() {
        return notification;
    }

    public void updateNotification(int id, String title, String text) {
        // Only the title and text change; the icon, intent, ongoing state and other flags stay on
        // the shared builder.
        builder.setContentTitle(title).setContentText(text);
        notification = builder.build();
        manager.notify(id, notification);
    }

    /** Takes the service out of the foreground and removes its notification. */
    public void stopForeground(Service service) {
        service.stopForeground(true);
    }

    public void cancle(int id) {
        manager.cancel(id);
    }

    public static class Builder {
        private final NotificationManager manager;
        private final NotificationCompat.Builder builder;

        public Builder(Context context, NotificationManager manager, String channelId, String channelName, int smallIcon) {
            this.manager = manager;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Making a channel whose id already exists leaves its importance as it was. Below
                // Android 8 no channel is made, and the id goes unused.
                manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
            }
            builder = new NotificationCompat.Builder(context, channelId).setSmallIcon(smallIcon);
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setContentText(String text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setContentTitle(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setTicker(String ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public NotificationApiCompat builder() {
            return new NotificationApiCompat(this);
        }
    }
}

/*
 * Immutable holder that KeepLiveUtil.startWork stores in a static field and LocalService reads
 * each time it builds its notification or handles a tap on it.
 */
package com.daltatix.keeplive.config;

/**
 * What the keep-alive service shows as its foreground notification: title, description, small
 * icon, and what a tap on it does.
 */
public class ForegroundNotification {
    private final String title;
    private final String description;
    /**
     * Resource id that LocalService passes to setSmallIcon when it builds the notification.
     */
    private final int iconRes;
    /**
     * May be null: LocalService then does nothing when the notification is tapped.
     */
    private final ForegroundNotificationClickListener foregroundNotificationClickListener;

    public ForegroundNotification(String title, String description, int iconRes,
                                  ForegroundNotificationClickListener foregroundNotificationClickListener) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.foregroundNotificationClickListener = foregroundNotificationClickListener;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ForegroundNotificationClickListener getForegroundNotificationClickListener() {
        return foregroundNotificationClickListener;
    }
}

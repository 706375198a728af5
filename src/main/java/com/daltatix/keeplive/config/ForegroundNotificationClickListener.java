package com.daltatix.keeplive.config;

import android.content.Context;
import android.content.Intent;

/**
 * Called when the user taps the keep-alive service's notification.
 */
public interface ForegroundNotificationClickListener {
    void foregroundNotificationClick(Context context, Intent intent);
}

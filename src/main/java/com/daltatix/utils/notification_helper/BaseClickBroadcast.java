package com.daltatix.utils.notification_helper;

import android.content.BroadcastReceiver;

/**
 * Base of the receiver that handles a tap on the sport notification: the sport view model looks
 * for the app's receiver that extends it and lets the notification's tap reach that receiver.
 */
public abstract class BaseClickBroadcast extends BroadcastReceiver {
}

package com.daltatix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import java.util.Locale;

/**
 * System helpers of the V2 screens.
 */
public class V2SystemUtils {

    private static final long DOUBLE_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * VISIBLE for true, GONE for false.
     */
    public static int getVisibleByBool(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    /**
     * Whether the device runs the given Android version or a later one.
     */
    public static boolean systemAbove(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    /**
     * Whether the device runs Android 6 (runtime permissions) or later.
     */
    public static boolean systemAbove6() {
        return systemAbove(Build.VERSION_CODES.M);
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void toSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Whether the phone is set to Chinese in mainland China.
     */
    public static boolean isChina() {
        Locale locale = Locale.getDefault();
        return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
    }

    /**
     * True when this click comes too soon after the previous one.
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean tooSoon = now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        lastClickTime = now;
        return tooSoon;
    }
}

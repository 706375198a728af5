package com.daltatix.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;


/**
 * Opens the system pages the permission screens send the user to (battery optimisation, drawing
 * over other apps, location, auto start) and tells which of them are already granted.
 */
public class RunPermissionUtil {
    private static final String KEY_SELF_START = "run_permission_self_start";

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void requestIgnoreBatteryOptimizations(Context context) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        start(context, intent);
    }

    /**
     * Android cannot tell whether auto start is allowed: it counts as granted once the user has
     * been sent to the setting.
     */
    public static boolean isSelfPermission(Context context) {
        return context.getSharedPreferences("run_permission", Context.MODE_PRIVATE).getBoolean(KEY_SELF_START, false);
    }

    /** Opens the app's settings page, where the phone maker puts the auto start switch. */
    public static void startToAutoStartSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        start(context, intent);
        context.getSharedPreferences("run_permission", Context.MODE_PRIVATE).edit().putBoolean(KEY_SELF_START, true).apply();
    }

    /** Drawing over other apps. */
    public static void showUpperLayer(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        start(context, intent);
    }

    public static void requestLocation(Context context) {
        start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(intent.getFlags()));
        }
    }
}

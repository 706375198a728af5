package com.daltatix.utils.backgroundpermissionhelper.phonetype;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * A phone of no known brand (and the fallback of every brand): no brand texts (-1), the app's
 * details screen for auto-start and the system's battery-optimisation list for battery.
 */
public class CommonPhone implements IphoneType {

    protected final String name;

    public CommonPhone(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getBattery() {
        return -1;
    }

    @Override
    public int getLauncherContent() {
        return -1;
    }

    @Override
    public int getAppLock() {
        return -1;
    }

    @Override
    public int getBackgroundGPSInfo() {
        return -1;
    }

    @Override
    public void goLauncherSelf(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    @Override
    public void goProtectBattery(Context context) {
        start(context, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    /**
     * Starts a brand's settings screen by component.
     */
    protected static void startComponent(Context context, String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        start(context, intent);
    }

    protected static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

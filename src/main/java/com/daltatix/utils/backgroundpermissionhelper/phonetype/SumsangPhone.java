/*
 * Gives Samsung's texts for battery and auto-start, with -1 for app-lock and background location.
 */
package com.daltatix.utils.backgroundpermissionhelper.phonetype;

import android.content.Context;

import com.daltatix.vfit.R;

/**
 * Samsung phones: device care's battery screen (sleeping apps) for both settings.
 */
public class SumsangPhone extends CommonPhone {

    public SumsangPhone(String name) {
        super(name);
    }

    @Override
    public int getBattery() {
        return R.string.phone_type_samsung_battery;
    }

    @Override
    public int getLauncherContent() {
        return R.string.phone_type_samsung_launcher;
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
        // Auto-start and battery both open this same BatteryActivity of com.samsung.android.lool,
        // so the two guide buttons lead to one screen, and the texts from getLauncherContent and
        // getBattery are all that tell them apart.
        startComponent(context, "com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
    }

    @Override
    public void goProtectBattery(Context context) {
        startComponent(context, "com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
    }
}

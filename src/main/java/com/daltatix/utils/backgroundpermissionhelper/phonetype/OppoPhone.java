/*
 * Gives OPPO's texts for battery, auto-start and app-lock, with -1 for background location. The
 * two screens come from two different packages: com.coloros.safecenter for start-up and
 * com.coloros.oppoguardelf for power, each opened by explicit component through startComponent.
 */
package com.daltatix.utils.backgroundpermissionhelper.phonetype;

import android.content.Context;

import com.daltatix.vfit.R;

/**
 * OPPO phones (ColorOS): startup manager and power usage settings.
 */
public class OppoPhone extends CommonPhone {

    public OppoPhone(String name) {
        super(name);
    }

    @Override
    public int getBattery() {
        return R.string.phone_type_oppo_battery;
    }

    @Override
    public int getLauncherContent() {
        return R.string.phone_type_oppo_launcher;
    }

    @Override
    public int getAppLock() {
        return R.string.phone_type_oppo_lock;
    }

    @Override
    public int getBackgroundGPSInfo() {
        return -1;
    }

    @Override
    public void goLauncherSelf(Context context) {
        startComponent(context, "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
    }

    @Override
    public void goProtectBattery(Context context) {
        // The class name does not start with the package name given here, and ComponentName needs
        // both exactly as written.
        startComponent(context, "com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
    }
}

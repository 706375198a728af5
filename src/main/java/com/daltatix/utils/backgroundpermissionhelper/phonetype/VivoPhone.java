/*
 * Gives vivo's texts for battery, auto-start and app-lock, with -1 for background location.
 * Auto-start opens the permission manager's background start-up screen, and battery opens a screen
 * of the separate com.iqoo.powersaving package.
 */
package com.daltatix.utils.backgroundpermissionhelper.phonetype;

import android.content.Context;

import com.daltatix.vfit.R;

/**
 * vivo phones: background start-up manager and power saving settings.
 */
public class VivoPhone extends CommonPhone {

    public VivoPhone(String name) {
        super(name);
    }

    @Override
    public int getBattery() {
        return R.string.phone_type_vivo_battery;
    }

    @Override
    public int getLauncherContent() {
        return R.string.phone_type_vivo_launcher;
    }

    @Override
    public int getAppLock() {
        return R.string.phone_type_vivo_lock;
    }

    @Override
    public int getBackgroundGPSInfo() {
        return -1;
    }

    @Override
    public void goLauncherSelf(Context context) {
        startComponent(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
    }

    @Override
    public void goProtectBattery(Context context) {
        // This component is in a package other than com.vivo.permissionmanager, so it can be
        // missing on a phone where the auto-start screen is present, and the reverse.
        startComponent(context, "com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity");
    }
}

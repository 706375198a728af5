package com.daltatix.utils.backgroundpermissionhelper.phonetype;

import android.content.Context;

/**
 * A phone brand's background-permission guide for V2BackGroundPermissionActivity: the brand's
 * name, the string resources that explain its battery, auto-start, app-lock and background-location
 * settings (-1 where the brand has no such setting), and the system screens for the first two.
 */
public interface IphoneType {

    String getName();

    int getBattery();

    int getLauncherContent();

    int getAppLock();

    int getBackgroundGPSInfo();

    /**
     * Opens the brand's auto-start screen; throws when the phone lacks it.
     */
    void goLauncherSelf(Context context);

    /**
     * Opens the brand's battery-saving screen for the app; throws when the phone lacks it.
     */
    void goProtectBattery(Context context);
}

/*
 * Gives Meizu's texts for battery and auto-start only, while app-lock and background location
 * return -1 as CommonPhone does, so the guide has no text for them. Both screens live in the
 * com.meizu.safe package and open by explicit component through startComponent, which adds the
 * new-task flag.
 */
package com.daltatix.utils.backgroundpermissionhelper.phonetype;

import android.content.Context;

import com.daltatix.vfit.R;

/**
 * Meizu phones (Flyme): smart background and the power permission screen.
 */
public class MeizuPhone extends CommonPhone {

    public MeizuPhone(String name) {
        super(name);
    }

    @Override
    public int getBattery() {
        return R.string.phone_type_meizu_battery;
    }

    @Override
    public int getLauncherContent() {
        return R.string.phone_type_meizu_launcher;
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
        startComponent(context, "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
    }

    @Override
    public void goProtectBattery(Context context) {
        startComponent(context, "com.meizu.safe", "com.meizu.safe.powerui.PowerAppPermissionActivity");
    }
}

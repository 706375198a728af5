/*
 * Like HuaweiPhone, returns a text for all four settings, so the guide shows every section.
 * Auto-start opens the list in com.miui.securitycenter, even though its class sits under
 * com.miui.permcenter, and battery opens a screen of com.miui.powerkeeper.
 */
package com.daltatix.utils.backgroundpermissionhelper.phonetype;

import android.content.Context;

import com.daltatix.vfit.R;

/**
 * Xiaomi / Redmi phones (MIUI): security centre auto-start list and the battery saver's app settings.
 */
public class XiaoMiPhone extends CommonPhone {

    public XiaoMiPhone(String name) {
        super(name);
    }

    @Override
    public int getBattery() {
        return R.string.phone_type_xiaomi_battery;
    }

    @Override
    public int getLauncherContent() {
        return R.string.phone_type_xiaomi_launcher;
    }

    @Override
    public int getAppLock() {
        return R.string.phone_type_xiaomi_lock;
    }

    @Override
    public int getBackgroundGPSInfo() {
        return R.string.phone_type_xiaomi_gps;
    }

    @Override
    public void goLauncherSelf(Context context) {
        startComponent(context, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }

    @Override
    public void goProtectBattery(Context context) {
        // Here the package and the class share the com.miui.powerkeeper prefix, unlike the
        // auto-start component above.
        startComponent(context, "com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
    }
}

/*
 * Gives Huawei's guide texts for all four settings and opens two screens of the brand's phone
 * manager. Each screen is reached through CommonPhone.startComponent with a class name built on
 * getManagerPackage(), so a subclass such as HonorPhone that overrides only that package moves
 * both screens.
 */
package com.daltatix.utils.backgroundpermissionhelper.phonetype;

import android.content.Context;

import com.daltatix.vfit.R;

/**
 * Huawei phones: app launch management and the phone manager's battery screen.
 */
public class HuaweiPhone extends CommonPhone {

    public HuaweiPhone(String name) {
        super(name);
    }

    /** The package of the brand's phone manager, which holds both screens. */
    protected String getManagerPackage() {
        return "com.huawei.systemmanager";
    }

    @Override
    public int getBattery() {
        return R.string.phone_type_huawei_battery;
    }

    @Override
    public int getLauncherContent() {
        return R.string.phone_type_huawei_launcher;
    }

    @Override
    public int getAppLock() {
        return R.string.phone_type_huawei_lock;
    }

    @Override
    public int getBackgroundGPSInfo() {
        return R.string.phone_type_huawei_gps;
    }

    @Override
    public void goLauncherSelf(Context context) {
        // The class name is the manager package plus a fixed suffix; for HonorPhone this gives
        // com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity.
        startComponent(context, getManagerPackage(), getManagerPackage() + ".startupmgr.ui.StartupNormalAppListActivity");
    }

    @Override
    public void goProtectBattery(Context context) {
        startComponent(context, getManagerPackage(), getManagerPackage() + ".power.ui.HwPowerManagerActivity");
    }
}

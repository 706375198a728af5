package com.daltatix.utils.backgroundpermissionhelper.phonetype;

import android.content.Context;

import com.daltatix.vfit.R;

/**
 * Honor phones: the same guide as Huawei's, in Honor's own phone manager.
 */
public class HonorPhone extends CommonPhone {

    public HonorPhone(String name) {
        super(name);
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
        startComponent(context, "com.hihonor.systemmanager", "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
    }

    @Override
    public void goProtectBattery(Context context) {
        startComponent(context, "com.hihonor.systemmanager", "com.hihonor.systemmanager.power.ui.HwPowerManagerActivity");
    }
}

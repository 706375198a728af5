package com.yh.vfit.ui.module.main;

import android.content.Intent;
import android.net.Uri;

import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.entity.AppVersionInfo;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.utils.DateUtils;

/**
 * App update dialog listener. Confirm opens the app's store page in the store app, and cancel
 * records the declined version.
 */
class MainActivity$2 implements BaseDialog.OnUpdateListener {
    AppVersionInfo appVersionInfo;
    String pattern;
    MainActivity activity;

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.yh.vfit"));
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
        // The declined version is saved with the current time, formatted by pattern.
        String version = appVersionInfo.getVersion() + " " + DateUtils.formatNow(pattern);
        UserManager.getInstance().setAppVersion(version);
    }
}

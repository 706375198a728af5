package com.daltatix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.daltatix.dialog.CustomDialog;
import com.daltatix.vfit.R;

/**
 * The phone's location switch, and the dialogs that send the user to turn it on or to allow the
 * app to run in the background.
 */
public class SystemGpsUtils {

    public static boolean isGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Asks to turn on location (message: messageRes); confirm opens the location settings.
     */
    public static void showOpenLocDialog(Activity activity, int messageRes) {
        showSettingsDialog(activity, messageRes, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Asks to let the app run in the background (message: messageRes); confirm opens the app's
     * settings.
     */
    public static void showOpenBackgroundPermissionDialog(Activity activity, int messageRes) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(android.net.Uri.fromParts("package", activity.getPackageName(), null));
        showSettingsDialog(activity, messageRes, intent);
    }

    private static void showSettingsDialog(Activity activity, int messageRes, Intent settings) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setText(activity.getString(R.string.app_name), activity.getString(messageRes),
                activity.getString(R.string.CE_Cancel), activity.getString(R.string.Comment_sure));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.startActivity(settings);
            }
        });
        dialog.show();
    }
}

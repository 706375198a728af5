/*
 * Tracks how many activities are visible, to tell the Bluetooth layer and the preferences when the
 * app moves between foreground and background. onActivityStarted raises the count and
 * onActivityStopped lowers it. Only the change from 0 to 1 calls enableGsData(true), and only the
 * change from 1 to 0 calls enableGsData(false). On entering the foreground it also checks GPS and
 * sets a preference flag when GPS is off.
 */
package com.daltatix.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ce.com.cenewbluesdk.uitl.Lg;

import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;
import com.daltatix.utils.SystemGpsUtils;

public class AppActivityLifecycleCallbacks implements
        Application.ActivityLifecycleCallbacks {
    /**
     * Counts activities that have been started but not yet stopped, so each start must be matched
     * by one stop.
     */
    private int mVisibleActivityCount = 0;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When moving from activity A to B, B starts before A stops, so the count goes 1, 2, 1 and
        // the app stays in the foreground.
        if (mVisibleActivityCount == 0) {
            enableGsData(true);
            // If GPS is off, flag that the dialog asking the user to open the GPS settings should be shown
            if(!SystemGpsUtils.isGpsOpen(App.getInstance())){
                SharedPreferenceUtils.getInstance().setShowOpenGpsSwitchDialog(true);
            }

        }

        mVisibleActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The app goes to the background only when the last visible activity stops.
        mVisibleActivityCount--;
        if (mVisibleActivityCount == 0) {
            enableGsData(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }


    // Tells the BLE side and the shared preferences whether the app is in the foreground
    private void enableGsData(boolean in) {
        Lg.e("qob", "\u53d1\u9001\u524d\u540e\u53f0\u6807\u5fd7\u5230 ble\u8fdb\u7a0b enableGsData " + in);
        // The transfer flag is sent only while connected, but the foreground state below is saved
        // either way.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.setEnableGsDataTrans(in);
        }
        if (in) {// app in the foreground
            // The front state is stored as the string "1" or "0".
            UriSharedPreferenceUtils.setAppFrontState("1");
        } else {
            UriSharedPreferenceUtils.setAppFrontState("0");
        }
        SharedPreferenceUtils.getInstance().setAppIsForeground(in);


    }


}

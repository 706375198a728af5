/*
 * Tracks how many activities are currently started so it can tell when the whole app moves between
 * foreground and background. onActivityStarted raises the count and onActivityStopped lowers it.
 * Only the step from 0 to 1 or from 1 to 0 calls enableGsData. That method notifies the wristband
 * if it is connected and records the state in two preference stores. Entering the foreground with
 * GPS off also sets a flag asking for the open-GPS dialog.
 */
package cn.ralravik;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.utils.SystemGpsUtils;

public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities started but not yet stopped; 0 means background. Example: A starts (1), B starts
     * (2), A stops (1), so no transition fires.
     */
    private int mVisibleActivityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        // Checked before the increment, so only the first activity to start counts as returning to
        // the foreground.
        if (mVisibleActivityCount == 0) {//程序从后台进入前台
            enableGsData(true);
            //GPS 未打开时，标记需要弹出打开 GPS 的提示框
            if (!SystemGpsUtils.isGpsOpen(App.getInstance())) {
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
        // Decrement first so the zero check below fires only when the last visible activity stops.
        mVisibleActivityCount--;
        if (mVisibleActivityCount == 0) {//程序切换到后台
            enableGsData(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    /**
     * b is true for foreground and false for background.
     */
    private void enableGsData(boolean b) {
        Lg.e("qob", "发送前后台标志到 ble进程 enableGsData " + b);
        //已连接时，通知腕带开启/关闭数据传输
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.setEnableGsDataTrans(b);
        }
        //将前后台写入到共享文件
        if (b) {
            // The shared file stores the state as the string "1" or "0".
            UriSharedPreferenceUtils.setAppFrontState("1");
        } else {
            UriSharedPreferenceUtils.setAppFrontState("0");
        }
        //记录前后台状态
        SharedPreferenceUtils.getInstance().setAppIsForeground(b);

    }


}

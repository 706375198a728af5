/*
 * Tracks which activities are in view and tells the bound watch when the app goes to the
 * background or comes back to the foreground. registerLifecycle must be called once so that the
 * lifecycle callbacks fire. onActivityStarted and onActivityStopped keep a running count, and the
 * moves between zero and non-zero drive sendBackstageStatus. onActivityResumed keeps a weak
 * reference to the latest BaseActivity, which getActivity and getContext hand out. Three flags set
 * from outside can block the status send.
 */
package com.yh.vfit.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.yh.vfit.ble.BleManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.view.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityManager implements Application.ActivityLifecycleCallbacks{
    /**
     * Each started BaseActivity is held once, because the contains check stops a restarted
     * activity from being added twice. Entries leave only in onActivityDestroyed.
     */
    private List<BaseActivity> listActivity = new ArrayList<>();

    private BleManager bleManager;
    /**
     * Points at the most recently resumed BaseActivity without keeping it alive.
     */
    private WeakReference<BaseActivity> weakReference;

    private boolean isBackstage;

    /**
     * Started minus stopped activities of any type, not only BaseActivity; zero means no activity
     * is visible.
     */
    private int activityNumber;
    /**
     * While any of these three flags is true, sendBackstageStatus sends nothing.
     */
    private boolean isSporting;
    private boolean isDownloadDial;
    private boolean isHardwareUploading;

    public ActivityManager() {
        bleManager = BleManager.getInstance();
    }

    public static ActivityManager getInstance() {
        return LazyHolder.getInstance();
    }

    public void registerLifecycle(com.yh.vfit.ui.module.application.Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isBackstage(){
        return isBackstage;
    }

    /**
     * 发送后台状态
     */
    public final void sendBackstageStatus() {
        String mac = DeviceManager.getInstance().getDeviceMac();

        // The send happens only when the saved device MAC is connected and no sport, dial download
        // or hardware upload is running. Otherwise the state change is dropped, and nothing
        // resends it later.
        if (bleManager.isConnectedByAddress(mac)
                && !isSporting
                && !isDownloadDial && !isHardwareUploading) {

            // The state goes out as 0 while in the background and 1 in the foreground.
            byte[] protocol = ProtocolAppToDevice.buildCommand109(isBackstage ? 0 : 1);

            bleManager.sendDataByAddress(mac, protocol);
        }
    }

    public void setDownloadDial(boolean downloadDial) {
        isDownloadDial = downloadDial;
    }

    public void setHardwareUploading(boolean hardwareUploading) {
        isHardwareUploading = hardwareUploading;
    }

    public void setSporting(boolean sporting) {
        isSporting = sporting;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity instanceof BaseActivity && !listActivity.contains(activity)) {
            listActivity.add((BaseActivity) activity);
        }

        activityNumber++;

        // Only the first start after going to the background sends the foreground state.
        // isSporting is cleared after the send, so a return during sport sends nothing.
        if (isBackstage) {
            isBackstage = false;

            sendBackstageStatus();

            if (isSporting) {
                isSporting = false;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BaseActivity) {
            weakReference = new WeakReference<>((BaseActivity) activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityNumber--;

        // Start A (1), then start B (2), stop A (1), stop B (0): only the last stop marks the
        // background and sends it.
        if (activityNumber == 0) {
            isBackstage = true;

            sendBackstageStatus();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof BaseActivity) {
            listActivity.remove(activity);
        }
    }

    public BaseActivity getActivity() {
        // Throws rather than returning null if nothing has been resumed yet or the activity has
        // been collected.
        if (weakReference == null || weakReference.get() == null){
            throw new NullPointerException("activity is null");
        }

        return weakReference.get();
    }

    public Context getContext(){
        if (weakReference == null || weakReference.get() == null){
            throw new NullPointerException("context is null");
        }

        return weakReference.get();
    }

    public static class LazyHolder {
        private static final ActivityManager INSTANCE = new ActivityManager();

        public static ActivityManager getInstance() {
            return INSTANCE;
        }
    }
}

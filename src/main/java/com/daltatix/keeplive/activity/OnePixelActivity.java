/*
 * Closes itself on two paths: the screen-on broadcast registered in onCreate, and onResume finding
 * the device already interactive, which covers the screen turning on before the receiver was
 * registered. onDestroy unregisters the receiver, so it lives as long as the activity.
 */
package com.daltatix.keeplive.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A one-pixel window shown while the screen is off, so the app's process counts as foreground
 * and keeps its watch link; it finishes as soon as the screen is on again.
 */
public class OnePixelActivity extends Activity {

    private BroadcastReceiver screenOnReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Anchored at the top-left with x and y 0, the 1x1 window sits in the screen's corner.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);

        screenOnReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // Registered in code because ACTION_SCREEN_ON is delivered only to receivers registered at
        // runtime, not to manifest receivers.
        registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && powerManager.isInteractive()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (screenOnReceiver != null) {
            unregisterReceiver(screenOnReceiver);
            screenOnReceiver = null;
        }
        super.onDestroy();
    }
}

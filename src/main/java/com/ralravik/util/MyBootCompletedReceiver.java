/*
 * On every broadcast it receives, whatever its action, it logs and asks the App singleton to start
 * Bluetooth. Any Exception from that call is printed, not thrown out of onReceive.
 */
package com.ralravik.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralravik.App;

public class MyBootCompletedReceiver extends BroadcastReceiver {
    public MyBootCompletedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MyBootCompletedReceiver","MyBootCompletedReceiver");
        try {
            App.getInstance().startBlueTooth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

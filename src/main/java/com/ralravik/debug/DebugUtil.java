package com.ralravik.debug;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralravik.App;

/**
 * Checks used before network work.
 */
public class DebugUtil {

    /**
     * Whether the phone has a connected network.
     */
    public static boolean getNetWorkState() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

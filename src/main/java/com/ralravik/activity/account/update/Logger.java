package com.ralravik.activity.account.update;

import android.util.Log;

/**
 * The app's debug log under one tag.
 */
public class Logger {
    private static final String TAG = "YDLogger";
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void d(String msg) {
        Log.d(TAG, msg);
    }
}

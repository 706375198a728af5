/*
 * One shared instance writes debug lines under a single tag; a null message is logged as the text
 * "null".
 */
package com.ralravik.activity.account.update;

import android.util.Log;

/**
 * 更新相关的日志：单例，写到 Logcat 的 "update" 标签下
 */
public class Logger {

    private static final String TAG = "update";
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

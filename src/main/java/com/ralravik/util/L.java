package com.ralravik.util;

import android.util.Log;

/**
 * App log: a tag and the message, or the message alone under the default tag. Extra values are
 * appended to the message.
 */
public class L {

    private static final String TAG = "YDLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... msg) {
        Log.e(tag, join(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    private static String join(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            sb.append(o);
        }
        return sb.toString();
    }
}

/*
 * Reads and writes int, String and long values by key in one private preferences file. Every
 * method opens that file through sp, so all three types share one key space.
 */
package com.ralravik.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Single values kept in the app's "pref_util" preferences file.
 */
public class PrefUtil {

    private static final String NAME = "pref_util";

    private static SharedPreferences sp(Context context) {
        // Android caches SharedPreferences per file name, so calling this on each access returns
        // the same object each time rather than rereading the file.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setIntValue(Context context, String key, int value) {
        // apply updates memory at once and writes to disk later, so a get right after it sees the
        // value, but no result reports a failed write.
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getIntValue(Context context, String key, int defValue) {
        // defValue is returned only when the key is absent. A key stored by setStringValue or
        // setLongValue makes getInt throw ClassCastException, and the other getters do the same
        // across types.
        return sp(context).getInt(key, defValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setLongValue(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLongValue(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }
}

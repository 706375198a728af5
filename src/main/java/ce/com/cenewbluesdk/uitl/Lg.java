package ce.com.cenewbluesdk.uitl;

import android.util.Log;

/**
 * SDK log helper: a single message goes out under the SDK's own tag, a tag and a message go out
 * under that tag.
 */
public class Lg {
    private static final String TAG = "CE_SDK";
    public static boolean isLog = true;

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isLog) Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isLog) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isLog) Log.i(tag, String.valueOf(msg));
    }
}

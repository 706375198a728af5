package log;

import android.util.Log;

/**
 * Static logging facade of the app: each call writes one line through android.util.Log under the
 * app's tag.
 */
public final class Logger {

    private static final String TAG = "vfit";

    private Logger() {
    }

    public static void log(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}

package s9;

import android.util.Log;

/**
 * Static logging facade (log/error) used by the health screen; writes through android.util.Log.
 */
public final class Logger {

    private static final String TAG = "vfit";

    private Logger() {
    }

    public static void log(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}

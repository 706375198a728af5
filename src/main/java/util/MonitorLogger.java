package util;

import android.util.Log;

/**
 * Log lines of the exposure monitor, tagged with the event they belong to.
 */
public final class MonitorLogger {

    private static final String TAG = "AdMonitor";

    private MonitorLogger() {
    }

    public static void info(String event, String message) {
        Log.i(TAG, event + ": " + message);
    }

    public static void error(String event, String message) {
        Log.e(TAG, event + ": " + message);
    }
}

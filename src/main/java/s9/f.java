package s9;

import android.util.Log;

/**
 * Short static logger of the app: b logs at info, d at debug, c and g at verbose; c and g take a
 * format with arguments (String.format), the others a plain message.
 */
public final class f {

    private static final String TAG = "vfit";

    private f() {
    }

    public static void b(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void c(String format, Object... args) {
        Log.v(TAG, format(format, args));
    }

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void g(String format, Object... args) {
        Log.v(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return format;
        }
        return String.format(format, args);
    }
}

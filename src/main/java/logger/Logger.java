package logger;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static logging facade: each line goes to every adapter added with addLogAdapter, or straight to
 * logcat while none is added.
 */
public final class Logger {

    private static final String TAG = "vfit";
    private static final List<DefaultLogAdapter> adapters = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addLogAdapter(DefaultLogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void log(Object message) {
        write(Log.INFO, String.valueOf(message));
    }

    /** A message followed by extra values; a message with % placeholders is formatted with them. */
    public static void d(String message, Object... args) {
        write(Log.DEBUG, join(message, args));
    }

    public static void trace(Object message) {
        write(Log.VERBOSE, String.valueOf(message));
    }

    public static void print(Object message) {
        write(Log.INFO, String.valueOf(message));
    }

    public static void warn(Object message) {
        write(Log.WARN, String.valueOf(message));
    }

    private static String join(String message, Object... args) {
        if (args == null || args.length == 0) {
            return message;
        }
        if (message != null && message.contains("%")) {
            try {
                return String.format(message, args);
            } catch (IllegalFormatException e) {
                // not a valid format string; append the values below instead
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }

    private static void write(int priority, String message) {
        if (adapters.isEmpty()) {
            Log.println(priority, TAG, message);
            return;
        }
        for (DefaultLogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, TAG)) {
                adapter.log(priority, message);
            }
        }
    }
}

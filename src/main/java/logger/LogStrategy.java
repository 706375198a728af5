package logger;

/**
 * Where a formatted log line ends up (for example logcat).
 */
public interface LogStrategy {

    void log(int priority, String tag, String message);
}

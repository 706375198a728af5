package logger;

/**
 * Adapter that Logger writes every line through, with the given format strategy.
 */
public class DefaultLogAdapter {

    private final LogFormatStrategy formatStrategy;

    public DefaultLogAdapter(LogFormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public void log(int priority, String message) {
        formatStrategy.log(priority, message);
    }
}

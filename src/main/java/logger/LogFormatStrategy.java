package logger;

import android.util.Log;

/**
 * Formats a log line (optional thread name and calling method) and hands it to its LogStrategy
 * under its tag. Built with newBuilder().
 */
public class LogFormatStrategy {

    private final int methodCount;
    private final boolean showThreadInfo;
    private final LogStrategy logStrategy;
    private final String tag;

    private LogFormatStrategy(Builder builder) {
        methodCount = builder.methodCount;
        showThreadInfo = builder.showThreadInfo;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void log(int priority, String message) {
        StringBuilder line = new StringBuilder();
        if (showThreadInfo) {
            line.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        if (methodCount > 0) {
            StackTraceElement caller = findCaller();
            if (caller != null) {
                line.append('(').append(caller.getFileName()).append(':')
                        .append(caller.getLineNumber()).append(") ");
            }
        }
        line.append(message);
        logStrategy.log(priority, tag, line.toString());
    }

    private static StackTraceElement findCaller() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String cls = element.getClassName();
            if (!cls.startsWith("logger.")) {
                return element;
            }
        }
        return null;
    }

    public static class Builder {
        private int methodCount = 2;
        private boolean showThreadInfo = true;
        private LogStrategy logStrategy;
        private String tag = "PRETTY_LOGGER";

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder logStrategy(LogStrategy logStrategy) {
            this.logStrategy = logStrategy;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogFormatStrategy build() {
            if (logStrategy == null) {
                logStrategy = Log::println;
            }
            return new LogFormatStrategy(this);
        }
    }
}

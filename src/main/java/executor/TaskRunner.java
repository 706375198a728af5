package executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The monitor's own worker thread: every task runs on it in turn, after its delay.
 */
public final class TaskRunner {

    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "ad-monitor");
        thread.setDaemon(true);
        return thread;
    });

    private TaskRunner() {
    }

    public static void post(Runnable task, long delayMs) {
        EXECUTOR.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }
}

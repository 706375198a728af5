package dispatch;

import com.tanx.exposer.achieve.b_2;

import java.util.concurrent.ConcurrentLinkedQueue;

import config.ConfigRegistry;
import config.MonitorConfig;
import exposer.AsyncMonitorTask;
import executor.TaskRunner;
import request.RequestSender;
import util.MonitorLogger;

/**
 * Takes the outcome of each monitor request and sends failed ones again, up to the configured
 * number of times; a request waiting for its retry stays in retryQueue.
 */
public class MonitorDispatcher {

    public final ConcurrentLinkedQueue<b_2> retryQueue = new ConcurrentLinkedQueue<>();

    public void handleSuccess(b_2 request, boolean async) {
        MonitorLogger.info(eventName(request) + "_success", "hash=" + request.f + " retries=" + request.e + " async=" + async);
    }

    public void handleFailure(b_2 request, int code, String message, boolean async) {
        MonitorLogger.error(eventName(request) + "_fail", "hash=" + request.f + " code=" + code + " msg=" + message + " async=" + async);
    }

    /**
     * Queues the request for another send after the retry delay; false once its retries are used up.
     */
    public boolean scheduleRetry(final b_2 request) {
        MonitorConfig config = ConfigRegistry.instance.config;
        if (request.e >= config.retryTimes) {
            return false;
        }
        request.e++;
        retryQueue.offer(request);
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                // a dispatch of the same URL may have taken it out and sent it already
                if (retryQueue.remove(request)) {
                    send(request, true);
                }
            }
        }, config.retryDelayMs);
        return true;
    }

    /**
     * Sends a pending request; its outcome comes back through the pending and completed registries.
     */
    public void send(b_2 request, boolean async) {
        new RequestSender(ConfigRegistry.instance.config.networkConfig).send(request.b, new AsyncMonitorTask(request, async));
    }

    private static String eventName(b_2 request) {
        return "tanx_monitor_" + (request.c != null ? request.c.name().toLowerCase() : "");
    }
}

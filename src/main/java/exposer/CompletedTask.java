/*
 * Runs on TaskRunner after an AsyncMonitorTask succeeds: notifies the dispatcher, removes the
 * request's f entry from pendingRequests and appends f to the bounded completed-hash queue.
 */
package exposer;

import java.util.concurrent.ConcurrentLinkedQueue;

import dispatch.MonitorGlobals;

public final class CompletedTask implements Runnable {

    public final AsyncMonitorTask task;

    public CompletedTask(AsyncMonitorTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MonitorGlobals.dispatcher.handleSuccess(task.request, task.async);

        MonitorRegistry.pendingRequests.remove(task.request.f);
        ConcurrentLinkedQueue completed = MonitorRegistry.completedHashes;
        // keep only the most recent hashes of completed requests
        if (completed.size() >= 1000) {
            completed.poll();
        }
        completed.offer(task.request.f);
    }
}

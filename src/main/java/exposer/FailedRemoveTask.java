/*
 * Posted by AsyncMonitorTask.notifyFailure: reports the failure to the dispatcher, then asks it to
 * schedule a retry.
 */
package exposer;

import dispatch.MonitorDispatcher;
import dispatch.MonitorGlobals;

public final class FailedRemoveTask implements Runnable {

    public final AsyncMonitorTask task;
    public final int code;
    public final String message;

    public FailedRemoveTask(AsyncMonitorTask task, int code, String message) {
        this.task = task;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        MonitorDispatcher dispatcher = MonitorGlobals.dispatcher;
        dispatcher.handleFailure(task.request, code, message, task.async);
        // While a retry is scheduled the pending entry stays, so RequestDispatchTask can find the
        // request in the retry queue; otherwise removal lets a later dispatch send afresh.
        if (!dispatcher.scheduleRetry(task.request)) {
            MonitorRegistry.pendingRequests.remove(task.request.f);
        }
    }
}

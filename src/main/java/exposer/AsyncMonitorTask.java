/*
 * MonitorTask variant whose callbacks post tasks that also update MonitorRegistry: success records
 * completion, and failure drops the pending entry unless a retry is scheduled.
 */
package exposer;

import com.tanx.exposer.achieve.b_2;

import executor.TaskRunner;

public final class AsyncMonitorTask extends MonitorTask {

    public AsyncMonitorTask(b_2 request, boolean async) {
        super(request, async);
    }

    @Override
    public final void notifySuccess() {
        TaskRunner.post(new CompletedTask(this), 0L);
    }

    @Override
    public final void notifyFailure(int code, String message) {
        TaskRunner.post(new FailedRemoveTask(this, code, message), 0L);
    }
}

/*
 * Callback holder for one sent request: success and failure are posted to TaskRunner with zero
 * delay instead of calling the dispatcher directly, and AsyncMonitorTask overrides both.
 */
package exposer;

import com.tanx.exposer.achieve.b_2;

import executor.TaskRunner;

public class MonitorTask {

  public final b_2 request;
  public final boolean async;

  public MonitorTask(b_2 request, boolean async) {
    this.request = request;
    this.async = async;
  }

  public void notifySuccess() {
    TaskRunner.post(new SuccessNotifyTask(this), 0L);
  }

  public void notifyFailure(int code, String message) {
    TaskRunner.post(new FailedNotifyTask(this, code, message), 0L);
  }
}

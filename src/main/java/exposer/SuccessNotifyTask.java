/*
 * Posted by MonitorTask.notifySuccess; hands the request and async flag to the dispatcher's
 * success handler only.
 */
package exposer;

import dispatch.MonitorGlobals;

public final class SuccessNotifyTask implements Runnable {

  public final MonitorTask task;

  public SuccessNotifyTask(MonitorTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    MonitorGlobals.dispatcher.handleSuccess(task.request, task.async);
  }
}

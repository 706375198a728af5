/*
 * Posted by MonitorTask.notifyFailure; passes the request, error code, message and async flag to
 * the dispatcher's failure handler without touching MonitorRegistry.
 */
package exposer;

import dispatch.MonitorGlobals;

public final class FailedNotifyTask implements Runnable {

  public final MonitorTask task;
  public final int code;
  public final String message;

  public FailedNotifyTask(MonitorTask task, int code, String message) {
    this.task = task;
    this.code = code;
    this.message = message;
  }

  @Override
  public final void run() {
    MonitorGlobals.dispatcher.handleFailure(task.request, code, message, task.async);
  }
}

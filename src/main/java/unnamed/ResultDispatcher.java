/*
 * Passes the task's result to the completion listener's onSuccess while holding that listener's
 * lock, so the null check and the call see the same listener; does nothing when none is set.
 */
package unnamed;

final class ResultDispatcher implements Runnable {
  private final ExecutorCompletionListener completionListener;
  private final Task5 task;

  ResultDispatcher(ExecutorCompletionListener completionListener, Task5 task) {
    this.completionListener = completionListener;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (completionListener.lock) {
      if (completionListener.listener != null) {
        completionListener.listener.onSuccess(task.getResult());
      }
    }
  }
}

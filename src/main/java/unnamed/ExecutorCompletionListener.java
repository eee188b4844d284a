/*
 * Runs only for successful tasks: if a listener is still set, it passes itself and the task to a
 * ResultDispatcher on the given executor; failed tasks are dropped.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * 任务成功完成时，在指定的 Executor 上分发结果给监听器
 */
final class ExecutorCompletionListener<TResult> implements OnCompleteListener<TResult> {

  private final Executor executor;
  final Object lock = new Object();

  SuccessListener<? super TResult> listener;

  public ExecutorCompletionListener(
      Executor executor, SuccessListener<? super TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task5<TResult> task) {
    if (!task.isSuccessful()) {
      return;
    }

    // The listener check is made while holding lock, so it shares a monitor with any other code
    // that locks the same object.
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(new ResultDispatcher(this, task));
  }
}

package unnamed;

import java.util.concurrent.Executor;

/**
 * Reacts only to tasks that did not succeed: unless the listener has been cleared, it posts a
 * CompletionRunnable carrying the task to the executor. Successful completions are ignored.
 */
final class OnCompleteExecutorWrapper<TResult> implements OnCompleteListener<TResult>{
  private final Executor executor;
  final Object lock = new Object();
  TaskListener listener;

  public OnCompleteExecutorWrapper(Executor executor, TaskListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task5<TResult> taskComplete) {
    if (!taskComplete.isSuccessful()) {
      synchronized (this.lock) {
        if (this.listener == null) {
          return;
        }
      }
      this.executor.execute(new CompletionRunnable(this, taskComplete));
    }
  }
}

/*
 * Process-wide executor singleton that forwards disk and main-thread work to its delegate field,
 * which starts as DefaultTaskExecutor. The two static Executor views call getInstance on every
 * execute, so they always route through the singleton's current delegate.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TaskExecutor2 extends TaskExecutor3 {
  @NonNull
  private TaskExecutor3 defaultDelegate = new DefaultTaskExecutor();
  @NonNull
  private TaskExecutor3 delegate = defaultDelegate;

  /**
   * volatile makes the instance written under the lock visible to threads that read it on the
   * unlocked fast path.
   */
  private static volatile TaskExecutor2 instance;

  @NonNull
  private static final Executor postingExecutor = new Executor() {
    @Override
    public void execute(Runnable command) {
      TaskExecutor2.getInstance().postToMainThread(command);
    }
  };

  @NonNull
  private static final Executor diskExecutor = new Executor() {
    @Override
    public void execute(Runnable command) {
      TaskExecutor2.getInstance().execute3(command);
    }
  };

  private TaskExecutor2() {
  }

  @NonNull
  public static TaskExecutor2 getInstance() {
    // Double-checked locking: the first check skips the lock once the instance exists, and the
    // second stops two racing threads from each creating one.
    if (instance != null) {
      return instance;
    } else {
      synchronized(TaskExecutor2.class) {
        if (instance == null) {
          instance = new TaskExecutor2();
        }

        return instance;
      }
    }
  }

  @NonNull
  public static Executor getDiskIoExecutor() {
    return diskExecutor;
  }

  @NonNull
  public static Executor getMainThreadExecutor() {
    return postingExecutor;
  }

  @Override
  public void execute3(Runnable runnable) {
    this.delegate.execute3(runnable);
  }

  @Override
  public boolean isMainThread() {
    return this.delegate.isMainThread();
  }

  @Override
  public void postToMainThread(Runnable runnable) {
    this.delegate.postToMainThread(runnable);
  }
}

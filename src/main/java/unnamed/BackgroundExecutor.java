/*
 * Keeps one process-wide pool with a single worker and an unbounded FIFO queue, so background
 * tasks run one at a time in submission order.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor {

  private static final ThreadPoolExecutor executor =
      new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
          new SplitCompatThreadFactory());

  static {
    // Lets the lone core thread exit after ten idle seconds; the next submitted task starts a new
    // one.
    executor.allowCoreThreadTimeOut(true);
  }

  public static Executor getExecutor() {
    return executor;
  }
}

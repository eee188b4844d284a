/*
 * Static shortcuts that hand thread pool, single-thread executor and thread creation to a library
 * factory, passing every argument through with a tag or name first. The two pool methods differ
 * only in whether a rejection handler is supplied. No state is kept.
 */
package unnamed;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JarvisExecutors {

  public static ThreadPoolExecutor createThreadPool(
      String tag,
      int corePoolSize,
      int maximumPoolSize,
      long keepAliveTime,
      TimeUnit unit,
      BlockingQueue<Runnable> workQueue,
      ThreadFactory factory) {
    return Jarvis.newThreadPoolExecutor(
        tag, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, factory);
  }

  public static ThreadPoolExecutor createThreadPoolWithHandler(
      String tag,
      int corePoolSize,
      int maximumPoolSize,
      long keepAliveTime,
      TimeUnit unit,
      BlockingQueue<Runnable> workQueue,
      ThreadFactory factory,
      RejectedExecutionHandler handler) {
    return Jarvis.newThreadPoolExecutor(
        tag, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, factory, handler);
  }

  public static Executor createSingleThreadExecutor(String tag) {
    return Jarvis.newSingleThreadExecutor(tag);
  }

  public static Thread createThread(Runnable runnable, String name) {
    // The arguments are swapped on the way: this method takes the runnable first, while the
    // factory takes the name first.
    return Jarvis.newThread(name, runnable);
  }
}

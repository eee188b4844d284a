/*
 * Runs submitted Runnables one at a time in submission order. Each task is wrapped so that it
 * schedules the next queued task when it finishes. The queue and the active-task marker are
 * guarded by the executor's monitor. The worker pool is created lazily through an ExecutorHolder
 * swapped atomically. Shutdown replaces the holder with a shared empty sentinel, and isShutdown
 * checks for that sentinel.
 */
package unnamed;

import com.sankuai.ng.common.threadpool.NGThreadFactory;
import java.util.ArrayDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A serial executor implementation which will guarantee executing all submitted Runnables in the
 * same order as they're submitted.
 */
public class SerialExecutor extends UnsupportedScheduledExecutor {

  /**
   * A sentinel holder with no factory, shared by every instance to mark the shut-down state.
   */
  private static final ExecutorHolder EMPTY_HOLDER = new ExecutorHolder(null);

  static {
    // At this point the sentinel has no pool yet, so this call finds nothing to shut down.
    EMPTY_HOLDER.shutdownPool();
  }

  /**
   * The constructor immediately replaces the sentinel with a real holder, so a new executor starts
   * out not shut down.
   */
  private AtomicReference<ExecutorHolder> holder = new AtomicReference<>(EMPTY_HOLDER);
  private final ArrayDeque<Runnable> taskQueue = new ArrayDeque<>();

  /**
   * Null means no task is running or handed to the pool. This value decides whether execute must
   * start the chain itself.
   */
  private Runnable activeTask = null;

  /**
   * Construct a new serial executor with given thread name
   *
   * @param name thread name in thread factory
   */
  public SerialExecutor(String name) {
    holder.set(new ExecutorHolder(new NGThreadFactory(name)));
  }

  protected synchronized void scheduleNext() {
    // Records the polled task as active, or null when the queue is empty, so a later execute knows
    // it has to restart the chain.
    if ((activeTask = taskQueue.poll()) != null) {
      getExecutor().execute(activeTask);
    }
  }

  @Override
  public synchronized void execute(Runnable task) {
    // The finally block schedules the next task even when the submitted task throws, so one
    // failure does not stall the queue.
    taskQueue.offer(new Runnable() {
      @Override
      public void run() {
        try {
          task.run();
        } finally {
          scheduleNext();
        }
      }
    });

    // Starts the chain only when idle; otherwise the running wrapper picks up this task when it
    // finishes.
    if (activeTask == null) {
      scheduleNext();
    }
  }

  @Override
  public void shutdown() {
    ExecutorHolder holderRef = holder.get();
    if (holderRef == EMPTY_HOLDER) {
      return;
    }
    // The compare-and-set ensures that only one of several concurrent callers shuts the old pool
    // down.
    if (holder.compareAndSet(holderRef, EMPTY_HOLDER)) {
      holderRef.shutdownPool();
    }
  }

  protected PurgingScheduledExecutor getExecutor() {
    // After shutdown the sentinel's getPool builds a new WorkerPool with NGThreadFactory.NONE on
    // every call.
    return holder.get().getPool();
  }

  @Override
  public boolean isShutdown() {
    return holder.get() == EMPTY_HOLDER;
  }

  private static final class ExecutorHolder {

    private final ThreadFactory factory;
    private WorkerPool pool;

    ExecutorHolder(ThreadFactory poolFactory) {
      factory = poolFactory;
    }

    public WorkerPool getPool() {
      // A null factory identifies the sentinel; it never caches a pool.
      if (factory == null) {
        // factory 已经被shutdown，不允许再创建新的
        return new WorkerPool(NGThreadFactory.NONE);
      }
      // The pool is created on first use, without locking; callers reach this from the
      // synchronized scheduleNext.
      if (pool == null) {
        pool = new WorkerPool(factory);
      }

      return pool;
    }

    public void shutdownPool() {
      if (pool != null) {
        pool.shutdown();
      }
    }
  }

  private static final class WorkerPool extends PurgingScheduledExecutor {

    WorkerPool(ThreadFactory poolFactory) {
      // Passes the thread factory and the flag true to PurgingScheduledExecutor.
      super(poolFactory, true);
    }
  }
}

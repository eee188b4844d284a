/*
 * Thin static wrappers that pass thread, single-thread executor and thread pool creation to
 * Jarvis. Each argument is passed through unchanged, with the name going first to Jarvis.
 */
package com.sankuai.meituan.mapfoundation.threadcenter;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JarvisThreads {

  public static Thread newThread(final Runnable r, final String jarvisName) {
    // The parameters are reordered here because Jarvis takes the name first and then the runnable.
    return Jarvis.newThread(jarvisName, r);
  }

  public static Executor newSingleThreadExecutor(final String jarvisName) {
    return Jarvis.newSingleThreadExecutor(jarvisName);
  }

  public static ThreadPoolExecutor newThreadPoolExecutor(String jarvisName, int corePoolSize, int maximumPoolSize,
      long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
    return Jarvis.newThreadPoolExecutor(jarvisName, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
        threadFactory);
  }

  /**
   * Same as the overload above plus a RejectedExecutionHandler for tasks the pool refuses; here
   * the name parameter is called bid.
   */
  public static ThreadPoolExecutor newThreadPoolExecutor(String bid, int corePoolSize, int maximumPoolSize,
      long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
      RejectedExecutionHandler handler) {
    return Jarvis.newThreadPoolExecutor(bid, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
        threadFactory, handler);
  }
}

/*
 * A static facade that hands every request to the single JarvisCore instance returned by
 * JarvisCore.getInstance(), so callers never build or hold the core themselves. Each method passes
 * its arguments on unchanged, and several overloads add trailing nulls for the options they leave
 * out. Settings go in through init with a JarvisConfig subclass. The pools, threads and executors
 * come back as standard java.util.concurrent types, which callers can use without depending on the
 * core class.
 */
package com.sankuai.android.jarvis;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.sankuai.android.jarvis.Priority;

/**
 * 通过Jarvis.xxx创建线程池/线程
 *
 */
@SuppressWarnings("unused")
public final class Jarvis {

  /**
   * Forwards to the core's no-argument init, so any defaults used without a JarvisConfig are
   * chosen inside the core, not here. The deprecation points callers to the overload that takes a
   * config.
   */
  @Deprecated
  public static boolean init() {
    return JarvisCore.getInstance().init();
  }

  /**
   * The boolean is returned straight from the core, and this facade neither checks nor keeps the
   * config. A JarvisConfig subclass supplies the core size, maximum size, queue capacity,
   * keep-alive, priority and timeout through its abstract getters.
   */
  public static boolean init(JarvisConfig jarvisConfig) {
    return JarvisCore.getInstance().init(jarvisConfig);
  }

  public static ExecutorService newCachedThreadPool(String name) {
    return JarvisCore.getInstance().newCachedThreadPool(name);
  }

  public static ExecutorService newCachedThreadPool(String name, Priority priority) {
    return JarvisCore.getInstance().newCachedThreadPool(name, priority);
  }

  public static ExecutorService newCachedThreadPool(String name, ThreadFactory threadFactory) {
    // Unlike the Priority overload above, this form lets the caller choose the ThreadFactory and
    // forwards a trailing null in the remaining argument position.
    return JarvisCore.getInstance().newCachedThreadPool(name, threadFactory, null);
  }

  public static ExecutorService newFixedThreadPool(String name, int nThreads) {
    return JarvisCore.getInstance().newFixedThreadPool(name, nThreads);
  }

  public static ExecutorService newFixedThreadPool(String name, int nThreads, Priority priority) {
    return JarvisCore.getInstance().newFixedThreadPool(name, nThreads, priority);
  }

  public static ExecutorService newFixedThreadPool(String name, int nThreads,
                                                   ThreadFactory threadFactory) {
    // Follows the same pattern as the cached pool: nThreads and the factory pass through
    // untouched, followed by a trailing null.
    return JarvisCore.getInstance().newFixedThreadPool(name, nThreads, threadFactory, null);
  }

  public static ScheduledExecutorService newScheduledThreadPool(String name, int corePoolSize) {
    return JarvisCore.getInstance().newScheduledThreadPool(name, corePoolSize);
  }

  public static ScheduledExecutorService newScheduledThreadPool(String name, int corePoolSize,
                                                                Priority priority) {
    return JarvisCore.getInstance().newScheduledThreadPool(name, corePoolSize, priority);
  }

  public static ScheduledExecutorService newScheduledThreadPool(String name, int corePoolSize,
                                                                ThreadFactory threadFactory) {
    // corePoolSize is forwarded as given; this facade does not check it against zero or negative
    // values.
    return JarvisCore.getInstance().newScheduledThreadPool(name, corePoolSize, threadFactory, null);
  }

  public static ExecutorService newSingleThreadExecutor(String name) {
    return JarvisCore.getInstance().newSingleThreadExecutor(name);
  }

  public static ExecutorService newSingleThreadExecutor(String name, Priority priority) {
    return JarvisCore.getInstance().newSingleThreadExecutor(name, priority);
  }

  public static ExecutorService newSingleThreadExecutor(String name,
                                                        ThreadFactory threadFactory) {
    return JarvisCore.getInstance().newSingleThreadExecutor(name, threadFactory, null);
  }

  public static ScheduledExecutorService newSingleThreadScheduledExecutor(String name) {
    return JarvisCore.getInstance().newSingleThreadScheduledExecutor(name);
  }

  public static ScheduledExecutorService newSingleThreadScheduledExecutor(String name, Priority priority) {
    return JarvisCore.getInstance().newSingleThreadScheduledExecutor(name, priority);
  }

  public static ScheduledExecutorService newSingleThreadScheduledExecutor(String name,
                                                                          ThreadFactory threadFactory) {
    return JarvisCore.getInstance().newSingleThreadScheduledExecutor(name, threadFactory, null);
  }

  public static Thread newThread(String name, Runnable task) {
    return JarvisCore.getInstance().newThread(name, task);
  }

  public static Thread newThread(ThreadGroup group, Runnable task, String name) {
    return JarvisCore.getInstance().newThread(group, task, name);
  }

  public static Thread newThread(ThreadGroup group, Runnable task, String name, long stackSize) {
    return JarvisCore.getInstance().newThread(group, task, name, stackSize);
  }

  public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize,
                                                         int maximumPoolSize,
                                                         long keepAliveTime, TimeUnit unit,
                                                         BlockingQueue<Runnable> workQueue) {
    // The three nulls fill the threadFactory, handler and priority positions, in the order the
    // last overload uses. Each richer overload below replaces one or more of them. For example,
    // the Priority form changes only the last null.
    return JarvisCore.getInstance().newThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, null, null, null);
  }

  public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize,
                                                         int maximumPoolSize,
                                                         long keepAliveTime, TimeUnit unit,
                                                         BlockingQueue<Runnable> workQueue,
                                                         Priority priority) {
    return JarvisCore.getInstance().newThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, null, null, priority);
  }

  public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize,
                                                         int maximumPoolSize,
                                                         long keepAliveTime, TimeUnit unit,
                                                         BlockingQueue<Runnable> workQueue,
                                                         ThreadFactory threadFactory) {
    // Supplies only the factory, so the handler and priority positions stay null.
    return JarvisCore.getInstance().newThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, null, null);
  }

  public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize,
                                                         int maximumPoolSize,
                                                         long keepAliveTime, TimeUnit unit,
                                                         BlockingQueue<Runnable> workQueue,
                                                         ThreadFactory threadFactory, RejectedExecutionHandler handler) {
    // Supplies both the factory and the rejection handler, leaving only the priority position
    // null.
    return JarvisCore.getInstance().newThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler, null);
  }

  public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize,
                                                         int maximumPoolSize,
                                                         long keepAliveTime, TimeUnit unit,
                                                         BlockingQueue<Runnable> workQueue,
                                                         ThreadFactory threadFactory, RejectedExecutionHandler handler, Priority priority) {
    return JarvisCore.getInstance().newThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler, priority);
  }

  /**
   * @param name        线程池名称（标识）
   * @param description 描述信息
   * @param timeout     超时时间
   */
  public static ExecutorService newSingleThreadExecutor(String name,
                                                        String description, long timeout) {
    // Forwards the name, description and timeout in the same order they arrive. No unit is
    // attached to the timeout here, so its meaning is settled by the core.
    return JarvisCore.getInstance().newSingleThreadExecutor(name, description, timeout);
  }

  /**
   * @param name          线程池名称（标识）
   * @param threadFactory 线程工厂
   * @param description   描述信息
   * @param timeout       超时时间
   */
  public static ExecutorService newSingleThreadExecutor(String name, ThreadFactory threadFactory,
                                                        String description, long timeout) {
    // Same as the overload above, with the caller's ThreadFactory inserted after the name.
    return JarvisCore.getInstance().newSingleThreadExecutor(name, threadFactory, description, timeout);
  }

  /**
   * 获取执行器
   */
  public static Executor obtainExecutor() {
    // Unlike the new* methods, this takes no name or sizing arguments, so the returned Executor
    // depends only on the core's own state.
    return JarvisCore.getInstance().obtainExecutor();
  }

  /**
   * 获取串行执行器
   */
  public static Executor obtainSerialExecutor() {
    // Forwards to the core in the same way as obtainExecutor, but asks for the serial executor
    // instead.
    return JarvisCore.getInstance().obtainSerialExecutor();
  }

  /**
   * 获取线程池大小
   */
  public static int getPoolSize() {
    // Reads the value directly from the core on each call. Nothing is cached here, so repeated
    // calls reflect the core's current value.
    return JarvisCore.getInstance().getPoolSize();
  }

  /**
   * Because the class is final and every member is static, this private constructor means Jarvis
   * cannot be instantiated from outside. It is used only through its static methods.
   */
  private Jarvis() {
    //禁止构造
  }
}

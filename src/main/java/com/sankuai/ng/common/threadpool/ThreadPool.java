package com.sankuai.ng.common.threadpool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The thread pools of the common modules. Their threads are daemons named after the pool.
 */
public final class ThreadPool {
    private static final Map<String, ExecutorService> NAMED = new ConcurrentHashMap<>();
    private static volatile ExecutorService defaultExecutor;

    private ThreadPool() {
    }

    /**
     * The shared pool for short background work.
     */
    public static ExecutorService getDefaultExecutor() {
        ExecutorService executor = defaultExecutor;
        if (executor == null) {
            synchronized (ThreadPool.class) {
                executor = defaultExecutor;
                if (executor == null) {
                    executor = Executors.newCachedThreadPool(new NGThreadFactory("ng-default-"));
                    defaultExecutor = executor;
                }
            }
        }
        return executor;
    }

    /**
     * The pool of the given name, made on first use and then shared.
     */
    public static ExecutorService getExecutor(String name) {
        ExecutorService executor = NAMED.get(name);
        if (executor == null) {
            synchronized (NAMED) {
                executor = NAMED.get(name);
                if (executor == null) {
                    executor = newExecutor(name);
                    NAMED.put(name, executor);
                }
            }
        }
        return executor;
    }

    /**
     * A new pool that grows as needed and reuses idle threads.
     */
    public static ExecutorService newExecutor(String name) {
        return Executors.newCachedThreadPool(new NGThreadFactory(name + "-"));
    }

    /**
     * A new scheduled pool with one core thread.
     */
    public static ScheduledExecutorService newScheduledExecutor(String name) {
        return Executors.newScheduledThreadPool(1, new NGThreadFactory(name + "-"));
    }

    /**
     * A new scheduled executor that runs its tasks one at a time.
     */
    public static ScheduledExecutorService newSingleScheduledExecutor(String name) {
        return Executors.newSingleThreadScheduledExecutor(new NGThreadFactory(name + "-"));
    }
}

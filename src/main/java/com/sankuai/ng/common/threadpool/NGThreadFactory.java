/*
 * Creates daemon threads named with the prefix plus a running number, each at a fixed priority.
 * NONE is a factory that refuses to create threads.
 */
package com.sankuai.ng.common.threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The extended AtomicLong is the name counter. It starts at 0, so the first thread gets prefix +
 * "1", then prefix + "2", and so on.
 */
public class NGThreadFactory extends AtomicLong implements ThreadFactory {

    private final String prefix;

    private final int priority;

    public NGThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY);
    }

    public NGThreadFactory(String prefix, int priority) {
        this.prefix = prefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, prefix + incrementAndGet());
        // Daemon threads do not keep the JVM alive on exit.
        thread.setDaemon(true);
        thread.setPriority(priority);
        return thread;
    }

    public static final ThreadFactory NONE = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Any attempt to create a thread through NONE fails with an AssertionError.
            throw new AssertionError("No threads allowed.");
        }
    };
}

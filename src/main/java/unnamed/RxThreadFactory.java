/*
 * Creates named threads for executors, numbering them with the AtomicLong the class extends, so
 * one factory names its threads prefix-1, prefix-2 and so on. The daemon flag only chooses between
 * the RxThread subclass, which carries ThreadMarker, and a plain Thread. Every thread returned is
 * set as a daemon and given the configured priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * ThreadFactory implementation that creates daemon threads with
 * a prefix and a thread counter.
 */
public final class RxThreadFactory extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;

    final String prefix;

    final int priority;

    final boolean daemon;

    public RxThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY, false);
    }

    public RxThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }

    public RxThreadFactory(String prefix, int priority, boolean daemon) {
        this.prefix = prefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet keeps the numbering unique when threads are created concurrently; the
        // first thread gets number 1.
        String name = prefix + '-' + incrementAndGet();
        Thread t;
        if (daemon) {
            t = new RxThread(r, name);
        } else {
            t = new Thread(r, name);
        }
        // setPriority throws IllegalArgumentException when priority lies outside
        // Thread.MIN_PRIORITY to Thread.MAX_PRIORITY.
        t.setPriority(priority);
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + prefix + "]";
    }

    static final class RxThread extends Thread implements ThreadMarker {
        RxThread(Runnable run, String name) {
            super(run, name);
        }
    }
}

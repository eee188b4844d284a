package com.sankuai.xm.base.trace;

/**
 * Carries the trace context of the calling thread over to the work it hands to other threads.
 */
public final class Trace {
    private static final ThreadLocal<DishPurchaseType> CONTEXT = new ThreadLocal<>();

    private Trace() {
    }

    /**
     * The trace context of the current thread, or null when no trace is running on it.
     */
    public static DishPurchaseType currentContext() {
        return CONTEXT.get();
    }

    /**
     * Wraps a runnable so that it runs under the trace context of the thread that wrapped it;
     * the running thread's own context is restored afterwards. Null stays null.
     */
    public static Runnable wrap(final Runnable runnable) {
        if (runnable == null) {
            return null;
        }
        final DishPurchaseType context = currentContext();
        return new Runnable() {
            @Override
            public void run() {
                DishPurchaseType previous = CONTEXT.get();
                CONTEXT.set(context);
                try {
                    runnable.run();
                } finally {
                    CONTEXT.set(previous);
                }
            }
        };
    }

    /**
     * Runs a task under the given context, restoring the thread's own context afterwards.
     */
    static void runIn(DishPurchaseType context, Runnable runnable) {
        DishPurchaseType previous = CONTEXT.get();
        CONTEXT.set(context);
        try {
            runnable.run();
        } finally {
            CONTEXT.set(previous);
        }
    }
}

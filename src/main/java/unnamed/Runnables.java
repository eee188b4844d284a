package unnamed;

import java.util.Locale;

/**
 * Helpers for tasks posted to handlers and pools: wrapping a task and formatting a log line.
 */
public final class Runnables {

    private Runnables() {
    }

    /**
     * Wraps a task for posting; the wrapper runs the task where it is posted.
     */
    public static Runnable wrap(final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        };
    }

    /**
     * Formats a log line "level: message", the message filled from its template and arguments.
     */
    public static String format(String level, String template, Object... args) {
        String message = template;
        if (template != null && args != null && args.length > 0) {
            message = String.format(Locale.getDefault(), template, args);
        }
        return level + ": " + message;
    }

    /** The span of the work the current thread runs; null when it runs no traced work. */
    private static final ThreadLocal<TraceSpan> CURRENT_SPAN = new ThreadLocal<>();

    public static TraceSpan current() {
        return CURRENT_SPAN.get();
    }

    /** The current thread's span, to be entered by the thread that runs the scheduled work. */
    public static TraceSpan captureSpan() {
        return CURRENT_SPAN.get();
    }

    public static void enterSpan(TraceSpan span) {
        if (span != null) {
            span.setActive(true);
            CURRENT_SPAN.set(span);
        }
    }

    public static void exitSpan(TraceSpan span) {
        if (span != null) {
            span.setActive(false);
            if (CURRENT_SPAN.get() == span) {
                CURRENT_SPAN.remove();
            }
        }
    }

    public static void failSpan(TraceSpan span, Throwable t) {
        if (span != null) {
            span.setError(t);
        }
        exitSpan(span);
    }

    public static void resume(TraceSpan span) {
        enterSpan(span);
    }

    public static void pause(TraceSpan span) {
        exitSpan(span);
    }

    public static void fail(TraceSpan span, Throwable t) {
        failSpan(span, t);
    }
}

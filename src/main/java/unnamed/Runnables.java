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
}

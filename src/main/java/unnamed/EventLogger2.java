/*
 * Callback contract that takes a LogLevel category, a message and optional extra arguments.
 */
package unnamed;

public interface EventLogger2 {
    void log(LogLevel category, String message, Object... args);
}

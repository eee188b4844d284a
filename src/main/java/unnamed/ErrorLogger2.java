/*
 * Declares level-based error logging, a level check and formatted messages.
 */
package unnamed;

public interface ErrorLogger2 {

    void logError(LogLevel level, String errorMessage);

    boolean isEnabled(LogLevel level);

    void logFormatted(LogLevel level, String format, Object... params);
}

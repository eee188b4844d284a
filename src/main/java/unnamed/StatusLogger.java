/*
 * Callback contract for reporting a result with a success flag, and for leveled logging with a
 * throwable.
 */
package unnamed;

public interface StatusLogger {

    void notifyStatus(String result, boolean success);

    void log(int level, String message, Throwable t);
}

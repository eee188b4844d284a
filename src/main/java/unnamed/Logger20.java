/*
 * Declares a leveled logging contract. Each of verbose, debug, info, warn and error has an enabled
 * check, a plain message method and a method taking a Throwable.
 */
package unnamed;

public interface Logger20 {
    /**
     * Callers can test these checks before building costly messages.
     */
    public boolean isDebugEnabled();

    public boolean isInfoEnabled();

    public void debug(String message);

    public boolean isWarnEnabled();

    public boolean isErrorEnabled();

    public void errorWithThrowable(String message, Throwable throwable);

    public void warnWithThrowable(String message, Throwable throwable);

    public void infoWithThrowable(String message, Throwable throwable);

    public void debugWithThrowable(String message, Throwable throwable);

    public boolean isVerboseEnabled();

    public void verbose(String message);

    public void verboseWithThrowable(String message, Throwable throwable);

    public void info(String message);

    public void warn(String message);

    public void error(String message);
}

package unnamed;

/**
 * A {@link Logger20} that drops everything: every level is off and every call does nothing. One
 * shared instance serves all callers.
 */
public final class NopLogger implements Logger20 {

    public static final NopLogger instance = new NopLogger();

    private NopLogger() {
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public boolean isInfoEnabled() {
        return false;
    }

    @Override
    public void debug(String message) {
    }

    @Override
    public boolean isWarnEnabled() {
        return false;
    }

    @Override
    public boolean isErrorEnabled() {
        return false;
    }

    @Override
    public void errorWithThrowable(String message, Throwable throwable) {
    }

    @Override
    public void warnWithThrowable(String message, Throwable throwable) {
    }

    @Override
    public void infoWithThrowable(String message, Throwable throwable) {
    }

    @Override
    public void debugWithThrowable(String message, Throwable throwable) {
    }

    @Override
    public boolean isVerboseEnabled() {
        return false;
    }

    @Override
    public void verbose(String message) {
    }

    @Override
    public void verboseWithThrowable(String message, Throwable throwable) {
    }

    @Override
    public void info(String message) {
    }

    @Override
    public void warn(String message) {
    }

    @Override
    public void error(String message) {
    }
}

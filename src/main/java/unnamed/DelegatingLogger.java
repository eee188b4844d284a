/*
 * Sends every logging call to a logger that can be swapped, so callers can hold a named logger
 * before any real backend exists and pick up the backend once setDelegate runs. Until then, all
 * calls go to the no-op logger, and two instances are equal when their names match.
 */
package unnamed;

public class DelegatingLogger implements Logger20 {

    private final String name;
    /**
     * Volatile, so a delegate set on one thread is seen on other threads without locking; null
     * means no backend has been set yet.
     */
    private volatile Logger20 delegate;

    public DelegatingLogger(String name) {
        this.name = name;
    }

    /**
     * Equality uses only the name, which matches hashCode, so two wrappers with the same name but
     * different delegates count as equal in sets and maps.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DelegatingLogger loggerPacked = (DelegatingLogger) obj;
        if (!name.equals(loggerPacked.name)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return this.getDelegate().isDebugEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return this.getDelegate().isInfoEnabled();
    }

    @Override
    public void debug(String log) {
        this.getDelegate().debug(log);
    }

    @Override
    public boolean isWarnEnabled() {
        return this.getDelegate().isWarnEnabled();
    }

    @Override
    public boolean isErrorEnabled() {
        return this.getDelegate().isErrorEnabled();
    }

    @Override
    public void errorWithThrowable(String log, Throwable e) {
        this.getDelegate().errorWithThrowable(log, e);
    }

    @Override
    public void warnWithThrowable(String log, Throwable e) {
        this.getDelegate().warnWithThrowable(log, e);
    }

    @Override
    public void infoWithThrowable(String log, Throwable e) {
        this.getDelegate().infoWithThrowable(log, e);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public void debugWithThrowable(String log, Throwable e) {
        this.getDelegate().debugWithThrowable(log, e);
    }

    @Override
    public boolean isVerboseEnabled() {
        return this.getDelegate().isVerboseEnabled();
    }

    @Override
    public void verbose(String log) {
        this.getDelegate().verbose(log);
    }

    @Override
    public void verboseWithThrowable(String log, Throwable e) {
        this.getDelegate().verboseWithThrowable(log, e);
    }

    @Override
    public void info(String log) {
        this.getDelegate().info(log);
    }

    @Override
    public void warn(String log) {
        this.getDelegate().warn(log);
    }

    @Override
    public void error(String log) {
        this.getDelegate().error(log);
    }

    Logger20 getDelegate() {
        // 未设置代理时使用空实现
        return delegate != null ? delegate : NopLogger.instance;
    }

    public String getName() {
        return name;
    }

    /**
     * Passing null sends later calls back to the no-op fallback; a call that has already fetched
     * its delegate finishes on the old one.
     */
    public void setDelegate(Logger20 delegate) {
        this.delegate = delegate;
    }
}

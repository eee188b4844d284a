/*
 * Singleton LogAppender that hands each module, operation and params record to LogUploader. The
 * normal path passes a callback that writes a SafeLog error when the upload fails. The quiet path
 * passes a null callback. Both LogAppender entry points send isForce as false; only direct callers
 * of the two public variants can set it.
 */
package unnamed;


public final class FileLogAppender implements LogAppender {

    private FileLogAppender() {

    }

    /**
     * InstanceHolder is initialized by the JVM on first access, so the single instance is built
     * lazily, exactly once.
     */
    public static FileLogAppender getInstance() {
        return FileLogAppender.InstanceHolder.instance;
    }

    @Override
    public void log(String module, String operation, String params) {
        logWithCallback(module, operation, params, false);
    }

    @Override
    public void logQuiet(String module, String operation, String params) {
        logWithoutCallback(module, operation, params, false);
    }

    public void logWithCallback(final String module, final String operation, final String params,
                                boolean isForce) {

        LogUploader.upload(module, operation, params, isForce, new ResultCallback40() {
            @Override
            public void onFail() {
                SafeLog.logError("FileAppender", "post log fail xxx.");
            }

            // A successful upload needs no further action.
            @Override
            public void onSuccess() {

            }
        });
    }

    public void logWithoutCallback(String module, String operation, String params, boolean isForce) {
        LogUploader.upload(module, operation, params, isForce, null);
    }

    private static final class InstanceHolder {
        private static final FileLogAppender instance = new FileLogAppender();
    }
}

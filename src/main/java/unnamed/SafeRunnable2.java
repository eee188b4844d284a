package unnamed;

/**
 * Runnable whose run calls execute and reports any Throwable to CrashReporter instead of
 * rethrowing it.
 */
public abstract class SafeRunnable2 implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable th) {
            CrashReporter.reportThrowable(th, 1, "safeRun", false);
        }
    }
}

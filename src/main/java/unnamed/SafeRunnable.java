/*
 * Runs execute() and passes any Throwable, Errors included, to CrashReporter instead of letting it
 * propagate from run().
 */
package unnamed;

public abstract class SafeRunnable implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable e) {
            CrashReporter.reportThrowable(e, 1, "safeRun", false);
        }
    }
}

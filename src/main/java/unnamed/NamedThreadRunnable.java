/*
 * Runs a task under a temporary thread name made with String.format, restoring the old name in
 * finally even if execute throws. run is final, so subclasses put their work in execute.
 */
package unnamed;

public abstract class NamedThreadRunnable implements Runnable {
    protected final String threadName;

    public NamedThreadRunnable(String format, Object... args) {
        this.threadName = String.format(format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

    protected abstract void execute();
}

/*
 * Adapts a TaskHost into a Runnable whose run calls the static TaskHost.access$3700 on the wrapped
 * host; wrap is the only way to build one.
 */
package unnamed;

final class DelegatingRunnable2 implements Runnable {
    private final TaskHost target;

    public static Runnable wrap(TaskHost target) {
        return new DelegatingRunnable2(target);
    }

    private DelegatingRunnable2(TaskHost target) {
        this.target = target;
    }

    @Override
    public void run() {
        TaskHost.access$3700(this.target);
    }
}

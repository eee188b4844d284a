/*
 * Adapts a TaskHost to Runnable: create wraps the host, and each run passes it to
 * TaskHost.access$3700.
 */
package unnamed;

final class HostTaskRunnable implements Runnable {
    private final TaskHost task;

    private HostTaskRunnable(TaskHost task) {
        this.task = task;
    }

    public static Runnable create(TaskHost task) {
        return new HostTaskRunnable(task);
    }

    @Override
    public void run() {
        TaskHost.access$3700(this.task);
    }
}

/*
 * Wraps a TaskExecutor.Task as a Runnable; run passes that task to TaskExecutor.Task.access$3700.
 */
package unnamed;

final class TaskRunnable3 implements Runnable {
    private final TaskExecutor.Task task;

    private TaskRunnable3(final TaskExecutor.Task task) {
        this.task = task;
    }

    public static Runnable create(final TaskExecutor.Task task) {
        return new TaskRunnable3(task);
    }

    @Override
    public void run() {
        TaskExecutor.Task.access$3700(this.task);
    }
}

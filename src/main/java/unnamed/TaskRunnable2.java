/*
 * Wraps a TaskProcessor in a Runnable whose run calls TaskProcessor.access$3800 on it. Callers get
 * instances only through of.
 */
package unnamed;

final class TaskRunnable2 implements Runnable {
    private final TaskProcessor task;

    private TaskRunnable2(TaskProcessor task) {
        this.task = task;
    }

    public static Runnable of(TaskProcessor task) {
        return new TaskRunnable2(task);
    }

    @Override // java.lang.Runnable
    public void run() {
        TaskProcessor.access$3800(this.task);
    }
}

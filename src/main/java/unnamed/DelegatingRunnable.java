/*
 * Adapts a ScheduledTask to Runnable: create wraps the task, and each run forwards to
 * ScheduledTask.access$3700 with it.
 */
package unnamed;

final class DelegatingRunnable implements Runnable {

  private final ScheduledTask task;

  private DelegatingRunnable(ScheduledTask task) {
    this.task = task;
  }

  public static Runnable create(ScheduledTask task) {
    return new DelegatingRunnable(task);
  }

  @Override
  public void run() {
    ScheduledTask.access$3700(this.task);
  }
}

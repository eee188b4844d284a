/*
 * Runnable that, when run, hands its stored ScheduledTask to the static ScheduledTask.access$3800
 * method.
 */
package unnamed;

final class TaskRunnable4 implements Runnable {
   private final ScheduledTask task;

   private TaskRunnable4(ScheduledTask task) {
      this.task = task;
   }

   public static Runnable create(ScheduledTask task) {
      return new TaskRunnable4(task);
   }

   @Override
   public void run() {
      ScheduledTask.access$3800(this.task);
   }
}

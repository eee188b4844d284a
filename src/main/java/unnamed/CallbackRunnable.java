/*
 * Packages a ScheduledTask with an event code as a Runnable; run hands both to
 * ScheduledTask.access$5200, and create is the only way to build one.
 */
package unnamed;

final class CallbackRunnable implements Runnable {
  private final ScheduledTask task;
  private final String eventCode;

  private CallbackRunnable(final ScheduledTask task, final String eventCode) {
    this.task = task;
    this.eventCode = eventCode;
  }

  public static Runnable create(final ScheduledTask scheduledTask, final String s) {
    return new CallbackRunnable(scheduledTask, s);
  }

  @Override
  public void run() {
    ScheduledTask.access$5200(this.task, this.eventCode);
  }
}

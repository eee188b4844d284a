/*
 * When run, builds a NotifyRunnable from the owner's current notifier and the flag, then hands it
 * with the callback to that same notifier's execute.
 */
package unnamed;

public class DeferredNotifyTask implements Runnable {

  public final TaskOwner owner;
  public final TokenCallback2 callback;
  public final boolean flag;

  public DeferredNotifyTask(TaskOwner owner, TokenCallback2 callback, boolean flag) {
    this.owner = owner;
    this.callback = callback;
    this.flag = flag;
  }

  @Override
  public void run() {
    Notifier notifier = this.owner.notifier;
    NotifyRunnable notifyRunnable = new NotifyRunnable(notifier, this.flag);
    notifier.execute(notifyRunnable, this.callback);
  }
}

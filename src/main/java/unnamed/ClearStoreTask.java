/*
 * Wraps an owner and a context into an Action that passes both to TaskOwner.access$5000 when run;
 * instances are built only through the create factory.
 */
package unnamed;

import android.content.Context;

final class ClearStoreTask implements Action {
  private final TaskOwner owner;
  private final Context context;

  private ClearStoreTask(TaskOwner owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  public static Action create(TaskOwner owner, Context context) {
    return new ClearStoreTask(owner, context);
  }

  @Override
  public void run() {
    TaskOwner.access$5000(this.owner, this.context);
  }
}

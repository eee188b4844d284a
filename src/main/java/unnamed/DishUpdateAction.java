/*
 * Adapts a dish-update callback and a command callback to ConnectionController2: close passes both
 * to DishUpdateCallback.onMenuChanged, and the other two methods delegate to
 * ConnectionControllerDefaults.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateCallback;

public final class DishUpdateAction implements ConnectionController2 {
  public final DishUpdateCallback dialog;
  public final CommandCallback callback;

  public DishUpdateAction(DishUpdateCallback dialog, CommandCallback callback) {
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public final void close() {
    DishUpdateCallback.onMenuChanged(this.dialog, this.callback);
  }

  @Override
  public void setPollingInterval(int i) {
    ConnectionControllerDefaults.setPollingInterval(this, i);
  }

  @Override
  public boolean isRunning() {
    return ConnectionControllerDefaults.isRunning(this);
  }
}

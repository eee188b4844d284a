/*
 * Controller whose close notifies the host fragment, through its static notifyParentSelected, with
 * the stored callback. The polling interval and running state are passed to SlaHelper, keyed by
 * this instance.
 */
package unnamed;

public final class HostCallbackTask implements ConnectionController2 {
    public final DishCategoryEditorBaseFragment host;
    public final CommandCallback callback;

    public HostCallbackTask(DishCategoryEditorBaseFragment host, CommandCallback callback) {
        this.host = host;
        this.callback = callback;
    }

     @Override
     public final void close() {
         DishCategoryEditorBaseFragment.notifyParentSelected(this.host, this.callback);
     }

     @Override
     public void setPollingInterval(int interval) {
         SlaHelper.setSlaLevel(this,interval);
     }

     @Override
     public boolean isRunning() {
         return SlaHelper.isSlaActive(this);
     }
}

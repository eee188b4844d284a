/*
 * Binds a BanquetClassificationFragment and a CommandCallback as a ConnectionController2. close()
 * passes both to the fragment's static onParentLoaded, and the polling interval and running state
 * are delegated to SlaHelper with this binding.
 */
package unnamed;

public final class TaskBinding implements ConnectionController2 {
    public final BanquetClassificationFragment owner;
    public final CommandCallback callback;

    public TaskBinding(BanquetClassificationFragment owner, CommandCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void close() {
        BanquetClassificationFragment.onParentLoaded(this.owner, this.callback);
    }

    @Override
    public void setPollingInterval(int i) {
        SlaHelper.setSlaLevel(this, i);
    }

    @Override
    public boolean isRunning() {
        return SlaHelper.isSlaActive(this);
    }
}

/*
 * Turns each ConnectionEvent into an onConnected or onDisconnected call and keeps the latest
 * state; other events are ignored, and handleEvent returns false in every case.
 */
package unnamed;

public abstract class ConnectionStateHandler extends EventHandler {

    private ConnectionEvent.State state;

    @Override
    public boolean handleEvent(Event event) {
        if (event instanceof ConnectionEvent) {
            state = ((ConnectionEvent) event).getState();
            // Any state other than connected, including null, goes to onDisconnected.
            if (state == ConnectionEvent.State.connected) {
                onConnected();
            } else {
                onDisconnected();
            }
        }

        return false;
    }

    public abstract void onConnected();

    public abstract void onDisconnected();

    /**
     * Null until the first ConnectionEvent arrives.
     */
    public ConnectionEvent.State getState() {
        return state;
    }
}

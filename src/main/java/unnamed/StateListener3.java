/*
 * Callbacks for a connection being attached, failing with an error, or detached, plus a nested
 * binder through which listeners are registered.
 */
package unnamed;

public interface StateListener3<C extends SocketConnection> {

    void onAttached(C connection);

    void onFailed(C connection, Throwable e);

    void onDetached(C connection);

    /**
     * Binds state listeners to a SocketConnection.
     */
    interface ListenerBinder<C extends SocketConnection> {
        void bindListener(StateListener3<C> listener);
    }
}

package com.dianping.nvtunnelkit.conn;

/**
 * Connection listener interface.
 */
public interface ConnectionListener<C extends TunnelConnection> {
    /**
     * Called when connected.
     *
     * @param connection connection this listener is attached
     */
    void onConnected(C connection);

    /**
     * Called when an error occurs.
     *
     * @param connection connection this listener is attached
     * @param e          Throwable instance
     */
    void onError(C connection, Throwable e);

    /**
     * Called when disconnected.
     *
     * @param connection connection this listener is attached
     */
    void onDisconnected(C connection);
}

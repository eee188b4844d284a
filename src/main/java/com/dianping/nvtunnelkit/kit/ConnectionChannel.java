package com.dianping.nvtunnelkit.kit;

import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

/**
 * Transport over which a connection writes, reads and closes. Opening, status and failure are
 * reported through the Listener passed to setListener.
 */
public interface ConnectionChannel {

    /**
     * Write object to the channel.
     *
     * @param buffer
     */
    void write(ByteBuffer buffer) throws IOException;

    /**
     * Read data from the channel.
     *
     * @param buffer    The buffer
     * @param timeoutMs The read timeout
     */
    int read(ByteBuffer buffer, int timeoutMs) throws IOException;

    /**
     * Close the channel.
     */
    void close() throws IOException;

    /**
     * Whether the connection is connected
     */
    boolean isConnected();

    /**
     * Set the max idle time of connection.
     *
     * @param maxIdleMs The max idle time(millis)
     */
    void setMaxIdle(int maxIdleMs);

    /**
     * Send to the specific socket address
     *
     * @param qos
     * @param remoteAddr
     */
    void sendTo(long qos, SocketAddress remoteAddr) throws IOException;

    /**
     * Set the listener
     *
     * @param listener
     */
    void setListener(Listener listener);

    /**
     * Callbacks from the channel to its owner. getConnection supplies the ConnectionConfig the
     * channel was opened with.
     */
    interface Listener {

        /**
         * Called when the channel is successfully opened
         */
        void onOpen();

        /**
         * Called when the status is informed
         */
        void onStatus(int status);

        /**
         * Called when the open session failed.
         */
        void onFailure(Throwable cause);

        /**
         * Get the configuration
         *
         * @return
         */
        ConnectionConfig getConnection();
    }
}

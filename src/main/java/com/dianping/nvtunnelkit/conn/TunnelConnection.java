package com.dianping.nvtunnelkit.conn;

import java.io.IOException;
import java.net.SocketAddress;

/**
 * Connection interface, basic elements of a network connection.
 *
 * @param <W>
 *            Data to send
 * @param <R>
 *            Result data
 */
public interface TunnelConnection<W, R> {

	/**
	 * Connection configuration
	 *
	 * @return configuration of this connection
	 */
	ConnectionConfig getConfig();

	/**
	 * Remote address
	 * @return remote address
	 */
	SocketAddress getAddress();

	/**
	 * Wait on the connection.
	 *
	 * @param tt
	 *            timeout
	 * @throws IOException on I/O failure
	 */
	boolean waitFor(long tt) throws IOException;

	/**
	 * Set connection status
	 *
	 * @param status connection status
	 */
	void setStatus(int status);

	/**
	 * Whether the connection is connected
	 *
	 * @return connected or not
	 */
	boolean isConnected();

	/**
	 * Open connection to server
	 *
	 * @throws IOException on I/O failure
	 */
	void open() throws IOException;

	/**
	 * Close connection
	 */
	void close();

}

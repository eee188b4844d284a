/*
 * Connection contract generic over config, send and result types, merging sender, callback,
 * state-listener, writer and toggle roles with lifecycle control.
 */
package unnamed;

public interface Connection2<C extends SocketConnection, S, R> extends Sender<C, S>, ResultCallback9<C, S, R>, StateListener3<C>, Writer3<C>, Toggleable {
	void setConfig(C config);

	void close();

	NodeRegistry<C> getChannel();

	void reset();

	boolean isClosed();

	boolean isConnected();

	void start();

	CacheConfig getState();
}

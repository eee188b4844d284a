/*
 * Keeps a duplicate-free list of connections, guarded by locking on the list itself. register adds
 * a connection and wakes threads waiting on the list, while unregister and onError both drop it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ConnectionCollector<T extends SocketConnection> implements ConnectionTracker<T> {

  private static final String TAG = TunnelTags.buildTag("NvConnectionCollector");

  private final List<T> connections = new ArrayList<>();

  @Override
  public void register(T connection) {
    synchronized (connections) {
      if (!connections.contains(connection)) {
        connections.add(connection);
        // notifyAll is legal here only because the list's monitor is held, and it wakes any thread
        // blocked in wait on this list.
        connections.notifyAll();
      }
    }
  }

  @Override
  public void unregister(T connection) {
    synchronized (connections) {
      connections.remove(connection);
    }
  }

  @Override
  public void onError(T connection, Throwable t) {
    synchronized (connections) {
      connections.remove(connection);
    }
  }

  /**
   * Returns the live list rather than a snapshot, so callers should synchronize on it while
   * iterating.
   */
  public List<T> getConnections() {
    return connections;
  }
}

package unnamed;

/**
 * Lifecycle states of a connection, from idle through starting, connecting, stopping and ending.
 */
public enum ConnectionState {
  IDLE,
  STARTING,
  START_FAILED,
  STARTED,
  CONNECT_FAILED,
  CONNECTED,
  STOPPED,
  ENDED
}

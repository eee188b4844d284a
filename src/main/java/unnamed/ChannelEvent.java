package unnamed;

/**
 * A state change of the long connection's channel, as a socket connection listener gets it.
 */
public interface ChannelEvent {
}

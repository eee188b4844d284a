package unnamed;

/**
 * An intermediate event delivered to a simple listener.
 */
public interface ListenerEvent {
}

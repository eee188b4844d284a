package unnamed;

/**
 * Base of the Bluetooth operation callbacks (event, frame and channel listeners): each
 * subclass declares the events it is told of.
 */
public abstract class BaseEventSource {
}

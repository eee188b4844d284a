package unnamed;

/**
 * Receives the events published for one class or tag of the event bus.
 */
public interface EventListener<T> {
    void onEvent(T event);
}

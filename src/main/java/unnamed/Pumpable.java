package unnamed;

/**
 * Something a message pump can run: the IM task queues.
 */
public interface Pumpable {
}

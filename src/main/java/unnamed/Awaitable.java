package unnamed;

/**
 * Marks a push-task listener that a waiting thread blocks on until the task completes.
 */
public interface Awaitable {
}

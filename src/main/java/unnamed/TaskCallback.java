package unnamed;

/**
 * Callback that a prioritized task carries with it; set on the task (or on a request that
 * forwards to one) and read back by the scheduler.
 */
public interface TaskCallback {
}

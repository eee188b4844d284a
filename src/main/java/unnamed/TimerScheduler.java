package unnamed;

/**
 * Runs timers for the timeout manager and is told when a (link id, target id) pair times out.
 */
public interface TimerScheduler {
    /**
     * Schedules the task to run after delayMillis, again and again when repeat is set; returns
     * the timer's id, or -1 when nothing was scheduled.
     */
    long schedule(Task3 task, long delayMillis, boolean repeat);

    /** Cancels the timer with the given id. */
    void cancel(long timerId);

    /** The pair's timer ran out. */
    void onTimeout(int linkId, int targetId);
}

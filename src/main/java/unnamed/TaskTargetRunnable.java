package unnamed;

/**
 * A Runnable that only delegates to {@link TaskTarget#execute(TaskTarget)}.
 */
final class TaskTargetRunnable implements Runnable {

    private final TaskTarget target;

    /**
     * Private, so instances come only from of(); the target is stored as given.
     */
    private TaskTargetRunnable(TaskTarget target) {
        this.target = target;
    }

    /**
     * Returns a {@code Runnable} that executes {@link TaskTarget#execute(TaskTarget)} on {@link #run()}.
     *
     * @param target {@code TaskTarget} to run
     * @return a new {@code Runnable}
     */
    public static Runnable of(TaskTarget target) {
        return new TaskTargetRunnable(target);
    }

    @Override
    public void run() {
        // Only forwards the stored target to the static execute.
        TaskTarget.execute(target);
    }
}

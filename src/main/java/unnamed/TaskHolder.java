/*
 * Per-task record whose id and priority are fixed at construction. The target point, progress and
 * done flag are mutable and start as null, 0 and false.
 */
package unnamed;

public class TaskHolder {

    private final long id;
    private final int priority;

    private ScreenPoint target;
    private float progress;
    private boolean done;

    public TaskHolder(long taskId, int priority) {
        this.id = taskId;
        this.priority = priority;
    }

    public long getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public ScreenPoint getTarget() {
        return target;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isDone() {
        return done;
    }

    public void setTarget(ScreenPoint target) {
        this.target = target;
    }

    /**
     * Progress is stored as given, with no range check.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}

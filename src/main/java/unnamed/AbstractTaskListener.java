package unnamed;

/**
 * Both callbacks are no-ops, so subclasses override only the ones they need.
 */
public abstract class AbstractTaskListener {

    public void onTaskFinished(int id, EmptyHolder2 holder) {

    }

    public void onTaskStarted(int id, EmptyHolder2 holder) {

    }
}

package unnamed;

/**
 * Both callbacks are no-ops, so subclasses override only the ones they need.
 */
public abstract class AbstractTaskListener {

    public void onTaskFinished(int id, EmptyHolder2 holder) {

    }

    public void onTaskStarted(int id, EmptyHolder2 holder) {

    }

    /**
     * The page came to the front; a listener that cares hears it as onPageResume.
     */
    public void onStart(int id, EmptyHolder2 holder) {
        onPageResume(id, holder);
    }

    /**
     * The page went to the back; a listener that cares hears it as onPagePaused.
     */
    public void onStop(int id, EmptyHolder2 holder) {
        onPagePaused(id, holder);
    }

    public void onPageResume(int id, EmptyHolder2 holder) {

    }

    public void onPagePaused(int id, EmptyHolder2 holder) {

    }
}

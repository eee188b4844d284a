package unnamed;

/**
 * An MSI API or view that hands the container a listener for its page's task start and finish
 * (the page's visibility changes).
 */
public interface CameraParamUpdatable {

    /**
     * The listener that the container calls as the page's tasks start and finish.
     */
    AbstractTaskListener getPageLifecycleCallback();
}

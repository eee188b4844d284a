package unnamed;

public class ServiceFactory {

    /**
     * Creates and returns a new ActivityGestureHandler instance.
     *
     * @return an ActivityGestureHandler instance
     */
    public static ActivityGestureHandler create() {
        // Each call returns a new ExposureTracker; nothing is shared between callers.
        return new ExposureTracker();
    }

}

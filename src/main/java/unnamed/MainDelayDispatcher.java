package unnamed;

public abstract class MainDelayDispatcher extends MainDispatcher implements DelayScheduler {
    /**
     * Reachable only through the marker constructor below.
     */
    private MainDelayDispatcher() {
    }

    // Marker constructor that delegates to the private one.
    public MainDelayDispatcher(ConstructorMarker defaultConstructorMarker) {
        this();
    }
}

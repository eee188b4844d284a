package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MainDelayDispatcher extends MainDispatcher implements DelayScheduler {
    /**
     * Reachable only through the marker constructor below.
     */
    private MainDelayDispatcher() {
    }

    // Marker constructor that delegates to the private one.
    public MainDelayDispatcher(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}

package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide {@link EventBus} under the name the bridges and pages use: events posted on it reach
 * the {@code @Subscribe} methods of the registered objects.
 */
public final class EventBus2 {

    private EventBus2() {
    }

    /** The process-wide event bus. */
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    /** The process-wide event bus (same as {@link #getDefault()}). */
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}

package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The upload agent's settings: the listeners told of each upload's errors, progress and state.
 */
public class AgentConfig {
    private final List<StateListener2> listeners = new CopyOnWriteArrayList<>();

    /**
     * Adds a listener of the uploads; null and one already added are ignored.
     */
    public void addListener(StateListener2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes a listener added with addListener.
     */
    public void removeListener(StateListener2 listener) {
        listeners.remove(listener);
    }
}

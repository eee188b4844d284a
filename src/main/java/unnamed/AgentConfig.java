package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The upload agent's settings: the listeners told of each upload's errors, progress and state.
 * Events handed to it are passed on to every listener, in the order they were added.
 */
public class AgentConfig implements StateListener2 {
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

    /**
     * Tells every listener that the upload failed.
     */
    @Override
    public void onError(RequestConfig3 request, int code, String msg) {
        for (StateListener2 listener : listeners) {
            listener.onError(request, code, msg);
        }
    }

    /**
     * Tells every listener how far the upload has come.
     */
    @Override
    public void onProgress(RequestConfig3 request, double progress, double total) {
        for (StateListener2 listener : listeners) {
            listener.onProgress(request, progress, total);
        }
    }

    /**
     * Tells every listener the upload's new state.
     */
    @Override
    public void onStateChanged(RequestConfig3 request, int state) {
        for (StateListener2 listener : listeners) {
            listener.onStateChanged(request, state);
        }
    }
}

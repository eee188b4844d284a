package unnamed;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Native listeners of the events the app sends to its KNB web pages (KnbEventSender): a listener
 * registered for an action and type receives each such event as it is sent.
 */
public final class EventRegistry {
    private static final Map<String, List<ResultReporter>> LISTENERS = new ConcurrentHashMap<>();

    private EventRegistry() {
    }

    /** Adds listener for the events of this action and type. */
    public static void register(String action, String type, ResultReporter listener) {
        List<ResultReporter> list = LISTENERS.computeIfAbsent(action + "/" + type, k -> new CopyOnWriteArrayList<>());
        list.add(listener);
    }

    /** Removes a listener added with register. */
    public static void unregister(String action, String type, ResultReporter listener) {
        List<ResultReporter> list = LISTENERS.get(action + "/" + type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Hands one sent event (its data may be null) to the listeners of its action and type. */
    public static void dispatch(String action, String type, JsonObject data) {
        List<ResultReporter> list = LISTENERS.get(action + "/" + type);
        if (list != null) {
            for (ResultReporter listener : list) {
                listener.report(action, type, data, null);
            }
        }
    }
}

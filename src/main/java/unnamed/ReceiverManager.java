/*
 * Keeps three registries keyed by bizId, each holding a list: message receivers, result listeners
 * and report callbacks. Add and remove calls check the bizId and then make the list change inside
 * a Runnable handed to client.z0. Lookups read the maps directly and return the most recently
 * appended entry, while start and stop notify every registered listener. Nothing in this class
 * adds to callbacks; it is only read.
 */
package unnamed;

import com.dianping.sdk.pike.service.RawClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReceiverManager {

    /**
     * Used only to run the add and remove changes.
     */
    private RawClient client;
    private final Map<String, List<MessageListener4>> receivers;
    private final Map<String, List<ResultCallback38>> listeners;
    private final Map<String, List<ReportRecord.Listener>> callbacks;

    public ReceiverManager(RawClient client) {
        this.client = client;
        // The maps are ConcurrentHashMaps, but the lists inside them are plain ArrayLists, changed
        // within the Runnables passed to client.z0.
        listeners = new ConcurrentHashMap<>();
        receivers = new ConcurrentHashMap<>();
        callbacks = new ConcurrentHashMap<>();
    }

    /**
     * True only when StringUtils4.c(bizId) holds and a receiver list exists; since removal deletes
     * emptied lists, a present key normally has at least one receiver.
     */
    public boolean hasReceiver(String bizId) {
        return StringUtils4.c(bizId) && receivers.containsKey(bizId);
    }

    /**
     * Gives one listener per bizId, the last in each list, skipping null or empty lists; the order
     * follows ConcurrentHashMap iteration, which is unspecified.
     */
    public List<ResultCallback38> getLatestListeners() {
        List<ResultCallback38> eventListeners = new ArrayList<>();
        for (Map.Entry<String, List<ResultCallback38>> entry : listeners.entrySet()) {
            List<ResultCallback38> list = entry.getValue();
            if (list == null || list.isEmpty()) continue;
            // The last index is the newest because add appends.
            ResultCallback38 l = list.get(list.size() - 1);
            eventListeners.add(l);
        }
        return eventListeners;
    }

    /**
     * Returns null when StringUtils4.b(bizId) holds, no list exists or the list is empty; the same
     * pattern applies to the two getters below.
     */
    public ReportRecord.Listener getLatestCallback(String bizId) {
        if (StringUtils4.b(bizId)) return null;
        List<ReportRecord.Listener> list = callbacks.get(bizId);
        if (list == null || list.isEmpty()) return null;
        return list.get(list.size() - 1);
    }

    public ResultCallback38 getLatestListener(String bizId) {
        if (StringUtils4.b(bizId)) return null;
        List<ResultCallback38> list = listeners.get(bizId);
        if (list == null || list.isEmpty()) return null;
        return list.get(list.size() - 1);
    }

    public MessageListener4 getLatestReceiver(String bizId) {
        if (StringUtils4.b(bizId)) return null;
        List<MessageListener4> list = receivers.get(bizId);
        if (list == null || list.isEmpty()) return null;
        return list.get(list.size() - 1);
    }

    /**
     * Calls onStart on every listener under every bizId, skipping null entries, on the caller's
     * thread rather than through the client.
     */
    public void notifyListenersStart() {
        for (Map.Entry<String, List<ResultCallback38>> entry : listeners.entrySet()) {
            List<ResultCallback38> list = entry.getValue();
            if (list == null || list.isEmpty()) continue;
            for (ResultCallback38 l : list) {
                if (l != null) l.onStart();
            }
        }
    }

    public void notifyListenersStop() {
        for (Map.Entry<String, List<ResultCallback38>> entry : listeners.entrySet()) {
            List<ResultCallback38> list = entry.getValue();
            if (list == null || list.isEmpty()) continue;
            for (ResultCallback38 l : list) {
                if (l != null) l.onStop();
            }
        }
    }

    /**
     * The change happens only inside the Runnable given to client.z0, so when it takes effect
     * depends on that call.
     */
    public void addListener(final String bizId, final ResultCallback38 listener) {
        if (StringUtils4.b(bizId)) return;
        client.z0(new Runnable() {
            @Override
            public void run() {
                List<ResultCallback38> list;
                if (listeners.containsKey(bizId)) {
                    Logger16.d("ReceiverManager", "bizId: " + bizId + " event listener registered, " +
                            "do overwrite the previous.");
                    list = listeners.get(bizId);
                } else {
                    list = new ArrayList<>();
                    listeners.put(bizId, list);
                }
                // An existing list is reused and a listener already present (by equals) is not
                // re-added, so it keeps its old position and getLatestListener returns it only if
                // it is newly added.
                if (!list.contains(listener))
                    list.add(listener);
            }
        });
    }

    /**
     * Follows the same rules as addListener: the list is reused, duplicates are ignored and the
     * entry is appended only if new.
     */
    public void addReceiver(final String bizId, final MessageListener4 receiver) {
        if (StringUtils4.b(bizId)) return;
        client.z0(new Runnable() {
            @Override
            public void run() {
                List<MessageListener4> list;
                if (receivers.containsKey(bizId)) {
                    Logger16.d("ReceiverManager", "bizId: " + bizId + " receiver registered, " +
                            "do overwrite the previous.");
                    list = receivers.get(bizId);
                } else {
                    list = new ArrayList<>();
                    receivers.put(bizId, list);
                }
                if (!list.contains(receiver))
                    list.add(receiver);
            }
        });
    }

    public void removeListener(final String bizId, final ResultCallback38 listener) {
        if (StringUtils4.b(bizId)) return;
        client.z0(new Runnable() {
            @Override
            public void run() {
                List<ResultCallback38> list = listeners.get(bizId);
                if (list != null) {
                    // Removes the first equal entry; a listener that is not registered leaves the
                    // list unchanged.
                    list.remove(listener);
                    // Dropping the emptied key keeps the getters and notify loops from meeting
                    // empty lists for this bizId.
                    if (list.isEmpty())
                        listeners.remove(bizId);
                }
            }
        });
    }

    public void removeReceiver(final String bizId, final MessageListener4 receiver) {
        if (StringUtils4.b(bizId)) return;
        client.z0(new Runnable() {
            @Override
            public void run() {
                List<MessageListener4> list = receivers.get(bizId);
                if (list != null) {
                    list.remove(receiver);
                    // Deleting the key here is what makes hasReceiver return false once the last
                    // receiver is removed.
                    if (list.isEmpty())
                        receivers.remove(bizId);
                }
            }
        });
    }
}

/*
 * Keeps per-bizId registries of connection callbacks, receivers and aggregate messages in
 * concurrent maps, where each key holds a list in registration order and the getters hand out its
 * last element. Adds and removals are not applied inline: each is wrapped in a Runnable and passed
 * to the client's execute, while lookups and the pause/resume broadcasts read the maps directly on
 * the caller's thread. Removing the final entry for a bizId deletes its key, so a key that is
 * present points to a list with entries.
 */
package com.dianping.sdk.pike.service;

import com.dianping.nvtunnelkit.utils.StringUtils;
import com.dianping.sdk.pike.PikeLogger;
import com.dianping.sdk.pike.agg.message.AggregateMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SelectDish {

    /**
     * Keyed by bizId; each list keeps registration order with the newest entry last.
     */
    private final Map<String, List<ConnectionCallback>> eventListeners;
    private final Map<String, List<Receiver>> receivers;
    private final Map<String, List<AggregateMessage>> aggregates;

    /**
     * Used only to run the queued add and remove tasks.
     */
    private RawClient client;

    public SelectDish(RawClient client) {
        this.client = client;
        this.eventListeners = new ConcurrentHashMap<String, List<ConnectionCallback>>();
        this.receivers = new ConcurrentHashMap<String, List<Receiver>>();
        this.aggregates = new ConcurrentHashMap<String, List<AggregateMessage>>();
    }

    /**
     * Reaches every non-null callback of every bizId, not just the newest one per key that the
     * getters return.
     */
    public void pauseListeners() {
        for (Map.Entry<String, List<ConnectionCallback>> eventListenerEntry : eventListeners.entrySet()) {
            final List<ConnectionCallback> eventListeners = eventListenerEntry.getValue();
            if (eventListeners != null && !eventListeners.isEmpty()) {
                for (ConnectionCallback connectionCallback : eventListeners) {
                    if (connectionCallback != null) {
                        connectionCallback.onPause();
                    }
                }
            }
        }
    }

    /**
     * Same traversal as pauseListeners, calling onResume instead.
     */
    public void resumeListeners() {
        for (Map.Entry<String, List<ConnectionCallback>> eventListenerEntry : eventListeners.entrySet()) {
            List<ConnectionCallback> eventListeners = eventListenerEntry.getValue();
            if (eventListeners != null && !eventListeners.isEmpty()) {
                for (ConnectionCallback connectionCallback : eventListeners) {
                    if (connectionCallback != null) {
                        connectionCallback.onResume();
                    }
                }
            }
        }
    }

    /**
     * One callback per bizId, the last in its list; for example "a" holding [x, y] and "b" holding
     * [z] gives [y, z], in whatever order the map iterates.
     */
    public List<ConnectionCallback> getLatestEventListeners() {
        List<ConnectionCallback> latestEventListeners = new ArrayList<ConnectionCallback>();
        for (Map.Entry<String, List<ConnectionCallback>> eventListenerEntry : eventListeners.entrySet()) {
            List<ConnectionCallback> eventListeners = eventListenerEntry.getValue();
            if (eventListeners != null && !eventListeners.isEmpty()) {
                latestEventListeners.add(eventListeners.get(eventListeners.size() - 1));
            }
        }
        return latestEventListeners;
    }

    /**
     * A null or empty bizId yields null, as does a key with no list.
     */
    public ConnectionCallback getEventListener(String bizId) {
        if (StringUtils.isEmpty(bizId)) {
            return null;
        }
        List<ConnectionCallback> eventListeners = this.eventListeners.get(bizId);
        if (eventListeners != null && !eventListeners.isEmpty()) {
            return eventListeners.get(eventListeners.size() - 1);
        }
        return null;
    }

    public boolean hasReceiver(String event) {
        // Works as an emptiness check; since removeReceiver deletes emptied keys, a present key
        // means at least one receiver remains.
        if (!StringUtils.isNotEmpty(event)) {
            return false;
        }
        return receivers.containsKey(event);
    }

    public Receiver getReceiver(String bizId) {
        if (StringUtils.isEmpty(bizId)) {
            return null;
        }
        List<Receiver> receivers = this.receivers.get(bizId);
        if (receivers != null && !receivers.isEmpty()) {
            return receivers.get(receivers.size() - 1);
        }
        return null;
    }

    /**
     * Follows the same newest-last rule as getReceiver.
     */
    public AggregateMessage getAggregate(String bizId) {
        if (StringUtils.isEmpty(bizId)) {
            return null;
        }
        List<AggregateMessage> aggregateMessages = this.aggregates.get(bizId);
        if (aggregateMessages != null && !aggregateMessages.isEmpty()) {
            return aggregateMessages.get(aggregateMessages.size() - 1);
        }
        return null;
    }

    public void addEventListener(final String bizId, final ConnectionCallback listener) {
        if (StringUtils.isEmpty(bizId)) {
            return;
        }
        // The change takes effect when the client runs this task, so a lookup made right after
        // this call may not yet see the new listener.
        client.execute(new Runnable() {
            @Override
            public void run() {
                List<ConnectionCallback> eventListeners;
                // An existing key keeps its list and the listener is appended, so it becomes the
                // one getEventListener returns.
                if (SelectDish.this.eventListeners.containsKey(bizId)) {
                    PikeLogger.log("ReceiverManager", "bizId: " + bizId + " event listener registered, do overwrite the previous.");
                    eventListeners = SelectDish.this.eventListeners.get(bizId);
                } else {
                    eventListeners = new ArrayList<ConnectionCallback>();
                    SelectDish.this.eventListeners.put(bizId, eventListeners);
                }
                // Re-adding a listener that is already present leaves it at its old position, so
                // it does not become the newest.
                if (!eventListeners.contains(listener)) {
                    eventListeners.add(listener);
                }
            }
        });
    }

    public void removeEventListener(final String bizId, final ConnectionCallback listener) {
        if (StringUtils.isEmpty(bizId)) {
            return;
        }
        client.execute(new Runnable() {
            @Override
            public void run() {
                List<ConnectionCallback> eventListeners = SelectDish.this.eventListeners.get(bizId);
                if (eventListeners != null) {
                    eventListeners.remove(listener);
                    // Dropping the emptied list deletes the key, so a later add takes the branch
                    // that creates a fresh list.
                    if (eventListeners.isEmpty()) {
                        SelectDish.this.eventListeners.remove(bizId);
                    }
                }
            }
        });
    }

    public void addReceiver(final String bizId, final Receiver receiver) {
        if (StringUtils.isEmpty(bizId)) {
            return;
        }
        // Queued like addEventListener, so the receiver is visible only after the client runs the
        // task.
        client.execute(new Runnable() {
            @Override
            public void run() {
                List<Receiver> receivers;
                if (SelectDish.this.receivers.containsKey(bizId)) {
                    PikeLogger.log("ReceiverManager", "bizId: " + bizId + " receiver registered, do overwrite the previous.");
                    receivers = SelectDish.this.receivers.get(bizId);
                } else {
                    receivers = new ArrayList<Receiver>();
                    SelectDish.this.receivers.put(bizId, receivers);
                }
                // A duplicate receiver is ignored and keeps its earlier place in the list.
                if (!receivers.contains(receiver)) {
                    receivers.add(receiver);
                }
            }
        });
    }

    public void removeReceiver(final String bizId, final Receiver receiver) {
        if (StringUtils.isEmpty(bizId)) {
            return;
        }
        client.execute(new Runnable() {
            @Override
            public void run() {
                List<Receiver> receivers = SelectDish.this.receivers.get(bizId);
                if (receivers != null) {
                    receivers.remove(receiver);
                    // Deleting the key makes hasReceiver return false; removing an older receiver
                    // instead leaves the newest one still returned by getReceiver.
                    if (receivers.isEmpty()) {
                        SelectDish.this.receivers.remove(bizId);
                    }
                }
            }
        });
    }
}

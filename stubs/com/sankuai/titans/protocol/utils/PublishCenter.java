// Stand-in for the KNB/Titans web container's publish center (not served here): an in-process hub that
// hands each published action to the callbacks registered with it.
package com.sankuai.titans.protocol.utils;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers actions published by native pages (and, in the real container, by web pages) to every
 * registered callback, on the caller's thread.
 */
public class PublishCenter {
    private static final PublishCenter INSTANCE = new PublishCenter();
    private final List<ReceivedActionCallback> callbacks = new CopyOnWriteArrayList<>();

    /** Returns the one hub of the process. */
    public static PublishCenter getInstance() {
        return INSTANCE;
    }

    /** Adds a callback that receives every action published from now on. */
    public void registerCallback(ReceivedActionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Removes a callback added by registerCallback; an unknown callback is ignored. */
    public void unregisterCallback(ReceivedActionCallback callback) {
        callbacks.remove(callback);
    }

    /** Hands the action and its data to each registered callback. */
    public void publish(String action, JSONObject data) {
        for (ReceivedActionCallback callback : callbacks) {
            callback.onReceivedAction(action, data);
        }
    }

    /** Receives published actions. */
    public interface ReceivedActionCallback {
        void onReceivedAction(String action, JSONObject data);
    }
}

package com.meituan.android.common.statistics.channel;

import android.util.Log;

import com.meituan.android.common.statistics.entity.EventInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One analytics channel. The analytics back-end is not reachable here: each write is noted in the
 * debug log and sent nowhere; tags and the environment that callers set are kept and read back.
 */
public class Channel {
    private static final String TAG = "Statistics";
    private final String name;
    private final Map<String, Map<String, Object>> tags = new HashMap<>();
    private String environment = "{}";

    /**
     * Makes the channel of that name.
     */
    public Channel(String name) {
        this.name = name;
    }

    /**
     * Returns the channel's name.
     */
    public String getChannelName() {
        return name;
    }

    private void note(String what, Object... parts) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            StringBuilder sb = new StringBuilder(name).append(' ').append(what);
            for (Object part : parts) {
                sb.append(' ').append(part);
            }
            Log.d(TAG, sb.toString());
        }
    }

    /**
     * Records a page view of the page (cid) with its values; sends nothing.
     */
    public void writePageView(String pageInfoKey, String cid, Map<String, Object> values) {
        note("PV", pageInfoKey, cid, values);
    }

    /**
     * Records that the page (cid) disappeared; sends nothing.
     */
    public void writePageDisappear(String pageInfoKey, String cid, Map<String, Object> values) {
        note("PD", pageInfoKey, cid, values);
    }

    /**
     * Records a click on the module (bid) of the page (cid); sends nothing.
     */
    public void writeModelClick(String pageInfoKey, String bid, Map<String, Object> values, String cid) {
        note("MC", pageInfoKey, bid, cid, values);
    }

    /**
     * Records a click on the module (bid) at the given index; sends nothing.
     */
    public void writeModelClick(String pageInfoKey, String bid, Map<String, Object> values, String cid, int index) {
        note("MC", pageInfoKey, bid, cid, index, values);
    }

    /**
     * Records that the module (bid) was seen; sends nothing.
     */
    public void writeModelView(String pageInfoKey, String bid, Map<String, Object> values, String cid) {
        note("MV", pageInfoKey, bid, cid, values);
    }

    /**
     * Records that the module (bid) at the given index was seen; sends nothing.
     */
    public void writeModelView(String pageInfoKey, String bid, Map<String, Object> values, String cid, int index) {
        note("MV", pageInfoKey, bid, cid, index, values);
    }

    /**
     * Records an edit in the module (bid); sends nothing.
     */
    public void writeModelEdit(String pageInfoKey, String bid, Map<String, Object> values, String cid) {
        note("ME", pageInfoKey, bid, cid, values);
    }

    /**
     * Records a system check event (bid); sends nothing.
     */
    public void writeSystemCheck(String pageInfoKey, String bid, Map<String, Object> values) {
        note("SC", pageInfoKey, bid, values);
    }

    /**
     * Records a system check event (bid) of the page (cid); sends nothing.
     */
    public void writeSystemCheck(String pageInfoKey, String bid, Map<String, Object> values, String cid) {
        note("SC", pageInfoKey, bid, cid, values);
    }

    /**
     * Records an event that a web page sent as JSON; sends nothing.
     */
    public void writeEventThroughWeb(JSONObject eventJson, JSONObject optionJson) {
        note("WEB", eventJson, optionJson);
    }

    /**
     * Records a ready-made event of the page; sends nothing.
     */
    public void writeEvent(String pageInfoKey, EventInfo event) {
        note("EV", pageInfoKey, event);
    }

    /**
     * Records an order event of the page (cid); sends nothing.
     */
    public void writeBizOrder(String pageInfoKey, String bid, Map<String, Object> values, String cid) {
        note("BO", pageInfoKey, bid, cid, values);
    }

    /**
     * Records a payment event of the page (cid); sends nothing.
     */
    public void writeBizPay(String pageInfoKey, String bid, Map<String, Object> values, String cid) {
        note("BP", pageInfoKey, bid, cid, values);
    }

    /**
     * Replaces the channel's environment (a JSON object text); returns whether it was taken.
     */
    public boolean updateEnvironment(String environmentJson) {
        if (environmentJson == null) {
            return false;
        }
        environment = environmentJson;
        return true;
    }

    /**
     * Returns the channel's environment (a JSON object text).
     */
    public String getEnvironment() {
        return environment;
    }

    /**
     * Replaces the tags kept under that key.
     */
    public synchronized void updateTag(String key, Map<String, Object> values) {
        tags.put(key, values == null ? new HashMap<String, Object>() : new HashMap<>(values));
    }

    /**
     * Returns the tags kept under that key, or null.
     */
    public synchronized Map<String, Object> getTag(String key) {
        return tags.get(key);
    }
}

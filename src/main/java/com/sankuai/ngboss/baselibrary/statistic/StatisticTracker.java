package com.sankuai.ngboss.baselibrary.statistic;

import android.util.Log;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the user's clicks, views and other events of a page (bid: the element, cid: the page)
 * to the analytics channel once the analytics SDK is started (clicks and other events as model
 * clicks, views as model views), keyed by the page. Each event is also written to the debug log
 * under the tag "StatisticTracker".
 */
public class StatisticTracker {
    private static final String TAG = "StatisticTracker";

    protected StatisticTracker() {
    }

    /** Reports a click of element {@code bid} on page {@code cid}. */
    public static void trackClick(String bid, String cid) {
        write("click", bid, cid, null);
    }

    /** Reports a click of element {@code bid} on page {@code cid} with its values. */
    public static void trackClick(String bid, String cid, Map<String, ?> params) {
        write("click", bid, cid, params);
    }

    /** Reports a click of element {@code bid} on page {@code cid}. */
    public static void click(String bid, String cid) {
        write("click", bid, cid, null);
    }

    /** Reports a click of element {@code bid} on page {@code cid} with its values. */
    public static void click(String bid, String cid, Map<String, ?> params) {
        write("click", bid, cid, params);
    }

    /** Reports a click of element {@code bid} on page {@code cid}. */
    public static void logClick(String bid, String cid) {
        write("click", bid, cid, null);
    }

    /** Reports a click of element {@code bid} on page {@code cid} with its values. */
    public static void logClick(String bid, String cid, Map<String, ?> params) {
        write("click", bid, cid, params);
    }

    /** Reports a click of element {@code bid} on page {@code cid}. */
    public static void reportClick(String bid, String cid) {
        write("click", bid, cid, null);
    }

    /** Reports a click of element {@code bid} on page {@code cid} with its values. */
    public static void reportClick(String bid, String cid, Map<String, ?> params) {
        write("click", bid, cid, params);
    }

    /** Reports a click of element {@code bid} on page {@code cid}. */
    public static void trackClickWithParams(String bid, String cid) {
        write("click", bid, cid, null);
    }

    /** Reports a click of element {@code bid} on page {@code cid} with its values. */
    public static void trackClickWithParams(String bid, String cid, Map<String, ?> params) {
        write("click", bid, cid, params);
    }

    /** Reports a click of element {@code bid} on page {@code cid}. */
    public static void moduleClick(String bid, String cid) {
        write("click", bid, cid, null);
    }

    /** Reports a click of element {@code bid} on page {@code cid} with its values. */
    public static void moduleClick(String bid, String cid, Map<String, ?> params) {
        write("click", bid, cid, params);
    }

    /** Reports a view of element {@code bid} on page {@code cid}. */
    public static void trackView(String bid, String cid) {
        write("view", bid, cid, null);
    }

    /** Reports a view of element {@code bid} on page {@code cid} with its values. */
    public static void trackView(String bid, String cid, Map<String, ?> params) {
        write("view", bid, cid, params);
    }

    /** Reports a view of element {@code bid} on page {@code cid}. */
    public static void view(String bid, String cid) {
        write("view", bid, cid, null);
    }

    /** Reports a view of element {@code bid} on page {@code cid} with its values. */
    public static void view(String bid, String cid, Map<String, ?> params) {
        write("view", bid, cid, params);
    }

    /** Reports a view of element {@code bid} on page {@code cid}. */
    public static void trackViewWithParams(String bid, String cid) {
        write("view", bid, cid, null);
    }

    /** Reports a view of element {@code bid} on page {@code cid} with its values. */
    public static void trackViewWithParams(String bid, String cid, Map<String, ?> params) {
        write("view", bid, cid, params);
    }

    /** Reports a view of element {@code bid} on page {@code cid}. */
    public static void moduleView(String bid, String cid) {
        write("view", bid, cid, null);
    }

    /** Reports a view of element {@code bid} on page {@code cid} with its values. */
    public static void moduleView(String bid, String cid, Map<String, ?> params) {
        write("view", bid, cid, params);
    }

    /** Reports a event of element {@code bid} on page {@code cid}. */
    public static void track(String bid, String cid) {
        write("event", bid, cid, null);
    }

    /** Reports a event of element {@code bid} on page {@code cid} with its values. */
    public static void track(String bid, String cid, Map<String, ?> params) {
        write("event", bid, cid, params);
    }

    /** Reports a event of element {@code bid} on page {@code cid}. */
    public static void trackEvent(String bid, String cid) {
        write("event", bid, cid, null);
    }

    /** Reports a event of element {@code bid} on page {@code cid} with its values. */
    public static void trackEvent(String bid, String cid, Map<String, ?> params) {
        write("event", bid, cid, params);
    }

    /** Reports a event of element {@code bid} on page {@code cid}. */
    public static void report(String bid, String cid) {
        write("event", bid, cid, null);
    }

    /** Reports a event of element {@code bid} on page {@code cid} with its values. */
    public static void report(String bid, String cid, Map<String, ?> params) {
        write("event", bid, cid, params);
    }

    /** Reports a event of element {@code bid} on page {@code cid}. */
    public static void sendEvent(String bid, String cid) {
        write("event", bid, cid, null);
    }

    /** Reports a event of element {@code bid} on page {@code cid} with its values. */
    public static void sendEvent(String bid, String cid, Map<String, ?> params) {
        write("event", bid, cid, params);
    }

    /** Reports a event of element {@code bid} on page {@code cid}. */
    public static void logEvent(String bid, String cid) {
        write("event", bid, cid, null);
    }

    /** Reports a event of element {@code bid} on page {@code cid} with its values. */
    public static void logEvent(String bid, String cid, Map<String, ?> params) {
        write("event", bid, cid, params);
    }

    private static void write(String kind, String bid, String cid, Map<String, ?> params) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, kind + " bid=" + bid + " cid=" + cid + (params == null ? "" : " " + params));
        }
        if (!Statistics.isInitialized()) {
            return;
        }
        Map<String, Object> values = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
        Channel channel = Statistics.getChannel();
        if ("view".equals(kind)) {
            channel.writeModelView(cid, bid, values, cid);
        } else {
            channel.writeModelClick(cid, bid, values, cid);
        }
    }
}

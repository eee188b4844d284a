package unnamed;

import android.util.Log;

import java.util.Map;

/**
 * Reports the user's clicks, views and other events of a page (bid: the element, cid: the page)
 * to the analytics channel. This build has no analytics service, so each event is written to
 * the log under the tag "EventTracker" and goes nowhere else.
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    private EventTracker() {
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

    private static void write(String kind, String bid, String cid, Map<String, ?> params) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, kind + " bid=" + bid + " cid=" + cid + (params == null ? "" : " " + params));
        }
    }
}

package unnamed;

import android.content.Context;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * Page and click events of the SSO log-in pages, written to the statistics channel: bid is the
 * event, cid the page.
 */
public class Analytics2 {
    // This build's choice: the channel is stated nowhere; "oa" follows the events' b_oa_/c_oa_ ids.
    private static final String CHANNEL = "oa";

    public static Map<String, String> newParams() {
        return new HashMap<>();
    }

    public static Map<String, String> getPageParams() {
        return newParams();
    }

    public static Map<String, String> commonParams() {
        return newParams();
    }

    /** A click event with no page id. */
    public static void track(Context context, String bid, Map<String, ?> params) {
        trackClick(context, bid, null, params);
    }

    public static void trackClick(Context context, String bid, String cid, Map<String, ?> params) {
        Statistics.getChannel(CHANNEL).writeModelClick(pageKey(context), bid, values(params), cid);
    }

    public static void logClick(Context context, String bid, String cid, Map<String, ?> params) {
        trackClick(context, bid, cid, params);
    }

    public static void reportClick(Context context, String bid, String cid, Map<String, ?> params) {
        trackClick(context, bid, cid, params);
    }

    public static void logPageAppear(Context context, String cid, Map<String, ?> params) {
        Statistics.getChannel(CHANNEL).writePageView(pageKey(context), cid, values(params));
    }

    public static void logPageDisappear(Context context, String cid, Map<String, ?> params) {
        Statistics.getChannel(CHANNEL).writePageDisappear(pageKey(context), cid, values(params));
    }

    private static String pageKey(Context context) {
        return context == null ? "" : context.getClass().getName() + context.hashCode();
    }

    private static Map<String, Object> values(Map<String, ?> params) {
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            values.putAll(params);
        }
        return values;
    }
}

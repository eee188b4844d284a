package unnamed;

import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;

import java.util.Map;

/**
 * The page-event reporter under the name the home, main and setting pages use; besides the
 * reports of {@link StatisticTracker} it has the names those pages call.
 */
public class Analytics3 extends StatisticTracker {

    private Analytics3() {
    }

    /** Reports a click of element {@code bid} on page {@code cid}. */
    public static void clickEvent(String bid, String cid) {
        trackClick(bid, cid);
    }

    /** Reports a click of element {@code bid} on page {@code cid} with its values. */
    public static void clickEventWithParams(String bid, String cid, Map<String, ?> params) {
        trackClick(bid, cid, params);
    }

    /** Reports a click of element {@code bid} on page {@code cid} with its values. */
    public static void logClickWithValues(String bid, String cid, Map<String, ?> params) {
        trackClick(bid, cid, params);
    }

    /** Reports that element {@code bid} on page {@code cid} was shown. */
    public static void logView(String bid, String cid) {
        trackView(bid, cid);
    }

    /** Reports that element {@code bid} on page {@code cid} was shown, with its values. */
    public static void viewEvent(String bid, String cid, Map<String, ?> params) {
        trackView(bid, cid, params);
    }
}

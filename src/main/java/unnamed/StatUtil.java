/*
 * Static tracking helpers for clicks, views and page start and end. Each one logs the call when
 * EPassportSdkManager.isTestTracker() is true. It then sends the event to the EPassport track
 * adapter if one is set, otherwise to the Statistics channel if that is initialized, and otherwise
 * drops it. The Simple variants pass a fresh empty map.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.utils.EpassportLogger;

import java.util.HashMap;
import java.util.Map;

public class StatUtil {
    public static void trackClick(@NonNull String pageInfoKey, @NonNull String cid, @NonNull String bid, Map<String, Object> valMap) {
        // The log runs in addition to the real send, not instead of it.
        if (EPassportSdkManager.isTestTracker()) {
            EpassportLogger.log("StatUtil", String.format("Click Tracker : pageInfoKey=[%s], bid=[%s], cid=[%s]", pageInfoKey, bid, cid));
        }
        if (EPassportSdkManager.getTrackAdapter() != null) {
            // The adapter path never receives valMap; only the Statistics path carries it.
            EPassportSdkManager.getTrackAdapter().onClick(pageInfoKey, cid, bid);
        } else if (Statistics.isInitialized()) {
            // Argument order differs between the two sinks: here bid comes before valMap and cid,
            // while in onClick it comes after cid.
            Statistics.getChannel().writeModelClick(pageInfoKey, bid, valMap, cid);
        }
    }

    public static void trackClickSimple(@NonNull String pageInfoKey, @NonNull String cid, @NonNull String bid) {
        // Same as trackClick with an empty value map.
        trackClick(pageInfoKey, cid, bid, createParams());
    }

    public static void trackPageEnd(@NonNull String pageInfoKey, @NonNull String cid) {
        if (EPassportSdkManager.isTestTracker()) {
            EpassportLogger.log("StatUtil", String.format("PageEnd Tracker : pageInfoKey=[%s], cid=[%s]", pageInfoKey, cid));
        }
        if (EPassportSdkManager.getTrackAdapter() != null) {
            EPassportSdkManager.getTrackAdapter().onPageEnd(pageInfoKey, cid);
        } else if (Statistics.isInitialized()) {
            // Page end always sends an empty map, since this method takes no values.
            Statistics.getChannel().writePageDisappear(pageInfoKey, cid, createParams());
        }
    }

    public static void trackPageStart(@NonNull String pageInfoKey, @NonNull String cid, Map<String, Object> valMap) {
        if (EPassportSdkManager.isTestTracker()) {
            EpassportLogger.log("StatUtil", String.format("PageStart Tracker : pageInfoKey=[%s], cid=[%s]", pageInfoKey, cid));
        }
        if (EPassportSdkManager.getTrackAdapter() != null) {
            EPassportSdkManager.getTrackAdapter().onPageStart(pageInfoKey, cid);
        } else if (Statistics.isInitialized()) {
            // Registers the page info with Statistics before writing the page view.
            Statistics.addPageInfo(pageInfoKey, cid);
            Statistics.getChannel().writePageView(pageInfoKey, cid, valMap);
        }
    }

    public static void trackPageStartSimple(@NonNull String pageInfoKey, @NonNull String cid) {
        trackPageStart(pageInfoKey, cid, createParams());
    }

    public static void trackView(@NonNull String pageInfoKey, @NonNull String cid, @NonNull String bid, Map<String, Object> valMap) {
        if (EPassportSdkManager.isTestTracker()) {
            EpassportLogger.log("StatUtil", String.format("View Tracker : pageInfoKey=[%s], bid=[%s], cid=[%s]", pageInfoKey, bid, cid));
        }
        if (EPassportSdkManager.getTrackAdapter() != null) {
            // onView takes bid before cid, unlike onClick.
            EPassportSdkManager.getTrackAdapter().onView(pageInfoKey, bid, cid);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel().writeModelView(pageInfoKey, bid, valMap, cid);
        }
    }

    public static void trackViewSimple(@NonNull String pageInfoKey, @NonNull String cid, @NonNull String bid) {
        trackView(pageInfoKey, cid, bid, createParams());
    }

    public static void disableAutoPageTrack(@NonNull String pageInfoKey) {
        // Calls Statistics directly, with no adapter or initialization check.
        Statistics.disableAutoPVPD(pageInfoKey);
    }

    private static Map<String, Object> createParams() {
        // Returns a new mutable map on each call, so callers never share one.
        return new HashMap();
    }
}

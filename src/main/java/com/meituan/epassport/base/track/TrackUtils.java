/*
 * Sends page start, page end, click and view tracking events. Each send method first logs the
 * event when EPassportSdkManager.isTestTracker is true. It then routes the event to the
 * TrackAdapter from EPassportSdkManager if one is set, otherwise to the Statistics channel, and
 * drops it if Statistics is not initialized. The variants without params pass a fresh empty map,
 * and params reach only the Statistics path because the adapter methods take no map.
 */
package com.meituan.epassport.base.track;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.utils.EpassportLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据收集
 */
public class TrackUtils {

    /**
     * 禁用底层页面路径自动上报
     */
    public static void disableAutoPageTracking(final String pageDesc) {
        // Goes straight to Statistics, with no adapter or initialization check.
        Statistics.disableAutoPVPD(pageDesc);
    }

    /**
     * 点击量
     */
    public static void sendClickTrack(String pageDesc, String cid, String targetId) {
        // Each event gets its own new empty map.
        sendClickTrackWithParams(pageDesc, cid, targetId, createEmptyParams());
    }

    public static void sendClickTrackWithParams(String pageDesc, String cid, String targetId,
                                                Map<String, Object> params) {
        // Test logging runs in addition to the real send, not instead of it; the log labels
        // targetId as bid.
        if (EPassportSdkManager.isTestTracker()) {
            EpassportLogger.log("StatUtil", String.format("Click Tracker : pageInfoKey=[%s], bid=[%s], cid=[%s]", pageDesc,
                    targetId, cid));
        }

        // An installed adapter takes precedence: Statistics is then not called at all, and params
        // is not passed on.
        if (EPassportSdkManager.getTrackAdapter() != null) {
            EPassportSdkManager.getTrackAdapter().onClick(pageDesc, cid, targetId);
        } else {
            // With neither an adapter nor an initialized Statistics, the click is dropped without
            // notice.
            if (Statistics.isInitialized()) {
                Statistics.getChannel().writeModelClick(pageDesc, targetId, params, cid);
            }
        }
    }

    /**
     * 曝光量
     */
    public static void sendViewTrack(String pageDesc, String cid, String targetId) {
        sendViewTrackWithParams(pageDesc, cid, targetId, createEmptyParams());
    }

    public static void sendViewTrackWithParams(String pageDesc, String cid, String targetId,
                                               Map<String, Object> params) {
        if (EPassportSdkManager.isTestTracker()) {
            EpassportLogger.log("StatUtil", String.format("View Tracker : pageInfoKey=[%s], bid=[%s], cid=[%s]", pageDesc,
                    targetId, cid));
        }

        if (EPassportSdkManager.getTrackAdapter() != null) {
            // TrackAdapter.onView takes targetId before cid, unlike onClick, hence the swapped
            // order.
            EPassportSdkManager.getTrackAdapter().onView(pageDesc, targetId, cid);
        } else {
            if (Statistics.isInitialized()) {
                Statistics.getChannel().writeModelView(pageDesc, targetId, params, cid);
            }
        }
    }

    public static void sendPageStart(String pageDesc, String cid) {
        sendPageStartWithParams(pageDesc, cid, createEmptyParams());
    }

    public static void sendPageStartWithParams(String pageDesc, String cid, Map<String, Object> params) {
        if (EPassportSdkManager.isTestTracker()) {
            EpassportLogger.log("StatUtil", String.format("PageStart Tracker : pageInfoKey=[%s], cid=[%s]", pageDesc, cid));
        }

        if (EPassportSdkManager.getTrackAdapter() != null) {
            EPassportSdkManager.getTrackAdapter().onPageStart(pageDesc, cid);
        } else {
            if (Statistics.isInitialized()) {
                // The page is registered with addPageInfo before its page view is written, and
                // both happen only when Statistics is initialized.
                Statistics.addPageInfo(pageDesc, cid);
                Statistics.getChannel().writePageView(pageDesc, cid, params);
            }
        }
    }

    /**
     * Has no variant with params; the Statistics path always writes an empty map.
     */
    public static void sendPageEnd(String pageDesc, String cid) {
        if (EPassportSdkManager.isTestTracker()) {
            EpassportLogger.log("StatUtil", String.format("PageEnd Tracker : pageInfoKey=[%s], cid=[%s]", pageDesc, cid));
        }

        if (EPassportSdkManager.getTrackAdapter() != null) {
            EPassportSdkManager.getTrackAdapter().onPageEnd(pageDesc, cid);
        } else {
            if (Statistics.isInitialized()) {
                Statistics.getChannel().writePageDisappear(pageDesc, cid, createEmptyParams());
            }
        }
    }

    /**
     * Returns a new mutable HashMap for each event rather than one shared empty map.
     */
    private static Map<String, Object> createEmptyParams() {
        return new HashMap<>();
    }

}

/*
 * Thin wrappers over the Statistics library that record clicks, model views and page views on the
 * "group" channel. Each method except disableAutoPv writes to that channel. Every method returns
 * silently when Statistics is not initialized, then turns the given object into a page-info key
 * with AppUtil.generatePageInfoKey. The WithMap variants differ from their plain versions only in
 * passing the map instead of null, and writeModelClick and writeModelView take that map before
 * val.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.Map;

/**
 * RestrictTo limits callers to the same library group, and lint reports uses from elsewhere.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class StatisticsReporter2 {

    public static void recordModelClick(Object object, String nm, String val) {
        // Calls made before initialization are dropped, not queued, so events from that period are
        // lost.
        if (!Statistics.isInitialized()) {
            return;
        }
        String referrerPageKey = AppUtil.generatePageInfoKey(object);
        Statistics.getChannel("group").writeModelClick(referrerPageKey, nm, null, val);
    }

    public static void recordModelClickWithMap(Object object, String nm, String val, Map<String, Object> map) {
        if (!Statistics.isInitialized()) {
            return;
        }
        String referrerPageKey = AppUtil.generatePageInfoKey(object);
        Statistics.getChannel("group").writeModelClick(referrerPageKey, nm, map, val);
    }

    // Uses Statistics directly, not the group channel, to turn off automatic page views for this
    // object's page key.
    public static void disableAutoPv(Object object) {
        if (!Statistics.isInitialized()) {
            return;
        }
        String referrerPageKey = AppUtil.generatePageInfoKey(object);
        Statistics.disableAutoPV(referrerPageKey);
    }

    // There is no nm argument here; val and then the map go straight to writePageView.
    public static void recordPageView(Object object, String val, Map<String, Object> map) {
        if (!Statistics.isInitialized()) {
            return;
        }
        String referrerPageKey = AppUtil.generatePageInfoKey(object);
        Statistics.getChannel("group").writePageView(referrerPageKey, val, map);
    }

    public static void recordModelView(Object object, String nm, String val) {
        if (!Statistics.isInitialized()) {
            return;
        }
        String referrerPageKey = AppUtil.generatePageInfoKey(object);
        Statistics.getChannel("group").writeModelView(referrerPageKey, nm, null, val);
    }

    public static void recordModelViewWithMap(Object object, String nm, String val, Map<String, Object> map) {
        if (!Statistics.isInitialized()) {
            return;
        }
        String referrerPageKey = AppUtil.generatePageInfoKey(object);
        Statistics.getChannel("group").writeModelView(referrerPageKey, nm, map, val);
    }

}

/*
 * Measures how long MRN (JS) and native responses take on the current page and reports them. A
 * start callback stores a ResponseDurationMetric under an id derived from its timestamp and
 * schedules a timeout message. The matching end callback cancels that timeout and reports the
 * elapsed time, while a timeout that fires reports timeoutMs instead. Start callbacks record only
 * when pageEnabled is true, which enterPage sets from the page name and the metrics config.
 * Reports and timeout messages both run through one handler on the TaskRunner looper.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.metrics.config.MetricsConfigManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 响应时间监控
 */
public final class ResponseMonitor extends BaseResponseListener {
    static String TAG = "Response";

    private static final ResponseMonitor INSTANCE = new ResponseMonitor();
    private static boolean enabled;
    /**
     * Defaults to 3000 ms until configure changes it. It is used both as the delay of timeout
     * messages and as the duration reported for a timed-out response.
     */
    private static int timeoutMs = 3 * 1000;

    /**
     * Metrics waiting for their end callback, keyed by generateId; callers and the handler thread
     * (onTimeout) both remove entries.
     */
    private final Map<Integer, ResponseDurationMetric> pendingResponses = new ConcurrentHashMap<>();
    /**
     * Bundle info per React instance id, filled by onEnterJsPage and read by tag in
     * onJsResponseStart.
     */
    private final Map<Integer, MrnBundleInfo> jsComponents = new ConcurrentHashMap<>();
    private final Map<Integer, MrnBundleInfo> nativeComponents = new ConcurrentHashMap<>();
    /**
     * 当前页面是否开启MRN/Native响应时间统计
     */
    private boolean pageEnabled;
    private String pageName = "";

    /**
     * Runs on TaskRunner's looper, not the main looper, whatever the constructor parameter is
     * called.
     */
    private final Handler handler = new ResponseTimeoutHandler(TaskRunner.getInstance().getLooper());

    static class ResponseTimeoutHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Logger.getMetricsLogger().d(TAG, "ResponseTimeoutHandler", msg.what);
            //timeout
            ResponseMonitor.getInstance().onTimeout(msg.what);
        }

        private ResponseTimeoutHandler(Looper mainLooper) {
            super(mainLooper);
        }


    }

    private ResponseMonitor() {
    }

    public static void configure(boolean enabled, int timeoutMs) {
        ResponseMonitor.enabled = enabled;
        ResponseMonitor.timeoutMs = timeoutMs;
    }

    private void reportResponse(ResponseDurationMetric metric) {
        if (metric == null) {
            return;
        }
        // Metrics that isReportable rejects are dropped without logging or upload.
        if (!metric.isReportable()) {
            return;
        }
        Logger.getMetricsLogger().d(TAG, "reportResponseAsync", metric);
        // Collection and upload run on the handler thread, not on the caller's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MetricsCenter.getInstance().getResponseCollector().collect(metric);
                Map<String, Object> extra;
                if (metric.attributes == null) {
                    extra = new HashMap<>();
                } else {
                    // The attributes are copied, so adding techStack and pageName leaves the
                    // metric's own map unchanged.
                    extra = new HashMap<>(metric.attributes);
                }
                extra.put("techStack", metric.techStack);
                extra.put("pageName", metric.pageName);
                // The duration becomes the log value under the tag metricx.response.duration, with
                // page info and custom tags as optional fields.
                final Log.Builder builder = new Log.Builder("")
                        .value(metric.responseTime)
                        .tag("metricx.response.duration")
                        .reportChannel("m0")
                        .lv4LocalStatus(true);
                builder.optional(extra);
                Babel.log(builder.build());
            }
        });


    }

    private void onTimeout(int id) {
        // The metric is removed first, so whichever of timeout and end callback comes second finds
        // nothing, and each metric is reported at most once.
        ResponseDurationMetric metric = pendingResponses.remove(id);
        if (metric == null) {
            return;
        }
        // A timed-out response is reported with the timeout itself as its duration.
        metric.responseTime = timeoutMs;
        reportResponse(metric);

    }

    private void scheduleTimeout(int id) {
        // The what field carries the id, so removeMessages can cancel the message and
        // handleMessage can pass the id to onTimeout.
        Message msg = Message.obtain(handler);
        msg.what = id;
        handler.sendMessageDelayed(msg, timeoutMs);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onEnterJsPage(int reactInstanceId, MrnBundleInfo bundleInfo) {
        Logger.getMetricsLogger().d(TAG, "onEnterJsPage", enabled, pageEnabled, bundleInfo.getName());
        if (!enabled) {
            return;
        }
        jsComponents.put(reactInstanceId, bundleInfo);
    }

    @Override
    public void onEnterPage(Activity activity, int rootViewTag) {
        // Page tracking happens only while monitoring is enabled; rootViewTag is not used.
        if (!enabled) {
            return;
        }
        enterPage(activity);
    }

    @Override
    public void onJsResponseEnd(int tag, long timestamp) {

        Logger.getMetricsLogger().d(TAG, "onJsResponseEnd", pageName, timestamp);
        // End callbacks check neither enabled nor pageEnabled. The id comes from the timestamp,
        // not the tag, so the end callback must pass the same timestamp as its start.
        int w = generateId(timestamp, 3);
        cancelTimeout(w);
        ResponseDurationMetric metric = pendingResponses.remove(w);
        if (metric == null) {
            return;
        }
        // Elapsed time is measured against SystemClock.uptimeMillis, so the start timestamp must
        // come from that same clock.
        metric.responseTime = SystemClock.uptimeMillis() - metric.timestamp;

        reportResponse(metric);
    }

    @Override
    public void onJsResponseStart(int tag, long timestamp) {
        Logger.getMetricsLogger().d(TAG, "onJsResponseStart", pageName, timestamp, pageEnabled);
        if (!pageEnabled) {
            return;
        }
        // Step 3 marks the id as a JS response; native responses use step 6, so the same timestamp
        // gives two different ids.
        int w = generateId(timestamp, 3);
        ResponseDurationMetric metric = new ResponseDurationMetric(timestamp, pageName, "mrn");
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        // Custom tags come from the activity of the last enterPage call; that activity is null if
        // no page was entered or if it has been collected.
        metric.attributes = PageInfoHelper.getCustomTags(activity, "response");
        // Looked up by tag, so the tag must be the reactInstanceId earlier passed to
        // onEnterJsPage.
        MrnBundleInfo bundleInformation = jsComponents.get(tag);
        if (bundleInformation != null) {
            if (metric.attributes == null) {
                metric.attributes = new HashMap<>();
            }
            //将mrn相关信息放到响应属性中
            metric.attributes.put("mrn_name", bundleInformation.getName());
            metric.attributes.put("mrn_biz", bundleInformation.getBiz());
            metric.attributes.put("mrn_component", bundleInformation.getComponent());
            metric.attributes.put("mrn_bundle_version", bundleInformation.getBundleVersion());
        }
        // A second start with the same timestamp overwrites the pending metric; cancelTimeout
        // later removes every queued message with that id.
        pendingResponses.put(w, metric);
        scheduleTimeout(w);
    }

    @Override
    public void onNativeResponseEnd(int tag, long timestamp) {
        Logger.getMetricsLogger().d(TAG, "onNativeResponseEnd", pageName, timestamp);
        int w = generateId(timestamp, 6);
        cancelTimeout(w);
        ResponseDurationMetric metric = pendingResponses.remove(w);
        if (metric == null) {
            return;
        }
        metric.responseTime = SystemClock.uptimeMillis() - metric.timestamp;
        reportResponse(metric);
    }

    @Override
    public void onNativeResponseStart(int tag, long timestamp) {
        Logger.getMetricsLogger().d(TAG, "onNativeResponseStart", pageName, timestamp, pageEnabled);
        if (!pageEnabled) {
            return;
        }
        int w = generateId(timestamp, 6);
        ResponseDurationMetric metric = new ResponseDurationMetric(timestamp, pageName, "native");
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        metric.attributes = PageInfoHelper.getCustomTags(activity, "response");
        pendingResponses.put(w, metric);
        scheduleTimeout(w);
    }


    public void enterPage(final Activity activity) {
        // The activity's class name is passed to the page-name lookup as the fallback.
        pageName = PageInfoHelper.getPageName(activity, activity.getClass().getName());
        if (TextUtils.isEmpty(pageName)) {
            //页面名可能为空，改用touch事件来触发
            pageEnabled = false;
            TouchEventMonitor.getInstance().addListener(activity, new TouchListener2() {
                @Override
                public void onTouchEvent(@Nullable Activity activity, MotionEvent event) {
                    // Every touch while pageName is still empty tries to resolve it again; once a
                    // name is set, touches do nothing.
                    if (TextUtils.isEmpty(pageName)) {
                        pageName = PageInfoHelper.resolvePageName(activity, activity.getClass().getName());
                        pageEnabled = MetricsConfigManager.getInstance().isResponsePageEnabled(pageName);
                        Logger.getMetricsLogger().d(TAG, "dispatchTouchEvent", pageName, pageEnabled);
                    }

                }


            });
        } else {
            pageEnabled = MetricsConfigManager.getInstance().isResponsePageEnabled(pageName);
            Logger.getMetricsLogger().d(TAG, "enterPage", pageName, pageEnabled);
        }
        // Held weakly so that the monitor does not keep a finished activity alive.
        activityRef = new WeakReference<>(activity);
    }

    private WeakReference<Activity> activityRef;

    /**
     * Clears the tracked maps but leaves queued timeout messages; when those fire, onTimeout finds
     * no metric and returns.
     */
    public void reset() {
        pendingResponses.clear();
        jsComponents.clear();
        nativeComponents.clear();
    }

    public static ResponseMonitor getInstance() {
        return INSTANCE;
    }

    //limit to 0x3fffffff, offset by step
    private int generateId(long timestamp, int step) {
        // Keeps the low 30 bits of the timestamp and adds 1 << (10 + step), so the sum stays below
        // Integer.MAX_VALUE. For timestamp 100, step 3 gives 100 + 8192 = 8292 and step 6 gives
        // 100 + 65536 = 65636.
        return (int) (timestamp & 0x3fffffffL) + (1 << 10 << step);
    }


    private void cancelTimeout(int w) {
        // Removes every queued message whose what equals the id.
        handler.removeMessages(w);
    }

}

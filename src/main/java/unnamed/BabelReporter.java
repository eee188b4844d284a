/*
 * Reports timing and metric values. logRt serialises a metric map to JSON with Gson, logs it
 * through Babel with the response time and custom tags, and then, unless told not to, passes the
 * same value to reportMetric. reportMetric sends one value on a new thread, building a report from
 * the app id, the app context and a cached UUID. It adds the caller's tags first and then common
 * platform, app-version and OS-version tags. The common tags and the UUID are built lazily on
 * first use and kept in static fields for the life of the process.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dianping.monitor.metric.MetricSendCallback;
import com.dianping.nvnetwork.NVGlobal;
import com.google.gson.Gson;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.uuid.GetUUID;
import com.sankuai.android.jarvis.Jarvis;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BabelReporter {

    private final static String PLATFORM_KEY = "platform";
    private final static String PLATFORM_VALUE = "android";
    private final static String APP_VERSION_KEY = "appVersion";
    private final static String OS_VERSION_KEY = "osVersion";

    /**
     * Built once by getCommonTags and then shared by every report; null until first use.
     */
    private static Map<String, Object> commonTags;

    /**
     * 每次启动进程 cachedUuid 都会被初始化
     */
    private static String cachedUuid = "";

    /**
     * Each value is turned into text with String.valueOf, so a null value becomes the string
     * "null"; a null builder, or a map MapUtils.isEmpty reports empty, adds nothing.
     */
    private static void addTags(TagSink builder, Map<String, Object> tags) {
        if (builder == null || MapUtils.isEmpty(tags)) {
            return;
        }
        for (Map.Entry<String, Object> entry : tags.entrySet()) {
            builder.addTag(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /**
     * Synchronized so that concurrent report threads build the map only once; callers get the
     * shared instance itself.
     */
    private static synchronized Map<String, Object> getCommonTags(Context context) {
        if (commonTags != null) {
            return commonTags;
        }
        commonTags = new HashMap<>();
        commonTags.put(PLATFORM_KEY, PLATFORM_VALUE);
        commonTags.put(APP_VERSION_KEY, DeviceInfo.getAppVersion(context));
        commonTags.put(OS_VERSION_KEY, DeviceInfo.getOsVersion());

        return commonTags;
    }

    private static String getCachedUuid() {
        // An empty string counts as not yet fetched, so if fetchUuid returns "" the lookup is
        // repeated on the next call.
        if (!TextUtils.isEmpty(cachedUuid)) {
            return cachedUuid;
        }

        cachedUuid = fetchUuid();
        return cachedUuid;
    }

    public static void logRt(String logTag, Map<String, Object> reportMetric, double processRt, Map<String, Object> customTag, boolean ignoreReportMetric) {
        String value = null;

        // If serialisation throws, value stays null and the Babel call below still runs with it.
        try {
            value = new Gson().toJson(reportMetric);
        } catch (Exception e) {

        }

        Babel.logRT(new Log.Builder(value).tag(logTag).value(processRt).optional(customTag).generalChannelStatus(true).build());

        // Lets a caller log to Babel without also sending the separate metric report.
        if (!ignoreReportMetric) {
            reportMetric(logTag, processRt, customTag);
        }
    }

    public static void reportMetric(final String type, final double value, final Map<String, Object> tags) {
        // The report runs on its own thread so the caller does not block; each call starts a new
        // thread.
        Thread thread = Jarvis.newThread("reportRaptor", new Runnable() {
            @Override
            public void run() {
                try {
                    com.dianping.monitor.impl.h metricReport = new com.dianping.monitor.impl.h(NVGlobal.appId(), AppContextHolder.getAppContext(), BabelReporter.getUuid());
                    // The double value is narrowed to float and sent as a one-element list.
                    metricReport.b(type, Arrays.asList((float) value));
                    BabelReporter.addTags(metricReport, tags);
                    // Common tags are added after the caller's tags.
                    BabelReporter.addTags(metricReport, BabelReporter.getCommonTags(AppContextHolder.getAppContext()));
                    // Only failures are logged; the success callback does nothing.
                    metricReport.g(new MetricSendCallback() {

                        @Override
                        public void b() {

                        }

                        @Override
                        public void a(int errorCode, @Nullable Object extra) {
                            LogUtils.log("BabelUtil", ",reportRaptor上报失败", "type = " + type);
                        }
                    });
                } catch (Exception e) {
                    // Any exception while building or sending is caught and logged with its
                    // message, so it does not escape the thread.
                    LogUtils.log("BabelUtil", ",reportRaptor上报异常", "e = " + e.getMessage());
                }
            }
        });
        thread.start();
    }

    /**
     * 获取当前用户uuid
     */
    static String getUuid() {
        return getCachedUuid();
    }

    /**
     * 获取Uuid，为空时返回空串
     */
    private static String fetchUuid() {
        String uuid = GetUUID.getInstance().getUUID(AppContextHolder.getAppContext());
        // A null UUID becomes an empty string.
        return (uuid == null) ? "" : uuid;
    }
}

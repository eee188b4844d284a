/*
 * Traffic report extension named "pageStack". It records, per process and per day, up to 100 of
 * the most recent user-action strings, newest first, and turns the stored lists into a JSON
 * report. Enabling monitoring opens a store named from the current date and process, writes the
 * process name into it, and registers a listener that reloads, prepends, trims and saves the list
 * on each logged action. onBackground feeds a timestamped background marker through the same
 * listener. buildReport reads every store whose name ends with the given process, and
 * deletePageStacks removes those same stores.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.ObjectSerializer;
import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.common.kitefly.CatchException;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.helpers.UserActionsProvider;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.android.common.metricx.utils.StoreUtils;
import com.meituan.metrics.traffic.TrafficReportExtension;
import com.meituan.metrics.traffic.TrafficStorageUtils;
import com.meituan.metrics.util.TimeUtil;
import com.sankuai.common.utils.ProcessUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageStackTrafficMonitor extends TrafficReportExtension implements
        AppBus.OnBackgroundListener {

    /**
     * Static, so exceptions from every instance go through one reporter.
     */
    private static final CatchException exceptionReporter =
            new CatchException("PageStackTrace", 1, 300000L);

    // 页面行为监听
    private UserActionsProvider.OnLogActionListener logActionListener;
    // 持久化存储
    private CIPStorageCenter storage;
    // 页面栈
    private LinkedList<String> pageStack = new LinkedList<>();

    // Json处理
    private Gson gson = new Gson();

    public PageStackTrafficMonitor() {
        super("pageStack");
    }

    @Override
    public void setMonitoringEnabled(boolean monitoringEnabled) {
        super.setMonitoringEnabled(monitoringEnabled);

        // Each enable call opens the store again and registers a new listener.
        if (monitoringEnabled) {
            final Context context = ContextProvider.getInstance().getContext();
            // The name carries the current date and process, so each day and process gets its own
            // store. collectPageStacks and deletePageStacks match these names by prefix and by "_"
            // plus the process suffix.
            storage = CIPStorageCenter.instance(context, "metrics_page_traffic_"
                    + TimeUtil.currentSysDate() + "_" + ProcessUtils.getCurrentProcessName(context),
                    2);
            String currentProcess = ProcessUtils.getCurrentProcessName(context);
            // Records which process owns this store. buildReport keys its output by this value,
            // not by the store name.
            storage.setString("traffic_last_process", currentProcess,
                    StorageScope.STORAGE_ONLY);
            logActionListener = new UserActionsProvider.OnLogActionListener() {
                @Override
                public void onLogAction(String logAction) {
                    // Reloads from storage on every action instead of reusing the in-memory list,
                    // so each save builds on the stored copy.
                    pageStack = storage
                            .getObject("traffic_last_page_track", serializer, new LinkedList<String>());
                    if (pageStack == null) {
                        pageStack = new LinkedList<>();
                    }
                    // The newest entry goes first. When a 101st entry arrives, the oldest one at
                    // the end is removed, leaving 100.
                    pageStack.addFirst(logAction);
                    if (pageStack.size() > 100) {
                        pageStack.removeLast();
                    }
                    storage.setObject("traffic_last_page_track", pageStack, serializer);
                }
            };
            UserActionsProvider.getInstance().registerLogListener(logActionListener);
            AppBus.getInstance().register(this, false);
        } else {
            // Disabling unregisters the log listener and the background callback. The storage
            // field stays set.
            UserActionsProvider.getInstance().unregisterLogListener();
            AppBus.getInstance().unregister(this);
        }
    }

    /**
     * 收集每个进程的页面栈的上报
     *
     * @param processName 进程的名称
     * @param context 上下文
     * @param processPageMap (输出参数)
     */
    private void collectPageStacks(String processName, Context context,
                                   Map<String, LinkedList<String>> processPageMap) {
        String prefix = "metrics_page_traffic_";
        // Lists every store name with the shared prefix. The loop keeps only names ending in "_"
        // plus processName, across all dates.
        String[] filenames = TrafficStorageUtils.listStorageNames(
                "metrics_page_traffic_", null, context);
        // When nothing is listed, the method returns and leaves the map untouched.
        if (filenames == null) {
            return;
        }
        for (String filename : filenames) {
            CIPStorageCenter storage = null;
            try {
                if (!TextUtils.isEmpty(filename) && filename.startsWith(prefix)
                        && filename.endsWith("_" + processName)) {
                    storage = CIPStorageCenter.instance(context, filename,
                            2);
                    // String.valueOf turns a null result into the text "null", and buildReport
                    // then skips that key.
                    String process = String.valueOf(storage
                            .getString("traffic_last_process", ""));

                    LinkedList<String> pageStack = storage.getObject(
                            "traffic_last_page_track", serializer, new LinkedList<String>());
                    // Stores that recorded the same process overwrite each other in the map, so
                    // only the last one read per process is reported.
                    processPageMap.put(process, pageStack);
                }
            } catch (Throwable e) {
                Map<String, Object> tags = new HashMap<>();
                tags.put("methodName", "fetchPageStackForReport");
                Logger.getMetricxLogger().e("Error in getPageStack", e);
                exceptionReporter.reportException(e);
            }
        }
    }

    @Override
    public void deletePageStacks(String processName) {
        String prefix = "metrics_page_traffic_";
        final Context context = ContextProvider.getInstance().getContext();
        String[] filenames = TrafficStorageUtils.listStorageNames(
                "metrics_page_traffic_", null, context);
        if (filenames == null) {
            return;
        }
        for (String filename : filenames) {
            try {
                if (!TextUtils.isEmpty(filename) && filename.startsWith(prefix)
                        && filename.endsWith("_" + processName)) {
                    CIPStorageCenter storage = CIPStorageCenter.instance(context, filename,
                            2);
                    // Removes every matching store for this process, whatever its date.
                    StoreUtils.removeCIPStorageObject(storage, context, filename);
                }
            } catch (Throwable e) {
                Map<String, Object> tags = new HashMap<>();
                tags.put("methodName", "fetchPageStackForReport");
                Logger.getMetricxLogger().e("Error in delePageStack", e);
                exceptionReporter.reportException(e);
            }
        }
    }

    @Override
    public Object buildReport(String selfProcessName, final KeyValueListener listener) {
        Map<String, LinkedList<String>> processPageMap = new HashMap<>();
        Context context = ContextProvider.getInstance().getContext();
        collectPageStacks(selfProcessName, context, processPageMap);
        JSONObject result = new JSONObject();
        for (Map.Entry<String, LinkedList<String>> next : processPageMap.entrySet()) {
            try {
                JSONArray pageStack = new JSONArray();
                // An entry is skipped when its process key is "null" or empty, or when its list is
                // null or empty.
                if (!(TextUtils.equals(next.getKey(), "null") || TextUtils.equals(next.getKey(), "")) && next.getValue() != null && next.getValue().size() > 0) {
                    for (String page : next.getValue()) {
                        pageStack.put(page);
                    }
                    // The result has the shape {"process": ["newest action", ...]} and keeps the
                    // stored newest-first order.
                    result.put(next.getKey(), pageStack);
                }
            } catch (Throwable e) {
                Logger.getMetricxLogger().e(e.getLocalizedMessage());
                exceptionReporter.reportException(e);
            }
        }
        // When no store matched, the result is an empty JSONObject.
        return result;
    }


    /**
     * Converts the list to and from JSON text for CIPStorageCenter. It is an instance field so it
     * can use gson and getTag.
     */
    private final ObjectSerializer<LinkedList<String>> serializer = new ObjectSerializer<LinkedList<String>>() {
        @Override
        public LinkedList<String> deserializeFromString(String data) {
            LinkedList<String> pageStack = null;
            try {
                pageStack = gson.fromJson(data, new TypeToken<LinkedList<String>>() {
                }.getType());
            } catch (Throwable e) {
                Logger.getMetricxLogger().e(PageStackTrafficMonitor.this.getTag(), e);
            }
            // A parse failure or a null result yields an empty list, so this serializer never
            // returns null.
            if (pageStack == null) {
                pageStack = new LinkedList<>();
            }
            return pageStack;
        }

        @Override
        public String serializeAsString(LinkedList<String> obj) {
            return gson.toJson(obj);
        }
    };

    @Override
    public void onBackground() {
        // Acts only while the extension reports itself enabled.
        if (isEnabled()) {
            String activityName = UserActionsProvider.getInstance().getCurrentStoppedActivityName();
            // Entries take the form "<formatted time> <activity>@OnBackGround".
            String pageInformation = TimeUtil.formatTimeStamp(TimeUtil
                    .currentTimeMillis())
                    + " "
                    + activityName
                    + "@OnBackGround";
            // Goes through the listener so the marker is loaded, trimmed and saved like any logged
            // action.
            logActionListener.onLogAction(pageInformation);
        }
    }


}

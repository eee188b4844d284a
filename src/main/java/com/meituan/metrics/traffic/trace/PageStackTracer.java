/*
 * Keeps, for each process and day, a stored list of the latest page actions, and reports those
 * lists by process. While the tracer is enabled, a listener reloads the list from a storage named
 * for the day and process, puts each new action string at the front, trims the list to 100 entries
 * and writes it back. Going to the background adds a timestamped entry through the same listener.
 * fetchReportData scans every storage named for a date, maps the process name saved in each one to
 * its list, and builds a JSON object of process to array; deleteByDate removes those same
 * storages.
 */
package com.meituan.metrics.traffic.trace;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.cipstorage.ObjectSerializer;
import com.meituan.android.common.kitefly.CatchException;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.helpers.UserActionsProvider;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.android.common.metricx.utils.StoreUtils;
import com.meituan.metrics.traffic.TrafficReportCallback;
import com.meituan.metrics.traffic.TrafficStorage;
import com.meituan.metrics.traffic.TrafficTracer;
import com.meituan.metrics.util.TimeUtil;
import com.sankuai.common.utils.ProcessUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 页面栈记录
 */
public class PageStackTracer extends TrafficTracer implements AppBus.OnBackgroundListener {

    /**
     * Shared by all instances; failures while collecting or deleting stacks are reported through
     * it.
     */
    private static final CatchException exceptionReporter = new CatchException("PageStackTrace", 1, 300000L);
    private UserActionsProvider.OnLogActionListener logActionListener;
    /**
     * Newest-first action list. It is replaced by the stored copy on every action, so the stored
     * value, not this field, is what counts.
     */
    private LinkedList<String> pageTrack;
    private Gson gson;
    private CIPStorageCenter storage;
    /**
     * Converts the page list to and from JSON for the storage. Unreadable or null text becomes an
     * empty list, so callers of deserializeFromString never get null.
     */
    private final ObjectSerializer serializer = new ObjectSerializer() {

        @Override
        public Object deserializeFromString(String str) {
            Object obj;
            try {
                obj = gson.fromJson(str, new TypeToken<LinkedList<String>>() {
                }.getType());
            } catch (Throwable th) {
                Logger.getMetricxLogger().e(getTraceName(), th);
                obj = null;
            }
            if (obj == null) {
                return new LinkedList<String>();
            }
            return obj;
        }

        @Override
        public String serializeAsString(Object object) {
            return gson.toJson(object);
        }
    };

    public PageStackTracer() {
        super("pageStack");
        this.pageTrack = new LinkedList<>();
        this.gson = new Gson();
    }

    @Override
    public void setEnabled(boolean isStart) {
        super.setEnabled(isStart);
        if (isStart) {
            final Context context = ContextProvider.getInstance().getContext();
            // The name joins the day and the process, e.g. "metrics_page_traffic_" + date + "_" +
            // process, so each process writes its own storage per day and the date prefix finds
            // all of a day's storages. The date is taken when the tracer is enabled, not on each
            // action.
            String storageKey = "metrics_page_traffic_" + TimeUtil.currentSysDate() + "_" + ProcessUtils.getCurrentProcessName(context);
            storage = CIPStorageCenter.instance(context, storageKey, 2);
            String process = ProcessUtils.getCurrentProcessName(context);
            // The process name is saved inside the storage so collectPageStacks can key the report
            // by process without parsing the storage name.
            storage.setString("traffic_last_process", process, StorageScope.DEFAULT);

            logActionListener = new UserActionsProvider.OnLogActionListener() {
                @Override
                public void onLogAction(String str) {
                    // Reloading before each append keeps the list in step with what is on disk
                    // rather than with the field.
                    pageTrack = storage.getObject("traffic_last_page_track", serializer, new LinkedList<String>());
                    if(pageTrack == null) {
                        pageTrack = new LinkedList<>();
                    }
                    pageTrack.addFirst(str);
                    // 只保留最近的 100 条页面记录
                    if (pageTrack.size() > 100) {
                        // One entry is added per call, so dropping the oldest once brings a list
                        // of 100 that grew to 101 back to 100.
                        pageTrack.removeLast();
                    }
                    storage.setObject("traffic_last_page_track", pageTrack, serializer);
                }
            };
            UserActionsProvider.getInstance().registerLogListener(logActionListener);
            // Registers for background events so onBackground can record the app leaving the
            // foreground.
            AppBus.getInstance().register(this, false);
        } else {
            UserActionsProvider.getInstance().unregisterLogListener();
            AppBus.getInstance().unregister(this);
        }
    }


    @Override
    public Object fetchReportData(String date, TrafficReportCallback cb) {
        Context context = ContextProvider.getInstance().getContext();
        Map<String, LinkedList<String>> stack = new HashMap<>();
        collectPageStacks(date, context, stack);
        JSONObject result = new JSONObject();
        for (Map.Entry<String, LinkedList<String>> stackPair : stack.entrySet()) {
            try {
                JSONArray jsonArray = new JSONArray();
                // Skips lists whose process is "null" (String.valueOf of a missing name) or ""
                // (the default when no process was saved), and skips empty lists.
                if (!TextUtils.equals(stackPair.getKey(), "null") && !TextUtils.equals(stackPair.getKey(), "") && stackPair.getValue() != null && stackPair.getValue().size() > 0) {

                    for (String s : stackPair.getValue()) {
                        jsonArray.put(s);
                    }
                    result.put(stackPair.getKey(), jsonArray);
                }
            } catch (Throwable throwable) {
                Logger.getMetricxLogger().e(throwable.getLocalizedMessage());
                exceptionReporter.reportException(throwable);
            }

        }
        // The callback is not invoked here; the JSON object is only returned.
        return result;
    }

    @Override
    public void deleteByDate(String date) {
        // Prefix for the given day; startsWith below matches the storage of every process for that
        // day.
        String prefixKey = "metrics_page_traffic_" + date;
        Context context = ContextProvider.getInstance().getContext();
        String[] allStorageName = TrafficStorage.listStorageNames("metrics_page_traffic_", date, context);
        if (allStorageName == null) {
            return;
        }
        for (String sName : allStorageName) {
            try {
                if (!TextUtils.isEmpty(sName) && sName.startsWith(prefixKey)) {
                    CIPStorageCenter storage = CIPStorageCenter.instance(context, sName, 2);
                    StoreUtils.removeCIPStorageObject(storage, context, sName);
                }
            } catch (Throwable throwable) {
                Map<String, String> customTags = new HashMap<>();
                customTags.put("methodName", "fetchPageStackForReport");
                Logger.getMetricxLogger().e("Error in delePageStack", throwable);
                exceptionReporter.reportException(throwable);
            }
        }
    }

    private void collectPageStacks(String date, Context context, Map<String, LinkedList<String>> stack) {
        String prefixKey = "metrics_page_traffic_" + date;
        String[] allStorageName = TrafficStorage.listStorageNames("metrics_page_traffic_", date, context);
        if (allStorageName == null) {
            return;
        }
        for (String sName : allStorageName) {
            try {
                if (!TextUtils.isEmpty(sName) && sName.startsWith(prefixKey)) {
                    CIPStorageCenter storage = CIPStorageCenter.instance(context, sName, 2);
                    // Keyed by the saved process name; if two storages of the day hold the same
                    // name, the one listed later replaces the earlier one.
                    stack.put(String.valueOf(storage.getString("traffic_last_process", "")), storage.getObject("traffic_last_page_track", this.serializer, new LinkedList<String>()));
                }
            } catch (Throwable throwable) {
                Map<String, String> customTags = new HashMap<>();
                customTags.put("methodName", "fetchPageStackForReport");
                Logger.getMetricxLogger().e("Error in getPageStack", throwable);
                exceptionReporter.reportException(throwable);
            }
        }
    }

    @Override
    public void onBackground() {
        // The guard matters because logActionListener is created only when the tracer is enabled.
        if (isEnabled()) {
            String currentActivityName = UserActionsProvider.getInstance().getCurrentStoppedActivityName();
            // Builds an entry like "<formatted time> <activity>@OnBackGround", stored through the
            // listener like any other action.
            String str = TimeUtil.formatTimeStamp(TimeUtil.currentTimeMillis()) + " " + currentActivityName + "@OnBackGround";
            this.logActionListener.onLogAction(str);
        }
    }
}

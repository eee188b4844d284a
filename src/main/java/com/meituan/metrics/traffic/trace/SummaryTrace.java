/*
 * Keeps running byte totals for the current day in memory and writes them to the trace database as
 * one row keyed by trace name and date. Each record delivered by the dispatcher adds its up and
 * down bytes to the grand total. It also adds them to one network bucket and one foreground or
 * background bucket. The fields trafficTotals and totalsDate are shared by the record, save and
 * reset steps. When the calendar date changes, the next record or save first writes the old totals
 * under their own date and then starts fresh ones. fetchTraceData reads a stored day back and
 * hands it out as JSON.
 */
package com.meituan.metrics.traffic.trace;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.android.common.kitefly.CatchException;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.metrics.traffic.TrafficDispatcher;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.TrafficTrace;
import com.meituan.metrics.util.TimeUtil;
import com.sankuai.common.utils.NetWorkUtils;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONObject;

import com.meituan.android.common.metricx.helpers.ContextProvider;
import unnamed.KeyValueListener;
import unnamed.TrafficSummary;

// 对应每天汇总的summary
public class SummaryTrace extends TrafficTrace {

    private final CatchException exceptionReporter;

    SummaryTrace(String funcName) {
        super(funcName);
        // Read failures in queryDailyRecords are reported through this reporter.
        exceptionReporter = new CatchException(funcName, 1, 5 * 60 * 1000);
    }
    // 获取每天的summary
    private LinkedList<ContentValues> queryDailyRecords(String date) {
        StringBuffer selection = new StringBuffer();
        selection.append("type").append("=? and ").append("date").append("=?");
        String[] columns = new String[]{"value", "up", "down", "wifi", "mobile", "foreground", "background"};
        // The two placeholders are bound in order to this trace's name and the requested date.
        String[] selectionArgs = new String[]{getTraceName(), date};
        Pair<String, LinkedList<ContentValues>> data = TraceDbManager.getInstance().query(columns, selection.toString(), selectionArgs, null, null);
        // The first element carries a failure message; an empty one means the query succeeded and
        // its rows are returned as they are.
        if (TextUtils.isEmpty(data.first)) {
            return data.second;
        }
        // 读取异常时，带-1回传
        ContentValues cv = new ContentValues();
        cv.put("value", -1);
        cv.put("up", -1);
        cv.put("down", -1);
        cv.put("foreground", -1);
        cv.put("background", -1);
        cv.put("mobile", -1);
        cv.put("wifi", -1);
        // Returning a single sentinel row lets fetchTraceData still emit every key, each set to
        // -1, instead of an empty object.
        LinkedList<ContentValues> cvList = new LinkedList<>();
        cvList.add(cv);
        //上报本地问题
        HashMap<String, Object> reportData = new HashMap<>();
        reportData.put("failMsg", data.first);
        exceptionReporter.reportException(reportData);
        return cvList;
    }
    // 本地缓存的summary
    private TrafficSummary trafficTotals = new TrafficSummary();
    // 本地缓存summary所属的日期
    private String totalsDate = TimeUtil.currentSysDate();

    /**
     * Only called after saveTraceData has written the old totals, so yesterday's counts are stored
     * before they are replaced.
     */
    private void resetTotalsIfNewDay() {
        String today = TimeUtil.currentSysDate();
        if (!TextUtils.equals(today, totalsDate)) {
            trafficTotals = new TrafficSummary();
            totalsDate = today;
        }
    }

    @Override
    public void onTrafficRecord(TrafficRecord record, int bizType) {

        if (!isActive()) {
            return;
        }

        // On a rollover the previous day's totals are saved and reset before this record is added,
        // so the record counts toward today. For example, totals from day A plus a first record on
        // day B are saved under A, and the record starts B's totals.
        if (!TextUtils.equals(TimeUtil.currentSysDate(), totalsDate)) {
            saveTraceData();
        }
        trafficTotals.rxBytes += record.rxBytes;
        trafficTotals.txBytes += record.txBytes;
        // For example, rx 300 and tx 200 add 500 to total and 500 to exactly one bucket in each of
        // the network and app-state pairs.
        long total = record.rxBytes + record.txBytes;
        trafficTotals.total += total;

        // Any state other than Wi-Fi, including no connection, is counted as mobile.
        if (NetWorkUtils.isWifiConnected(ContextProvider.getInstance().getContext())) {
            trafficTotals.wifiBytes += total;
        } else {
            trafficTotals.mobileBytes += total;
        }

        if (AppBus.getInstance().isForeground()) {
            trafficTotals.foregroundBytes += total;
        } else {
            trafficTotals.backgroundBytes += total;
        }
    }

    @Override
    public void setActive(boolean active) {
        // Registration follows the active flag, so an inactive trace stops receiving records from
        // the dispatcher.
        super.setActive(active);
        if (active) {
            TrafficDispatcher.getInstance().register(this);
        } else {
            TrafficDispatcher.getInstance().unregister(this);
        }
    }

    @Override
    public Object fetchTraceData(String lastDate, KeyValueListener listener) {

        LinkedList<ContentValues> cvList = queryDailyRecords(lastDate);

        JSONObject summary = new JSONObject();

        // With several rows, later rows overwrite the same keys, so the last row wins; with no
        // rows the listener gets "{}".
        for (ContentValues cv : cvList) {
            try {
                summary.put("total", cv.getAsLong("value"));
                summary.put("upTotal", cv.getAsLong("up"));
                summary.put("downTotal", cv.getAsLong("down"));
                summary.put("wifiTotal", cv.getAsLong("wifi"));
                summary.put("mobileTotal", cv.getAsLong("mobile"));
                summary.put("foregroundTotal", cv.getAsLong("foreground"));
                summary.put("backgroundTotal", cv.getAsLong("background"));
            } catch (Throwable throwable) {
                Logger.getMetricxLogger().e(getTraceName(), throwable);
            }
        }

        // The same JSON is passed to the listener as a string under the trace name and also
        // returned.
        listener.onKeyValue(summary.toString(), getTraceName());
        return summary;
    }

    @Override
    public void saveTraceData() {

        // Writes the in-memory totals under the date they were counted on; a new day then starts new totals.
        ContentValues cv = new ContentValues();
        cv.put("type", getTraceName());
        cv.put("traffic_key", getTraceName());
        // Before a rollover reset, totalsDate still holds the day the counts belong to.
        cv.put("date", totalsDate);
        cv.put("value", trafficTotals.total);
        // Upload (tx) maps to "up" and download (rx) maps to "down".
        cv.put("up", trafficTotals.txBytes);
        cv.put("down", trafficTotals.rxBytes);
        cv.put("wifi", trafficTotals.wifiBytes);
        cv.put("mobile", trafficTotals.mobileBytes);
        cv.put("foreground", trafficTotals.foregroundBytes);
        cv.put("background", trafficTotals.backgroundBytes);

        LinkedList<ContentValues> cvList = new LinkedList<>();
        cvList.add(cv);

        // type and date pick out the row for this trace and day among the stored rows.
        String[] whereKeys = {"type", "date"};
        String[] columns = new String[]{"value", "up", "down", "wifi", "mobile",
                "foreground", "background"};
        TraceDbManager.getInstance().save(cvList, columns, whereKeys, true, false, null);
        // When the day has not changed, the totals are kept, so every save writes the running
        // total for the day so far.
        resetTotalsIfNewDay();
    }

    @Override
    public void clearTraceData(String tracePerformance) {
        // The stored data of this trace is cleared through its trace name.
        TraceDbManager.getInstance().clear(getTraceName(), tracePerformance);
    }
}

/*
 * Adds up one day's traffic in memory for each trace name and stores the totals as one database
 * row keyed by type and date. onTrafficRecord adds each record's bytes to the totals, split by
 * direction, by wifi versus mobile and by foreground versus background. When the day has changed,
 * it first saves and resets the totals. saveTraffic upserts the row, and fetchReportData reads a
 * day's row back, turns it into JSON and hands it to the callback. Subclasses narrow which records
 * are counted.
 */
package com.meituan.metrics.traffic.trace;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.android.common.kitefly.CatchException;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.metrics.MetricsRuntime;
import com.meituan.metrics.traffic.TrafficDispatcher;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.TrafficReportCallback;
import com.meituan.metrics.traffic.TrafficTracer;
import com.meituan.metrics.util.TimeUtil;
import com.meituan.metrics.util.TrafficTotals;
import com.sankuai.common.utils.NetworkStateUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

/*** 统计流量的次要指标,如:总量,上传,下载,前后台,wifi,蜂窝的使用情况,用于记录各个指标的大小
 */
public class SummaryTracer extends TrafficTracer {

    /**
     * Created per trace name so failures are reported under that name.
     */
    private final CatchException exceptionReporter;
    /**
     * In-memory totals for {@link #totalsDate}. They start again when the date changes, so each
     * save writes the running totals of that day.
     */
    private TrafficTotals totals = new TrafficTotals();
    /**
     * The day the in-memory totals belong to; saveTraffic writes under this date, not under the
     * current one.
     */
    private String totalsDate = TimeUtil.currentSysDate();

    SummaryTracer(String traceName) {
        super(traceName);
        this.exceptionReporter = new CatchException(traceName, 1, 300000L);
    }

    @Override
    public void setEnabled(boolean isStart) {
        super.setEnabled(isStart);
        if (isStart) {
            // Registering with the dispatcher is what makes onTrafficRecord receive records.
            TrafficDispatcher.getInstance().register(this);
        } else {
            TrafficDispatcher.getInstance().unregister(this);
        }
    }


    /**
     * Writes one row for the day of the totals, identified by type and date.
     */
    @Override
    public void saveTraffic() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", getTraceName());
        contentValues.put("traffic_key", getTraceName());
        contentValues.put("date", totalsDate);
        contentValues.put("value", totals.total);
        contentValues.put("up", totals.txBytes);
        contentValues.put("down", totals.rxBytes);
        contentValues.put("wifi", totals.wifiBytes);
        contentValues.put("mobile", totals.mobileBytes);
        contentValues.put("foreground", totals.foregroundBytes);
        contentValues.put("background", totals.backgroundBytes);

        LinkedList<ContentValues> list = new LinkedList<>();
        list.add(contentValues);
        String[] selectColumns = new String[]{"type", "date"};
        String[] valueColumns = new String[]{"value", "up", "down",
                "wifi", "mobile",
                "foreground", "background"
        };
        // Rows are matched on type and date, so saving again on the same day writes this trace's
        // row for that day with the current totals.
        TrafficDatabase.getInstance().upsert(list, valueColumns, selectColumns, true, false, null);
        String today = TimeUtil.currentSysDate();
        // The reset comes after the write, so a finished day's totals are saved under their own
        // date before counting starts afresh. For example, day D's totals are saved under D, then
        // totalsDate becomes the new day and the counts start at zero.
        if (!today.equals(totalsDate)) {
            totals = new TrafficTotals();
            totalsDate = today;
        }
    }

    @Override
    public Object fetchReportData(String date, TrafficReportCallback cb) {
        LinkedList<ContentValues> querySummaryList = querySummary(date);
        JSONObject result = new JSONObject();
        // Keys are overwritten for each row, so if several rows come back the last one wins; no
        // rows gives an empty object.
        for (ContentValues contentValues : querySummaryList) {
            try {
                result.put("total",     contentValues.getAsLong("value"));
                result.put("upTotal",   contentValues.getAsLong("up"));
                result.put("downTotal", contentValues.getAsLong("down"));

                result.put("wifiTotal",   contentValues.getAsLong("wifi"));
                result.put("mobileTotal",   contentValues.getAsLong("mobile"));

                result.put("foregroundTotal",   contentValues.getAsLong("foreground"));
                result.put("backgroundTotal", contentValues.getAsLong("background"));
            } catch (Throwable th) {
                Logger.getMetricxLogger().e(getTraceName(), th);
            }
        }
        // The JSON text goes to the callback, and the same object is also returned.
        cb.onReport(result.toString(), getTraceName());
        return result;
    }

    @Override
    public void deleteByDate(String date) {
        TrafficDatabase.getInstance().delete(getTraceName(), date);
    }

    private LinkedList<ContentValues> querySummary(String date) {
        StringBuffer selection = new StringBuffer("type")
                .append("=? and ").append("date").append("=?");
        String[] selectionArgs = new String[]{getTraceName(), date};
        String[] columns = new String[]{"value", "up", "down",
                "wifi", "mobile", "foreground", "background"
        };
        Pair<String, LinkedList<ContentValues>> queryResult = TrafficDatabase.getInstance().query(columns, selection.toString(), selectionArgs, null, null);
        // An empty first element means the query succeeded; otherwise it holds the failure
        // message.
        if (TextUtils.isEmpty(queryResult.first)) {
            return queryResult.second;
        } else {
            // 查询失败时以 -1 填充各项指标并上报失败原因
            ContentValues contentValues = new ContentValues();
            // These -1 values reach the report as ordinary numbers, so readers must treat -1 as
            // "no data" rather than as a byte count.
            contentValues.put("value", -1);
            contentValues.put("up", -1);
            contentValues.put("down", -1);
            contentValues.put("foreground", -1);
            contentValues.put("background", -1);
            contentValues.put("mobile", -1);
            contentValues.put("wifi", -1);
            LinkedList<ContentValues> sList = new LinkedList<>();
            sList.add(contentValues);
            Map<String, String> customTags = new HashMap<>();
            customTags.put("failMsg", queryResult.first);
            exceptionReporter.reportException(customTags);
            return sList;
        }
    }

    @Override
    public void onTrafficRecord(TrafficRecord trafficRecord, int appState) {
        if (!isEnabled()) {
            return;
        }
        // A record that arrives on a new day first flushes the old day's totals, which also resets
        // them, so the record is counted in the new day.
        if (!TimeUtil.currentSysDate().equals(totalsDate)) {
            saveTraffic();
        }
        totals.rxBytes += trafficRecord.rxBytes;
        totals.txBytes += trafficRecord.txBytes;

        // Example: rx 300 and tx 200 give 500, which is added to total, to exactly one of wifi or
        // mobile, and to exactly one of foreground or background, so each pair sums to the total.
        long trafficBytes = trafficRecord.rxBytes + trafficRecord.txBytes;
        totals.total += trafficBytes;

        // Network and app state are read at the moment the record is handled.
        if (NetworkStateUtils.isWifiConnected(MetricsRuntime.getInstance().getContext())) {
            totals.wifiBytes += trafficBytes;
        } else {
            totals.mobileBytes += trafficBytes;
        }

        if (AppBus.getInstance().isForeground()) {
            totals.foregroundBytes += trafficBytes;
        } else {
            totals.backgroundBytes += trafficBytes;
        }
    }
}

/*
 * Decides whether each metric report may be sent under daily limits, and keeps the running counts
 * in CIPStorageCenter storage. The singleton registers for app foreground and stop events, and
 * init must run first so that storage exists; init then schedules loading today's counts and
 * removing page-count entries from other days. report filters metrics, then either forwards them
 * straight to ReportSender or, when applyConfig has enabled limits, checks the total and per-page
 * counts before sending and incrementing both. With limits enabled, counts are saved when an
 * activity stops and reloaded on foreground if the in-memory map is empty.
 */
package com.meituan.metrics.cache;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.metrics.cache.db.ReportCacheDb;
import com.meituan.metrics.config.MetricsConfigManager;
import com.meituan.metrics.config.MetricsRemoteConfigV2;
import com.meituan.metrics.model.BaseMetric;
import com.meituan.metrics.net.report.ReportSender;
import com.meituan.metrics.util.thread.TaskExecutor;
import com.meituan.metrics.util.thread.ThreadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MetricsCacheManager implements AppBus.OnForegroundListener, AppBus.OnStopListener {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile MetricsCacheManager instance;
    private CIPStorageCenter storage;
    /**
     * Today's send count per page name; restoreCounts replaces the whole map with whatever
     * loadRecords returns.
     */
    private Map<String, Integer> pageCounts = new ConcurrentHashMap<>();
    /**
     * Today's total sends across all pages, restored and saved alongside pageCounts.
     */
    private int reportCount = 0;
    /**
     * Set only by applyConfig; while false, report skips counting and the stop and foreground
     * handlers do nothing.
     */
    private boolean dayLimitEnabled = false;

    private MetricsCacheManager() {
        AppBus.getInstance().register((AppBus.OnForegroundListener) this);
        AppBus.getInstance().register((AppBus.OnStopListener) this);
    }

    public static MetricsCacheManager getInstance() {
        if (instance == null) {
            synchronized (MetricsCacheManager.class) {
                if (instance == null) {
                    instance = new MetricsCacheManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Until this assignment, putString ignores writes and getString returns the caller's
        // default.
        storage = CIPStorageCenter.instance(context, "metrics_cache", 2);
        TaskExecutor.getInstance().execute(new ThreadTask() {
            @Override
            public void runTask() {
                // restoreCounts queues its own task, so the load is not run inline here.
                restoreCounts();
                ReportCacheDb.clearStaleRecords(storage);
            }
        });
    }

    /**
     * put key,value
     *
     * @param key   key
     * @param value value
     */
    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(key) && storage != null) {
            storage.setString(key, value);
        }
    }

    /**
     * get value by key
     *
     * @param key   the key
     * @param value default value
     */
    public String getString(String key, String value) {
        if (!TextUtils.isEmpty(key) && storage != null) {
            return storage.getString(key, value);
        }

        return value;
    }

    public void applyConfig(MetricsRemoteConfigV2 config) {
        // A null config, or both limits at zero or below, disables limiting; dayLimit 0 with
        // dayLimitPerPage 5 still enables it.
        this.dayLimitEnabled = config != null && ((config.dayLimitPerPage > 0) || (config.dayLimit > 0));
    }

    private void restoreCounts() {
        TaskExecutor.getInstance().execute(new ThreadTask() {
            @Override
            public void runTask() {
                // Holds the same monitor as the synchronized sendWithLimit, so a send cannot
                // interleave with replacing the counts.
                synchronized (MetricsCacheManager.this) {
                    // The current map is passed as fallback and is kept when nothing is stored for
                    // today or the stored text parses to null.
                    pageCounts = ReportCacheDb.loadRecords("reportRecord_v2_", storage, pageCounts);
                    reportCount = ReportCacheDb.loadCount("reportcount_v2", storage);
                }
            }
        });
    }

    public void report(BaseMetric metric) {
        if (metric == null || !metric.isValid()) {
            return;
        }

        // Only metrics whose type is 2 are reported; all others are dropped without sending.
        if (metric.type != 2) {
            return;
        }

        if (!dayLimitEnabled) {
            //no day limit configured, send directly
            sendDirect(metric);
        } else {
            //day limit configured, count reports before sending
            sendWithLimit(metric);
        }
    }

    private void sendDirect(BaseMetric metric) {
        ReportSender.getInstance().report(metric);
    }

    private synchronized void sendWithLimit(BaseMetric metric) {
        // Limits are read from MetricsConfigManager at send time, not from the config given to
        // applyConfig; with no config here the metric is not sent.
        MetricsRemoteConfigV2 config = MetricsConfigManager.getInstance().getRemoteConfig();
        if (config != null) {
            boolean canSend = withinLimit(metric, config.dayLimit, config.dayLimitPerPage, reportCount, pageCounts);
            if (canSend) {
                ReportSender.getInstance().report(metric);
                // Counts rise only after a send is accepted, so rejected metrics use no quota.
                reportCount++;
                incrementCount(pageCounts, metric.getPageName());
            }
        }
    }

    private void incrementCount(Map<String, Integer> countMap, String bizId) {
        if (TextUtils.isEmpty(bizId) || countMap == null) return;
        int count = getCount(countMap, bizId);
        // getCount yields 0 for an absent page, so a page's first send stores 1.
        if (count >= 0) {
            countMap.put(bizId, count + 1);
        } else {
            countMap.put(bizId, 1);
        }
    }

    private boolean withinLimit(BaseMetric metric, int dayLimit, int dayLimitPerPage, int reportCount, Map<String, Integer> pageCounts) {
        String bid = metric.getPageName();
        // Metrics with no page name or the name "default" are checked only against the total
        // limit.
        if (!TextUtils.isEmpty(bid) && !TextUtils.equals(bid, "default")) {
            // Per-page checks start only once some page has a count; with a per-page limit of 0 or
            // an empty map, only the total decides, and a dayLimit of 0 or less means no total
            // limit.
            if (dayLimitPerPage == 0 || pageCounts == null || pageCounts.size() <= 0) {
                return (dayLimit <= 0) || (reportCount < dayLimit);
            } else {
                int count = getCount(pageCounts, bid);
                // Example: dayLimitPerPage 5, dayLimit 100, reportCount 40 and this page at 5
                // makes canSend false, so the result is false although the total is under its
                // limit.
                boolean canSend = count < 0 || count < dayLimitPerPage;
                if (dayLimit > 0) {
                    return canSend && (reportCount < dayLimit);
                } else {
                    return canSend;
                }
            }
        } else {
            return (dayLimit <= 0) || (reportCount < dayLimit);
        }
    }

    /**
     * Missing or non-numeric entries read as 0.
     */
    private int getCount(Map<String, Integer> pageCounts, String bid) {
        int count = 0;
        Object obj = pageCounts.get(bid);
        if (obj instanceof Number) {
            count = ((Number) obj).intValue();
        }

        return count;
    }

    @Override
    public void onStopped(Activity overActivity) {
        if (!dayLimitEnabled) {
            return;
        }

        // Saves only when at least one page has a count; the total is written in the same task.
        if (pageCounts != null && pageCounts.size() > 0) {
            TaskExecutor.getInstance().execute(new ThreadTask() {
                @Override
                public void runTask() {
                    // Both values are written from a background task, each tied to the current day
                    // value.
                    ReportCacheDb.saveRecords("reportRecord_v2_", pageCounts, storage);
                    ReportCacheDb.saveCount("reportcount_v2", reportCount, storage);
                }
            });
        }
    }

    @Override
    public void onForeground() {
        if (!dayLimitEnabled) {
            return;
        }

        // Reloads only when the map is empty, so counts already in memory are not replaced by
        // stored ones.
        if (pageCounts == null || pageCounts.size() == 0) {
            restoreCounts();
        }
    }
}

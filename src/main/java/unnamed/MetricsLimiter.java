/*
 * Caps how many priority-2 metric records are dispatched each day, both in total and per record
 * label. Limits come from the remote config on each check, while applyConfig decides whether
 * capping is on at all. The singleton registers with AppBus when first created. It reloads its
 * counters from the storage that init opens whenever the app comes to the foreground with no
 * counts in memory, and saves them whenever an activity stops. Loading and saving run as tasks on
 * TaskRunner.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.metrics.config.MetricsRemoteConfigV2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MetricsLimiter implements AppBus.OnForegroundListener, AppBus.OnStopListener {
    private static volatile MetricsLimiter instance = null;
    /**
     * Set only by applyConfig; while false, records are dispatched without being counted.
     */
    private boolean enabled = false;
    /**
     * Today's dispatch count per label; loadCounts replaces the whole map from storage.
     */
    private Map<String, Integer> dayCounts = new ConcurrentHashMap<>();
    /**
     * Total records dispatched under the limits today.
     */
    private int reportCount = 0;
    private CIPStorageCenter storage;

    private MetricsLimiter() {
        AppBus.getInstance().register((AppBus.OnForegroundListener) this);
        AppBus.getInstance().register((AppBus.OnStopListener) this);
    }

    /**
     * Synchronized on this, the lock loadCounts also takes, so a check, dispatch and increment
     * cannot interleave with a reload; with no remote config nothing is dispatched.
     */
    private synchronized void reportWithinLimit(MetricRecord metricRecord) {
        MetricsRemoteConfigV2 i = com.meituan.metrics.config.a.f().i();

        if ((i != null && withinLimit(metricRecord, i.dayLimit, i.dayLimitPerPage, reportCount, dayCounts) ? (byte) 1 : (byte) 0) != 0) {
            dispatch(metricRecord);
            this.reportCount++;
            incrementCount(this.dayCounts, metricRecord.getLabel());
        }

    }

    /**
     * i is the daily total limit, i2 the per-label limit and i3 the current total. Example: label
     * "home", i2=5, map {home:5} gives count 5 ≥ 5, so false. With an empty label, "default", i2
     * of 0 or an empty map, only the total applies: i=100, i3=100 gives false.
     */
    private boolean withinLimit(MetricRecord metricRecord, int i, int i2, int i3, Map<String, Integer> map) {
        boolean z = true;
        String label = metricRecord.getLabel();

        if (TextUtils.isEmpty(label) || TextUtils.equals(label, "default") || i2 == 0 || map == null || map.size() <= 0) {
            if (i <= 0) {
                return true;
            }
            if (i3 >= i) {
                z = false;
            }
            return z;
        } else {
            int count = getCount(map, label);
            // A negative stored count never blocks the record.
            if (count >= 0 && count >= i2) {
                z = false;
            }
            // A total limit of zero or less leaves only the per-label result.
            if (i <= 0) {
                return z;
            }
            if (!z || i3 >= i) {
                z = false;
            }
            return z;
        }

    }

    /**
     * Double-checked locking; the volatile field makes sure a fully built instance is seen by
     * other threads.
     */
    public static MetricsLimiter getInstance() {
        if (instance == null) {
            synchronized (MetricsLimiter.class) {
                if (instance == null) {
                    instance = new MetricsLimiter();
                }
            }
        }
        return instance;
    }

    /**
     * A missing or non-numeric entry counts as 0.
     */
    private int getCount(Map<String, Integer> map, String str) {
        Object obj = map.get(str);
        return obj instanceof Number ? ((Number) obj).intValue() : 0;
    }

    private void incrementCount(Map<String, Integer> map, String str) {
        if (!TextUtils.isEmpty(str) && map != null) {
            int count = getCount(map, str);
            // A negative stored count is reset so the label restarts at 1.
            if (count >= 0) {
                map.put(str, count + 1);
            } else {
                map.put(str, 1);
            }
        }
    }

    /**
     * Null records, records that are not reportable and any priority other than 2 are dropped
     * without dispatch.
     */
    public void handleEvent(MetricRecord metricRecord) {
        if (metricRecord != null) {
            if (metricRecord.isReportable()) {
                if (metricRecord.priority != 2) {
                    return;
                }

                if (!this.enabled) {
                    dispatch(metricRecord);
                    return;
                }
                reportWithinLimit(metricRecord);
                return;
            }
        }
    }

    public String getString(String str, String str2) {
        // An empty key, or a call before init has opened storage, returns the default str2.
        if (!TextUtils.isEmpty(str) && this.storage != null) {
            return this.storage.getString(str, str2);
        }
        return str2;
    }

    public void init(Context context) {
        // init must run before counts can load or persist; until then storage is null.
        this.storage = CIPStorageCenter.instance(context, "metrics_cache", 2);
        TaskRunner.getInstance().submit(new SafeRunnable2() {
            @Override
            public void execute() {
                MetricsLimiter.this.loadCounts();
                DailyStatsStorage.clearStaleRecords(MetricsLimiter.this.storage);
            }
        });
    }

    @Override
    public void onForeground() {
        // Reloads only when the map is empty, so counts already in memory are not overwritten.
        if (this.enabled && (this.dayCounts == null || this.dayCounts.size() == 0)) {
            loadCounts();
        }
    }

    @Override
    public void onStopped(Activity activity) {
        // Saves only when some label has been counted; the task reads the fields when it runs, not
        // when it is submitted.
        if (this.enabled && this.dayCounts != null && this.dayCounts.size() > 0) {
            TaskRunner.getInstance().submit(new SafeRunnable2() {
                @Override
                public void execute() {
                    DailyStatsStorage.saveDailyMap("reportRecord_v2_", MetricsLimiter.this.dayCounts, MetricsLimiter.this.storage);
                    DailyStatsStorage.saveDailyCount("reportcount_v2", MetricsLimiter.this.reportCount, MetricsLimiter.this.storage);
                }
            });
        }
    }

    public void putString(String str, String str2) {
        if (!TextUtils.isEmpty(str) && this.storage != null) {
            this.storage.setString(str, str2);
        }
    }

    private void dispatch(MetricRecord metricRecord) {
        EventDispatcher.getInstance().dispatch(metricRecord);
    }

    private void loadCounts() {
        TaskRunner.getInstance().submit(new SafeRunnable2() {
            @Override
            public void execute() {
                // Locks the same monitor as reportWithinLimit so a check never sees the map and
                // total half replaced.
                synchronized (MetricsLimiter.this) {
                    MetricsLimiter.this.dayCounts = DailyStatsStorage.readDailyMap("reportRecord_v2_", MetricsLimiter.this.storage, MetricsLimiter.this.dayCounts);
                    MetricsLimiter.this.reportCount = DailyStatsStorage.readDailyCount("reportcount_v2", MetricsLimiter.this.storage);
                }
            }
        });
    }

    public void applyConfig(MetricsRemoteConfigV2 metricsRemoteConfigV2) {
        // Capping turns on when either limit is positive; a null config turns it off.
        this.enabled = metricsRemoteConfigV2 != null && (metricsRemoteConfigV2.dayLimitPerPage > 0 || metricsRemoteConfigV2.dayLimit > 0);
    }
}

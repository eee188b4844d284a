/*
 * Collects tags and sampled value lists for one application and packs them into a MetricsEvent
 * handed to a MetricSender. Callers chain addTag, addValues and setToken, then call send, which
 * registers the event, or sendAsync or sendWithCallback, which send it with a priority and a
 * callback. Each send path first adds a version tag, copies the maps into the event and clears
 * them along with the token, so each call carries one batch. resend sends an event again, counting
 * retries against its priority.
 */
package com.dianping.monitor.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.monitor.metric.MetricSendCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ExperimentFlags;
import unnamed.VersionUtils;
import unnamed.MetricApi;
import unnamed.MetricSender;
import unnamed.MetricsEvent;

public class MetricReporter implements MetricApi  {

    /**
     * Goes out as the event's extra field and is cleared to empty after each batch.
     */
    private volatile String token;


    /**
     * Goes out as the event's source; reset does not clear it, so it carries over between batches.
     */
    private String extra;

    private final Map<String, String> tags = new ConcurrentHashMap<>() ;
    /**
     * Keyed by metric name; a later addValues with the same key replaces the earlier list.
     */
    private final Map<String, List<Float>> values = new ConcurrentHashMap<>();

    private final String appId;
    /**
     * Static, so values filled in by the first constructor are kept by every later instance; they
     * are only set while empty.
     */
    private static String platform;
    private static String appVersion;
    private final String unionId;

    private final MetricSender sender;

    public MetricReporter(int appId,Context context){
        this(appId, context, "");
    }

    public MetricReporter(int appId,Context context,String unionId){
        // The sender is picked once per instance, from the experiment flag.
        this(appId, context, unionId, ExperimentFlags.isEnabled() ? CatMetricReporter.getInstance(context) : MetricSenderFactory.create(context));
    }

    public MetricReporter(int appId, Context context, String unionId, MetricSender sender) {
        if(TextUtils.isEmpty(platform)){
            platform = String.valueOf(1);
        }
        if(TextUtils.isEmpty(appVersion)){
            appVersion = String.valueOf(VersionUtils.getVersionCode(context));
        }
        this.appId = String.valueOf(appId);
        // An empty or null unionId falls back to the configured one, and a null from there becomes
        // empty.
        if (TextUtils.isEmpty(unionId)) {
            unionId = MonitorConfig.getUnionId();
        }
        this.unionId = (unionId == null ? "" : unionId);
        this.sender = sender;
    }

    private void reset() {
        values.clear();
        tags.clear();
        token = "";
    }

    /**
     * Because reset sits in the finally block, the batch is also cleared on the early returns, so
     * a batch with an empty identity field is dropped without being sent.
     */
    private synchronized void flush() {
        try {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(platform)) {
                return;
            }
            if (values.isEmpty()) {
                return;
            }
            MetricsEvent event = new MetricsEvent();
            event.appId = appId;
            event.sceneId = unionId;
            // The event gets copies, so the reset that follows cannot empty its maps.
            event.tags = new HashMap<>(tags);
            event.kvs = new HashMap<>(values);
            event.ts = System.currentTimeMillis() / 1000;
            event.extra = token;
            event.source = extra;
            sender.register(event);
        } finally {
            reset();
        }
    }

    /**
     * Unlike flush, this keeps the batch when an identity field is empty, and when there are no
     * values it passes 1002 to the callback.
     */
    private synchronized void dispatch(int priority, MetricSendCallback callback) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(platform)) {
            return;
        }
        if (values.isEmpty()) {
            if (callback != null) {
                callback.onResult(1002, null);
            }
            return;
        }
        MetricsEvent event = new MetricsEvent();
        event.appId = appId;
        event.sceneId = unionId;
        event.tags = new HashMap<>(tags);
        event.kvs = new HashMap<>(values);
        event.ts = System.currentTimeMillis() / 1000;
        event.extra = token;
        event.source = extra;
        event.priority = priority;
        // Starting at 1 means that with priority 3, resend sends at retries 2 and 3, then stops at
        // 4.
        event.retries = 1;
        // The maps are cleared before the send call, so they are empty even if the send throws.
        reset();
        sender.send(event, callback);
    }

    @Override
    public void send() {
        addTag("version", appVersion);
        flush();
    }

    public void sendAsync(MetricSendCallback callback) {
        // Priority 3 also caps the retries that resend will make.
        sendWithCallback(3, callback);
    }

    public void sendWithCallback(int priority, MetricSendCallback callback) {
        addTag("version", appVersion);
        dispatch(priority, callback);
    }

    /**
     * Anything other than a MetricsEvent, null included, throws.
     */
    public void resend(@NonNull Object o, MetricSendCallback callback) {
        if (o instanceof MetricsEvent) {
            MetricsEvent event = (MetricsEvent) o;
            event.retries++;
            if (event.retries > event.priority) {
                return;
            }
            sender.send(event, callback);
        } else {
            throw new IllegalArgumentException("wrong data type");
        }
    }

    @Override
    public synchronized MetricApi addTag(String key, String value) {
        if (key != null && value != null) {
            // An empty key is ignored without error.
            if (!"".equals(key)) {
                tags.put(key, value);
            }
        }
        return this;
    }

    @Override
    public synchronized MetricApi addValues(String key, List<Float> measures) {
        if (key != null && measures != null) {
            // per-mille sampling rate; -1 keeps every value
            int rate = sender.getIndex(key);
            // For example, rate 250 keeps the list when the draw from 0 to 999 is below 250, about
            // a quarter of calls; rate 0 keeps none.
            if ((rate == -1) || new Random().nextInt(1000) < rate) {
                if (!"".equals(key)) {
                    values.put(key, measures);
                }
            }
        }
        return this;
    }

    @Override
    public synchronized MetricApi setToken(String token) {
        // An empty or null token leaves the previous token in place.
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
        }
        return this;
    }

    protected void setExtra(String extra) {
        this.extra = extra;
    }
}

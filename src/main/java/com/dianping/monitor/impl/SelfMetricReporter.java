/*
 * Batches self-monitoring metric events the same way as CatMetricReporter, through a
 * MetricDispatcher that calls back buildPayload and buildUrl. Its dispatcher has retry and caching
 * turned on, and it is not registered with FlushManager. send and flush only log, so events leave
 * the device only after register queues them for the dispatcher's batching.
 */
package com.dianping.monitor.impl;

import android.content.Context;
import android.net.Uri;

import com.dianping.monitor.metric.MetricSendCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataSerializer;
import unnamed.MetricDispatcher;
import unnamed.MetricSender;
import unnamed.MetricsEvent;
import unnamed.MonitorLog;

/**
 * 自监控埋点发送器(批量模式).
 * <p>不支持立即发送和flush, 只通过{@link MetricDispatcher}批量发送.
 */
class SelfMetricReporter implements MetricDispatcher.Listener, MetricSender {
  private static volatile SelfMetricReporter instance = null;
  private static boolean debug = MonitorConfig.DEBUG;
  /**
   * Same order as in CatMetricReporter: the literal 1, app version, device id, OS, passed with
   * every serialized batch.
   */
  private final List<String> commonParams = new ArrayList<>();
  private final MetricDispatcher sender;

  private SelfMetricReporter(Context context) {
    commonParams.add(String.valueOf(1));
    commonParams.add(String.valueOf(MetricDeviceInfo.getAppVersion(context)));
    commonParams.add(MetricDeviceInfo.getDeviceId());
    commonParams.add(MetricDeviceInfo.getOs());

    // create dispatcher for send delegate
    sender = new MetricDispatcher(this, false);
    // Set in the constructor, so both are in place before getInstance calls start.
    sender.setRetryEnabled(true);
    sender.setCacheEnabled(true);
  }

  public static SelfMetricReporter getInstance(Context context) {
    if (instance == null) {
      // Takes the lock on CatMetricReporter.class, the same lock that class's getInstance uses, so
      // creation of either singleton waits for the other.
      synchronized (CatMetricReporter.class) {
        if (instance == null) {
          instance = new SelfMetricReporter(context);
          instance.start();
        }
      }
    }
    return instance;
  }

  @Override
  public String buildPayload(List<MetricsEvent> events) {
    String data = DataSerializer.serialize(commonParams, events);
    MonitorLog.logInfo("SelfMetric/V3", "self metric send data: " + data);
    return data;
  }

  @Override
  public String buildUrl(String data, String channel, String urlHost) {
    Uri.Builder builder;
    // Same rule as CatMetricReporter: only the default base URL gets v=3, and unionId is added
    // only for a non-null channel.
    if (urlHost == null) {
      builder = Uri.parse(MonitorUrls.getBaseUrl()).buildUpon().appendQueryParameter("v", String.valueOf(3));
    } else {
      builder = Uri.parse(urlHost).buildUpon();
    }
    builder.appendQueryParameter("p", data);
    if (channel != null) {
      builder.appendQueryParameter("unionId", channel);
    }
    String url = builder.toString();
    MonitorLog.logInfo("SelfMetric/V3", "metric url: " + url);
    return url;
  }

  private void start() {
    sender.start();
  }

  @Override
  public int getIndex(String type) {
    return sender.getIndex(type);
  }

  @Override
  public void register(MetricsEvent event) {
    sender.register(event);
  }

  @Override
  public void send(MetricsEvent event, MetricSendCallback callback) {
    // The event and callback are dropped; the callback is never invoked.
    MonitorLog.logInfo("SelfMetric/V3", "self monitor not support sendNow.");
  }

  @Override
  public void flush() {
    // Nothing is forced out; queued events wait for the dispatcher's own schedule.
    MonitorLog.logInfo("SelfMetric/V3", "self monitor not support flush.");
  }
}

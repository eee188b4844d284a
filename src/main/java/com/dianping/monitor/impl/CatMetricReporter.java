/*
 * Lazily creates one shared sender that batches metric events through a MetricDispatcher, which
 * calls back buildPayload and buildUrl to turn queued events into a request URL. The constructor
 * builds the common parameters once and registers the object with the FlushManager instance.
 * getIndex, register, send and flush forward straight to the dispatcher, which getInstance starts
 * right after construction.
 */
package com.dianping.monitor.impl;

import android.content.Context;
import android.net.Uri;

import com.dianping.monitor.metric.MetricSendCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataSerializer;
import unnamed.FlushManager;
import unnamed.MetricDispatcher;
import unnamed.MetricSender;
import unnamed.MetricsEvent;
import unnamed.MonitorLog;

/**
 * 埋点发送器(批量模式).
 * <p>实现{@link MetricSender}, 并作为{@link MetricDispatcher.Listener}负责生成上报数据和上报地址,
 * 实际发送委托给{@link MetricDispatcher}.
 */
class CatMetricReporter implements MetricDispatcher.Listener, MetricSender {
  private static volatile CatMetricReporter instance = null;
  private static boolean debug = MonitorConfig.DEBUG;
  /**
   * Kept in insertion order for DataSerializer: the literal 1, app version, device id, OS; built
   * once and passed with every batch.
   */
  private final List<String> commonParams = new ArrayList<>();
  private final MetricDispatcher sender;

  private CatMetricReporter(Context context) {
    commonParams.add(String.valueOf(1));
    commonParams.add(String.valueOf(MetricDeviceInfo.getAppVersion(context)));
    commonParams.add(MetricDeviceInfo.getDeviceId());
    commonParams.add(MetricDeviceInfo.getOs());

    // create dispatcher for send delegate
    sender = new MetricDispatcher(this, false);
    FlushManager.getInstance().add(this);
  }

  public static CatMetricReporter getInstance(Context context) {
    // Double-checked locking; volatile makes the assigned instance visible to other threads. Only
    // the creating thread calls start, so the dispatcher is started once, and any Context from
    // later calls is ignored.
    if (instance == null) {
      synchronized (CatMetricReporter.class) {
        if (instance == null) {
          instance = new CatMetricReporter(context);
          instance.start();
        }
      }
    }
    return instance;
  }

  @Override
  public String buildPayload(List<MetricsEvent> events) {
    String data = DataSerializer.serialize(commonParams, events);
    MonitorLog.logInfo("CatMetric/V3", "metric send data: " + data);
    return data;
  }

  @Override
  public String buildUrl(String data, String channel, String urlHost) {
    Uri.Builder builder;
    // With no host the base URL gets v=3; a given host is used as is, without v. For example, no
    // host, data "x" and no channel gives the base URL plus ?v=3&p=x.
    if (urlHost == null) {
      builder = Uri.parse(MonitorUrls.getBaseUrl()).buildUpon()
          .appendQueryParameter("v", String.valueOf(3));
    } else {
      builder = Uri.parse(urlHost).buildUpon();
    }
    // Uri.Builder percent-encodes the serialized batch as the value of p.
    builder.appendQueryParameter("p", data);
    if (channel != null) {
      builder.appendQueryParameter("unionId", channel);
    }
    String url = builder.toString();
    MonitorLog.logInfo("CatMetric/V3", "metric url: " + url);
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
    sender.send(event, callback);
  }

  @Override
  public void flush() {
    sender.flush();
  }
}

/*
 * Holds the fields of one metric and flattens them into a JSON string whose keys run from a to r
 * in field order. tags and extras become nested objects only when non-null, dropping entries with
 * a null key or value. Any exception, including one from a null record, is logged and yields an
 * empty string instead of partial JSON.
 */
package com.dianping.monitor.impl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.MonitorLog;

/**
 * 埋点数据持久化对象.
 */
class MetricRecord {
  String bizName;
  String bizVersion;
  String pageName;
  String pageId;
  HashMap<String, String> tags;
  int count;
  int duration;
  int size;
  int timestamp;
  HashMap<String, String> extras;
  int status;
  int errorCode;
  int flags;
  String network;
  String os;
  String deviceId;
  String channel;
  String extra;

  /**
   * 序列化得到持久化String数据
   * @param o 传入有效{@link MetricRecord}对象
   * @return  Json结构字符串
   */
  public static String toJson(MetricRecord o) {
    // Appended only after every put succeeds, so a failure leaves it empty and the method returns
    // "" rather than null.
    StringBuilder builder = new StringBuilder();
    try {
      JSONObject json = new JSONObject();
      json.put("a", o.bizName);
      json.put("b", o.bizVersion);
      json.put("c", o.pageName);
      json.put("d", o.pageId);
      // A null map leaves key e (or j below) out.
      if (o.tags != null) json.put("e", toJsonObject(o.tags));
      json.put("f", o.count);
      json.put("g", o.duration);
      json.put("h", o.size);
      json.put("i", o.timestamp);
      if (o.extras != null) json.put("j", toJsonObject(o.extras));
      json.put("k", o.status);
      json.put("l", o.errorCode);
      json.put("m", o.flags);
      json.put("n", o.network);
      json.put("o", o.os);
      json.put("p", o.deviceId);
      json.put("q", o.channel);
      json.put("r", o.extra);
      builder.append(json.toString());
    } catch (Exception e) {
      MonitorLog.logException(e);
    }
    return builder.toString();
  }

  private static JSONObject toJsonObject(Map<String, String> m) {
    JSONObject json = new JSONObject();
    // A null or empty map gives an empty object {}.
    if (m != null && !m.isEmpty()) {
      for (Map.Entry<String, String> entry : m.entrySet()) {
        // Null keys or values are skipped, and a put that throws skips only that entry.
        if (entry.getKey() != null && entry.getValue() != null) {
          try {
            json.put(entry.getKey(), entry.getValue());
          } catch (Exception e) {
            MonitorLog.logException(e);
          }
        }
      }
    }
    return json;
  }
}

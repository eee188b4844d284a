/*
 * Writes one network log entry per report call. report first lets every registered ReportEnhancer
 * see the same tag and details objects. It then builds an environment map from app, device and
 * network data plus the cached client IP, netInfo and dolphinInfo. Tag, details and environment
 * are wrapped in a NetLogContent and handed to Logan as text. Listeners and cached values are
 * static, so they are shared by every caller.
 */
package com.meituan.metrics.traffic.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.meituan.android.common.metricx.Internal;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.utils.ApkUtil;
import com.meituan.android.common.metricx.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TrafficReporter {

  /**
   * Attached to every Logan write made by report.
   */
  private static final String[] tags = {"request"};

  /**
   * Both addListener and notifyListeners lock this list, so a listener added during a report waits
   * until iteration ends instead of breaking it.
   */
  private static List<ReportEnhancer> listeners = new ArrayList<>();

  private static String clientIp;

  private static Map<String, Object> netInfo = new LinkedHashMap<>();

  private static Map<String, Object> dolphinInfo = new LinkedHashMap<>();

  /**
   * Rebuilt on every report, so changes to clientIp, netInfo or dolphinInfo show up in the next
   * entry. App fields go through valueOrDefault, while Build fields are stored as they are.
   */
  private static Map<String, Object> buildEnv(Context context) {
    Map<String, Object> env = new HashMap<>();
    env.put("app", valueOrDefault(ApkUtil.obtainPackageName(context), ""));
    env.put("appVersion", valueOrDefault(Internal.getAppEnvironment().getAppVersion(), ""));
    env.put("buildVersion", valueOrDefault(Internal.getAppEnvironment().getBuildVersion(), ""));
    env.put("uuid", valueOrDefault(Internal.getAppEnvironment().getUuid(), ""));
    env.put("os", "Android");
    env.put("osVersion", Build.VERSION.RELEASE);
    env.put("deviceProvider", Build.MANUFACTURER);
    env.put("deviceType", Build.MODEL);
    // When no IP is set the clientIP key is left out rather than stored empty.
    if (!TextUtils.isEmpty(clientIp)) {
      env.put("clientIP", clientIp);
    }
    env.put("city", valueOrDefault(Internal.getAppEnvironment().getCityName(), ""));
    env.put("mccmnc", valueOrDefault(NetWorkUtils.getMccmnc(context), ""));
    env.put("vpn", NetWorkUtils.getVpnState(context));
    env.put("wifiName", NetWorkUtils.getWiFiName(context));

    // Only these four keys are copied; a key missing from netInfo is stored as a null value.
    if (netInfo != null && !netInfo.isEmpty()) {
      env.put("probeInfo", netInfo.get("probeInfo"));
      env.put("netIPStack", netInfo.get("netIPStack"));
      env.put("netQuality", netInfo.get("netQuality"));
      env.put("isWeakNet", netInfo.get("isWeakNet"));
    }

    if (dolphinInfo != null && !dolphinInfo.isEmpty()) {
      // The map itself is stored, not a copy, so the entry reflects its contents at serialization.
      env.put("dolphin", dolphinInfo);
    }

    return env;
  }

  static void setClientIp(String ip) {
    clientIp = ip;
  }

  public static void addListener(ReportEnhancer listener) {
    synchronized (listeners) {
      listeners.add(listener);
    }
  }

  private static void notifyListeners(Map<String, Object> tag, JSONObject details) {
    synchronized (listeners) {
      for (ReportEnhancer listener : listeners) {
        listener.enrich(tag, details);
      }
    }
  }

  public static void setDolphinInfo(Map<String, Object> info) {
    // Null is accepted; buildEnv then leaves out the dolphin key.
    dolphinInfo = info;
  }

  protected static Map<String, Object> getDolphinInfo() {
    return dolphinInfo;
  }

  protected static Map<String, Object> getNetInfo() {
    return netInfo;
  }

  public static void report(Map<String, Object> tag, JSONObject details) {
    // Runs before the environment is built, and listeners get the very objects that are logged, so
    // any change they make to them lands in the entry.
    notifyListeners(tag, details);
    final Context context = ContextProvider.getInstance().getContext();
    NetLogContent netLogContent = new NetLogContent.Builder()
        .env(buildEnv(context))
        .tags(tag)
        .details(details)
        .build();
    Logan.w(netLogContent.toString(), 51, tags);
  }

  // Treats empty values and the literal "null" as missing
  private static String valueOrDefault(String value, String defaultValue) {
    // For example, "null" and "" both give defaultValue, while "1.2" is returned unchanged.
    return TextUtils.isEmpty(value) || "null".equals(value) ? defaultValue : value;
  }

  public interface ReportEnhancer {

    void enrich(Map<String, Object> tag, JSONObject details);
  }
}

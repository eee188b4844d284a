/*
 * Wraps BaseReporter so that every map sent out gets the shared parameters: serviceid "4" and,
 * when one exists, the current trace id. reportDailyActive sends at most one "active" event per
 * report key, per day and user. It does this by comparing a stored stamp before reporting.
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MetricsReporter extends BaseReporter {

  /**
   * The entries go into a new map, so the caller's map is not changed, and null counts as empty.
   * serviceid overwrites any value the caller set. traceid is added only when it is non-zero.
   */
  private static Map<String, Object> withCommonParams(Map<String, Object> map) {
    Map<String, Object> result = new HashMap<>();
    if (map != null) {
      result.putAll(map);
    }
    // 添加公共参数
    result.put("serviceid", "4");
    long traceId = TraceIdProvider.currentTraceId();
    if (traceId != 0) {
      result.put("traceid", traceId);
    }
    return result;
  }

  public static void reportField(String metricsName, String key, Object value) {
    Map<String, Object> map = new HashMap<>();
    map.put(key, value);
    reportMap(metricsName, map);
  }

  public static void reportDailyActive(String reportKey) {
    // ensure report once a day
    String store = PreferenceStore3.getInstance().getString(reportKey, "");
    String currentDay = "";
    try {
      SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
      currentDay = df.format(System.currentTimeMillis());
      currentDay = currentDay + "_" +
          SessionManager3.getInstance().getUserInfo().getId();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (TextUtils.isEmpty(currentDay) || store.equals(currentDay)) {
      // nothing to report or already reported
      return;
    }
    Map<String, Object> map = new HashMap<>();
    // The key "init" reports an init field; any other key reports connect.
    if ("init".equals(reportKey)) {
      map.put("init", 0);
    } else {
      map.put("connect", 0);
    }
    map.put("serviceid", "4");
    reportEvent("active", map);
    // The stamp is saved only after reportEvent returns, so a throw there leaves the day unmarked
    // and allows a retry.
    PreferenceStore3.getInstance().edit().putString(reportKey, currentDay).apply();
  }

  public static void reportWithLabel(String metricsName, String label, Map<String, Object> map) {
    BaseReporter.reportWithLabel(metricsName, label, withCommonParams(map));
  }

  public static void reportMap(String metricsName, Map<String, Object> map) {
    BaseReporter.reportMap(metricsName, withCommonParams(map));
  }

  public static void reportEvent(String metricsName, Map<String, Object> map) {
    BaseReporter.reportEvent(metricsName, withCommonParams(map));
  }
}

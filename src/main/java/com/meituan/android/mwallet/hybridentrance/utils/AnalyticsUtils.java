/*
 * Sends click and error events to the statistics channel named "pay". Page objects that are not
 * strings are turned into page keys by AppUtil.
 */
package com.meituan.android.mwallet.hybridentrance.utils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsUtils {
  public static void writeClick(Object page, String bid, Map<String, Object> val, String cid) {
    Statistics.getChannel("pay").writeModelClick(getPageKey(page), bid, val, cid);
  }

  public static void writeError(Throwable t, String scene, Map<String, Object> val) {
    // A null map is replaced with a new one, but a caller's map is written into, so its "scene"
    // and "message" entries are overwritten.
    if (val == null) {
      val = new HashMap<>();
    }

    val.put("scene", scene);
    val.put("message", t.getMessage());

    Statistics.getChannel("pay").writeSystemCheck(null, "b_an74lgy8", val);
  }

  private static String getPageKey(Object page) {
    if (page == null) {
      return null;
    }
    return page instanceof String ? (String) page : AppUtil.generatePageInfoKey(page);
  }
}

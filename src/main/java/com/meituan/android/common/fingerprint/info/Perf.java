/*
 * Classifies one collected fingerprint item as collected, empty or lacking permission, and sends
 * that code as a real-time Babel log with the app version, OS release and item key. report_perf
 * does this only when FingerprintManager.reportPerf is set, using get_error_code and
 * split_version; permission_map is shared static state.
 */
package com.meituan.android.common.fingerprint.info;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.android.common.fingerprint.utils.CommonFingerItemCache;
import com.meituan.android.common.fingerprint.utils.StringUtils;
import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Perf {

  public static final String CODE_COLLECT_SUCCESS = "1";
  public static final String CODE_API_RETURN_EMPTY = "2";
  public static final String CODE_NO_PERMISSION = "3";

  public static volatile ConcurrentHashMap<String, Boolean> permission_map =
      new ConcurrentHashMap();

  static{
    // Keys A1 through A57 start as true, so a key counts as lacking permission only after
    // something stores false for it.
    for (int i = 1; i <= 57; i++){
      permission_map.put("A" + i, true);
    }
  }

  private static <T> String get_error_code(FingerprintInfo.FingerItem<T> fingerItem) {
    // Permission is checked first, so a denied key yields "3" even when its data is present.
    if (!permission_map.get(fingerItem.key)) {
      return CODE_NO_PERMISSION;
    }

    T data = fingerItem.data;
    if (data == null) {
      return CODE_API_RETURN_EMPTY;
    }

    if (data instanceof String) {
      String temp = (String) data;
      // The check ignores case, so "Unknown" or "UNKNOWN" also count as empty and yield code "2".
      if (TextUtils.isEmpty(temp) || temp.toLowerCase().equals("unknown")) {
        return CODE_API_RETURN_EMPTY;
      }
    }

    if (data instanceof List) {
      List temp = (List) data;
      if (temp.isEmpty()) {
        return CODE_API_RETURN_EMPTY;
      }
    }

    return CODE_COLLECT_SUCCESS;
  }

  public static <T> void report_perf(FingerprintInfo.FingerItem<T> fingerItem) {
    try {
      if (!FingerprintManager.reportPerf) {
        return;
      }
      if (fingerItem != null) {
        Map<String, Object> tags = new HashMap<>();
        // 上层业务版本，例如 4.1
        tags.put("appVer", split_version(CommonFingerItemCache.appVersion));
        // 系统版本号 例如：“4.3”
        tags.put("osVer", Build.VERSION.RELEASE);
        // 指纹 key, 例如：A1
        tags.put("index", fingerItem.key);
        // 错误码
        tags.put("errorCode", get_error_code(fingerItem));

        Babel.logRT(
            new Log.Builder("owl_android")
                .tag("owl_android_field_monitor")
                .optional(tags)
                .generalChannelStatus(true)
                .build());
        return;
      }
    } catch (Throwable e) {
      // Any failure is swallowed and passed to StringUtils.setErrorLogan, so nothing propagates to
      // the caller.
      StringUtils.setErrorLogan(e);
    }
  }

  private static String split_version(String originVersion) {
    if (TextUtils.isEmpty(originVersion)) {
      return "";
    } else {
      String[] split = originVersion.split("\\.");
      // Keeps only major.minor when there are more than two parts: "4.1.2" splits into three and
      // becomes "4.1", while "4.1" or "4" is returned unchanged.
      if (split.length > 2) {
        return String.format("%s.%s", split[0], split[1]);
      } else {
        return originVersion;
      }
    }
  }
}

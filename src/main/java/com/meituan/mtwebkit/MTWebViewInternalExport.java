/*
 * Static pass-through hooks that forward logging, crash, message and statistics reports to
 * separate reporter classes. Each method makes exactly one call and passes its arguments on
 * unchanged.
 */
package com.meituan.mtwebkit;

import java.util.Map;

import unnamed.MTLog;
import unnamed.MessageReporter;
import unnamed.ThrowableReporter;
import unnamed.WebViewStats;

/**
 * 为 MTWebkit 对外提供的接口
 */
public class MTWebViewInternalExport {

  public static void loganReport(String tag, String content, Throwable e) {
    MTLog.log(tag, content, e);
  }

  public static void crashReport(Throwable e) {
    ThrowableReporter.report(e);
  }

  public static void messageReport(String info, String detail, String extra) {
    MessageReporter.report(info, detail, extra);
  }

  /**
   * The id and info map go to WebViewStats.report exactly as given.
   */
  public static void dataReport(String tag, long id, Map<String, Object> info) {
    WebViewStats.report(tag, id, info);
  }
}

/*
 * Reports the outcome of QQ sign-in authorization under the one event name from getOauthEventName.
 * Cancellations and failures go to SnifferReporter.reportError with the error code and message in
 * a map; successes go to SkyeyeMonitor.reportSuccess.
 */
package unnamed;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ 登录授权事件上报
 */
public class QqLoginReporter {

  /**
   * 上报QQ授权结果
   * @param cancel 是否点击了取消
   */
  public static void reportOauthResult(int errorCode, String errorMsg, boolean cancel) {
    Map<String, Object> infos = new HashMap<>();
    infos.put("code", errorCode);
    infos.put("message", errorMsg);
    // The cancel flag alone picks the cancel event; the error code and message are reported either
    // way.
    if (cancel) {
      SnifferReporter.reportError("biz_passport", getOauthEventName(),
          "qq_login_oauth_cancel", "三方授权取消", infos);
    } else {
      SnifferReporter.reportError("biz_passport", getOauthEventName(),
          "qq_login_oauth_failed", "三方授权失败", infos);
    }
  }

  /**
   * 上报QQ授权成功
   */
  public static void reportOauthSuccess() {
    SkyeyeMonitor.reportSuccess("biz_passport", getOauthEventName(),
        "qq_login_oauth_success", null);
  }

  /**
   * 定义QQ授权事件名称
   */
  public static String getOauthEventName() {
    return "qq_login_oauth";
  }
}

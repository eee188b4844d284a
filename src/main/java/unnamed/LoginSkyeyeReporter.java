/*
 * Sends two normal-login monitoring events under a shared business name and request type. The
 * not-init event goes through SkyeyeMonitor.reportSuccess, while the init event goes through
 * SnifferReporter.reportError with an empty fourth argument.
 */
package unnamed;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

public class LoginSkyeyeReporter {

  public static String getBizName() {
    return "biz_passport";
  }

  public static String getRequestType() {
    return "outer_request";
  }

  public static void logNormalLoginNotInit() {
    SkyeyeMonitor.reportSuccess(
            getBizName(),
            getRequestType(),
            "normal_login_not_init",
            null
    );
  }

  public static void logNormalLoginInit() {
    SnifferReporter.reportError(
            getBizName(),
            getRequestType(),
            "normal_login_init",
            "",
            null
    );
  }

}

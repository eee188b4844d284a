/*
 * Gates OpenID lookups through OpenIdFacade behind a one-time init: init records whether the
 * facade supports the device and marks the helper initialized. getOuid and getOuidStatus then
 * query the facade with the application context, but before init, or when unsupported, they log an
 * error and return an empty string or false.
 */
package unnamed;

import android.content.Context;

public class OpenIdHelper {

  public static boolean initialized = false;
  public static boolean supported = false;

  /**
   * Falls back to the given context when it is null or has no application context, so a null
   * context passes through unchanged.
   */
  public static Context appContext(Context context) {
    if (context == null || context.getApplicationContext() == null) {
      return context;
    } else {
      return context.getApplicationContext();
    }
  }

  public static String getOuid(Context context) {
    SdkLog.debug("OpenIDHelper", "getOUID");

    if (!initialized) {
      SdkLog.error("HeyTapID", "SDK Need Init First!");
      return "";
    }

    if (!supported) {
      SdkLog.error("HeyTapID", "NOT Supported");
      return "";
    }

    return OpenIdFacade.Holder.INSTANCE.getId(appContext(context), "OUID");
  }

  public static boolean getOuidStatus(Context context) {
    SdkLog.debug("OpenIDHelper", "getOUIDStatus");
    if (!initialized) {
      SdkLog.error("HeyTapID", "SDK Need Init First!");
      return false;
    }

    if (!supported) {
      SdkLog.error("HeyTapID", "NOT Supported");
      return false;
    }

    // The match ignores case, so "true" or "TRUE" gives true, and a null id gives false without
    // throwing.
    return "TRUE".equalsIgnoreCase(OpenIdFacade.Holder.INSTANCE.getId(appContext(context), "OUID_STATUS"));
  }

  /**
   * 初始化
   *
   * @param context 程序上下文，可以不是Application Context
   */
  public static void init(Context context) {
    SdkLog.debug("OpenIDHelper", "init");
    supported = OpenIdFacade.Holder.INSTANCE.isSupported(appContext(context));
    initialized = true;
  }

  /**
   * 是否支持open id 的获取
   *
   * @return true 支持, false 不支持
   */
  public static boolean isSupported() {
    SdkLog.debug("OpenIDHelper", "isSupported");
    // Unlike the getters, this only logs before init and still returns supported, which is false
    // by default.
    if (!initialized) {
      SdkLog.error("HeyTapID", "SDK Need Init First!");
    }

    return supported;
  }
}

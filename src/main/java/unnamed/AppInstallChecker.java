/*
 * Reports whether a package is installed by asking PackageManager for its info. The two wrappers
 * first check a per-channel share switch in StorageUtil2 and then probe a fixed package name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppInstallChecker {

  public static boolean isAppInstalled(Context context, String packageName) {
    // An empty or null name returns false without querying PackageManager.
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }
    boolean installed = false;
    try {
      PackageManager pm = context.getPackageManager();
      // Flags 0 request no extra info. Only whether the lookup succeeds or throws
      // NameNotFoundException decides the result.
      pm.getPackageInfo(packageName, 0);
      installed = true;
      ShareLogger.logShare("调用分享--isAppInstall，" + packageName + " 已安装");
    } catch (PackageManager.NameNotFoundException e) {
      installed = false;
    }
    return installed;
  }

  public static boolean isQqInstalled(Context context) {
    // With the switch off, false is returned even if the package is present.
    if (StorageUtil2.isQqShareEnabled(context)) {
      return isAppInstalled(context, "com.tencent.mobileqq");
    }
    return false;
  }

  public static boolean isWeChatInstalled(Context context) {
    if (StorageUtil2.isWeChatShareEnabled(context)) {
      return isAppInstalled(context, "com.tencent.mm");
    }
    return false;
  }
}

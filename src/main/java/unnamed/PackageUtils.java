/*
 * Tells whether an app is installed by asking PackageManager for its package info and treating
 * NameNotFoundException as absent. isQqInstalled returns true if either of two package names is
 * found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {

  public static boolean isPackageInstalled(Context context, String pkg) {
    // Null or empty names return false without querying the system.
    if (TextUtils.isEmpty(pkg)) {
      return false;
    }
    try {
      context.getPackageManager().getPackageInfo(pkg, 0);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    return true;
  }

  public static void ignoreException(Throwable e) {
  }

  public static boolean isQqInstalled(Context context) {
    return isPackageInstalled(context, "com.tencent.mobileqq")
        || isPackageInstalled(context, "com.tencent.qqlite");
  }

}

/*
 * Reads the running app's display label and builds a package-and-version identifier from
 * PackageManager data. Both public methods rely on getPackageInfo3, which looks up the context's
 * own package with no flags and returns null if that lookup fails; getPackageName turns its result
 * into the package name or an empty string. Exceptions are printed and swallowed, so callers get
 * null or an empty string instead of a throw.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        String ret = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageName makes its own package lookup first, so reaching the label takes two
            // PackageManager queries.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(context), 0);
            // If the label is a CharSequence other than a String, the cast throws and the catch
            // below returns null.
            ret = (String) packageManager.getApplicationLabel(applicationInfo);
            if (ret != null) {
                return ret;
            }

            // Reached only when no label came back: the label resource id from the package info is
            // resolved against this context's resources instead.
            PackageInfo packageInfo = getPackageInfo3(context);
            if (packageInfo == null) {
                return null;
            }

            int labelRes = packageInfo.applicationInfo.labelRes;
            ret = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取app标识，包名和版本号
     */
    public static String getAppIdentifier(Context context) {
        try {
            PackageInfo packageInfo = getPackageInfo3(context);
            if (packageInfo != null) {
                // Example: package a.b with versionName 1.2 gives a.b&1.2; a null versionName
                // appends the text null.
                return getPackageName(context) + "&" + packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private static PackageInfo getPackageInfo3(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    private static String getPackageName(Context context) {
        String packageName = "";
        PackageInfo packageInfo = getPackageInfo3(context);
        if (packageInfo != null) {
            packageName = packageInfo.packageName;
        }
        return packageName;
    }
}

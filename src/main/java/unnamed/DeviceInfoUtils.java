/*
 * Reads the SIM operator through the privacy-wrapped telephony manager and the app's version name
 * from PackageManager, returning "" on any failure or empty result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.Privacy;

public class DeviceInfoUtils {
    public static String getSimOperator(Context context) {
        try {
            // The manager is built from DartExceptionMonitor's stored context and app name, and
            // catching Throwable turns even errors into "".
            MtTelephonyManager tm = Privacy.createTelephonyManager(
                    DartExceptionMonitor.getInstance().getContext(),
                    DartExceptionMonitor.getInstance().getAppName());
            if (tm == null) {
                return ""; // 避免空指针
            }
            String operator = tm.getSimOperator();
            if (!TextUtils.isEmpty(operator)) {
                return operator;
            }
        } catch (Throwable e) {
        }

        return "";
    }

    public static String getAppVersionName(Context context) {
        String version = "";
        try {
            // The flags value is passed through as given; a missing package or a failing call
            // leaves version as "".
            version =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionName;
        } catch (Throwable e) {
        }

        return version;
    }
}

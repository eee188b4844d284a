/*
 * Finds a device serial number by trying, in order, the vendor and the standard system property
 * through reflection, then Build.SERIAL. If those give nothing usable, it tries the telephony
 * serial on API 29 and later when phone-state permission is granted. The result of the first call
 * is cached in a static field. Later calls return it without looking again whenever it is
 * non-empty.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class SerialNumberUtil {
    /**
     * Null or empty means nothing usable is cached yet, and the next call searches again.
     */
    private static String cachedSerial = null;

    public static String getSerialNumber() {
        if (cachedSerial != null && cachedSerial.length() > 0) {
            return cachedSerial;
        }
        String serial = null;
        try {
            // SystemProperties is not public platform API, so it is reached by reflection. If that
            // lookup fails, the error is logged and the Build.SERIAL fallback still runs.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);

            try {
                // For a static method the receiver passed to invoke is ignored. A failure here
                // leaves serial null, so the next property is tried.
                serial = (String) get.invoke(c, "ro.vendor.serialno");
            } catch (Throwable throwable) {
            }

            if (TextUtils.isEmpty(serial)) {
                try {
                    serial = (String) get.invoke(c, "ro.serialno");
                }
                catch (Throwable throwable) {
                }
            }
        } catch (Exception e) {
            AppLogger6.debug("MSNUtil " + e.getMessage());
        }
        if (TextUtils.isEmpty(serial)) {
            serial = Build.SERIAL;
        }
        // Build.UNKNOWN is the placeholder value, so it leads on to the telephony fallback instead
        // of being cached here.
        if (!TextUtils.isEmpty(serial) && !Build.UNKNOWN.equals(serial)) {
            cachedSerial = serial;
            return serial;
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                && AppInitWaiter.appContext.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            try {
                serial = PrivacyTelephonyUtils.getSerial2();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Whatever is left is stored, possibly null or the unknown placeholder. A non-empty value,
        // placeholder included, short-circuits later calls, while null or empty lets them retry.
        cachedSerial = serial;
        return serial;
    }
}

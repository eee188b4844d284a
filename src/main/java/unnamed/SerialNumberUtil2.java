/*
 * Reads the device serial number and returns the empty string if any step throws.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

import java.lang.reflect.Method;

public class SerialNumberUtil2 {

    @SuppressLint(value = {"NewApi", "MissingPermission"})
    public static String getSerialNumber() {
        String serialNumber = "";


        try {
            // From API 26, above N_MR1, the privacy wrapper supplies the serial. Older versions
            // read the ro.serialno property through reflection on the hidden SystemProperties
            // class.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1){
                serialNumber =  PrivacyTelephonyUtils.getSerial2();
            } else {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serialNumber = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception e) {
            return "";
        }
        return serialNumber;
    }


}

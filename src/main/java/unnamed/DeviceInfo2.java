package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Lazily caches device facts; a null or empty field means not yet read, and a non-empty field is
 * never refreshed.
 */
public class DeviceInfo2 {
    private String brand;
    private String manufacturer;
    private String density;
    private String height;
    private String width;

    /**
     * Only these two fixed paths are checked; a su binary anywhere else, or one present but not
     * executable, gives false.
     */
    public boolean isRooted() {
        // an executable su binary in a system path marks a rooted device
        File f = new File("/system/bin/su");
        if (f.exists() && f.canExecute()) {
            return true;
        }
        f = new File("/system/xbin/su");
        if (f.exists() && f.canExecute()) return true;

        return false;
    }

    public String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
        }
        return brand;
    }

    public String getManufacturer() {
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }
        return manufacturer;
    }

    public String getDensity() {
        if (TextUtils.isEmpty(density)) {
            // density is a float, so this caches a string such as "2.75"; height and width are
            // whole pixels such as "1920". Cached once, so later display changes are not seen.
            density = Resources.getSystem().getDisplayMetrics().density + "";
        }
        return density;
    }

    public String getHeight() {
        if (TextUtils.isEmpty(height)) {
            height = Resources.getSystem().getDisplayMetrics().heightPixels + "";
        }
        return height;
    }

    public String getWidth() {
        if (TextUtils.isEmpty(width)) {
            width = Resources.getSystem().getDisplayMetrics().widthPixels + "";
        }
        return width;
    }

    public String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;
    }

    /**
     * @return 64 if a 64-bit ABI is supported, otherwise 32
     */
    public int getBitness() {
        // This array is empty on devices that support only 32-bit ABIs.
        if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
            return 64;
        } else {
            return 32;
        }
    }

    /**
     * @return the value of the "Features" line in /proc/cpuinfo, or "unknown".
     */
    public String getCpuFeatures() {
        String cpuInfo = "unknown";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")));
            String line;
            // Stops at the first line containing "Features", or at end of file, where line becomes
            // null and the result stays "unknown".
            do {
                line = reader.readLine();
            } while (line != null && !line.contains("Features"));
            if (!TextUtils.isEmpty(line)) {
                // "Features : fp asimd" splits to "fp asimd". A bare "Features:" splits to one
                // element, so the result stays "unknown".
                final String[] split = line.split(":");
                if (split.length > 1) {
                    cpuInfo = split[1].trim();
                }
            }
        } catch (Throwable t) {
            // keep "unknown"
        } finally {
            // reader is still null here if opening the file threw.
            StreamUtils3.closeQuietly(reader);
        }
        return cpuInfo;
    }

    /**
     * @return the size of ART profile, or -1 if not exists
     */
    public static long getProfileSize(Context context) {
        // The reference profile is looked up per package; -1 separates a missing file from an
        // empty one, which returns 0.
        File profileRefFolder = new File("/data/misc/profiles/ref/", context.getPackageName());
        File profilePrimary = new File(profileRefFolder, "primary.prof");
        if (!profilePrimary.exists()) {
            return -1;
        } else {
            return profilePrimary.length();
        }
    }

    /**
     * The device id sent with a WeChat bind: the device's uuid.
     */
    public static String getDevice(android.content.Context context) {
        return UuidProvider.getInstance().getUuid();
    }

    /**
     * The QQ open id of the device, for a QQ bind without a configured one: the device's uuid
     * (this build's choice: the tree states no other source).
     */
    public static String getOpenId(android.content.Context context) {
        return UuidProvider.getInstance().getUuid();
    }
}

package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Memory, root and ABI facts of the device and the app, as crash files record them. Memory
 * figures are in bytes.
 */
public class PerformanceLevelHelper {

    private PerformanceLevelHelper() {
    }

    /**
     * The most heap the app may use.
     */
    public static String getAppMaxMemory(Context context) {
        return String.valueOf(Runtime.getRuntime().maxMemory());
    }

    /**
     * The heap the app holds now.
     */
    public static String getAppTotalMemory(Context context) {
        return String.valueOf(Runtime.getRuntime().totalMemory());
    }

    /**
     * The device's total memory; "" when it cannot be read.
     */
    public static String getPhoneTotalMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return String.valueOf(info.totalMem);
        } catch (Throwable e) {
            return "";
        }
    }

    public static boolean isRooted() {
        return new DeviceInfo2().isRooted();
    }

    /**
     * The number of CPU cores the process can use.
     */
    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The ABIs the device supports, comma-separated.
     */
    public static String getAbiList() {
        return Build.SUPPORTED_ABIS == null ? "" : TextUtils.join(",", Build.SUPPORTED_ABIS);
    }
}

/*
 * Reads memory figures for this process and the device through ActivityManager; the WorkerThread
 * annotations mark these methods as meant for a background thread.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.support.annotation.WorkerThread;

/**
 * 手机内存相关工具类
 */
public class MemoryUtils {

    @WorkerThread
    public static int getProcessPss(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int[] pids = new int[]{android.os.Process.myPid()};
        final Debug.MemoryInfo[] processMemoryInfo = am.getProcessMemoryInfo(pids);
        // Returns this process's total PSS in kilobytes, or 0 when the system gives no entry for
        // the pid.
        if (processMemoryInfo.length > 0 && processMemoryInfo[0] != null) {
            return processMemoryInfo[0].getTotalPss();
        }
        return 0;
    }

    @WorkerThread
    public static long getAvailableMemory(final Context context) {
        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Both device readers return -1 when no ActivityManager is available, so callers must tell
        // that apart from a real byte count.
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
            return mi.availMem;
        } else {
            return -1;
        }
    }

    /*
     * 返回总内存，单位：byte
     * */
    @WorkerThread
    public static long getTotalMemory(final Context context) {
        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
            return mi.totalMem;
        } else {
            return -1;
        }
    }

    public static boolean isVivo() {
        // The literal is the receiver, so a null Build.BRAND gives false rather than throwing;
        // case is ignored.
        return "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.BRAND);
    }

}

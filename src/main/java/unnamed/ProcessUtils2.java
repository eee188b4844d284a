/*
 * Finds the current process name by matching this pid against the running app processes, and
 * caches it. isMainProcess compares that name with the application's process name and caches the
 * boolean. Both caches live for the life of the process.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtils2 {

    private static volatile Boolean mainProcessCache = null;

    private static Object lockForMainProcess = new Object();

    private static Object lockForProcessName = new Object();

    private static volatile String currentProcessName = null;

    public static String getCurrentProcessName(Context context) {
        // Once a non-null name is cached, the context is no longer used.
        if (currentProcessName != null) {
            return currentProcessName;
        }
        // There is no second check inside the lock, so concurrent first callers may each query. A
        // null result is stored, and the next call queries again.
        synchronized (lockForProcessName) {
            currentProcessName = queryProcessName(context);
            return currentProcessName;
        }
    }

    /**
     * 针对任意线程和进程调用此方法，都会返回当前进程的进程名。
     *
     * @return 进程名。出错时返回null。
     */
    private static String queryProcessName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> mProcessInfoList = am.getRunningAppProcesses();
            // If no running process has this pid, the loop ends and the method returns null.
            if (mProcessInfoList != null && mProcessInfoList.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo processInfo : mProcessInfoList) {
                    if (processInfo != null) {
                        if (processInfo.pid == pid) {
                            return processInfo.processName;
                        }
                    }
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 任意线程，任意进程调用此方法都会给出正确的结果
     *
     * @return true：当前进程为application的主进程。false：非主进程
     */
    public static boolean isMainProcess(Context context) {
        //如果之前已经检测过，走缓存
        if (mainProcessCache != null) {
            return mainProcessCache;
        }
        synchronized (lockForMainProcess) {
            // A null context or an unresolvable name returns false without caching, so a later
            // call retries.
            if (context == null) {
                return false;
            }
            String currProcessName = getCurrentProcessName(context);
            if (currProcessName == null) {
                return false;
            }
            // Cached after the first successful comparison; later calls ignore their context.
            mainProcessCache = currProcessName.equals(context.getApplicationInfo().processName);
            return mainProcessCache;
        }
    }

}

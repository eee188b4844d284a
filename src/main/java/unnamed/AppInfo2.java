/*
 * Holds one process-wide copy of the app's version code, version name and label, read from the
 * package manager. getInstance creates the single instance with double-checked locking on the
 * class. init fills the fields at most once. Until init succeeds, the getters return -1 and an
 * empty name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

public final class AppInfo2 {
    private static volatile AppInfo2 instance;
    private int versionCode = -1;
    private String versionName = "";
    private String appName;
    private boolean initialized;

    private AppInfo2() {
    }

    public static AppInfo2 getInstance() {
        if (instance == null) {
            synchronized (AppInfo2.class) {
                if (instance == null) {
                    instance = new AppInfo2();
                }
            }
        }
        return instance;
    }

    // Reads the package info once; only runs on the main thread.
    public void init(Context context) {
        if (isInitialized()) {
            return;
        }
        // A null context, or a call from any thread other than the main one, returns without
        // setting initialized, so a later main-thread call can still load the data.
        if (context == null || Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
                versionName = packageInfo.versionName;
                appName = context.getString(context.getApplicationInfo().labelRes);
            }
            // This is set even when getPackageInfo returns null. An exception thrown before this
            // line leaves initialized false, so init can run again.
            initialized = true;
        } catch (Throwable throwable) {
            // ignore
        }
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isInitialized() {
        return initialized;
    }
}

package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 宿主应用信息（定位 SDK 用）：包名、版本名、平台名。
 */
public class AppConfig2 {

    private static volatile AppConfig2 instance;

    /**
     * 宿主应用包名
     */
    public String ownerId;
    /**
     * 宿主应用版本名
     */
    public String ownerName;
    /**
     * 宿主平台名；下发配置的 valid_platform 与它比对。
     * This build's choice: the host's package name (the tree states no platform name).
     */
    public String platformName;

    private AppConfig2(Context context) {
        ownerId = context.getPackageName();
        platformName = ownerId;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(ownerId, 0);
            ownerName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ownerName = null;
        }
    }

    public static AppConfig2 getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            synchronized (AppConfig2.class) {
                if (instance == null) {
                    instance = new AppConfig2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public static AppConfig2 get(Context context) {
        return getInstance(context);
    }
}

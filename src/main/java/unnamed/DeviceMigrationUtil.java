/*
 * Detects when the app's stored identity no longer matches the device, and clears the saved push
 * token when it does. initAndVerify first runs initHorn, which may register for the Horn config
 * "device_migration_switch" and loads migrationEnabled from PrefsStore. It then runs the check if
 * FeatureSwitch2 allows it. The check compares the stored first-install time and Android ID
 * against live values, which are cached in DeviceInfoCache after a successful read. A Horn update
 * only writes the preference, and migrationEnabled picks up the new value on the next initHorn.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.Locale;

import org.json.JSONObject;

public class DeviceMigrationUtil {

    private static boolean migrationEnabled = false;
    public static class DeviceInfoCache {
        /**
         * -1 marks the value as not yet read. It stays -1 when the package lookup fails, so the
         * next call tries again.
         */
        public static long firstInstallTime = -1L;

        /**
         * An empty value means not read yet, so an empty ID from the telephony manager is fetched
         * again on every call.
         */
        public static String androidId = "";
    }

    public static String getAndroidId(Context context) {
        if (TextUtils.isEmpty(DeviceInfoCache.androidId) && context != null) {
            MtTelephonyManager mtTelephonyManager = Privacy.createTelephonyManager(context, "com.dianping.android.sdk:push");
            DeviceInfoCache.androidId = mtTelephonyManager != null ? mtTelephonyManager.getAndroidId() : "";
        }
        return DeviceInfoCache.androidId;
    }

    public static long getFirstInstallTime(Context context) {
        // A null context with nothing cached returns -1.
        if (DeviceInfoCache.firstInstallTime == -1 && context != null) {
            try {
                DeviceInfoCache.firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).firstInstallTime;
            } catch (Throwable e) {
                Logger14.debug("DeviceUtil", "getFirstInstallTime error : " + e.getMessage());
            }
        }

        return DeviceInfoCache.firstInstallTime;
    }

    private static void verifyDeviceMigration(Context context) {
        try {
            Logger14.debug("DeviceUtil", "verifyDeviceMigration 开关状态: " + migrationEnabled);
            if (!migrationEnabled) {
                return;
            }
            long localFirstInstallTime = PrefsStore.getInstance(context).getLong("local_firstinstalltime", -1L);
            String localAndroidId = PrefsStore.getInstance(context).getString("local_android_id", "");
            long firstInstallTime = getFirstInstallTime(context);
            String androidID = getAndroidId(context);


            // Both values must differ; a change in only one of them counts as no migration. On a
            // first run the stored defaults, -1 and the empty string, differ from the real values,
            // so the live pair is saved and pushToken is cleared.
            if (localFirstInstallTime != firstInstallTime && !TextUtils.equals(localAndroidId, androidID)) {
                PrefsStore.getInstance(context).putLong("local_firstinstalltime", firstInstallTime);
                PrefsStore.getInstance(context).putString("local_android_id", androidID);
                PrefsStore.getInstance(context).putString("pushToken", "");
                Logger14.debug("DeviceUtil", String.format(Locale.getDefault(), "首次安装或识别到设备迁移： localFirstInstallTime=%s，localAndroidId=%s，firstInstallTime=%s, androidID=%s", localFirstInstallTime, localAndroidId, firstInstallTime, androidID));
            } else {
                Logger14.debug("DeviceUtil", String.format(Locale.getDefault(), "非识别到设备迁移： localFirstInstallTime=%s，localAndroidId=%s，firstInstallTime=%s, androidID=%s", localFirstInstallTime, localAndroidId, firstInstallTime, androidID));
            }
        } catch (Exception e) {
        }
    }

    public static void initHorn(final Context context) {
        if (FeatureSwitch2.isEnabled(context)) {
            Horn.register("device_migration_switch", new HornCallback() {
                @Override
                public void onChanged(boolean b, String s) {
                    Logger14.debug("DeviceUtil", "Horn onChanged " + s);
                    // Only a true flag with non-empty content reaches the stored preference.
                    if (b && !TextUtils.isEmpty(s)) {
                        onHornChanged(context, s);
                    }
                }
            });
        }
        try {
            // This is read after the Horn registration, so the flag reflects whatever the last
            // applied config wrote to preferences, and defaults to false.
            migrationEnabled = PrefsStore.getInstance(context).getBoolean("device_migration_enabled", false);
            Logger14.debug("DeviceUtil", "migrationEnabled: " + migrationEnabled);
        } catch (Exception e) {
            Logger14.error("DeviceUtil", e.toString());
        }

    }

    public static void initAndVerify(Context context) {
        initHorn(context);
        if (FeatureSwitch2.isEnabled(context)) {
            verifyDeviceMigration(context);
        }
    }

    private static void applyHornConfig(Context context, String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            // A missing enable key stores false, which turns the check off. Malformed JSON is
            // logged and nothing is written.
            boolean enabled = json.optBoolean("enable", false);
            Logger14.debug("DeviceUtil", "push migration horn enabled: " + enabled);
            PrefsStore.getInstance(context).putBoolean("device_migration_enabled", enabled);
        } catch (Exception e) {
            Logger14.error("DeviceUtil", e.toString());
        }
    }

    static void onHornChanged(Context context, String jsonString) {
        applyHornConfig(context, jsonString);
    }
}

/*
 * One-time startup entry that initializes the runtime and registers a device fingerprint provider.
 * On HUAWEI devices running release 12 it then asks the thread-suspend helper to install its hook,
 * unless remote config switches this off. Failures are caught and logged, so init never passes an
 * Exception to its caller. A failure in one of the first two steps skips the steps after it.
 */
package unnamed;

import android.os.Build;

import cn.zenverex.threadshield.SuspendThreadSafeHelper;

import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * KMP 库初始化类
 */
public final class KmpInitializer {
    private KmpInitializer() {
        // 防止实例化
    }

    @NotNull
    public static final KmpInitializer INSTANCE = new KmpInitializer();

    /**
     * Reads the paas_config JSON from the default shared preferences and returns its
     * is_hook_suspend_thread entry. A Boolean is used as is, and a String is parsed with
     * Boolean.parseBoolean, so any text other than a case-insensitive true gives false. An empty
     * config, a null parse result, a missing key, any other value type or an exception all default
     * to true.
     */
    private final boolean isHookSuspendEnabled() {
        try {
            SharedPrefs sharedPrefs = SharedPrefs.getDefaultInstance();
            String paasConfig = sharedPrefs.getString("paas_config");
            if (StringUtils2.isEmpty(paasConfig)) {
                return true;
            }
            Map<String, Object> jsonMap = JsonUtils3.fromJson(paasConfig, Map.class);
            if (jsonMap == null) {
                return true;
            }
            Object hookSuspendThread = jsonMap.get("is_hook_suspend_thread");
            if (hookSuspendThread == null) {
                return true;
            }
            if (hookSuspendThread instanceof Boolean) {
                return (Boolean) hookSuspendThread;
            }
            if (hookSuspendThread instanceof String) {
                return Boolean.parseBoolean((String) hookSuspendThread);
            }
            return true;
        } catch (Exception e) {
            LogUtils4.error("KmpInit", "getPaasConfigIsHookSuspendThread error: " + e.getMessage());
        }
        return true;
    }

    private final void hookSuspendThread() {
        try {
            // The release must be exactly the string 12. All three flags are computed and logged
            // before the combined test, so the logs show why the hook did or did not start.
            boolean isTargetBrand = StringUtils6.equals("HUAWEI", Build.BRAND, true);
            boolean isTargetOsVersion = Intrinsics.areEqual("12", Build.VERSION.RELEASE);
            boolean isHook = isHookSuspendEnabled();
            LogUtils4.logInfo("hookSuspendThread", "isTargetBrand=" + isTargetBrand + ", isTargetOsVersion=" + isTargetOsVersion + ", isHook=" + isHook);
            if (isTargetBrand && isTargetOsVersion && isHook) {
                LogUtils4.logInfo("hookSuspendThread", "start hook");
                SuspendThreadSafeHelper.accessor.obtain().suspendThreads(new HookSuspendCallback("hookSuspendThread"));
            }
        } catch (Exception e) {
            LogUtils4.error("hookSuspendThread", "hookSuspendThread get error: " + e.getMessage());
        }
    }

    /**
     * 初始化 KMP 库
     */
    @JvmStatic
    public static final void init() {
        try {
            LogUtils4.logInfo("KmpInit", "init start");

            // 初始化 KmpRuntime
            KmpRuntime.INSTANCE.initialize();

            // 注册设备指纹提供者
            FingerprintRegistry.register(new DeviceFingerprintProvider());

            // This step catches its own errors, so a hook failure is logged under
            // hookSuspendThread and init still logs init finish.
            INSTANCE.hookSuspendThread();

            LogUtils4.logInfo("KmpInit", "init finish");
        } catch (Exception e) {
            // 记录错误
            LogUtils4.logException("KmpInit", "Initialization failed", e);
        }
    }
}

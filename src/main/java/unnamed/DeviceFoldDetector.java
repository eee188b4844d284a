/*
 * Reports whether the device should be treated as a foldable, and also answers memory, PSS and
 * debuggable-flag queries. isFoldDevice first checks the device model against three lists from the
 * MsiConfigManager singleton. If none match, it runs vendor probes chosen by the lowercased
 * Build.MANUFACTURER, which read system properties, PackageManager features or vendor classes
 * through ReflectUtil. A device counts as foldable when the vendor fold probe is true and the
 * vendor flip probe is false, and that combined answer is kept in a static field for later calls.
 * Total memory is cached after the first positive reading, while available memory and PSS are
 * queried on every call.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 判断折叠屏
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DeviceFoldDetector {

    /**
     * These are matched against Build.MODEL converted to upper case, so entries must stay upper
     * case.
     */
    private static final List<String> huaweiSpecialModels = Arrays.asList(
            "ELE-AL00",
            "ELE-TL00",
            "ELE-L29",
            "ELE-L09");

    /**
     * 华为折叠屏机型
     */
    private static boolean isHuaweiFoldPhone() throws Exception {
        // getPhoneType returns "NONE" when the property is unset, which gives false here; this
        // match ignores case, while isHuaweiFlipPhone matches case exactly.
        return "foldPhone".equalsIgnoreCase(getPhoneType());
    }

    /**
     * vivo屏幕是否可折叠
     */
    private static boolean isVivoFoldable() throws Exception {
        // Calling equals on the literal means a null device type gives false instead of throwing.
        return "foldable".equals(getVivoDeviceType());
    }

    /**
     * 华为翻盖屏机型
     */
    private static boolean isHuaweiFlipPhone() throws Exception {
        return "flipPhone".equals(getPhoneType());
    }

    /**
     * Samsung fold and flip are separate floating-feature keys, each checked through
     * hasSamsungFeature.
     */
    private static boolean isSamsungFoldFeature() throws Exception {
        return hasSamsungFeature("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD");
    }

    private static boolean isSamsungFlipFeature() throws Exception {
        return hasSamsungFeature("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP");
    }

    private static boolean isMiuiFlipDevice() throws Exception {
        Object result = ReflectUtil.invokeByClassName("miui.util.MiuiMultiDisplayTypeInfo",
                "isFlipDevice", null, null, null);
        // A null or non-Boolean result from the reflected static call is read as false.
        return result instanceof Boolean && (boolean) result;
    }

    /**
     * vivo屏幕是否为翻盖屏
     */
    private static boolean isVivoFlip() throws Exception {
        // The match is exact and case-sensitive, so any other type string or null gives false.
        return "filp".equals(getVivoDeviceType());
    }

    /**
     * Only huawei, xiaomi, vivo, samsung, oppo and honor are probed, and every other maker gets
     * false; unlike isFoldByVendor, "redmi" is not mapped here. Any probe exception, such as a
     * missing vendor class or a bad cast, is caught and logged, and the method returns false.
     */
    private static boolean isFlipByVendor(Context context) {
        boolean isExtFlip = false;
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        try {
            if ("huawei".equals(manufacturer)) {
                isExtFlip = isHuaweiFlipPhone();
            } else if ("xiaomi".equals(manufacturer)) {
                isExtFlip = isMiuiFlipDevice();
            } else if ("vivo".equals(manufacturer)) {
                isExtFlip = isVivoFlip();
            } else if ("samsung".equals(manufacturer)) {
                isExtFlip = isSamsungFlipFeature();
            } else if ("oppo".equals(manufacturer)) {
                isExtFlip = hasOplusFoldRemapDisabled();
            } else if ("honor".equals(manufacturer)) {
                isExtFlip = hasHonorFlipFeature(context);
            }
        } catch (Exception e) {
            LogUtil.log("isFlipEnableByExt: " + e.getMessage());
        }

        return isExtFlip;
    }

    /**
     * 本机是否为折叠屏
     *
     * @param context 调用此方法的上下文
     * @return false->不被支持、非折叠屏
     * true->被支持
     */
    public static boolean isFoldDevice(Context context) {
        // A null context returns false without touching the cache.
        if (context == null) {
            LogUtil.log("isFoldDevice: context is null");
            return false;
        }

        // This check comes first, so a model in phoneDeviceList gets false even if foldDeviceList
        // also lists it.
        if (isListedFlipModel()) {
            return false;
        }

        // A model found in flipDeviceList also gets false before the fold list is consulted.
        if (isExcludedModel()) {
            return false;
        }

        // The config lists are read on every call before the cache, so list contents still decide
        // the answer after a vendor result has been cached.
        if (isFoldModelListed()) {
            return true;
        }

        // The cache holds only the vendor-probe result.
        if (cachedFold != null) {
            return cachedFold;
        }

        // Short-circuiting means the flip probe runs only when the fold probe is true; for
        // example, a Samsung device with both features "TRUE" gives true && !true = false.
        cachedFold = isFoldByVendor(context) && !isFlipByVendor(context);

        return cachedFold;
    }

    /**
     * A null value means the vendor probes have not run yet.
     */
    private static Boolean cachedFold;

    private static boolean isFoldModelListed() {
        MsiConfigManager msiConfigManager = MsiConfigManager.getInstance();
        List<String> list = msiConfigManager.foldDeviceList;
        // The match is exact and case-sensitive on Build.MODEL, and a null list gives false.
        return list != null && list.contains(Build.MODEL);
    }

    private static boolean isFoldByVendor(Context context) {
        boolean isExtFold = false;
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        try {
            if ("huawei".equals(manufacturer)) {
                isExtFold = isHuaweiFoldPhone();
            } else if ("xiaomi".equals(manufacturer) || "redmi".equals(manufacturer)) {
                // Xiaomi and Redmi devices share the same multi-display property check.
                isExtFold = isMultiDisplayType2();
            } else if ("vivo".equals(manufacturer)) {
                isExtFold = isVivoFoldable();
            } else if ("honor".equals(manufacturer)) {
                isExtFold = hasHonorPostureFeature(context);
            } else if ("samsung".equals(manufacturer)) {
                isExtFold = isSamsungFoldFeature();
            } else if ("oppo".equals(manufacturer)) {
                isExtFold = hasOplusFoldFeature();
            }
        } catch (Exception e) {
            LogUtil.log("isFolderEnableByExt:" + e.getMessage());
        }

        return isExtFold;
    }

    private static boolean hasHonorFlipFeature(Context context) {
        PackageManager pm = context.getPackageManager();
        // A null PackageManager gives false instead of throwing.
        return pm != null && pm.hasSystemFeature("com.hihonor.hardware.sensor.flip");
    }

    /**
     * 这个属性为2的时候是折叠屏
     */
    private static boolean isMultiDisplayType2() throws Exception {
        // Calls SystemProperties.getInt through reflection with default 0, so an unset property
        // gives 0 and only the value 2 returns true.
        Object result = ReflectUtil.invokeByClassName("android.os.SystemProperties",
                "getInt", null, new Class[]{String.class, int.class},
                new Object[]{"persist.sys.muiltdisplay_type", 0});
        return result instanceof Integer && (int) result == 2;
    }

    private static boolean hasHonorPostureFeature(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm != null && pm.hasSystemFeature("com.hihonor.hardware.sensor.posture");
    }

    /**
     * getInstance is invoked statically and hasFeature on the returned instance; a
     * ClassNotFoundException on non-Oplus builds propagates to the vendor probe's catch.
     */
    private static boolean hasOplusFoldFeature() throws Exception {
        Class<?> clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager");
        Object manager = ReflectUtil.invokeMethod(clazz, "getInstance", null, null, null);
        Object result = ReflectUtil.invokeMethod(clazz, "hasFeature", manager, new Class[]{String.class}, new Object[]{"oplus.hardware.type.fold"});
        return result instanceof Boolean && (boolean) result;
    }

    private static boolean hasOplusFoldRemapDisabled() throws Exception {
        Class<?> clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager");
        Object manager = ReflectUtil.invokeMethod(clazz, "getInstance", null, null, null);
        Object result = ReflectUtil.invokeMethod(clazz, "hasFeature", manager, new Class[]{String.class},
                new Object[]{"oplus.software.fold_remap_display_disabled"});
        return result instanceof Boolean && (boolean) result;
    }

    /**
     * The key's value must be a String equal to "TRUE" exactly, so "true", an empty string or null
     * all give false.
     */
    private static boolean hasSamsungFeature(String input) throws Exception {
        Class<?> clazz = Class.forName("com.samsung.android.feature.SemFloatingFeature");
        Object manager = ReflectUtil.invokeMethod(clazz, "getInstance", null, null, null);
        Object result = ReflectUtil.invokeMethod(clazz, "getString", manager, new Class[]{String.class}, new Object[]{input});
        return result instanceof String && TextUtils.equals((String) result, "TRUE");
    }

    private static boolean isListedFlipModel() {
        MsiConfigManager msiConfigManager = MsiConfigManager.getInstance();
        // This reads phoneDeviceList, and a match makes isFoldDevice return false.
        List<String> list = msiConfigManager.phoneDeviceList;
        return list != null && list.contains(Build.MODEL);
    }

    private static boolean isExcludedModel() {
        MsiConfigManager msiConfigManager = MsiConfigManager.getInstance();
        // This reads flipDeviceList, and a match makes isFoldDevice return false.
        List<String> list = msiConfigManager.flipDeviceList;
        return list != null && list.contains(Build.MODEL);
    }

    /**
     * 通过反射获取vivo设备类型
     */
    private static String getVivoDeviceType() throws Exception {
        // A non-String result throws ClassCastException, which the calling vendor probe catches
        // and treats as false.
        return (String) ReflectUtil.invokeByClassName("android.util.FtDeviceInfo",
                "getDeviceType", null, null, null);
    }

    /**
     * 获取华为设备类型
     */
    private static String getPhoneType() throws Exception {
        // Reads the property with "NONE" as the fallback, so the result is non-null whenever the
        // reflected call returns normally.
        return (String) ReflectUtil.invokeByClassName("android.os.SystemProperties",
                "get", null, new Class[]{String.class, String.class},
                new Object[]{"hw_sc.build.os.phonetype", "NONE"});
    }

    /**
     * 华为特殊机型
     */
    public static boolean isHuaweiSpecialModel() {
        // The brand is compared ignoring case and the model is upper-cased, so brand "huawei" with
        // model "ele-l29" matches.
        return "HUAWEI".equalsIgnoreCase(Build.BRAND) &&
                huaweiSpecialModels.contains(Build.MODEL.toUpperCase());
    }

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 机器可用内存
     *
     * @param context 调用此方法的上下文
     * @return -2->非法参数，传入的 {@code context} 为{@code null}
     * -3->获取ActivityManager失败，报错栈具体看代码
     */
    public static long getAvailMemory(Context context) {
        // -2 signals a null context.
        if (context == null) {
            return -2L;
        }
        long availableMemory;
        try {
            // If getSystemService returns null, the getMemoryInfo call on it throws; the catch
            // turns that into -3.
            ActivityManager activityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo =
                    new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // availMem is a byte count that is read fresh on every call.
            availableMemory = memoryInfo.availMem;
        } catch (Exception e) {
            e.printStackTrace();
            // 获取ActivityManager失败
            return -3L;
        }
        return availableMemory;
    }

    /**
     * -1 marks "not yet read"; the field is package-visible so tests can reset it.
     */
    @VisibleForTesting
    static long cachedTotalMemory = -1L;

    /**
     * 机器总内存
     *
     * @param context 调用此方法的上下文
     * @return -2->非法参数，传入的 {@code context} 为{@code null}
     * -3->获取ActivityManager失败，报错栈具体看代码
     */
    public static long getTotalMemory(Context context) {
        // The cache is checked before the null check, so after one success even a null context
        // gets the cached value; a zero totalMem is returned but not reused.
        if (cachedTotalMemory > 0) {
            return cachedTotalMemory;
        }

        if (context == null) {
            return -2L;
        }

        try {
            ActivityManager activityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo =
                    new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            cachedTotalMemory = memoryInfo.totalMem;
            return cachedTotalMemory;
        } catch (Exception e) {
            e.printStackTrace();
            // 获取ActivityManager失败
            return -3L;
        }
    }

    /**
     * HIGH maps to 90, MIDDLE to 50 and LOW to 10; any other level, including null, gives -1.
     */
    public static int getMemoryLevelScore(Context context) {
        PerformanceLevelHelper.PerformanceLevel normalPerformanceLevel =
                PerformanceLevelHelper.getPerformanceLevel(context);
        int memoryLevelScore = -1;
        if (PerformanceLevelHelper.PerformanceLevel.HIGH == normalPerformanceLevel) {
            memoryLevelScore = 90;
        } else if (PerformanceLevelHelper.PerformanceLevel.MIDDLE == normalPerformanceLevel) {
            memoryLevelScore = 50;
        } else if (PerformanceLevelHelper.PerformanceLevel.LOW == normalPerformanceLevel) {
            memoryLevelScore = 10;
        }

        return memoryLevelScore;
    }

    /**
     * 进程内存占用（PSS）
     *
     * @param context 调用此方法的上下文
     * @return -1->错误码，获取不到Debug实例
     * -2->非法参数，传入的 {@code context} 为{@code null}
     */
    public static long getProcessPss(Context context) {
        if (context == null) {
            return -2L;
        }
        Debug.MemoryInfo debugMemoryInfo = null;
        // SDK_INT > 28 means API 29 and later, where Debug.getMemoryInfo reads the current process
        // directly; older levels ask ActivityManager for this pid.
        if (Build.VERSION.SDK_INT > 28) {
            debugMemoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(debugMemoryInfo);
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            Debug.MemoryInfo[] memInfos = activityManager.getProcessMemoryInfo(
                    new int[]{android.os.Process.myPid()});
            if (memInfos != null && memInfos.length > 0) {
                debugMemoryInfo = memInfos[0];
            }
        }
        // debugMemoryInfo stays null when ActivityManager returns a null or empty array.
        if (debugMemoryInfo == null) {
            // 获取不到Debug实例
            return -1L;
        }
        // getTotalPss is in kilobytes, and a negative total is reported as -1.
        int totalPss = debugMemoryInfo.getTotalPss();
        return totalPss >= 0 ? totalPss : -1L;
    }

    /**
     * Any exception, including a NullPointerException from a null ctx, leaves the result false.
     */
    public static boolean isDebuggable(Context ctx) {
        boolean debuggable = false;
        try {
            ApplicationInfo appInfo = ctx.getApplicationInfo();
            debuggable =
                    (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception ex) {
        }
        return debuggable;
    }
}

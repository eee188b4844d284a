/*
 * Singleton helper that reads device and app facts through the application context: network type,
 * telephony values, ROM version, debug settings, permissions, version and signature hash, and the
 * app label. Almost every method catches its exceptions and returns a fixed fallback such as "-1",
 * "none", "", 0, "1.0", false or null, so callers get a value rather than an error. getInstance
 * must first be called with a non-null context, and later contexts are ignored.
 * getNormalizedNetworkType builds on getNetworkType, which in turn uses hasPermission, isLte and
 * isCellular3G; reflective calls go through Reflector, with some member names taken from
 * StringTable.
 */
package unnamed;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;

public class DeviceInfo4 {

    /**
     * Set only by the private constructor, and always to the application context, so the singleton
     * does not hold on to an activity.
     */
    private Context context;

    /**
     * Created lazily in getInstance under the class lock; it stays null until a non-null context
     * is passed.
     */
    private static DeviceInfo4 instance;

    /**
     * 先在当前线程执行反射查询, 结果为空时交给 HandlerUtils 执行并阻塞等待结果
     */
    public static Object runOnMainThreadAndWait() {
        // The reflective call turns every failure into null, so null means either no value or a
        // failed call, and either case triggers the retry through HandlerUtils below.
        final Reflector.Action<Void, Object> task = new Reflector.Action<Void, Object>() {
            @Override
            public Object call(Void v1) {
                try {
                    return Reflector.invokeStatic(Reflector.forName(StringTable.get(1)), StringTable.get(2));
                } catch (Throwable e) {
                    return null;
                }

            }
        };

        long currentThreadId = Thread.currentThread().getId();
        long mainThreadId = Looper.getMainLooper().getThread().getId();
        int compareResult = 0;
        if (currentThreadId < mainThreadId) {
            compareResult = -1;
        } else if (currentThreadId == mainThreadId) {
            compareResult = 0;
        } else {
            compareResult = 1;
        }

        // The first attempt runs on the calling thread; a non-null result returns at once without
        // posting anything.
        Object result = task.call(null);
        if (result != null) {
            return result;
        }
        final Object lock = new Object();
        // A one-element array lets the anonymous callback store a result that this method reads
        // after waking.
        final Object[] holder = new Object[1];
        // The caller holds lock while posting and the callback must take the same lock before
        // running, so notify cannot fire before this thread has entered wait and released the
        // lock; this ordering prevents a lost wake-up.
        synchronized (lock) {
            HandlerUtils.post(0, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    synchronized (lock) {
                        try {
                            // A failure in the retry leaves holder[0] null, and the finally block
                            // still notifies, so the waiting thread is always released once the
                            // callback runs.
                            holder[0] = task.call(null);
                        } catch (Throwable throwable) {
                        } finally {
                            try {
                                lock.notify();
                            } catch (Throwable ce) {
                            }
                        }
                        return false;
                    }
                }
            });
            try {
                // wait releases lock until the callback's notify; an interrupt is swallowed and
                // the method then returns whatever holder[0] contains, possibly null.
                lock.wait();
            } catch (Throwable e) {
            }
        }
        return holder[0];
    }

    /**
     * 通过反射从电话服务读取一个值
     *
     * @return 如果因为任意原因拿不到, 返回-1
     */
    public String readPhoneServiceValue() {
        // "-1" is returned for a missing telephony service, a null or empty value, or any
        // exception.
        String operatorNum = "-1";
        try {
            Object telephonyManager = getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return operatorNum;
            }
            // The method name comes from StringTable and the result is cast to String; a
            // non-String result throws ClassCastException, which the catch turns into "-1".
            String value = (String) Reflector.invoke(telephonyManager, StringTable.get(5));

            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Throwable ignored) {
        }
        return operatorNum;
    }

    /**
     * True only when the reflectively read network type equals NETWORK_TYPE_LTE; a missing service
     * or any failure gives false.
     */
    private boolean isLte() {
        Object tm = getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        boolean isTelephonyManagerSupportLte = false;
        try {
            // Unboxing a null reflective result throws NullPointerException, which the catch turns
            // into false.
            int networkType = (Integer) Reflector.invoke(tm, "getNetworkType");
            if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                isTelephonyManagerSupportLte = true;
            }
        } catch (Throwable e) {
        }
        return isTelephonyManagerSupportLte;
    }


    /**
     * Treats HSPA, UMTS, EVDO and eHRPD types as 3G; LTE also matches here, but getNetworkType
     * calls isLte first, so an LTE connection is reported as "4G" before this check runs.
     */
    private boolean isCellular3G() {
        Object telephonyManager = getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                int type = (Integer) Reflector.invoke(telephonyManager, "getNetworkType");
                if (type == TelephonyManager.NETWORK_TYPE_HSDPA || type == TelephonyManager.NETWORK_TYPE_HSUPA
                        || type == TelephonyManager.NETWORK_TYPE_HSPA || type == TelephonyManager.NETWORK_TYPE_HSPAP
                        || type == TelephonyManager.NETWORK_TYPE_UMTS
                        || type == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || type == TelephonyManager.NETWORK_TYPE_EVDO_A || type == TelephonyManager.NETWORK_TYPE_EVDO_B
                        || type == TelephonyManager.NETWORK_TYPE_EHRPD
                        || type == TelephonyManager.NETWORK_TYPE_LTE
                ) {
                    return true;
                }
            } catch (Throwable ignore) {
            }
        }
        return false;
    }

    /**
     * Only the first call with a non-null context creates the instance; a null context before that
     * returns null, and contexts passed after creation are ignored.
     */
    public static synchronized DeviceInfo4 getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new DeviceInfo4(context);
        }
        return instance;
    }


    /**
     * 删除文件夹或文件
     *
     * @param file
     */
    public static void deleteRecursively(File file) {

        try {
            // A null or nonexistent path is a no-op, and any exception during deletion is
            // swallowed.
            if (file != null && file.exists()) {

                if (file.isFile()) {
                    file.delete();
                    return;
                }
                String[] files = file.list();
                // list() returns null for a non-directory or on an I/O error; that case and an
                // empty directory both fall through to a single delete.
                if (files == null || files.length <= 0) {
                    file.delete();
                    return;
                }

                // Children are removed first because File.delete only removes empty directories;
                // subdirectories recurse through this same method.
                for (String childFile : files) {
                    File tmpChildFile = new File(file, childFile);
                    if (tmpChildFile.isDirectory()) {
                        deleteRecursively(tmpChildFile);
                    } else {
                        tmpChildFile.delete();
                    }
                }
                file.delete();
            }
        } catch (Throwable ignored) {
        }

    }


    /**
     * Reads a system property through the hidden android.os.SystemProperties.get by reflection; a
     * null result or an exception, which is logged, yields "".
     */
    private String getSystemProperty(String s) {
        try {
            Object obj = Reflector.invokeStatic(Reflector.forName("android.os.SystemProperties"), "get", s);
            if (obj != null) {
                return String.valueOf(obj);
            }
        } catch (Throwable e) {
            HttpLogger.log(e);
        }
        return "";
    }

    public boolean isUsbCharging() {
        boolean isUsbCharged = false;
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering with a null receiver only returns the last sticky ACTION_BATTERY_CHANGED
            // intent without subscribing; if that intent is null, getIntExtra throws and the catch
            // returns false.
            Intent intent = context.registerReceiver(null, filter);
            // -1 marks a missing extra; only BATTERY_PLUGGED_USB counts, so AC or wireless
            // charging returns false.
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            switch (plugged) {
                case BatteryManager.BATTERY_PLUGGED_USB:
                    isUsbCharged = true;
                    break;
                default: {
                }
                break;
            }
        } catch (Throwable e) {
        }
        return isUsbCharged;
    }

    /**
     * 1 对应 ADB, 16 对应开发者选项, 17 为任一开启, 273 为两者都开启
     */
    public boolean isDebugModeEnabled(int type) {
        // type is matched as a whole code, not tested bit by bit: only 1, 16, 17 and 273 can
        // return true, and any other value, such as 272, returns false.
        switch (type) {
            case 0:
                return false;
            case 1:
                return isAdbEnabled();
            case 16:
                return isDevelopmentSettingsEnabled();
            case 17:
                return isAdbEnabled() || isDevelopmentSettingsEnabled();
            case 273:
                return isAdbEnabled() && isDevelopmentSettingsEnabled();
            default:
                return false;
        }
    }

    private DeviceInfo4(Context applicationContext) {
        // The argument must be non-null, which getInstance ensures before calling this.
        this.context = applicationContext.getApplicationContext();
    }


    /**
     * @return boolean
     * @throws Throwable Throwable
     */
    public boolean hasPermission(String permission) throws Throwable {
        int result;
        // From API 23 checkSelfPermission is invoked on the context by reflection; a null result
        // or any exception counts as PERMISSION_DENIED.
        if (Build.VERSION.SDK_INT >= 23) {
            android.content.Context ctx = context;
            try {
                Integer code = (Integer) Reflector.invoke(ctx, "checkSelfPermission",
                        permission);
                if (code != null) {
                    result = code.intValue();
                } else {
                    result = PackageManager.PERMISSION_DENIED;
                }
            } catch (Throwable throwable) {
                result = PackageManager.PERMISSION_DENIED;
            }
        } else {
            // Below API 23 the PackageManager check uses this app's own package name, and
            // exceptions here propagate to the caller.
            result = context.getPackageManager().checkPermission(
                    permission, getPackageName());
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取包名
     *
     * @return
     */
    public String getPackageName() {
        return context.getPackageName();
    }


    /**
     * 获取签名hash
     *
     * @param packageName 包名
     * @return 签名hash
     */
    public String getSignatureHash(String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager
                    .getPackageInfo(
                            packageName,
                            PackageManager.GET_SIGNATURES
                    );
            // Only the first signature is hashed; an unknown package, a null signatures array or
            // an empty one each throws an Exception that the catch turns into null.
            Signature signs = packageInfo.signatures[0];
            if (signs != null) {
                return HashUtils.hash(signs.toByteArray());

            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public boolean isDevelopmentSettingsEnabled() {
        boolean developmentEnabled = false;
        try {
            ContentResolver cr = context.getContentResolver();
            // Any positive setting value counts as enabled, a missing key defaults to 0, and any
            // exception leaves the result false.
            int adb = Settings.Secure.getInt(cr,
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
            if (adb > 0) {
                developmentEnabled = true;
            }
        } catch (Throwable localThrowable) {
        }
        return developmentEnabled;
    }

    public boolean isAdbEnabled() {
        boolean adbEnabled = false;
        try {
            ContentResolver cr = context.getContentResolver();
            // Same rule as the development-settings check: a positive value means enabled,
            // otherwise false.
            int adb = Settings.Secure.getInt(cr, Settings.Global.ADB_ENABLED,
                    0);
            if (adb > 0) {
                adbEnabled = true;
            }
        } catch (Throwable localThrowable) {
        }
        return adbEnabled;
    }

    /**
     * Wraps Context.getSystemService so that an exception becomes null; the callers here check for
     * null before using the result.
     */
    public Object getSystemService(String name) {
        Object result = null;
        try {
            result = context.getSystemService(name);
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * 获取本应用显示的名字
     *
     * @return 返回本应用显示的名字
     */
    public String getAppName() {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            String name = info.name;
            if (name != null) {
                // A non-null name is returned as is below API 25 or when it ends in ".*"; from API
                // 25 on, it is kept only if Class.forName cannot load it.
                if (Build.VERSION.SDK_INT < 25 || name.endsWith(".*")) {
                    return name;
                }
                try {
                    //尝试按类名加载
                    Class.forName(name);
                    // A name that loads as a class is cleared, leaving the label lookup below to
                    // decide; if that lookup also fails, null is returned.
                    name = null;
                } catch (Throwable ignored) {
                    //抛异常说明是String名
                }
            }
            int labelRes = info.labelRes;
            // With no label resource the non-localized label is used, and String.valueOf turns a
            // null label into the text "null".
            if (labelRes <= 0) {
                return String.valueOf(info.nonLocalizedLabel);
            }
            try {
                return context.getString(labelRes);
            } catch (Throwable ignored) {
                // Falls back to the name kept above, which may be null.
                return name;
            }
        } catch (Throwable e) {
            return "";
        }
    }

    public int getVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // From API 28 the long version code is cast to int, keeping its low 32 bits; older
            // releases read versionCode directly. Any failure returns 0.
            if (Build.VERSION.SDK_INT >= 28) {
                return (int) (info.getLongVersionCode());
            } else {
                return info.versionCode;
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }

    public String getVersionName() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return info.versionName;
        } catch (Throwable ignored) {
        }
        // "1.0" is only the failure fallback; a package with no versionName still returns null
        // from the line above.
        return "1.0";
    }

    public String getNetworkType() {
        try {
            // Without ACCESS_NETWORK_STATE no lookup is made and "none" is returned; an exception
            // from hasPermission is logged and also leads to "none".
            if (hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
                Object tempConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE);
                if (tempConnectivityManager != null) {
                    ConnectivityManager cm = (ConnectivityManager) tempConnectivityManager;
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    // No active network, or one that is not available, gives "none".
                    if (info != null && info.isAvailable()) {

                        int networkType = info.getType();
                        // Starts as the numeric type, so types that only break, such as
                        // TYPE_MOBILE_DUN or TYPE_PROXY, come back as their number;
                        // TYPE_MOBILE_DUN, for example, yields "4".
                        String networkTypeCode = String.valueOf(networkType);
                        switch (networkType) {

                            case ConnectivityManager.TYPE_WIFI: {
                                return "wifi";
                            }
                            case ConnectivityManager.TYPE_MOBILE: {
                                // LTE is checked before 3G because isCellular3G also accepts LTE;
                                // anything matched by neither, including an unreadable type, is
                                // reported as "2G".
                                if (isLte()) {
                                    return "4G";
                                }

                                if (isCellular3G()) {
                                    return "3G";
                                }
                                //其他情况认为连接的是2G网络
                                return "2G";
                            }
                            case ConnectivityManager.TYPE_MOBILE_DUN:
                                break;
                            case ConnectivityManager.TYPE_PROXY:
                                break;
                            case ConnectivityManager.TYPE_ETHERNET:
                                return "ethernet";
                            case ConnectivityManager.TYPE_BLUETOOTH:
                                return "bluetooth";
                            case ConnectivityManager.TYPE_WIMAX:
                                // WiMAX is the one case that sets a name and then breaks, so it
                                // leaves through the shared return as "wimax".
                                networkTypeCode = "wimax";
                                break;
                            case ConnectivityManager.TYPE_DUMMY:
                                return "dummy";
                        }
                        return networkTypeCode;
                    }
                }
            }
        } catch (Throwable t) {
            HttpLogger.log(t);
        }
        return "none";
    }

    public String getDeviceId() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public String getOsVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Throwable ignored) {
        }
        return null;
    }


    /**
     * 多种厂商联合作用。
     *
     * @return
     */
    public String getRomVersion() {
        // Tries three vendor-specific properties in a fixed order and then the generic build
        // display id; the first non-empty value wins, and "" comes back if all four are empty.
        String romVersion = getSystemProperty(
                "ro.vivo.os.build.display.id");
        if (TextUtils.isEmpty(romVersion)) {
            romVersion = getSystemProperty(
                    "ro.build.version.emui");
        }

        if (TextUtils.isEmpty(romVersion)) {
            romVersion = getSystemProperty(
                    "ro.miui.ui.version.name");
        }

        if (TextUtils.isEmpty(romVersion)) {
            romVersion = getSystemProperty(
                    "ro.build.display.id");
        }
        return romVersion;
    }

    public synchronized String getSerial() {
        return null;
    }


    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        // Trims only a non-empty model, so a null MODEL is returned as null.
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            model = model.trim();
        }
        return model;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getNormalizedNetworkType() {
        try {
            // getNetworkType never returns null, and its result is lowercased here, so "4G"
            // becomes "4g"; values such as "ethernet" or a numeric type match no prefix and pass
            // through lowercased.
            String networkType = getNetworkType().toLowerCase();
            if (TextUtils.isEmpty(networkType) || "none".equals(networkType)) {
                return "none";
            }

            if (networkType.startsWith("wifi")) {
                return "wifi";
            }

            if (networkType.startsWith("4g")) {
                return "4g";
            }

            if (networkType.startsWith("3g")) {
                return "3g";
            }

            if (networkType.startsWith("2g")) {
                return "2g";
            }

            if (networkType.startsWith("bluetooth")) {
                return "bluetooth";
            }

            return networkType;
        } catch (Throwable t) {
        }
        return "none";
    }


}

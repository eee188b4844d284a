/*
 * Builds JSON log records that pair a message and its creation time with device and app details
 * kept in static fields shared by every record. init fills those fields from the Context and must
 * run before records are serialized, otherwise they go out missing or at their defaults. Each
 * instance fixes its own time and content at construction, and toJson then merges them with the
 * shared state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoLogger {
    private static String uuid;
    private static String userId;
    private static String imei;
    private static String systemVersion;
    private static String model;
    private static String sdkVersion;
    private static String loggerVersion;
    private static String packageInfo;
    private static boolean isDebug;
    private static boolean isMainProc = true;
    private String time;
    private String content;

    /**
     * Returns the application package name and the installed version name joined by a colon, so
     * name "a.b" with version "2.0" gives "a.b:2.0"; any failure is logged and yields null.
     */
    private static String buildPackageInfo(final Context context) {
        final String applicationPackageName = context.getApplicationContext().getPackageName();
        final PackageManager pm = context.getPackageManager();
        try {
            final PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return applicationPackageName + ":" + packageInfo.versionName;
        } catch (Throwable throwable) {
            LogUtils .log(DeviceInfoLogger.class, throwable);
        }
        return null;
    }

    /**
     * Overwrites every shared field it touches, so calling it again refreshes them for records
     * serialized later.
     */
    @SuppressLint({"MissingPermission"})
    public static void init(final Context context) {
        model = Build.MODEL;
        systemVersion = Build.VERSION.RELEASE;
        isDebug = LocationUtils.isBuildConfigDebug(context);
        loggerVersion = "1.6";
        // Any Throwable from the device-id lookup is swallowed, so imei keeps its earlier value,
        // which is null on a first call.
        try {
            @SuppressLint({"MissingPermission"}) final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = PrivacyTelephonyUtils.getDeviceId2(telephonyManager);
        } catch (Throwable ignored) {
        }
        packageInfo = buildPackageInfo(context);
        isMainProc = ProcessInfo.getInstance(context).isFlagSet();
    }

    public DeviceInfoLogger(final String content) {
        // The time is taken when the record is created, not when it is serialized, and has
        // one-second precision.
        this.time  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        this.content = content;
    }

    public String toJson() {
        final JSONObject jsonObject = new JSONObject();
        // putOpt skips null values, so unset fields such as a failed packageInfo are left out
        // rather than written as null.
        try {
            jsonObject.putOpt("time", this.time);
            jsonObject.putOpt("phone_model", model);
            jsonObject.putOpt("system_version", systemVersion);
            jsonObject.putOpt("UserID", userId);
            jsonObject.putOpt("UUID", uuid);
            jsonObject.putOpt("IMEI", imei);
            jsonObject.putOpt("sdk_version", sdkVersion);
            jsonObject.putOpt("logger_version", loggerVersion);
            jsonObject.putOpt("content", this.content);
            jsonObject.putOpt("isDebug", isDebug);
            jsonObject.putOpt("packageInfo", packageInfo);
            jsonObject.putOpt("isMainProc", isMainProc);
            return jsonObject.toString();
        } catch (JSONException e) {
            LogUtils .log(this.getClass(), e);
            return null;
        }
    }
}

/*
 * Keeps a thread-safe map of string parameters describing the app, device and network, filled on a
 * background thread when the object is constructed. The map is handed out by reference through
 * getEnvironment and changed later by the update methods, setEnvironment and initChannel. Because
 * init and the no-argument update only schedule work, a caller reading the map right after
 * construction may see some keys or none. The channel value is read lazily from the entry names
 * inside the installed APK.
 */
package com.meituan.android.common.statistics.channel;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.meituan.android.common.statistics.BackgroundExecutor;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.ipc.client.IpcClient;
import com.meituan.android.common.statistics.session.SessionManager;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.android.common.statistics.utils.MapUtil;
import com.meituan.android.common.statistics.utils.ScreenUtil;
import com.meituan.android.common.statistics.utils.TrackIdUtil;
import com.meituan.android.common.statistics.utils.WifiUtil;
import com.sankuai.common.utils.ProcessUtils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public class DefaultEnvironment implements Serializable {

    /**
     * Never holds a null value, because the overridden put stores null as an empty string.
     */
    private final Map<String, String> mEnvironment;

    private final Context mContext;

    public DefaultEnvironment(Context context) {
        mContext = context;
        mEnvironment = new ConcurrentHashMap<String, String>() {

            // null values are stored as empty strings
            @Override
            public String put(String key, String value) {
                value = (value == null) ? "" : value;
                return super.put(key, value);
            }
        };
        // init only queues a task, so the constructor returns before any key is present.
        init();
    }

    /**
     * Returns the live map itself, not a copy, so callers see later background writes, and their
     * own changes alter this environment.
     */
    public Map<String, String> getEnvironment() {
        return mEnvironment;
    }

    /**
     * Empty or null keys return false. Otherwise only keys already in the map, plus lch, are
     * accepted. A key that init has not put yet, or never puts (is_harmony when false, apn when
     * isQQProcess holds), is rejected.
     */
    public boolean setEnvironment(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (mEnvironment.containsKey(key) || "lch".equals(key)) {
            value = (value == null) ? "" : value;
            mEnvironment.put(key, value);
            return true;
        }
        return false;
    }

    /**
     * Fills every field from one background task, and logs the map and syncs common parameters
     * only after all the puts.
     */
    private void init() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mEnvironment.put("appnm", AppUtil.getApplicationName(mContext));
                mEnvironment.put("did", com.meituan.android.common.unionid.oneid.util.AppUtil.getDeviceId(mContext));
                mEnvironment.put("msid", SessionManager.getOrCreateSessionId(mContext));
                mEnvironment.put("app_session", SessionManager.getOrCreateAltSessionId(mContext));
                mEnvironment.put("ct", "android");
                mEnvironment.put("app", AppUtil.getVersionName(mContext));
                mEnvironment.put("version_code", AppUtil.getVersionCode(mContext));
                mEnvironment.put("meid", com.meituan.android.common.unionid.oneid.util.AppUtil.getMEID(mContext));
                mEnvironment.put("imei", com.meituan.android.common.unionid.oneid.util.AppUtil.getIMEI1(mContext));
                String imei2 = com.meituan.android.common.unionid.oneid.util.AppUtil.getIMEI2(mContext);
                MapUtil.safePut(mEnvironment,"imei2", imei2);
                mEnvironment.put("iccid", com.meituan.android.common.unionid.oneid.util.AppUtil.getICCID(mContext));
                mEnvironment.put("mno", com.meituan.android.common.unionid.oneid.util.AppUtil.getMNO(mContext));
                // When Statistics.isQQProcess() is true, apn is never put, so setEnvironment
                // cannot add it later.
                if(!Statistics.isQQProcess()) {
                    mEnvironment.put("apn", AppUtil.getAPN(mContext));
                } else {
                    LogUtil.log("note:QQ process don't set ssid");
                }
                mEnvironment.put("imsi", com.meituan.android.common.unionid.oneid.util.AppUtil.getIMSI(mContext));
                mEnvironment.put("net", AppUtil.getNetWorkType(mContext));
                mEnvironment.put("sdk_ver", "4.75.0");
                mEnvironment.put("wifi", AppUtil.getWifiState(mContext));
                mEnvironment.put("mac", com.meituan.android.common.unionid.oneid.util.AppUtil.getWifiMac(mContext));
                mEnvironment.put("bssid", WifiUtil.getBssid(mContext));

                // Each Build field falls back to the literal unknown when null, so os, osn, dm and
                // brand always get a value.
                String model2 = Build.MODEL == null ? "unknown" : Build.MODEL;
                String brand = Build.BRAND == null ? "unknown" : Build.BRAND;
                String os = Build.VERSION.RELEASE == null ? "unknown" : Build.VERSION.RELEASE;
                String osn = Build.HOST == null ? "unknown" : Build.HOST;
                // is_harmony is put only when true; on other systems the key is absent rather than
                // false.
                if(AppUtil.isHarmonyOs()){
                    mEnvironment.put("is_harmony", "true");
                }
                mEnvironment.put("os",os);
                mEnvironment.put("osn",osn);
                mEnvironment.put("dm", model2);
                mEnvironment.put("sn", com.meituan.android.common.unionid.oneid.util.AppUtil.getSerial(mContext));
                mEnvironment.put("brand", brand);
                mEnvironment.put("android_id", AppUtil.getAndroidId(mContext));
                mEnvironment.put("sc", AppUtil.getDisplayScreenResolution(mContext));
                mEnvironment.put("buildid", AppUtil.getBuildNum(mContext));
                mEnvironment.put("app_arch", String.valueOf(ProcessUtils.is64Bit()));
                mEnvironment.put("scale", ScreenUtil.getScale(mContext));
                mEnvironment.put("pn", mContext.getPackageName());
                MapUtil.safePut(mEnvironment,"mk_trackid",TrackIdUtil.getTrackId(mContext));
                // A failure while converting or logging is caught, so the sync call below still
                // runs.
                try {
                    JSONObject envJson = JsonUtil.mapToJSONObject(mEnvironment);
                    if (envJson != null) {
                        Logan.w(envJson.toString(), 8);
                    }
                } catch (Exception e) {
                    LogUtil.logE(e);
                }
                // Runs after every put above within the same task.
                IpcClient.getInstance().syncCommonParams(IpcClient.getInstance().getCommonParams());
            }
        });
    }

    /**
     * Re-reads only the device identifier values on the background executor; the method returns
     * before they are written.
     */
    public void update() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mEnvironment.put("did", com.meituan.android.common.unionid.oneid.util.AppUtil.getDeviceId(mContext));
                mEnvironment.put("meid", com.meituan.android.common.unionid.oneid.util.AppUtil.getMEID(mContext));
                mEnvironment.put("imei", com.meituan.android.common.unionid.oneid.util.AppUtil.getIMEI1(mContext));
                String imei2 = com.meituan.android.common.unionid.oneid.util.AppUtil.getIMEI2(mContext);
                MapUtil.safePut(mEnvironment, "imei2", imei2);
                mEnvironment.put("imsi", com.meituan.android.common.unionid.oneid.util.AppUtil.getIMSI(mContext));
            }
        });
    }

    /**
     * Returns the part after the first underscore of the first entry whose name starts with
     * META-INF/mtchannel. For META-INF/mtchannel_a_b, split gives three parts and the result is
     * a_b. It returns undefined when no entry matches, the matching name has no underscore, or
     * opening or reading the APK throws.
     */
    private String getChannel() {
        String channel = "undefined";
        String apkpath = mContext.getApplicationInfo().sourceDir;

        // try-with-resources closes the zip on every path, including the early return in the
        // catch.
        try (ZipFile apk = new ZipFile(apkpath)) {
            // 获取apk渠道名
            Enumeration<?> entries = apk.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                String name = zipEntry.getName();
                if (name.startsWith("META-INF/mtchannel")) {
                    String[] dws = name.split("_");
                    if (dws.length >= 2) {
                        channel = name.substring(dws[0].length() + 1);
                    } else {
                        channel = "undefined";
                    }
                    // Only the first matching entry counts, in the zip's entry order.
                    break;
                }
            }
        } catch (Exception e) {
            return "undefined";
        }
        return channel;
    }

    /**
     * Scans the APK only while ch is absent. Returns the value just stored, or null when ch was
     * already set.
     */
    public String initChannel() {
        String channel = null;
        if (!mEnvironment.containsKey("ch")) {
            channel = getChannel();
            mEnvironment.put("ch", channel);
        }
        return channel;
    }

    /**
     * Unlike setEnvironment, this adds any key; a null value is stored as an empty string.
     */
    public void update(String key, String value) {
        mEnvironment.put(key, value);
    }

    /**
     * ConcurrentHashMap.putAll does not call the overridden put, so the null-to-empty rule does
     * not apply to these entries.
     */
    public void update(Map<String, String> environment) {
        mEnvironment.putAll(environment);
    }
}

/*
 * Turns a JSON key/value configuration response into stored settings for the current process, and
 * builds the request URL used to fetch it. parseConfig reads each known key into a fresh
 * UpdateConfig. When a key is absent it uses the previously stored value or the UpdateConfig
 * default, and then gates the whole result on the response's platform list through
 * isValidPlatform. Only when that check passes does applyConfig hand the object to saveConfig,
 * which writes every field back to the per-process SharedPreferences file from
 * getConfigPreferences. That same file is the fallback source for the next parse, so stored state
 * carries over between responses.
 */
package com.meituan.mars.android.libmain.updater;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig2;
import unnamed.ProcessInfo;
import unnamed.LocationSdkInfo;

/**
 * Holds only static members; the other classes in this package call them without an instance.
 */
public class ConfigCenter {
    /**
     * Used only as a log prefix in buildConfigUrl.
     */
    private static final String TAG = "a";

    /**
     * Inspects the fixed config URL and only writes a log line; it returns nothing and changes no
     * state.
     */
    static void checkConfigUrl(Context context) {
        String configUrl = "http://config.example/download/api/v1/keyvalue.json";
        if (TextUtils.isEmpty(configUrl)) {
            return;
        }

        String tip = null;
        // Lower-casing makes the substring checks case-insensitive, so "TEST" matches as well as
        // "test"; the checks run in order and only the first match sets the tip.
        configUrl = configUrl.toLowerCase();
        if (configUrl.contains("test")) {
            tip = "there is test in url string";
        } else if (configUrl.contains("dev")) {
            tip = "there is dev in url string";
        } else if (configUrl.contains("github")) {
            tip = "there is github in url string";
        } else if (configUrl.contains("miniflow")) {
            tip = "there is miniflow in url string";
        } else {
            char[] charArray = configUrl.substring(7, 8).toCharArray();
            if (!Character.isLetter(charArray[0])) {
                tip = "there is IP address in url string";
            }
        }

        // When no rule matched, tip is still null and nothing is logged.
        if (!TextUtils.isEmpty(tip)) {
            LogUtils.d(tip);
        }
    }

    /**
     * The process name is appended to the fixed prefix, so each process reads and writes its own
     * file; the stored config and ConfigUpdater's request_time throttle are therefore kept per
     * process.
     */
    public static SharedPreferences getConfigPreferences(Context context) {
        return context.getSharedPreferences("location_config_center" + ProcessInfo.getInstance(context).getProcessName(), Context.MODE_PRIVATE);
    }

    /**
     * Builds the GET URL for the HTTP path from the same five values that
     * ConfigUpdater.fetchConfigViaRetrofit passes to the requester, so both paths ask for the same
     * config.
     */
    static String buildConfigUrl(Context context) {
        String url = "https://config.example/download/api/v1/keyvalue.json";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("appname", "group");
        builder.appendQueryParameter("platform", "android");
        builder.appendQueryParameter("version", "2.8");

        // With a null context only the three fixed parameters are sent; source_appname comes from
        // getOwnerId and source_appver from getOwnerName.
        if (context != null) {
            LocationSdkInfo locationSdkInfo = new LocationSdkInfo(context);
            builder.appendQueryParameter("source_appname", locationSdkInfo.getOwnerId());
            builder.appendQueryParameter("source_appver", locationSdkInfo.getOwnerName());
        }

        LogUtils.d(TAG + " config url is: " + builder.toString());
        return builder.toString();
    }

    /**
     * A null context rejects, and a null list (key absent from the response) accepts; otherwise
     * the config applies only if some non-empty semicolon-separated entry equals
     * AppConfig2.platformName, ignoring case. Example: "ios;Android" with platformName "android"
     * matches on the second entry and returns true, while "ios" returns false.
     */
    private static boolean isValidPlatform(String validPlatformStr, Context context) {
        boolean isValid = false;
        if (context == null) {
            LogUtils.d("ConfigCenter isVaild context null");
            return false;
        }
        if (validPlatformStr == null) {
            LogUtils.d("ConfigCenter isVaild vaild_platform null so vaild true");
            return true;
        }

        String[] vaild_platform = validPlatformStr.split(";");
        if (vaild_platform == null) {
            LogUtils.d("ConfigCenter isVaild platform null, vaild_platform " + validPlatformStr);
            return false;
        }

        // String.split drops trailing empty strings, so a value made only of separators such as
        // ";;" gives an empty array and is rejected here. An empty string "" gives one empty
        // element, which passes this check but is skipped in the loop and so ends as false.
        if (vaild_platform.length < 1) {
            LogUtils.d("ConfigCenter isVaild platform.length < 1, vaild_platform " + validPlatformStr);
            return false;
        }
        AppConfig2 applicationInfos = AppConfig2.getInstance(context);
        if (applicationInfos == null) {
            LogUtils.d("ConfigCenter isVaild applicationInfos null");
            return false;
        }

        // An app without a platform name cannot match any entry, so it is rejected before the
        // loop.
        if (TextUtils.isEmpty(applicationInfos.platformName)) {
            LogUtils.d("ConfigCenter isVaild applicationInfos.platformName null");
            return false;
        }

        // Empty entries, as produced by "a;;b", are skipped, and the loop stops at the first
        // match.
        for (String aVaild_platform : vaild_platform) {
            LogUtils.d("ConfigCenter tmp " + aVaild_platform);
            if (TextUtils.isEmpty(aVaild_platform)) {
                continue;
            }
            if (applicationInfos.platformName.equalsIgnoreCase(aVaild_platform)) {
                isValid = true;
                break;
            }
        }

        LogUtils.d("ConfigCenter isVaild platformName " + applicationInfos.platformName + " vaild_platform " + validPlatformStr + " isVaild " + isValid);

        return isValid;
    }

    /**
     * Writes every UpdateConfig field under the same keys parseConfig reads, so a key missing from
     * a later response can fall back to this value. A null context or config writes nothing. The
     * clear_collector_jar value saved here is reset to false by
     * ConfigUpdater.startCollectForeground once it has acted on it.
     */
    private static void saveConfig(Context context, UpdateConfig updateConfig) {
        if (context == null) {
            return;
        }

        if (updateConfig == null) {
            return;
        }

        SharedPreferences preferences = getConfigPreferences(context);
        preferences.edit().putInt("gps_mode", updateConfig.getGpsMode()).apply();
        preferences.edit().putBoolean("enable_report", updateConfig.getEnableReport()).apply();
        preferences.edit().putString("repo_url_new", updateConfig.getRepoUrl()).apply();
        preferences.edit().putLong("update_time", updateConfig.getUpdateTime()).apply();
        preferences.edit().putLong("last_update_time", updateConfig.getLastUpdateTime()).apply();
        preferences.edit().putLong("interval", updateConfig.getInterval()).apply();
        preferences.edit().putBoolean("clear_collector_jar", updateConfig.getClearCollectorJar()).apply();
        preferences.edit().putLong("loc_wifi_interval", updateConfig.getLocWifiInterval()).apply();
        preferences.edit().putLong("coll_wifi_interval", updateConfig.getCollWifiInterval()).apply();
        preferences.edit().putInt("crash_upload_limit", updateConfig.getCrashUploadLimit()).apply();
        preferences.edit().putLong("coll_inert_duration", updateConfig.getCollInertDuration()).apply();
        preferences.edit().putLong("coll_inert_interval", updateConfig.getCollInertInterval()).apply();
        preferences.edit().putLong("coll_wifiscan_duration", updateConfig.getCollWifiscanDuration()).apply();
        preferences.edit().putBoolean("enable_megrez_1", updateConfig.getEnableMegrez1()).apply();
        preferences.edit().putBoolean("enable_alog_write", updateConfig.getEnableAlogWrite()).apply();
        preferences.edit().putBoolean("enable_alog_upload", updateConfig.getEnableAlogUpload()).apply();
        preferences.edit().putBoolean("enable_subprocess_megrez", updateConfig.getEnableSubprocessMegrez()).apply();
        preferences.edit().putInt("maxAppsColl", updateConfig.getMaxAppsColl()).apply();
        preferences.edit().putInt("fs_upload_apps_min", updateConfig.getFsUploadAppsMin()).apply();
        preferences.edit().putInt("multi_wifi_scan_times", updateConfig.getMultiWifiScanTimes()).apply();
        preferences.edit().putInt("alog_upload_limit", updateConfig.getAlogUploadLimit()).apply();
        preferences.edit().putBoolean("is_permit_navi_report_sensor", updateConfig.getPermitNaviReportSensor()).apply();
    }

    /**
     * Receives the raw response body from either fetch path; null or empty text is ignored and
     * nothing is stored. Any JSONException, whether from malformed text or a value of the wrong
     * type for its key, aborts the whole parse, so no field from that response is saved.
     */
    static void parseConfig(Context context, final String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        UpdateConfig updateConfig = new UpdateConfig();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The saved values are the fallbacks for the first group of keys below, from
            // enable_report through crash_upload_limit.
            SharedPreferences configPreferences = getConfigPreferences(context);
            if (jSONObject.has("enable_report")) {
                updateConfig.setEnableReport(jSONObject.getBoolean("enable_report"));
            } else {
                // When enable_report was never stored this falls back to false, not to the
                // UpdateConfig default of true.
                updateConfig.setEnableReport(configPreferences.getBoolean("enable_report", false));
            }
            if (jSONObject.has("interval")) {
                long j = jSONObject.getLong("interval");
                // The interval is floored at 600000 ms (ten minutes), the same as its default and
                // its stored fallback. For example, a response value of 300000 is kept as 600000,
                // while 900000 is kept as is.
                if (j < 600000) {
                    j = 600000;
                }
                updateConfig.setInterval(j);
            } else {
                updateConfig.setInterval(configPreferences.getLong("interval", 600000));
            }
            if (jSONObject.has("gps_mode")) {
                updateConfig.setGpsMode(jSONObject.getInt("gps_mode"));
            } else {
                // With no stored gps_mode, the fallback is the UpdateConfig default of 1.
                updateConfig.setGpsMode(configPreferences.getInt("gps_mode", updateConfig.getGpsMode()));
            }
            if (jSONObject.has("update_time")) {
                updateConfig.setUpdateTime(jSONObject.getLong("update_time"));
            } else {
                updateConfig.setUpdateTime(configPreferences.getLong("update_time", 0));
            }
            if (jSONObject.has("repo_url_new")) {
                updateConfig.setRepoUrl(jSONObject.getString("repo_url_new"));
            } else {
                updateConfig.setRepoUrl(configPreferences.getString("repo_url_new", ""));
            }
            if (jSONObject.has("loc_wifi_interval")) {
                updateConfig.setLocWifiInterval(jSONObject.getLong("loc_wifi_interval"));
            } else {
                updateConfig.setLocWifiInterval(configPreferences.getLong("loc_wifi_interval", 0));
            }

            if (jSONObject.has("coll_wifi_interval")) {
                updateConfig.setCollWifiInterval(jSONObject.getLong("coll_wifi_interval"));
            } else {
                updateConfig.setCollWifiInterval(configPreferences.getLong("coll_wifi_interval", 0));
            }

            if (jSONObject.has("coll_wifiscan_duration")) {
                updateConfig.setCollWifiscanDuration(jSONObject.getLong("coll_wifiscan_duration"));
            } else {
                updateConfig.setCollWifiscanDuration(configPreferences.getLong("coll_wifiscan_duration", 0));
            }
            if (jSONObject.has("coll_inert_duration")) {
                updateConfig.setCollInertDuration(jSONObject.getLong("coll_inert_duration"));
            } else {
                updateConfig.setCollInertDuration(configPreferences.getLong("coll_inert_duration", 0));
            }

            if (jSONObject.has("coll_inert_interval")) {
                updateConfig.setCollInertInterval(jSONObject.getLong("coll_inert_interval"));
            } else {
                updateConfig.setCollInertInterval(configPreferences.getLong("coll_inert_interval", 0));
            }
            if (jSONObject.has("crash_upload_limit")) {
                updateConfig.setCrashUploadLimit(jSONObject.getInt("crash_upload_limit"));
            } else {
                updateConfig.setCrashUploadLimit(configPreferences.getInt("crash_upload_limit", 0));
            }

            // From here on, absent keys keep the UpdateConfig defaults instead of stored values,
            // so saving overwrites any earlier setting with the default. For example, a response
            // without maxAppsColl saves 500 even if 800 was stored before.
            if (jSONObject.has("clear_collector_jar")) {
                updateConfig.setClearCollectorJar(jSONObject.getBoolean("clear_collector_jar"));
            }
            // last_update_time is never read from the response; the stored value, 0 if never set,
            // is copied through unchanged.
            updateConfig.setLastUpdateTime(configPreferences.getLong("last_update_time", 0));

            if (jSONObject.has("enable_megrez_1")) {
                updateConfig.setEnableMegrez1(jSONObject.getBoolean("enable_megrez_1"));
            }

            if (jSONObject.has("enable_alog_upload")) {
                updateConfig.setEnableAlogUpload(jSONObject.getBoolean("enable_alog_upload"));
            }

            if (jSONObject.has("enable_subprocess_megrez")) {
                updateConfig.setEnableSubprocessMegrez(jSONObject.getBoolean("enable_subprocess_megrez"));
            }

            if (jSONObject.has("alog_upload_limit")) {
                updateConfig.setAlogUploadLimit(jSONObject.getInt("alog_upload_limit"));
            }

            if (jSONObject.has("enable_alog_write")) {
                updateConfig.setEnableAlogWrite(jSONObject.getBoolean("enable_alog_write"));
            }

            if (jSONObject.has("maxAppsColl")) {
                updateConfig.setMaxAppsColl(jSONObject.getInt("maxAppsColl"));
            }

            if (jSONObject.has("fs_upload_apps_min")) {
                updateConfig.setFsUploadAppsMin(jSONObject.getInt("fs_upload_apps_min"));
            }

            if (jSONObject.has("multi_wifi_scan_times")) {
                updateConfig.setMultiWifiScanTimes(jSONObject.getInt("multi_wifi_scan_times"));
            }

            if (jSONObject.has("is_permit_navi_report_sensor")) {
                updateConfig.setPermitNaviReportSensor(jSONObject.getBoolean("is_permit_navi_report_sensor"));
            }

            // A missing vaild_platform key leaves this null, which isValidPlatform treats as valid
            // for every platform.
            String vaild_platform = null;
            if (jSONObject.has("vaild_platform")) {
                vaild_platform = jSONObject.getString("vaild_platform");
            }
            // The platform check runs only after every field is parsed, and a failing check
            // discards the whole config without touching storage.
            if (isValidPlatform(vaild_platform, context)) {
                applyConfig(context, updateConfig);
            } else {
                LogUtils.d("ConfigCenter is not vaild vaild_platform " + vaild_platform);
            }
        } catch (JSONException e2) {
            LogUtils.d(e2.getLocalizedMessage());
        }
    }

    /**
     * Only forwards to saveConfig after the null checks; if either argument is null, nothing is
     * written.
     */
    private static void applyConfig(Context context, UpdateConfig updateConfig) {
        if (context == null) {
            return;
        }

        if (updateConfig == null) {
            return;
        }

        saveConfig(context, updateConfig);
    }

}

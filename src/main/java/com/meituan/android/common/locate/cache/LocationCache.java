/*
 * Keeps one in-memory last location for the process, plus switches read from the multi-process
 * preferences "privacy_horn_config". The single instance is created lazily. Its constructor arms
 * LocationCacheUtils for a fresh disk read, loads the switches and registers for config changes,
 * which reload the same preferences. The in-memory location is filled in two ways: from disk
 * through LocationCacheUtils.getBestLocation, but only when that result is newer, or by
 * updateLocation with fresh results of scene 0. Readers take the location from a volatile field
 * without locking, while writers replace it under the instance lock.
 */
package com.meituan.android.common.locate.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.reporter.ConfigManager;
import com.meituan.android.common.locate.util.PreferenceUtils;
import com.sankuai.meituan.location.core.InnerMTLocationManager;

import org.json.JSONObject;

//单例
public class LocationCache implements ConfigManager.ConfigChangeListener {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile LocationCache instance = null;

    private final String tag = "LocationCacheImpl ";

    /**
     * These defaults stay in force until loadConfig reads the preferences, and they are kept
     * whenever those preferences are unavailable.
     */
    private boolean cacheEnabled = true;
    private boolean onlyLoadSpOnce = true;
    private boolean babelReportEnabled = true;
    private double maxDistanceThreshold = 100D;
    /**
     * Replaced under the instance lock in loadLocationFromDisk and updateLocation, and read
     * without a lock.
     */
    private volatile MtLocation location;
    private String autoLocBlacklist = "";
    private boolean openLastAutoLoc = false;
    private boolean permissionCheckEnabled = true;
    private boolean locateCacheLoganEnabled = false;

    private LocationCache() {
        // Makes the next getBestLocation read both preference files again, even when
        // only-load-once mode is on.
        LocationCacheUtils.setFirstLoad(true);
        loadConfig();
        ConfigManager.addListener(this);
    }

    public static LocationCache getInstance() {
        if(instance == null) {
            synchronized (LocationCache.class) {
                if(instance == null) {
                    instance = new LocationCache();
                }
            }
        }

        return instance;
    }

    @Override
    public void onConfigChanged() {
        loadConfig();
    }

    public boolean isPermissionCheckEnabled() {
        return permissionCheckEnabled;
    }

    /**
     * Allowed only when openLastAutoLoc is on and bizId is non-empty, and then only if ",bizId,"
     * does not occur in the blacklist. With blacklist ",a,b," the bizId "b" is refused, while "ab"
     * is allowed because ",ab," does not occur.
     */
    private boolean isAutoUpdateAllowed(String bizId) {
        if (openLastAutoLoc) {
            if (TextUtils.isEmpty(bizId)) return false;
            if (TextUtils.isEmpty(autoLocBlacklist)) return true;
            return !autoLocBlacklist.contains("," + bizId + ",");
        } else {
            return false;
        }
    }

    private void loadConfig() {
        SharedPreferences mapEnvSp = PreferenceUtils.getMultiProcessPreferences("privacy_horn_config");
        if (mapEnvSp == null) {
            return;
        }
        cacheEnabled = mapEnvSp.getBoolean("enable_locate_cache", true);
        locateCacheLoganEnabled = mapEnvSp.getBoolean("enable_locate_cache_logan", false);
        onlyLoadSpOnce = mapEnvSp.getBoolean("only_load_sp_once", true);
        // Wrapping the raw list in commas lets the containment check match whole entries,
        // including the first and last ones.
        autoLocBlacklist = "," + mapEnvSp.getString("autoLocBTK", "") + ",";
        openLastAutoLoc = mapEnvSp.getBoolean("openLastAutoLoc", false);
        permissionCheckEnabled = mapEnvSp.getBoolean("permissionCheck", true);

        String configStr = mapEnvSp.getString("locate_cache_opt", "");
        // With no JSON config, babelReportEnabled and maxDistanceThreshold keep their previous
        // values. A parse error below also keeps them.
        if (TextUtils.isEmpty(configStr)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(configStr);
            babelReportEnabled = json.optBoolean("enable_opt_babel_report", true);
            maxDistanceThreshold = json.optDouble("max_distance_threshold", 100D);
        } catch (Exception ignored) {}
    }

    /**
     * 按需触发自动定位更新，并返回内存缓存的定位结果
     */
    public MtLocation getLocationAndTriggerUpdate(String bizId) {
        if (isAutoUpdateAllowed(bizId)) {
            InnerMTLocationManager.triggerAutoUpdate(bizId);
        }
        return getLocation();
    }

    public void loadLocationFromDisk(Context context) {
        // The disk read may block, so it runs outside the lock; only the comparison and the
        // replacement are synchronized.
        MtLocation newLocation = LocationCacheUtils.getBestLocation(context);
        synchronized (this) {
            // isNewer needs a strictly later time. So a null result never replaces the current
            // entry, and neither does an equal timestamp.
            if(LocationCacheUtils.isNewer(newLocation, location)) {
                location = newLocation;
            }
        }
    }

    public void updateLocation(MtLocation location) {
        // Only results whose scene is 0 reach memory; all others are dropped. The argument must
        // not be null.
        if(location.getLocationScene() == 0) {
            synchronized (this) {
                this.location = location;
            }
        }
    }

    public MtLocation getLocation() {
        return location;
    }

    public MtLocation refreshAndGetLocation(Context context) {
        // The disk result replaces memory only when it is newer, so this can still return the
        // entry that updateLocation stored earlier.
        loadLocationFromDisk(context);
        return getLocation();
    }

    public void clearLocation() {
        this.location = null;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isOnlyLoadSpOnce() {
        return onlyLoadSpOnce;
    }

    public boolean isBabelReportEnabled() {
        return babelReportEnabled;
    }

    public double getMaxDistanceThreshold() {
        return maxDistanceThreshold;
    }

}

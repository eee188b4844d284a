/*
 * Lazily created singleton over the SharedPreferences that MapSdkContext returns for
 * "STORAGE_PREFERENCES"; setters write with apply, and getters fall back to fixed defaults when a
 * key is absent.
 */
package com.sankuai.meituan.mapsdk.mapcore.preference;

import android.content.SharedPreferences;

import com.sankuai.meituan.mapsdk.mapcore.MapSdkContext;

public class PreferenceStore {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private volatile static PreferenceStore instance;

    private SharedPreferences preferences;

    private PreferenceStore() {
        // Throws ClassCastException if the returned storage is not a SharedPreferences.
        preferences = (SharedPreferences) MapSdkContext.getStorage("STORAGE_PREFERENCES");
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }
        return instance;
    }

    /**
     * 获取coreKey
     */
    @Deprecated
    public String getCoreKey() {
        return MapSdkContext.getUUID2();
    }

    /**
     * 获取签名
     */
    public String getSignature() {
        return preferences.getString("sig", null);
    }

    public void setMapType(int mapType) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        preferences.edit().putInt("map_type", mapType).apply();
    }

    public void setPlatform(int platform) {
        preferences.edit().putInt("platform", platform).apply();
    }

    public void setMapKey(String mapKey) {
        preferences.edit().putString("map_key", mapKey).apply();
    }

    public String getMapKey() {
        return preferences.getString("map_key", "");
    }

    public String getUserKey() {
        return preferences.getString("identity_user_key", "meituan:-1");
    }

    public String getDeviceKey() {
        // The default is built before the lookup, so getCoreKey runs even when a stored key
        // exists.
        return preferences.getString("identity_device_key", "uuid:" + getCoreKey());
    }

    public int getAppId() {
        return preferences.getInt("appId", 0);
    }
}

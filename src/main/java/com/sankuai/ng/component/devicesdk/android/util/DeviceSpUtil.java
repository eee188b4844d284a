/*
 * Stores device key/value data in a private SharedPreferences file named device_sdk_data, as a
 * KeyValueStore. getInstance saves the application context in a static field and then reads the
 * lazily built holder singleton. The singleton's constructor opens the file from that field, so
 * the first getInstance call decides which preferences every later call uses. Each put and remove
 * commits synchronously.
 */
package com.sankuai.ng.component.devicesdk.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.component.devicesdk.common.KeyValueStore;

/**
 * 设备信息存储到SharedPreferences
 */
public class DeviceSpUtil implements KeyValueStore {

    private static Context context;

    private static SharedPreferences sharedPreferences;

    private DeviceSpUtil() {
        // This runs once, when InstanceHolder is first initialized, and by then getInstance has
        // already set context.
        sharedPreferences = context.getSharedPreferences("device_sdk_data", Context.MODE_PRIVATE);
    }

    private static class InstanceHolder {
        private static final DeviceSpUtil INSTANCE = new DeviceSpUtil();
    }

    public static DeviceSpUtil getInstance(Context ctx) {
        if (ctx == null) {
            LogHelper.monitor("DeviceSpUtil", "[getInstance] context is null");
            throw new IllegalArgumentException("context is null");
        }
        // This has to come before the holder access below, because the holder's first
        // initialization reads this field. Later calls overwrite it without reopening the
        // preferences.
        context = ctx.getApplicationContext();
        return DeviceSpUtil.InstanceHolder.INSTANCE;
    }

    @Override
    public void putString2(String key, String value) {
        // commit writes on the calling thread, and its boolean result is ignored.
        sharedPreferences.edit().putString(key, value).commit();
    }

    @Override
    public String getString(String key, String defaultValue) {
        String value = sharedPreferences.getString(key, defaultValue);
        return value;
    }

    @Override
    public void putInt2(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        int value = sharedPreferences.getInt(key, defaultValue);
        return value;
    }

    @Override
    public void putBoolean2(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    @Override
    public void remove2(String key) {
        sharedPreferences.edit().remove(key).commit();
    }
}

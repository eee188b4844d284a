/*
 * Exposes one private SharedPreferences file, "device_sdk_data", through the PreferenceStore2
 * interface, using a lazily created singleton. getInstance must run before the holder class loads,
 * because the private constructor reads the static appContext that getInstance sets. Every write
 * commits synchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public class DeviceSpStore implements PreferenceStore2 {

    /**
     * This is static, and the constructor assigns it once when SingletonHolder initializes.
     */
    private static SharedPreferences preferences;
    private static Context appContext;

    private DeviceSpStore() {
        preferences = DeviceSpStore.appContext.getSharedPreferences("device_sdk_data", Context.MODE_PRIVATE);
    }

    /**
     * A null context is logged and then rejected with IllegalArgumentException. Each call
     * overwrites appContext, but the file is opened only with the context from the first call.
     */
    public static DeviceSpStore getInstance(Context context) {
        if (context == null) {
            LogUtils4.error("DeviceSpUtil", "[getInstance] context is null");
            throw new IllegalArgumentException("context is null");
        }
        appContext = context.getApplicationContext();
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void putString6(@NonNull String key, String value) {
        // commit() blocks the caller until the write is stored. Its boolean result is discarded.
        preferences.edit().putString(key, value).commit();
    }

    @Override
    public void putInt3(@NonNull String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    @Override
    public void putBoolean3(@NonNull String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    @Override
    public int getInt(@NonNull String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public String getString(@NonNull String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    /**
     * The JVM runs the class initializer once, on the first read of INSTANCE, so the constructor
     * runs a single time even when several threads call at once.
     */
    private static class SingletonHolder {
        private static final DeviceSpStore INSTANCE = new DeviceSpStore();

    }
}

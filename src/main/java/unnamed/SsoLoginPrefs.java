/*
 * Process-wide wrapper over one SharedPreferences file opened in private mode. The file handle is
 * static and set by the first init call. Until init runs, every put and remove is silently skipped
 * and every get returns the caller's default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SsoLoginPrefs {
    public static SsoLoginPrefs instance;
    private static SharedPreferences sharedPreferences;
    private static String preferencesName = "SSO_LOGIN_BASE_PREFERENCES";

    private SsoLoginPrefs() {
    }

    /**
     * Lazy creation; the second null check under the class lock stops two racing threads from each
     * creating an instance.
     */
    public static SsoLoginPrefs getInstance() {
        if (instance == null) {
            synchronized (SsoLoginPrefs.class) {
                if (instance == null) {
                    instance = new SsoLoginPrefs();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first call's context opens the file, and later calls change nothing. Because
        // the field is static, every caller shares it.
        if (sharedPreferences == null) sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while a following getString already sees the new
        // value.
        if (sharedPreferences != null)
            sharedPreferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        if (sharedPreferences != null) sharedPreferences.edit().remove(key).apply();
    }

    public long getLong(String key, long defaultValue) {
        return sharedPreferences != null ? sharedPreferences.getLong(key, defaultValue) : defaultValue;
    }

    public void putLong(String key, long value) {
        if (sharedPreferences != null) sharedPreferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences != null ? sharedPreferences.getString(key, defaultValue) : defaultValue;
    }
}

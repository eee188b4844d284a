/*
 * Wraps Android SharedPreferences with one shared instance per file name, cached in a concurrent
 * map and created on first request. Null or blank names share the file "spUtils", and every
 * shortcut factory opens files in private mode. Writes go through the *WithCommit methods, which
 * choose between a blocking commit and an asynchronous apply, and all the shorter put methods pick
 * apply. Reads without a given default fall back to false, -1, -1L or the empty string.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

@SuppressLint("ApplySharedPref")
public final class SharedPrefs {
    /**
     * Keyed by file name only. The mode given when a name is first requested sticks, and later
     * calls with another mode get that same instance.
     */
    private static final Map<String, SharedPrefs> instances = new ConcurrentHashMap<>();
    private SharedPreferences prefs;

    @SuppressWarnings("all")
    private SharedPrefs(String name, int mode) {
        // PageNameHolder.getContext() must return a usable Context by the time the first instance
        // for a name is built.
        prefs = PageNameHolder.getContext().getSharedPreferences(name, mode);
    }

    public static SharedPrefs getInstance(String name, int mode) {
        if (isBlank(name)) {
            name = "spUtils";
        }
        // A lock-free lookup runs first, then a second lookup under the class lock, so two threads
        // asking for a new name at once build just one wrapper.
        SharedPrefs spUtils = instances.get(name);
        if (spUtils == null) {
            synchronized (SharedPrefs.class) {
                spUtils = instances.get(name);
                if (spUtils == null) {
                    spUtils = new SharedPrefs(name, mode);
                    instances.put(name, spUtils);
                }
            }
        }
        return spUtils;
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        // Uses Character.isWhitespace, so a name of only spaces counts as blank.
        for (int i = 0, len = str.length(); i < len; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * commit writes to disk before returning and blocks the caller. apply updates memory at once
     * and writes in the background.
     */
    public void putIntWithCommit(@NonNull String key, int value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void putLongWithCommit(@NonNull String key, long value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    /**
     * Per SharedPreferences.Editor, a null value removes the key instead of storing null.
     */
    public void putStringWithCommit(@NonNull String key, String value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putBooleanWithCommit(@NonNull String key, boolean value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public void removeWithCommit(@NonNull String key, boolean isCommit) {
        if (isCommit) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    /**
     * Same as {@link #getDefaultInstance()}.
     */
    public static SharedPrefs getInstance() {
        return getDefaultInstance();
    }

    public static SharedPrefs getDefaultInstance() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    public static SharedPrefs getNamedInstance(String fileName) {
        return getInstance(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Same as {@link #getDefaultInstance()}.
     */
    public static SharedPrefs getDefault() {
        return getDefaultInstance();
    }

    /**
     * Same as {@link #getNamedInstance(String)}.
     */
    public static SharedPrefs loadSharedPreference(String fileName) {
        return getNamedInstance(fileName);
    }

    /**
     * Same as {@link #getNamedInstance(String)}.
     */
    public static SharedPrefs getSp(String fileName) {
        return getNamedInstance(fileName);
    }

    /**
     * Same as {@link #getNamedInstance(String)}.
     */
    public static SharedPrefs of(String fileName) {
        return getNamedInstance(fileName);
    }

    /**
     * The map comes straight from SharedPreferences, whose contract forbids changing it.
     */
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public boolean getBoolean(@NonNull String key) {
        return getBooleanOrDefault(key, false);
    }

    public boolean getBooleanOrDefault(@NonNull String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * -1 also serves as the missing-key default, so a stored -1 reads the same as no value.
     */
    public int getInt(@NonNull String key) {
        return getIntOrDefault(key, -1);
    }

    public int getIntOrDefault(@NonNull String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(@NonNull String key) {
        return getLongOrDefault(key, -1L);
    }

    public long getLongOrDefault(@NonNull String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * Missing keys read as the empty string. SharedPreferences throws ClassCastException if the
     * key holds a different type.
     */
    public String getString(@NonNull String key) {
        return getStringOrDefault(key, "");
    }

    public String getStringOrDefault(@NonNull String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * Always uses apply, so the call returns before the value reaches disk.
     */
    public void putInt2(@NonNull String key, int value) {
        putIntWithCommit(key, value, false);
    }

    public void putLong3(@NonNull String key, long value) {
        putLongWithCommit(key, value, false);
    }

    public void putString3(@NonNull String key, String value) {
        putStringWithCommit(key, value, false);
    }

    public void putBoolean2(@NonNull String key, boolean value) {
        putBooleanWithCommit(key, value, false);
    }

    public void remove4(@NonNull String key) {
        removeWithCommit(key, false);
    }

    /**
     * Same as {@link #getStringOrDefault(String, String)}.
     */
    public String getString(@NonNull String key, String defaultValue) {
        return getStringOrDefault(key, defaultValue);
    }

    /**
     * Same as {@link #getBooleanOrDefault(String, boolean)}.
     */
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return getBooleanOrDefault(key, defaultValue);
    }

    /**
     * Goes through putString3, so it also applies asynchronously.
     */
    public void putString(@NonNull String key, String value) {
        putString3(key, value);
    }

    public void putBoolean(@NonNull String key, boolean value) {
        putBoolean2(key, value);
    }
}

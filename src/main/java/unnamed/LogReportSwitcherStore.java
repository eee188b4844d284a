/*
 * Static facade over one private SharedPreferences file that holds switches, numbers and strings
 * under string keys. Every reader and writer first fetches a lazily created, shared instance;
 * while no Context is available, reads return the caller's default (or 0 or null), and writes and
 * removals are silently dropped. Writes use apply, so memory updates at once and the disk write
 * happens in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class LogReportSwitcherStore {
    /**
     * Volatile so a thread that reads the instance published by getPreferences also sees it fully
     * built; it stays null until the first successful load.
     */
    private static volatile SharedPreferences preferences = null;
    private static final Object lock = new Object();

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = getPreferences();
        return prefs != null ? prefs.getBoolean(key, defaultValue) : defaultValue;
    }

    public static boolean contains(String key) {
        SharedPreferences prefs = getPreferences();
        return prefs != null && prefs.contains(key);
    }

    /**
     * Double-checked lazy load: the unsynchronized read serves the common case, and the second
     * read inside the lock stops two threads from both opening the file. If the Context is still
     * null or opening throws a RuntimeException, null is returned and nothing is cached, so the
     * next call tries again.
     */
    private static SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            Context context = ConfigStore.getInstance().getContext();
            if (context != null) {
                synchronized (lock) {
                    sharedPreferences = preferences;
                    if (sharedPreferences == null) {
                        try {
                            // Mode 0 is MODE_PRIVATE, so only this app can read the file.
                            sharedPreferences = context.getSharedPreferences("logreportswitcher.config", 0);
                            preferences = sharedPreferences;
                        } catch (RuntimeException ignored) {
                        }
                    }
                }
            }
            return sharedPreferences;
        }
        return sharedPreferences;
    }

    public static long getLong(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            // A missing key reads as 0, the same value returned when the preferences are
            // unavailable.
            return prefs.getLong(key, 0);
        }
        return 0;
    }

    public static long getLongWithDefault(String key, long defaultValue) {
        SharedPreferences prefs = getPreferences();
        return prefs != null ? prefs.getLong(key, defaultValue) : defaultValue;
    }

    public static String getString(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            return prefs.getString(key, null);
        }
        return null;
    }

    public static void removeEntry(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static void putLong(String key, long value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public static void removeStoredEntry(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

    public static void removeSetting(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }
}

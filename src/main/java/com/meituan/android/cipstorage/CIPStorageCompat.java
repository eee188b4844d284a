/*
 * Serves reads from a CIPStorageCenter and falls back to a named SharedPreferences file when the
 * key is absent in the given scope, while writes go to the center only. Static helpers move legacy
 * data into a center: copyPreferences replays every preference entry through putValue, which picks
 * the typed setter, and moveFiles renames files into a directory the center resolves. Instances
 * wrap one center and come from newInstance. The fallback and copy paths need
 * CIPSMonitor.appContext to be set.
 */
package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;
import java.util.Set;

public final class CIPStorageCompat {

    private final CIPStorageCenter center;

    private CIPStorageCompat(final CIPStorageCenter center) {
        this.center = center;
    }

    /**
     * Shortcut for getBoolean in StorageScope.DEFAULT; the other Default-suffixed methods follow
     * the same pattern.
     */
    @Deprecated
    public boolean getBooleanDefault(final String key, final boolean defValue, final String prefs) {
        return getBoolean(key, defValue, StorageScope.DEFAULT, prefs);
    }

    @Deprecated
    public boolean getBoolean(final String key, final boolean defValue,
            final StorageScope scope, final String prefs) {
        // The center wins whenever it holds the key in this scope, even if prefs also has it, so a
        // migrated key never reads the legacy file again. Example: a key stored only in prefs as
        // true returns true; a key in neither returns defValue.
        if (center.isExist(key, scope)) {
            return center.getBoolean(key, defValue, scope);
        }
        return getPrefs(prefs).getBoolean(key, defValue);
    }

    @Deprecated
    public int getIntDefault(final String key, final int defValue, final String prefs) {
        return getInt(key, defValue, StorageScope.DEFAULT, prefs);
    }

    @Deprecated
    public int getInt(final String key, final int defValue, final StorageScope scope, final String prefs) {
        if (center.isExist(key, scope)) {
            return center.getInteger(key, defValue, scope);
        }
        return getPrefs(prefs).getInt(key, defValue);
    }

    @Deprecated
    public String getStringDefault(final String key, final String defValue, final String prefs) {
        return getString(key, defValue, StorageScope.DEFAULT, prefs);
    }

    @Deprecated
    public String getString(final String key, final String defValue,
            final StorageScope scope, final String prefs) {
        if (center.isExist(key, scope)) {
            return center.getString(key, defValue, scope);
        }
        return getPrefs(prefs).getString(key, defValue);
    }

    @Deprecated
    public Set<String> getStringSetDefault(final String key, final Set<String> defValue, final String prefs) {
        return getStringSet(key, defValue, StorageScope.DEFAULT, prefs);
    }

    @Deprecated
    public Set<String> getStringSet(final String key, final Set<String> defValue, final StorageScope scope, final String prefs) {
        if (center.isExist(key, scope)) {
            return center.getStringSet(key, defValue, scope);
        }
        return getPrefs(prefs).getStringSet(key, defValue);
    }

    @Deprecated
    public boolean setStringDefault(final String key, final String value, final String prefs) {
        return setString(key, value, StorageScope.DEFAULT, prefs);
    }

    /**
     * Writes into the center under the given scope, so a later getString for the same key and
     * scope takes the center branch instead of the preferences fallback.
     */
    @Deprecated
    public boolean setString(final String key, final String value,
            final StorageScope scope, final String prefs) {
        return center.setString(key, value, scope);
    }

    @Deprecated
    public void remove(final String key) {
    }

    /**
     * Opens the named file in private mode through the static CIPSMonitor.appContext, which must
     * be non-null before any fallback read or copy.
     */
    private static SharedPreferences getPrefs(
            final String prefs) {
        return CIPSMonitor.appContext.getSharedPreferences(prefs, Context.MODE_PRIVATE);
    }

    /**
     * Entries are copied in argument order, so for a key found in several files the last file's
     * value is written last. A null varargs array returns at once, and a null getAll map skips
     * just that file.
     */
    public static void copyPreferences(final CIPStorageCenter center,
            final StorageScope scope, final String... preferences) {
        if (preferences == null) {
            return;
        }

        for (int i = 0; i < preferences.length; i++) {
            final SharedPreferences sp = getPrefs(preferences[i]);
            final Map<String, ?> items = sp.getAll();
            if (items == null) {
                continue;
            }
            for (final Map.Entry<String, ?> entry: items.entrySet()) {
                putValue(entry.getKey(), entry.getValue(), center, scope);
            }
        }
    }

    public static boolean moveFiles(final Context context,
            final String subPath, final StorageScope scope, final String... files) {
        return moveFilesTo(context, subPath, false, scope, files);
    }

    /**
     * Returns false for a null context, empty subPath, no file names, or a target directory that
     * cannot be resolved or created; otherwise true, whatever the individual renames did.
     */
    private static boolean moveFilesTo(final Context context,
            final String subPath, final boolean exDir, final StorageScope scope, final String... files) {
        if (context == null || TextUtils.isEmpty(subPath) || files == null || files.length < 1) {
            return false;
        }

        // A null scope means DEFAULT. Scopes in storageTypes move from the files directory, others
        // from the cache directory, using the external variants when exDir is set.
        final StorageScope storageScope = scope == null ? StorageScope.DEFAULT : scope;
        final File src = (exDir ? (StorageScope.storageTypes().contains(storageScope) ? context.getExternalFilesDir("") : context.getExternalCacheDir())
                : (StorageScope.storageTypes().contains(storageScope) ? context.getFilesDir() : context.getCacheDir()));
        final File dir = CIPStorageCenter.requestFilePath(context, subPath, null, storageScope);
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
        }

        for (int i = 0; i < files.length; i++) {
            // Each name is resolved under src and keeps the same name under dir; names that do not
            // exist are skipped.
            final File child = new File(src, files[i]);
            if (child.exists()) {
                child.renameTo(new File(dir, files[i]));
            }
        }
        return true;
    }

    /**
     * Dispatches on the runtime type of a preference value; null or any other type is dropped
     * without a write. The Set cast assumes String elements, the only set type SharedPreferences
     * stores.
     */
    private static void putValue(final String key, final Object value,
            final CIPStorageCenter center, final StorageScope scope) {
        if (value instanceof Boolean) {
            center.setBoolean(key, (Boolean) value, scope);
        } else if (value instanceof Integer) {
            center.setInteger(key, (Integer) value, scope);
        } else if (value instanceof Long) {
            center.setLong(key, (Long) value, scope);
        } else if (value instanceof Float) {
            center.setFloat(key, (Float) value, scope);
        } else if (value instanceof Double) {
            center.setDouble(key, (Double) value, scope);
        } else if (value instanceof String) {
            center.setString(key, (String) value, scope);
        } else if (value instanceof Set<?>) {
            center.setStringSet(key, (Set<String>) value, scope);
        }
    }

    @Deprecated
    public static CIPStorageCompat newInstance(final CIPStorageCenter center) {
        return new CIPStorageCompat(center);
    }

}

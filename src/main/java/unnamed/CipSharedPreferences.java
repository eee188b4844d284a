/*
 * Exposes a CIP storage center through the SharedPreferences and Editor interfaces, with one
 * object playing both roles. Every put, remove and clear writes straight to storage, so commit and
 * apply have nothing left to do. Change listeners are wrapped in storage listeners, and the
 * wrappers are kept in a map so that the same listener object can later be unregistered.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.meituan.android.cipstorage.CIPStorageCenter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SharedPreferences backed by a CIP storage center.
 */
public final class CipSharedPreferences implements SharedPreferences, SharedPreferences.Editor {

    private final CIPStorageCenter storage;
    /**
     * Keys are the caller's listeners and values are the wrappers actually registered with
     * storage. Unregistering from storage needs the wrapper, not the caller's listener.
     */
    private final Map<OnSharedPreferenceChangeListener, StorageListener> listenerMap = new ConcurrentHashMap<>();

    public CipSharedPreferences(Context context, String name) {
        storage = CIPStorageCenter.instance(context, name, 2);
    }

    // SharedPreferences
    @Override
    public Editor edit() {
        // Returns this rather than a new editor, so edits are not batched: each put or remove
        // takes effect the moment it is called.
        return this;
    }

    @Override
    public boolean contains(String key) {
        return storage.isExist(key);
    }

    @Override
    public Map<String, ?> getAll() {
        return storage.getAll();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return storage.getBoolean(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return storage.getFloat(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return storage.getInteger(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return storage.getLong(key, defValue);
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return storage.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return storage.getStringSet(key, defValues);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        StorageListener subscription = new StorageListener() {
            @Override
            public void onValueChanged(String channel, com.meituan.android.cipstorage.StorageScope scope, String key) {
                // Only value changes are forwarded, with the changed key; removal events from
                // storage reach no listener.
                listener.onSharedPreferenceChanged(CipSharedPreferences.this, key);
            }

            @Override
            public void onValueRemoved(String channel, com.meituan.android.cipstorage.StorageScope scope) {
            }
        };
        // Registering the same listener twice replaces its wrapper, and the old wrapper is
        // unregistered so the listener is not called twice per change.
        StorageListener previous = listenerMap.put(listener, subscription);
        if (previous != null) {
            storage.unregisterCIPStorageChangeListener(previous);
        }
        storage.registerCIPStorageChangeListener(subscription);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // A listener that was never registered is ignored.
        StorageListener subscription = listenerMap.remove(listener);
        if (subscription != null) {
            storage.unregisterCIPStorageChangeListener(subscription);
        }
    }

    // Editor

    @Override
    public Editor clear() {
        // Clears at once rather than at commit, emptying the storage, cache, user-data, non-user
        // and channel objects in turn.
        storage.removeStorageObject();
        storage.removeCacheObject();
        storage.removeUserData();
        storage.removeNonUserObject();
        storage.removeChannelObject();
        return this;
    }

    @Override
    public boolean commit() {
        // Always reports success, because each edit was already written when it was made.
        return true;
    }

    /**
     * There is nothing pending to flush.
     */
    @Override
    public void apply() {
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        storage.setBoolean(key, value);
        return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
        storage.setFloat(key, value);
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        storage.setInteger(key, value);
        return this;
    }

    @Override
    public Editor putLong(String key, long value) {
        storage.setLong(key, value);
        return this;
    }

    @Override
    public Editor putString(String key, @Nullable String value) {
        storage.setString(key, value);
        return this;
    }

    @Override
    public Editor putStringSet(String key, @Nullable Set<String> values) {
        storage.setStringSet(key, values);
        return this;
    }

    @Override
    public Editor remove(String key) {
        storage.remove(key);
        return this;
    }
}

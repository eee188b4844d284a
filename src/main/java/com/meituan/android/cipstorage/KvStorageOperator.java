package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.StorageListener;

/**
 * The values of one channel in one scope, kept in a SharedPreferences file of their own. Byte
 * arrays are stored as Base64 text, objects as their serializer's text.
 */
class KvStorageOperator implements StorageOperator {

    private static final String TAG = "CIPStorage";

    /**
     * Runs the asynchronous object reads and writes one after another.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private final String channel;
    private final StorageScope scope;
    private final String name;
    private final Map<StorageListener, SharedPreferences.OnSharedPreferenceChangeListener> listeners = new HashMap<>();

    KvStorageOperator(String channel, StorageScope scope, int mode) {
        this.channel = channel;
        this.scope = scope;
        this.name = "cips_" + channel + "_" + scope.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public SharedPreferences asSharedPreferences() {
        return CIPSMonitor.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private boolean commit(SharedPreferences.Editor editor) {
        boolean ok = editor.commit();
        if (!ok && CIPSMonitor.errorMonitoring) {
            Log.e(TAG, "write failed: " + name);
        }
        return ok;
    }

    @Override
    public boolean setBoolean(String key, boolean value) {
        return commit(asSharedPreferences().edit().putBoolean(key, value));
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return asSharedPreferences().getBoolean(key, defaultValue);
    }

    @Override
    public boolean setInteger(String key, int value) {
        return commit(asSharedPreferences().edit().putInt(key, value));
    }

    @Override
    public int getInteger(String key, int defaultValue) {
        return asSharedPreferences().getInt(key, defaultValue);
    }

    @Override
    public boolean setLong(String key, long value) {
        return commit(asSharedPreferences().edit().putLong(key, value));
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return asSharedPreferences().getLong(key, defaultValue);
    }

    @Override
    public boolean setFloat(String key, float value) {
        return commit(asSharedPreferences().edit().putFloat(key, value));
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return asSharedPreferences().getFloat(key, defaultValue);
    }

    /**
     * Kept as the bits of the double, so no precision is lost.
     */
    @Override
    public boolean setDouble(String key, double value) {
        return commit(asSharedPreferences().edit().putLong(key, Double.doubleToRawLongBits(value)));
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        SharedPreferences prefs = asSharedPreferences();
        return prefs.contains(key) ? Double.longBitsToDouble(prefs.getLong(key, 0L)) : defaultValue;
    }

    @Override
    public boolean setString(String key, String value) {
        return commit(asSharedPreferences().edit().putString(key, value));
    }

    @Override
    public String getString(String key, String defaultValue) {
        return asSharedPreferences().getString(key, defaultValue);
    }

    @Override
    public boolean setBytes(String key, byte[] value) {
        return setString(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    @Override
    public byte[] getBytes(String key, byte[] defaultValue) {
        String text = getString(key, null);
        return text == null ? defaultValue : Base64.decode(text, Base64.NO_WRAP);
    }

    @Override
    public boolean setStringSet(String key, Set<String> value) {
        return commit(asSharedPreferences().edit().putStringSet(key, value));
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return asSharedPreferences().getStringSet(key, defaultValue);
    }

    @Override
    public <T> boolean setObject(String key, T object, ObjectSerializer<T> serializer) {
        return setString(key, object == null ? null : serializer.serializeAsString(object));
    }

    @Override
    public <T> void setObjectAsync(String key, T object, ObjectSerializer<T> serializer, AsyncResultCallback<T> callback) {
        IO.execute(() -> {
            boolean ok = setObject(key, object, serializer);
            if (callback != null) {
                callback.onResult(ok, object);
            }
        });
    }

    @Override
    public <T> T getObject(String key, ObjectSerializer<T> serializer, T defaultValue) {
        String text = getString(key, null);
        return text == null ? defaultValue : serializer.deserializeFromString(text);
    }

    @Override
    public <T> void getObjectAsync(String key, ObjectSerializer<T> serializer, AsyncResultCallback<T> callback, T defaultValue) {
        IO.execute(() -> {
            T value = getObject(key, serializer, defaultValue);
            if (callback != null) {
                callback.onResult(true, value);
            }
        });
    }

    @Override
    public Map<String, ?> getAll() {
        return new HashMap<>(asSharedPreferences().getAll());
    }

    @Override
    public boolean contains(String key) {
        return asSharedPreferences().contains(key);
    }

    /**
     * The listener hears each changed or removed key as onValueChanged(channel, scope, key).
     */
    @Override
    public void registerListener(StorageListener listener) {
        if (listener == null) {
            return;
        }
        SharedPreferences.OnSharedPreferenceChangeListener forward =
                (prefs, key) -> listener.onValueChanged(channel, scope, key);
        synchronized (listeners) {
            listeners.put(listener, forward);
        }
        asSharedPreferences().registerOnSharedPreferenceChangeListener(forward);
    }

    @Override
    public void unregisterListener(StorageListener listener) {
        SharedPreferences.OnSharedPreferenceChangeListener forward;
        synchronized (listeners) {
            forward = listeners.remove(listener);
        }
        if (forward != null) {
            asSharedPreferences().unregisterOnSharedPreferenceChangeListener(forward);
        }
    }

    @Override
    public boolean remove(String key) {
        return commit(asSharedPreferences().edit().remove(key));
    }

    /**
     * Listeners hear onValueRemoved(channel, scope) once everything is gone.
     */
    @Override
    public boolean clear() {
        boolean ok = commit(asSharedPreferences().edit().clear());
        for (boolean external : new boolean[]{false, true}) {
            File dir = new File(PathResolver.getChannelPath(channel, scope, external));
            FileUtils.deleteExcluding(dir, null);
            ok &= !dir.exists();
        }
        StorageListener[] copy;
        synchronized (listeners) {
            copy = listeners.keySet().toArray(new StorageListener[0]);
        }
        for (StorageListener listener : copy) {
            listener.onValueRemoved(channel, scope);
        }
        return ok;
    }

    @Override
    public void sync() {
        // commit() already wrote every change.
    }

    @Override
    public long getUsedSize() {
        File dataDir = new File(CIPSMonitor.appContext.getApplicationInfo().dataDir);
        return new File(dataDir, "shared_prefs/" + name + ".xml").length();
    }

    @Override
    public void trim() {
        // A SharedPreferences file is rewritten whole on each commit; nothing is left to trim.
    }
}

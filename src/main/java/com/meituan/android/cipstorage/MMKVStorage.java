/*
 * Implements KeyValueStorage over an MMKV instance. Primitive, string, string-set and byte values
 * are passed straight to it, while an object is serialized to a file named by a hash of its key
 * under pathPrefix, and that file path is passed to MMKV under the key prefixed with "::Object::".
 * Every write, removeObject and containsObject refuses keys that already carry that prefix,
 * although the getters do not check. Object reads fall back to altPathPrefix when the primary file
 * is missing, and writes and removals also delete the alternate copy.
 */
package com.meituan.android.cipstorage;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 使用 MMKV 作为键值对中心，在 MMKV 存符合条件的 path，自己管理序列化的 object 数据
 */
class MMKVStorage implements KeyValueStorage {

    /**
     * Marks internal object-path entries; getAll strips it to report objects under their caller
     * key.
     */
    private static final String OBJECT_PREFIX = "::Object::";

    private final MMKV mmkv;
    private final String pathPrefix;
    private final String altPathPrefix;

    public MMKVStorage(String storageId, String pathPrefix, String altPathPrefix, int type) {
        this.pathPrefix = pathPrefix;
        this.altPathPrefix = altPathPrefix;
        mmkv = MMKV.a(storageId, type);
    }

    private boolean isPlainKey(String key) {
        return !key.startsWith(OBJECT_PREFIX);
    }

    @Override
    public boolean putBoolean(String key, boolean val) {
        if (!isPlainKey(key))
            return false;
        return mmkv.a(key, val);
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return mmkv.b(key, def);
    }

    @Override
    public boolean putInt(String key, int val) {
        if (!isPlainKey(key))
            return false;
        return mmkv.b(key, val);
    }

    @Override
    public int getInt(String key, int def) {
        return mmkv.c(key, def);
    }

    @Override
    public boolean putLong(String key, long val) {
        if (!isPlainKey(key))
            return false;
        return mmkv.a(key, val);
    }

    @Override
    public long getLong(String key, long def) {
        return mmkv.b(key, def);
    }

    @Override
    public boolean putFloat(String key, float val) {
        if (!isPlainKey(key))
            return false;
        return mmkv.a(key, val);
    }

    @Override
    public float getFloat(String key, float def) {
        return mmkv.b(key, def);
    }

    @Override
    public boolean putDouble(String key, double val) {
        if (!isPlainKey(key))
            return false;
        return mmkv.a(key, val);
    }

    @Override
    public double getDouble(String key, double def) {
        return mmkv.b(key, def);
    }

    @Override
    public boolean putString(String key, String val) {
        if (!isPlainKey(key))
            return false;
        return mmkv.a(key, val);
    }

    @Override
    public String getString(String key, String def) {
        return mmkv.b(key, def);
    }

    @Override
    public boolean putStringSet(String key, Set<String> val) {
        if (!isPlainKey(key))
            return false;
        return mmkv.a(key, val);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> def) {
        return mmkv.b(key, def);
    }

    @Override
    public boolean putBytes(String key, byte[] val) {
        if (!isPlainKey(key))
            return false;
        return mmkv.a(key, val);
    }

    @Override
    public byte[] getBytes(String key, byte[] def) {
        // Unlike the other getters, def is applied here, whenever the returned array is null.
        byte[] data = mmkv.a(key);
        return data != null ? data : def;
    }

    @Override
    public <T> boolean putObject(final String key, final T object, final ObjectSerializer<T> serializer) {
        if (!isPlainKey(key))
            return false;
        // Uses the platform default charset, so the same key always maps to the same file name
        // under both prefixes.
        final String hash = PathResolver.hash(key.getBytes());
        final String path = dataPath(hash);
        final String altPath = altDataPath(hash);
        String objectKey = objectKey(key);
        // An array lets the anonymous callback write results; results[1] stays false unless the
        // callback ran with success, and the file write succeeded, before this method reads it.
        final boolean results[] = new boolean[2];
        results[0] = mmkv.a(objectKey, path, new MMKV.ICallBack() {
            @Override
            public void callback(boolean success) {
                if (success) {
                    boolean written = ContextStore.writeString(CIPSMonitor.context, path, serializer.serializeAsString(object));
                    results[1] = written;
                    // The alternate copy is deleted only when its path differs, so identical
                    // prefixes do not erase the file just written.
                    if (!TextUtils.equals(path, altPath))
                        FileUtils.delete(new File(altPath));
                }
            }
        });
        return results[0] && results[1];
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getObject(final String key, final ObjectSerializer<T> serializer, T defaultValue) {
        // Slot 0 holds the callback's result; when nothing is stored, get returns defaultValue.
        final SparseArray<T> out = new SparseArray<>(1);
        mmkv.b();
        // The finally makes sure mmkv.c() runs even if reading or deserializing throws inside the
        // callback.
        try {
        mmkv.b(objectKey(key), null, new MMKV.ICallBack() {
            @Override
            public void callback(boolean success) {
                if (success) {
                    String objectData = readObjectString(key);
                    // If neither path has data, err_object is reported and the default is
                    // returned.
                    if (objectData != null)
                        out.put(0, serializer.deserializeFromString(objectData));
                    else
                        CIPSMonitor.report("err_object", pathPrefix, key, 0L);
                }
            }
        });
        } finally {
            mmkv.c();
        }
        return out.get(0, defaultValue);
    }

    private String readObjectString(String key) {
        String hash = PathResolver.hash(key.getBytes());
        String path = dataPath(hash);
        // The primary path wins whenever its file exists; the alternate is read only otherwise.
        if (new File(path).exists())
            return ContextStore.readString(CIPSMonitor.context, path);
        else
            return ContextStore.readString(CIPSMonitor.context, altDataPath(hash));
    }

    @Override
    public boolean removeObject(final String key) {
        if (!isPlainKey(key))
            return false;
        final String objectKey = objectKey(key);
        // Both the plain key and the object key are passed, and the files are deleted only on
        // success, yet the method returns true whatever the outcome.
        mmkv.a(new String[]{key, objectKey}, new MMKV.ICallBack() {
            @Override
            public void callback(boolean success) {
                if (success) {
                    String hash = PathResolver.hash(key.getBytes());
                    FileUtils.delete(dataPath(hash));
                    FileUtils.delete(altDataPath(hash));
                }
            }
        });
        return true;
    }

    @Override
    public boolean clearAll() {
        mmkv.a(new MMKV.ICallBack() {
            @Override
            public void callback(boolean success) {
                // Both directories are deleted inside the callback whatever its success flag.
                FileUtils.delete(pathPrefix);
                FileUtils.delete(altPathPrefix);
            }
        });
        return true;
    }

    @Override
    public boolean containsObject(String key) {
        if (!isPlainKey(key))
            return false;
        // True when either a plain value or an object entry exists under the key.
        return mmkv.b(key) || mmkv.b(objectKey(key));
    }

    private String dataPath(String hash) {
        // No separator is added, e.g. prefix "/d/" and hash "ab12" give "/d/ab12", so a file lands
        // inside the directory only if pathPrefix ends in one.
        return pathPrefix + hash;
    }

    private String altDataPath(String hash) {
        return altPathPrefix + hash;
    }

    private String objectKey(String key) {
        return OBJECT_PREFIX + key;
    }

    @Override
    public Map<String, ?> getAll() {
        final HashMap<String, Object> out = new HashMap<>();
        mmkv.a(out, new MMKV.ICallBack() {
            @Override
            public void callback(boolean success) {
                if (!success)
                    return;
                // Prefixed entries are removed through the iterator and collected separately, then
                // merged after iteration, so the map is never modified while being walked. Each
                // object appears as its raw serialized string and overwrites any plain value with
                // the same key.
                Iterator<Map.Entry<String, Object>> iterator = out.entrySet().iterator();
                HashMap<String, Object> objectOut = new HashMap<>();
                while (iterator.hasNext()) {
                    String key = iterator.next().getKey();
                    if (key.startsWith(OBJECT_PREFIX)) {
                        String simpleKey = key.substring(OBJECT_PREFIX.length());
                        objectOut.put(simpleKey, readObjectString(simpleKey));
                        iterator.remove();
                    }
                }
                out.putAll(objectOut);
            }
        });
        return out;
    }

    @Override
    public void sync() {
        mmkv.e();
    }

    @Override
    public long count() {
        return mmkv.d();
    }

    @Override
    public void trim() {
        mmkv.f();
    }
}

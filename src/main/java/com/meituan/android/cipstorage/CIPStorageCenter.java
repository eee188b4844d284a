/*
 * Gives one named channel a single entry point for typed values, raw files and cleanup, each split
 * by StorageScope. On the SharedPreferences path, bytes and Parcelables become Base64 strings.
 * Object serialization, getAll, sync and trim do real work only when KV is on. File helpers build
 * paths for the channel and scope through PathResolver, and the LRU helpers resolve paths inside a
 * StorageKey group and touch entries that are reused. The versioned instance(...) compares a
 * version stored in the SELF_INFO scope with the requested one to fire upgrade or downgrade
 * callbacks.
 */
package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StorageListener;
import unnamed.StorageMigrationListener;

/**
 * Per-channel storage facade. Each call checks CIPSMonitor.kvEnabled: when set, it goes to a KV
 * operator for the given StorageScope, otherwise to SpStorage. Overloads without a type use
 * StorageScope.DEFAULT. The constructor is package-private, so callers get instances through
 * instance(...), which returns the center held by CenterRegistry.
 */
public class CIPStorageCenter {
    /**
     * These are reserved keys that the center keeps in its SELF_INFO scope. getAll strips all
     * three from that scope's result so callers see only their own entries. PREF_KEY_VERSION holds
     * the channel version that the versioned instance(...) reads and writes.
     */
    private static final String PREF_KEY_STORAGE_LIMIT = "::cips-c-sl";
    private static final String PREF_KEY_CACHE_LIMIT = "::cips-c-cl";
    private static final String PREF_KEY_VERSION = "::cips-c-ver";

    /**
     * The channel name is passed to each operator and to PathResolver, so it selects both the KV
     * files and the directories used by the file helpers.
     */
    private final String channel;
    /**
     * The constructor normalizes this to MODE_PRIVATE or MODE_MULTI_PROCESS, and it is handed to
     * every KvStorageOperator this center creates.
     */
    private final int mode;
    /**
     * One cached operator per StorageScope. Access is guarded by synchronizing on the map itself.
     */
    private final Map<StorageScope, StorageOperator> storageOperatorMap = new HashMap<>(4);
    /**
     * This is created in the constructor only when the KV flag is off at that moment. The non-KV
     * branches below are its only users.
     */
    private SpStorage mSpStorage;


    /**
     * Returns the operator for a scope, building a KvStorageOperator on a miss. With remove false,
     * a new operator is cached, so later calls for the same scope share one instance. With remove
     * true, any cached operator is taken out of the map and returned; on a miss, a fresh operator
     * is built but not cached. Either way, the next call with remove false builds a new one.
     * clearByConfig relies on this so that a cleared scope does not keep its old operator.
     */
    StorageOperator getICIPStorageOperator(StorageScope type, boolean remove) {
        synchronized (storageOperatorMap) {
            StorageOperator operator = remove ? storageOperatorMap.remove(type) : storageOperatorMap.get(type);
            if (operator != null) {
                return operator;
            }
            operator = new KvStorageOperator(this.channel, type, this.mode);
            if (!remove) {
                storageOperatorMap.put(type, operator);
            }
            return operator;
        }
    }

    /**
     * Returns the operator for the scope that holds the version key. It is cached like any other
     * scope.
     */
    private StorageOperator getSelfInfoICIPStorageOperator() {
        return getICIPStorageOperator(StorageScope.SELF_INFO, false);
    }

    public SharedPreferences asSharedPreferences() {
        return asSharedPreferences(StorageScope.DEFAULT);
    }

    /**
     * Returns a SharedPreferences view from CIPSharedPreferences for this center and scope, so
     * code written against the platform interface can read and write this channel.
     */
    public SharedPreferences asSharedPreferences(StorageScope type) {
        return CIPSharedPreferences.getInstance(this, type);
    }

    public boolean setBoolean(String key, boolean value) {
        return setBoolean(key, value, StorageScope.DEFAULT);
    }

    public boolean setBoolean(String key, boolean value, StorageScope type) {
        // The flag is read on every call, so the backend is chosen per call and not fixed when the
        // center is built.
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).setBoolean(key, value);
        } else {
            // The SpStorage setters return nothing here, so this branch reports true whatever
            // happened underneath; the other setters below follow the same pattern.
            mSpStorage.setBoolean(key, value, type);
            return true;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue, StorageScope.DEFAULT);
    }

    public boolean getBoolean(String key, boolean defaultValue, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).getBoolean(key, defaultValue);
        } else {
            return mSpStorage.getBoolean(key, defaultValue, type);
        }
    }

    public boolean setInteger(String key, int value) {
        return setInteger(key, value, StorageScope.DEFAULT);
    }

    public boolean setInteger(String key, int value, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).setInteger(key, value);
        } else {
            mSpStorage.setInteger(key, value, type);
            return true;
        }
    }

    public int getInteger(String key, int defaultValue) {
        return getInteger(key, defaultValue, StorageScope.DEFAULT);
    }

    public int getInteger(String key, int defaultValue, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).getInteger(key, defaultValue);
        } else {
            return mSpStorage.getInteger(key, defaultValue, type);
        }
    }

    public boolean setLong(String key, long value) {
        return setLong(key, value, StorageScope.DEFAULT);
    }

    public boolean setLong(String key, long value, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).setLong(key, value);
        } else {
            mSpStorage.setLong(key, value, type);
            return true;
        }
    }

    public long getLong(String key, long defaultValue) {
        return getLong(key, defaultValue, StorageScope.DEFAULT);
    }

    public long getLong(String key, long defaultValue, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).getLong(key, defaultValue);
        } else {
            return mSpStorage.getLong(key, defaultValue, type);
        }
    }

    public boolean setFloat(String key, float value) {
        return setFloat(key, value, StorageScope.DEFAULT);
    }

    public boolean setFloat(String key, float value, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).setFloat(key, value);
        } else {
            mSpStorage.setFloat(key, value, type);
            return true;
        }
    }

    public float getFloat(String key, float defaultValue) {
        return getFloat(key, defaultValue, StorageScope.DEFAULT);
    }

    public float getFloat(String key, float defaultValue, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).getFloat(key, defaultValue);
        } else {
            return mSpStorage.getFloat(key, defaultValue, type);
        }
    }

    public boolean setDouble(String key, double value) {
        return setDouble(key, value, StorageScope.DEFAULT);
    }

    public boolean setDouble(String key, double value, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).setDouble(key, value);
        } else {
            mSpStorage.setDouble(key, value, type);
            return true;
        }
    }

    public double getDouble(String key, double defaultValue) {
        return getDouble(key, defaultValue, StorageScope.DEFAULT);
    }

    public double getDouble(String key, double defaultValue, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).getDouble(key, defaultValue);
        } else {
            return mSpStorage.getDouble(key, defaultValue, type);
        }
    }

    public boolean setString(String key, String value) {
        return setString(key, value, StorageScope.DEFAULT);
    }

    public boolean setString(String key, String value, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).setString(key, value);
        } else {
            mSpStorage.setString(key, value, type);
            return true;
        }
    }

    public String getString(String key, String defaultValue) {
        return getString(key, defaultValue, StorageScope.DEFAULT);
    }

    public String getString(String key, String defaultValue, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).getString(key, defaultValue);
        } else {
            return mSpStorage.getString(key, defaultValue, type);
        }
    }

    public boolean setBytes(String key, byte[] value) {
        return setBytes(key, value, StorageScope.DEFAULT);
    }

    public boolean setBytes(String key, byte[] value, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).setBytes(key, value);
        } else {
            // the SharedPreferences fallback keeps the bytes as Base64 text, as the KV operator does
            mSpStorage.setString(key, Base64.encodeToString(value, Base64.NO_WRAP), type);
            return true;
        }
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        return getBytes(key, defaultValue, StorageScope.DEFAULT);
    }

    public byte[] getBytes(String key, byte[] defaultValue, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).getBytes(key, defaultValue);
        } else {
            // A missing key yields defaultValue. A stored string is decoded back from Base64.
            String result = mSpStorage.getString(key, null, type);
            return result != null ? Base64.decode(result, Base64.NO_WRAP) : defaultValue;
        }
    }

    public boolean setParcelable(String key, Parcelable parcelable) {
        return setParcelable(key, parcelable, StorageScope.DEFAULT);
    }

    /**
     * The Parcelable is flattened before the backend is chosen, so both paths store the same
     * bytes: KV keeps them raw and SharedPreferences keeps them as Base64 text. The Parcel is
     * recycled right after marshall because the byte array no longer needs it.
     */
    public boolean setParcelable(String key, Parcelable parcelable, StorageScope type) {
        final Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        final byte[] bytes = parcel.marshall();
        parcel.recycle();
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).setBytes(key, bytes);
        } else {
            mSpStorage.setString(key, Base64.encodeToString(bytes, Base64.NO_WRAP), type);
            return true;
        }
    }

    public <T> T getParcelable(String key, Parcelable.Creator<T> creator) {
        return getParcelable(key, creator, StorageScope.DEFAULT);
    }

    /**
     * Returns null, not a default, when the key is missing in either backend. A stored value is
     * rebuilt through the caller's creator, which has to match the type that setParcelable wrote.
     */
    public <T> T getParcelable(String key, Parcelable.Creator<T> creator, StorageScope type) {
        byte[] bytes;
        if (CIPSMonitor.kvEnabled) {
            bytes = getICIPStorageOperator(type, false).getBytes(key, (byte[]) null);
        } else {
            String result = mSpStorage.getString(key, (String) null, type);
            bytes = result == null ? null : Base64.decode(result, Base64.NO_WRAP);
        }
        if (bytes == null) {
            return null;
        }
        final Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data. Rewinding to 0 lets
        // createFromParcel start from the first field.
        parcel.setDataPosition(0);
        T ret = creator.createFromParcel(parcel);
        parcel.recycle();
        return ret;
    }

    public boolean setStringSet(String key, Set<String> value) {
        return setStringSet(key, value, StorageScope.DEFAULT);
    }

    public boolean setStringSet(String key, Set<String> value, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).setStringSet(key, value);
        } else {
            mSpStorage.setStringSet(key, value, type);
            return true;
        }
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getStringSet(key, defaultValue, StorageScope.DEFAULT);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).getStringSet(key, defaultValue);
        } else {
            return mSpStorage.getStringSet(key, defaultValue, type);
        }
    }

    public <T> boolean setObject(String key, T object, ObjectSerializer<T> serializer) {
        return setObject(key, object, serializer, StorageScope.DEFAULT);
    }

    /**
     * Object serialization exists only on the KV side. With the flag off, nothing is written and
     * false is returned.
     */
    public <T> boolean setObject(String key, T object, ObjectSerializer<T> serializer, StorageScope type) {
        if (!CIPSMonitor.kvEnabled) {
            return false;
        }
        return getICIPStorageOperator(type, false).setObject(key, object, serializer);
    }

    public <T> void setObjectAsync(String key, T object, ObjectSerializer<T> serializer, AsyncResultCallback<T> callback) {
        setObjectAsync(key, object, serializer, callback, StorageScope.DEFAULT);
    }

    public <T> void setObjectAsync(String key, T object, ObjectSerializer<T> serializer, AsyncResultCallback<T> callback, StorageScope type) {
        // With KV off, this returns at once and the callback is not called from here.
        if (!CIPSMonitor.kvEnabled) {
            return;
        }
        getICIPStorageOperator(type, false).setObjectAsync(key, object, serializer, callback);
    }

    @Deprecated
    public <T> T getObject(String key, ObjectSerializer<T> serializer) {
        return getObject(key, serializer, StorageScope.DEFAULT, null);
    }

    public <T> T getObject(String key, ObjectSerializer<T> serializer, T defaultValue) {
        return getObject(key, serializer, StorageScope.DEFAULT, defaultValue);
    }

    @Deprecated
    public <T> T getObject(String key, ObjectSerializer<T> serializer, StorageScope type) {
        return getObject(key, serializer, type, null);
    }

    public <T> T getObject(String key, ObjectSerializer<T> serializer, StorageScope type, T defaultValue) {
        // With KV off, this returns defaultValue.
        if (!CIPSMonitor.kvEnabled) {
            return defaultValue;
        }
        return getICIPStorageOperator(type, false).getObject(key, serializer, defaultValue);
    }

    @Deprecated
    public <T> void getObjectAsync(String key, ObjectSerializer<T> serializer, AsyncResultCallback<T> callback) {
        getObjectAsync(key, serializer, callback, StorageScope.DEFAULT, null);
    }

    public <T> void getObjectAsync(String key, ObjectSerializer<T> serializer, AsyncResultCallback<T> callback, T defaultValue) {
        getObjectAsync(key, serializer, callback, StorageScope.DEFAULT, defaultValue);
    }

    @Deprecated
    public <T> void getObjectAsync(String key, ObjectSerializer<T> serializer, AsyncResultCallback<T> callback, StorageScope type) {
        getObjectAsync(key, serializer, callback, type, null);
    }

    public <T> void getObjectAsync(String key, ObjectSerializer<T> serializer, AsyncResultCallback<T> callback, StorageScope type, T defaultValue) {
        // As with setObjectAsync, when KV is off the callback is not invoked and defaultValue is
        // never delivered.
        if (!CIPSMonitor.kvEnabled) {
            return;
        }
        getICIPStorageOperator(type, false).getObjectAsync(key, serializer, callback, defaultValue);
    }

    public Map<String, ?> getAll() {
        return getAll(StorageScope.DEFAULT);
    }

    /**
     * Only the KV side can list entries. With the flag off, an empty immutable map comes back.
     */
    public Map<String, ?> getAll(StorageScope type) {
        if (!CIPSMonitor.kvEnabled) {
            return Collections.emptyMap();
        }
        Map<String, ?> map = getICIPStorageOperator(type, false).getAll();
        // The SELF_INFO scope also holds this center's reserved keys, so they are removed before
        // the map is handed out. Maps for other scopes are returned as the operator gives them.
        if (type.equals(StorageScope.SELF_INFO)) {
            map.remove(PREF_KEY_CACHE_LIMIT);
            map.remove(PREF_KEY_STORAGE_LIMIT);
            map.remove(PREF_KEY_VERSION);
        }
        return map;
    }

    public boolean isExist(String key) {
        return isExist(key, StorageScope.DEFAULT);
    }

    public boolean isExist(String key, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).contains(key);
        } else {
            return mSpStorage.contains(key, type);
        }
    }

    public void registerCIPStorageChangeListener(StorageListener l) {
        registerCIPStorageChangeListener(l, StorageScope.DEFAULT);
    }

    /**
     * A listener attaches to whichever backend the flag selects at registration time: the operator
     * cached for that scope, or SpStorage.
     */
    public void registerCIPStorageChangeListener(StorageListener l, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            getICIPStorageOperator(type, false).registerListener(l);
        } else {
            mSpStorage.registerListener(l, type);
        }
    }

    public void unregisterCIPStorageChangeListener(StorageListener l) {
        unregisterCIPStorageChangeListener(l, StorageScope.DEFAULT);
    }

    /**
     * Unregistering has to name the same scope used when registering, since each scope has its own
     * operator.
     */
    public void unregisterCIPStorageChangeListener(StorageListener l, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            getICIPStorageOperator(type, false).unregisterListener(l);
        } else {
            mSpStorage.unregisterListener(l, type);
        }
    }

    public boolean remove(String key) {
        return remove(key, StorageScope.DEFAULT);
    }

    public boolean remove(String key, StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).remove(key);
        } else {
            mSpStorage.remove(key, type);
            return true;
        }
    }

    @Deprecated
    public File directoryPathWithSubDirectory(String subDirectory, boolean create) {
        return directoryPathWithSubDirectory(subDirectory, create, StorageScope.DEFAULT);
    }

    @Deprecated
    public File directoryPathWithSubDirectory(String subDirectory, boolean create, StorageScope type) {
        // The third argument true asks for the external variant of the channel path, the same flag
        // that requestExternalFilePath passes.
        String dirPath = PathResolver.getChannelPath(channel, type, true);
        File file;
        // An empty subdirectory or a bare separator means the channel directory itself. For
        // example, "cache" gives <channel dir>/cache, while "/" gives <channel dir>.
        if (!TextUtils.isEmpty(subDirectory) && !subDirectory.equals(File.separator)) {
            file = new File(dirPath, subDirectory);
        } else {
            file = new File(dirPath);
        }
        // With create false, the File is returned whether or not it exists. With create true, null
        // means mkdirs failed.
        if (create && !file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }

        return file;
    }

    public InputStream openAsset(String name) {
        return openAsset(name, StorageScope.DEFAULT);
    }

    /**
     * Opens a file by name under the scope's external channel directory. A missing file prints the
     * stack trace and yields null instead of throwing. The caller owns the returned stream and
     * must close it.
     */
    public InputStream openAsset(String name, StorageScope type) {
        String dirPath = PathResolver.getChannelPath(channel, type, true);
        try {
            File file = new File(dirPath, name);
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public long saveAsset(String assetName, InputStream input, boolean closeInputStream) {
        return saveAsset(assetName, input, closeInputStream, StorageScope.DEFAULT);
    }

    /**
     * Copies the whole stream into <channel dir>/assetName, creating parent directories, and
     * returns the number of bytes written. Any exception while opening or copying returns 0, so an
     * empty input and a failed copy both report 0. The input is closed only when closeInputStream
     * is true.
     */
    public long saveAsset(String assetName, InputStream input, boolean closeInputStream, StorageScope type) {
        long length = 0;
        String dirPath = PathResolver.getChannelPath(channel, type, true);
        FileOutputStream output = null;
        try {
            File file = new File(dirPath, assetName);
            file.getParentFile().mkdirs();
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4096-byte chunks. For example, a 10000-byte input is read as 4096, 4096
            // and 1808 bytes, for a length of 10000.
            while ((read = input.read(buffer, 0, 4096)) != -1) {
                output.write(buffer, 0, read);
                length += read;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                }
                if (closeInputStream && input != null) {
                    input.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return length;
    }


    /**
     * Remove files for the desired type of the cache.
     *
     * @return True if successful.
     */
    public boolean clearByDefaultConfig() {
        return clearByConfig(StorageScope.DEFAULT);
    }

    /**
     * A null scope returns false without touching storage. On the KV side, the scope's operator is
     * taken out of the cache before clear(), so the next access starts with a new operator; the
     * result is whatever clear() reports. The SharedPreferences side wraps the single scope in a
     * list for SpStorage.clear and reports true.
     */
    public boolean clearByConfig(StorageScope type) {
        if (type == null) {
            return false;
        }
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, true).clear();
        } else {
            List<StorageScope> list = Arrays.asList(type);
            mSpStorage.clear(list);
            return true;
        }
    }

    /**
     * Clears each scope in list order and ignores the per-scope results, so a scope that reports
     * false does not stop the rest.
     */
    private void removeCIPStorage(List<StorageScope> types) {
        for (int i = 0, size = types.size(); i < size; i++) {
            clearByConfig(types.get(i));
        }
    }


    /**
     * Remove all storage object.
     */
    public void removeStorageObject() {
        // The KV branch clears each scope listed by StorageScope.storageTypes(). The other branch
        // hands the whole job to SpStorage, and the four removers below follow the same split with
        // their own scope lists.
        if (CIPSMonitor.kvEnabled) {
            removeCIPStorage(StorageScope.storageTypes());
        } else {
            mSpStorage.removeStorageObject();
        }
    }

    /**
     * Remove all cache object.
     */
    public void removeCacheObject() {
        if (CIPSMonitor.kvEnabled) {
            removeCIPStorage(StorageScope.cacheTypes());
        } else {
            mSpStorage.removeCacheObject();
        }
    }

    /**
     * Remove all user data.
     */
    public void removeUserData() {
        if (CIPSMonitor.kvEnabled) {
            removeCIPStorage(StorageScope.userTypes());
        } else {
            mSpStorage.removeUserData();
        }
    }

    /**
     * Remove all non user data.
     */
    public void removeNonUserObject() {
        if (CIPSMonitor.kvEnabled) {
            removeCIPStorage(StorageScope.nonUserTypes());
        } else {
            mSpStorage.removeNonUserObject();
        }
    }

    /**
     * Remove all object in channel.
     */
    public void removeChannelObject() {
        if (CIPSMonitor.kvEnabled) {
            removeCIPStorage(StorageScope.allTypes());
        } else {
            mSpStorage.removeChannelObject();
        }
    }

    /**
     * @return {@link com.meituan.android.cipstorage.CIPStorageCenter.Editor}
     */
    @Deprecated
    public Editor edit() {
        // Builds a fresh StorageEditor bound to this center on each call.
        return new StorageEditor(this);
    }

    /**
     * These static removers act only when an application context is known and the KV flag is on;
     * otherwise they return quietly. The work across channels is left to CenterRegistry.
     */
    public static void removeAllCacheObject(Context context) {
        if (!ensureRootPathCache(context)) {
            return;
        }
        if (!CIPSMonitor.kvEnabled) {
            return;
        }
        CenterRegistry.removeAllCacheObject();
    }

    public static void removeAllStorageObject(Context context) {
        if (!ensureRootPathCache(context)) {
            return;
        }
        if (!CIPSMonitor.kvEnabled) {
            return;
        }
        CenterRegistry.removeAllStorageObject();
    }

    public static void removeAllUserData(Context context) {
        if (!ensureRootPathCache(context)) {
            return;
        }
        if (!CIPSMonitor.kvEnabled) {
            return;
        }
        CenterRegistry.removeAllUserData();
    }

    public static void removeAllNonUserData(Context context) {
        if (!ensureRootPathCache(context)) {
            return;
        }
        if (!CIPSMonitor.kvEnabled) {
            return;
        }
        CenterRegistry.removeAllNonUserData();
    }

    //app 所有数据的全部清理
    public static void removeAllObject(Context context) {
        // Clears every channel's data through CenterRegistry under the same two guards as the
        // other static removers.
        if (!ensureRootPathCache(context)) {
            return;
        }
        if (!CIPSMonitor.kvEnabled) {
            return;
        }
        CenterRegistry.removeAllObject();
    }

    /**
     * Synchronized on the class, so foreground and background switches reach the cleanup registry
     * one at a time and in call order. A null registry means there is nothing to drive yet.
     */
    public static synchronized void idleTaskByAppState(boolean isForeground) {
        CleanupRegistry registry = CleanupRegistry.getInstance();
        if (registry == null) {
            return;
        }
        if (isForeground) {
            registry.onForeground();
        } else {
            registry.onBackground();
        }
    }

    /**
     * Builds, but never creates, <channel dir>/key for the scope, or the channel directory itself
     * when key is empty. Returns null when no context is known, the channel is empty or the scope
     * is null. The external flag picks the external root.
     */
    private static File requestFilePathInner(Context context, String channel, String key, boolean external, StorageScope type) {
        if (!ensureRootPathCache(context)) {
            return null;
        }
        if (TextUtils.isEmpty(channel) || type == null) {
            return null;
        }

        if (!TextUtils.isEmpty(key)) {
            return new File(PathResolver.getChannelPath(channel, type, external), key);
        } else {
            return new File(PathResolver.getChannelPath(channel, type, external));
        }
    }

    public static File requestFilePath(Context context, String channel, String key) {
        return requestFilePathInner(context, channel, key, false, StorageScope.DEFAULT);
    }

    public static File requestFilePath(Context context, String channel, String key, StorageScope type) {
        return requestFilePathInner(context, channel, key, false, type);
    }

    public static File requestExternalFilePath(Context context, String channel, String key) {
        return requestFilePathInner(context, channel, key, true, StorageScope.DEFAULT);
    }

    public static File requestExternalFilePath(Context context, String channel, String key, StorageScope type) {
        return requestFilePathInner(context, channel, key, true, type);
    }


    @Deprecated
    public static File requestExternalPublicDir(Context context, String bussiness, String dir) {
        if (!ensureRootPathCache(context)) {
            return null;
        }

        File envDir = PathResolver.getExternalPublicDir();
        if (envDir == null) {
            return null;
        }
        File file = new File(envDir, !TextUtils.isEmpty(bussiness) ? bussiness + File.separator + dir : dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static Map<String, ChannelUsage> scanChannelUsage(Context context, boolean includeDetails) {
        return scanChannelUsage(context, includeDetails, true);
    }

    /**
     * The null channel argument asks StorageScanner for every channel. With no context, an empty
     * immutable map is returned.
     */
    public static Map<String, ChannelUsage> scanChannelUsage(Context context, boolean includeDetails, boolean includeGenerated) {
        if (!ensureRootPathCache(context)) {
            return Collections.emptyMap();
        }
        return StorageScanner.collectSizes(includeDetails, null, includeGenerated);
    }

    /**
     * Scans one channel with details and without generated entries, then looks that channel up in
     * the result. With no context, a new empty ChannelUsage comes back instead of a scan.
     */
    public static ChannelUsage scanChannelUsage(Context context, String channel) {
        if (!ensureRootPathCache(context)) {
            return new ChannelUsage();
        }
        Map<String, ChannelUsage> result = StorageScanner.collectSizes(true, channel, false);
        return result.get(channel);
    }

    /**
     * Returns true when the monitor already holds an application context; otherwise it initializes
     * the monitor from the given context with no environment. Only a null context with no cached
     * one yields false, which each caller turns into an early return.
     */
    private static boolean ensureRootPathCache(Context context) {
        if (CIPSMonitor.appContext != null) {
            return true;
        }
        if (context == null) {
            return false;
        }
        CIPSMonitor.init(context, null);
        return true;
    }

    public static void setLRUGroup(StorageKey key, long maxAge) {
        setLRUGroup(key, maxAge, null);
    }

    /**
     * Replaces any earlier record for an equal key with a new one holding maxAge and the callback,
     * which may be null.
     */
    public static void setLRUGroup(StorageKey key, long maxAge, EvictionCallback callback) {
        LRUGroupRegistry.groups.remove(key);
        StorageKey.Record record = new StorageKey.Record();
        record.callback = callback;
        record.maxAge = maxAge;
        LRUGroupRegistry.groups.put(key, record);
    }

    /**
     * These instance variants use the monitor's cached application context, so they behave like
     * the static ones called with that context.
     */
    public File requestLRUFile(StorageKey key, String relativePath) throws IOException {
        return requestLRUFile(CIPSMonitor.appContext, key, relativePath);
    }

    public File requestLRUDir(StorageKey key, String relativePath) throws IOException {
        return requestLRUDir(CIPSMonitor.appContext, key, relativePath);
    }

    public static File requestLRUFile(Context context, StorageKey key, String relativePath) throws IOException {
        return requestLRUFileInner(context, key, relativePath, false);
    }

    public static File requestLRUDir(Context context, StorageKey key, String relativePath) throws IOException {
        return requestLRUFileInner(context, key, relativePath, true);
    }

    /**
     * Resolves relativePath inside the group directory for key and makes sure its parent (for a
     * file) or itself (for a directory) exists. For a file, only the directories are created; the
     * file itself is left to the caller. Returns null with no context. A null key, an empty path
     * or an invalid key throws with code 1.
     */
    private static File requestLRUFileInner(Context context, StorageKey key, String relativePath, boolean isDir) throws IOException {
        if (!ensureRootPathCache(context)) {
            return null;
        }

        if (key == null || TextUtils.isEmpty(relativePath)) {
            throw new CipsRuntimeException((short) 1, relativePath);
        }

        if (!key.isValid()) {
            throw new CipsRuntimeException((short) 1, key.toString());
        }

        File root = new File(PathResolver.getLRUGroupPath(key));
        File destFile = new File(root, relativePath);
        boolean isExists = destFile.exists();

        // An existing entry of the wrong kind, such as a directory when a file was asked for,
        // throws with code 2 and names the path.
        if (isExists) {
            if (destFile.isDirectory() != isDir) {
                throw new CipsRuntimeException((short) 2, "exist '" + destFile.getAbsolutePath() + "' expected: " + isDir);
            }
        } else {
            if (isDir) {
                destFile.mkdirs();
            } else {
                destFile.getParentFile().mkdirs();
            }
        }

        // Only reuse of an existing entry touches the group. For "img/a/b.png", the first
        // component "img" is split off and root/img is touched, whatever the depth of the path.
        // Newly created entries are not touched here.
        if (isExists) {
            String[] components = relativePath.split(File.separator);
            File topDir = new File(root, components[0]);
            LRUGroupRegistry.touch(topDir);
        }
        return destFile;
    }

    /**
     * Sends at most one report per request id. A non-positive id, a missing cache config, or the
     * same id as the last recorded one returns false without reporting; for example, calling with
     * 7 twice reports once and then returns false. The id is recorded only after report() returns,
     * so a throw leaves the old id in place and a retry with the same id can still report. Any
     * Throwable becomes false and is logged only in debug builds.
     */
    public static boolean triggerForceReport(ForceReportRequest request, long requestID) {
        if (requestID <= 0) {
            return false;
        }
        try {
            CacheConfig config = CIPSMonitor.cacheConfig;
            if (config == null) {
                return false;
            }
            long id = ReportStateStore.getInstance().getLastRequestId();
            if (id == requestID) {
                return false;
            }
            ReportDispatcher.report(config, request, true);
            ReportStateStore.getInstance().setLastRequestId(requestID);
            return true;
        } catch (Throwable e) {
            if (Environment2.isDebug()) {
                Log.e(CIPStorageCenter.class.getSimpleName(), "triggerForceReport", e);
            }
            return false;
        }
    }

    @Deprecated
    public interface Editor {
    }

    /**
     * Any mode other than MODE_PRIVATE or MODE_MULTI_PROCESS falls back to MODE_MULTI_PROCESS; for
     * example, 0 becomes 2. The value of the KV flag at construction decides whether mSpStorage is
     * built.
     */
    CIPStorageCenter(final String channel, int mode) {
        this.channel = channel;
        this.mode = (mode == CIPStorageCenter.MODE_PRIVATE || mode == CIPStorageCenter.MODE_MULTI_PROCESS) ? mode : CIPStorageCenter.MODE_MULTI_PROCESS;
        if (!CIPSMonitor.kvEnabled) {
            mSpStorage = new SpStorage(channel);
        }
    }

    @Deprecated
    public static void init(final Context context) {
        initWithEnvironment(context, null);
    }

    @Deprecated
    public static void init(final Context context, EnvironmentOptions options) {
        if (options == null) {
            initWithEnvironment(context, null);
        } else {
            initWithEnvironment(context, new Environment2.EnvironmentBuilder().setOptions(options).build());
        }
    }

    public static void initWithEnvironment(final Context context, Environment2 environment) {
        CIPSMonitor.init(context, environment);
    }

    public static void setCIPSEnvironment(Environment2 environment) {
        CIPSMonitor.setEnvironment(environment, false);
    }

    /**
     * The monitor is initialized from the context first, so it is set up before the user id
     * reaches it.
     */
    public static void updateUserId(String userId, final Context context) {
        initWithEnvironment(context, null);
        CIPSMonitor.updateUserId(userId);
    }

    @Deprecated
    public static CIPStorageCenter getDefaultStorageCenter(Context context) {
        return instance(context, getDefaultStorageCenterName(context), CIPStorageCenter.MODE_MULTI_PROCESS);
    }

    @Deprecated
    public static String getDefaultStorageCenterName(Context context) {
        if (context == null) {
            context = CIPSMonitor.appContext;
        }
        if (context != null) {
            return context.getPackageName() + "_cipstoragecenter";
        }
        throw new CipsRuntimeException((short) 1, "null context");
    }

    public static CIPStorageCenter instance(Context context, String channel) {
        return instance(context, channel, CIPStorageCenter.MODE_MULTI_PROCESS);
    }

    /**
     * Needs a context, given or cached, and a non-empty channel; otherwise it throws with code 1
     * and names the channel. init(context) runs before the lookup so the monitor is ready, and the
     * center comes from CenterRegistry for this channel and mode.
     */
    public static CIPStorageCenter instance(Context context, String channel, int mode) {
        if ((context != null || CIPSMonitor.appContext != null)
                && !TextUtils.isEmpty(channel)) {
            init(context);
            return CenterRegistry.getCenter(channel, mode);
        } else {
            throw new CipsRuntimeException((short) 1, "channel: " + channel);
        }
    }

    /**
     * @param context Context of application.
     * @param channel the identifier of the center
     * @param version version of center
     * @return instance of {@link com.meituan.android.cipstorage.CIPStorageCenter}
     */
    @Deprecated
    public static CIPStorageCenter instance(Context context, String channel, int version, StorageMigrationListener listener) {
        return instance(context, channel, CIPStorageCenter.MODE_MULTI_PROCESS, version, listener);
    }

    @Deprecated
    public static CIPStorageCenter instance(Context context, String channel, int mode, int version) {
        return instance(context, channel, mode, version, null);
    }

    /**
     * Adds version tracking on top of the plain lookup; version must be 0 or more, or the call
     * throws with code 1. The stored version lives under PREF_KEY_VERSION in the SELF_INFO scope
     * and is read through a KV operator whatever the flag says.
     */
    public static CIPStorageCenter instance(Context context, String channel, int mode, int version, StorageMigrationListener listener) {
        if ((context != null || CIPSMonitor.appContext != null) && !TextUtils.isEmpty(channel) && version >= 0) {
            init(context);
            CIPStorageCenter center = CenterRegistry.getCenter(channel, mode);
            StorageOperator operator = center.getSelfInfoICIPStorageOperator();
            int oldVersion = operator.getInteger(PREF_KEY_VERSION, -1);
            // A stored value of -1 means no version has been saved yet. The requested version is
            // saved and treated as the old one, so a first call never fires the listener.
            if (oldVersion == -1) {
                operator.setInteger(PREF_KEY_VERSION, version);
                oldVersion = version;
            }
            // For example, stored 3 and requested 5 calls onUpgrade(center, 3, 5), while stored 5
            // and requested 3 calls onDowngrade; the new version is saved after the callback.
            // Without a listener, a mismatch leaves the stored version unchanged, so a later call
            // with a listener still sees the old one.
            if (listener != null && oldVersion != version) {
                if (oldVersion < version) {
                    listener.onUpgrade(center, oldVersion, version);
                } else {
                    listener.onDowngrade(center, oldVersion, version);
                }
                operator.setInteger(PREF_KEY_VERSION, version);
            }

            return center;
        } else {
            throw new CipsRuntimeException((short) 1);
        }
    }

    /**
     * Only these two values survive the constructor; any other value is replaced by
     * MODE_MULTI_PROCESS.
     */
    public static final int MODE_PRIVATE = 1;
    public static final int MODE_MULTI_PROCESS = 2;

    @Deprecated
    public static final String DIR_PICTURES = "Pictures";

    @Deprecated
    public static final String DIR_MOVIES = "Movies";

    @Deprecated
    public static final String DIR_MUSIC = "Music";

    @Deprecated
    public static final String DIR_DOCUMENTS = "Documents";

    @Deprecated
    public static final String DIR_OTHERS = "Others";


    /**
     * Only the KV operator is synced; with the flag off, this does nothing.
     */
    public void sync(StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            getICIPStorageOperator(type, false).sync();
        }
    }

    public void sync() {
        sync(StorageScope.DEFAULT);
    }

    public long getKVFileUsedSize() {
        return getKVFileUsedSize(StorageScope.DEFAULT);
    }

    /**
     * Returns -1 when the KV flag is off, since only the KV operator reports a file size.
     */
    public long getKVFileUsedSize(StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            return getICIPStorageOperator(type, false).getUsedSize();
        }
        return -1l;
    }

    public void trim() {
        trim(StorageScope.DEFAULT);
    }

    /**
     * Only the KV operator is trimmed; the SharedPreferences backend has no counterpart here.
     */
    public void trim(StorageScope type) {
        if (CIPSMonitor.kvEnabled) {
            getICIPStorageOperator(type, false).trim();
        }
    }


    /**
     * The flag goes to the monitor, which the key-value operators read.
     */
    public static void enableErrorMonitoring(boolean enable) {
        CIPSMonitor.enableErrorMonitoring(enable);
    }

    /**
     * Both unload variants accept their arguments and do nothing.
     */
    @Deprecated
    public void unload() {

    }

    @Deprecated
    public void unload(StorageScope type) {

    }

    /**
     * Accepts the old arguments, does nothing and always returns false.
     */
    @Deprecated
    public boolean setStorageLRUCleanStrategy(boolean enable, long checkIntervalMinutes, long migrateDays) {
        return false;
    }


}

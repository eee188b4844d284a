/*
 * Adapts an AbstractPreference key-value API onto a CIPStorageCenter. Each typed get, put and
 * remove call goes straight to the storage with the same key. Objects are stored through a
 * CacheSerializer built per call from the caller's KType, which turns them into JSON strings with
 * RmsJsonUtils and back again. Because edit returns this instance and every put writes at once,
 * callers can chain puts with no separate commit step. Decoding problems never reach readers as
 * exceptions; they get the default passed to getObject instead.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.ObjectSerializer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CipPreference extends AbstractPreference {
    /**
     * Converts objects to and from JSON for one KType. It never throws: reads fall back
     * to defaultValue and writes fall back to an empty string.
     */
    public static final class CacheSerializer implements ObjectSerializer<Object> {

        /**
         * Returned when the stored string is empty, when decoding gives null, or when decoding
         * throws; putObject passes null here because it only serializes.
         */
        @Nullable
        private final Object defaultValue;

        @NotNull
        private final KType type;

        public CacheSerializer(@Nullable Object obj, @NotNull KType type) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.defaultValue = obj;
            this.type = type;
        }

        @Override
        @Nullable
        public Object deserializeFromString(@NotNull String string) {
            Intrinsics.checkNotNullParameter(string, "string");
            try {
                // An empty string is what serializeAsString writes on failure, so a failed write
                // reads back as the default instead of reaching the JSON parser.
                if (string.length() == 0) {
                    return this.defaultValue;
                }
                RmsJsonUtils rmsJsonUtils = RmsJsonUtils.instance;
                Object fromJson = rmsJsonUtils.fromJson(string, type);
                // A JSON value that decodes to null also falls back to the default.
                return fromJson != null ? fromJson : defaultValue;
            } catch (Exception e) {
                ELog.error("RmsPreference", "同步读取缓存对象失败", e);
                return this.defaultValue;
            }
        }

        @Override
        @NotNull
        public String serializeAsString(@NotNull Object obj) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            try {
                String str = RmsJsonUtils.instance.toJsonByType(obj,type);
                // A null result is turned into an exception so it takes the same logged path as a
                // parser failure and ends as an empty string.
                if (str == null) {
                    throw new IllegalStateException("Failed to serialize object");
                }
                return str;
            } catch (Exception e) {
                ELog.error("RmsPreference", "同步设置缓存对象失败", e);
                return "";
            }
        }
    }

    @NotNull
     private final CIPStorageCenter storage;

    public CipPreference(@NotNull CIPStorageCenter cip) {
        Intrinsics.checkNotNullParameter(cip, "cip");
        this.storage = cip;
    }

    @Override
    public void clear() {
        // Clearing is handed to the storage's channel removal as one call; no per-key work is done
        // here.
        this.storage.removeChannelObject();
    }

    @Override
    @NotNull
    public AbstractPreference edit() {
        // Puts are applied as they are called, so the editor is this same object and there is
        // nothing to commit.
        return this;
    }

    @Override
    public boolean getBoolean(@NotNull String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.storage.getBoolean(key, defaultValue);
    }

    @Override
    public int getInt(@NotNull String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.storage.getInteger(key, defaultValue);
    }

    @Override
    public long getLong(@NotNull String key, long defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.storage.getLong(key, defaultValue);
    }

    @Override
    @Nullable
    public Object getObject(@NotNull String key, @Nullable Object defaultValue, @NotNull KType type) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(type, "type");
        // The default goes both to the serializer and to the storage call, so it is returned
        // whether the key is missing or its stored string fails to decode.
        return this.storage.getObject(key, new CacheSerializer(defaultValue,type), defaultValue);
    }

    @Override
    @Nullable
    public String getString(@NotNull String key, @Nullable String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.storage.getString(key, defaultValue);
    }

    @Override
    @NotNull
    public AbstractPreference remove(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.storage.remove(key);
        return this;
    }

    @Override
    @NotNull
    public AbstractPreference putBoolean(@NotNull String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.storage.setBoolean(key,value);
        return this;
    }

    @Override
    @NotNull
    public AbstractPreference putInt(@NotNull String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.storage.setInteger(key, value);
        return this;
    }

    @Override
    @NotNull
    public AbstractPreference putLong(@NotNull String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.storage.setLong(key, value);
        return this;
    }

    @Override
    @NotNull
    public AbstractPreference putObject(@NotNull String key, @NotNull Object value, @NotNull KType type) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(type, "type");

        // The serializer's default is null because a write never reads; a failed serialization
        // stores an empty string, which getObject later maps to its default.
        this.storage.setObject(key, value, new CacheSerializer(null, type));
        return this;
    }

    @Override
    @NotNull
    public AbstractPreference putString(@NotNull String key, @NotNull String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.storage.setString(key, value);
        return this;
    }
}

/*
 * Defines an abstract key-value store contract where typed put methods return a preference so
 * calls can chain, and the get methods take the value to return when a key is absent. putObject
 * and getObject add JSON storage on top of putString and getString, using RmsJsonUtils with a
 * KType, so a subclass only has to implement the string primitives for object storage to work. The
 * static *WithDefaults helpers follow the Kotlin default-argument calling shape: a bit mask says
 * which arguments were omitted. Errors in the object round trip are logged and swallowed instead
 * of thrown.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KType;

/**
 * 抽象类。
 */
public abstract class AbstractPreference {

    /**
     * Shared singleton built through the synthetic constructor with a null marker; Companion
     * declares no members, so it carries no state.
     */
    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * putObject stores its JSON through this method, so a subclass's putString decides where
     * serialized objects end up.
     */
    @NotNull
    public abstract AbstractPreference putString(@NotNull String key, @NotNull String value);

    /**
     * getObject calls this with a null default, so it treats a null return as "nothing stored" and
     * falls back to its own default.
     */
    @Nullable
    public abstract String getString(@NotNull String key, @Nullable String defaultValue);

    @NotNull
    public abstract AbstractPreference putInt(@NotNull String key, int value);

    public abstract int getInt(@NotNull String key, int defaultValue);

    @NotNull
    public abstract AbstractPreference putLong(@NotNull String key, long value);

    public abstract long getLong(@NotNull String key, long defaultValue);

    @NotNull
    public abstract AbstractPreference putBoolean(@NotNull String key, boolean value);

    public abstract boolean getBoolean(@NotNull String key, boolean defaultValue);

    @NotNull
    public abstract AbstractPreference remove(@NotNull String key);

    /**
     * 清除所有
     */
    public abstract void clear();

    /**
     * Kotlin default-argument bridge. Bit 2 of mask means the default was omitted and false is
     * used. A non-null obj is rejected.
     */
    public static boolean getBooleanWithDefaults(AbstractPreference abstractStorage, String key, boolean defaultValue, int mask, Object obj) {
        if (obj == null) {
            // Mask examples: with mask 2 the value passed in is ignored and false is used; with
            // mask 0 the caller's value is kept; with mask 3 bit 2 is still set, so false is used.
            if ((mask & 2) != 0) {
                defaultValue = false;
            }
            return abstractStorage.getBoolean(key, defaultValue);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBoolean");
    }

    /**
     * Same rule as getBooleanWithDefaults: bit 2 of mask substitutes 0.
     */
    public static int getIntWithDefaults(AbstractPreference abstractStorage, String key, int defaultValue, int mask, Object obj) {
        if (obj == null) {
            if ((mask & 2) != 0) {
                defaultValue = 0;
            }
            return abstractStorage.getInt(key, defaultValue);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInt");
    }

    /**
     * Same rule: bit 2 of mask substitutes null.
     */
    public static String getStringWithDefaults(AbstractPreference abstractStorage, String key, String defaultValue, int mask, Object obj) {
        if (obj == null) {
            if ((mask & 2) != 0) {
                defaultValue = null;
            }
            return abstractStorage.getString(key, defaultValue);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getString");
    }

    /**
     * Serializes value with its full KType so generic element types are kept; returns this whether
     * or not anything was written.
     */
    @NotNull
    public AbstractPreference putObject(@NotNull String key, @NotNull Object value, @NotNull KType type) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(type, "type");
        try {
            String jsonByType = RmsJsonUtils.instance.toJsonByType(value, type);
            // A null JSON result writes nothing, so any value already stored under key stays.
            if (jsonByType != null) {
                putString(key, jsonByType);
            }
        } catch (Throwable th) {
            // Serialization or write failures are only logged, so callers cannot tell from the
            // return value that the put failed.
            ELog.error("RmsPreference", "同步设置缓存对象失败", th);
        }
        return this;
    }

    @Nullable
    public Object getObject(@NotNull String key, @Nullable Object defaultValue, @NotNull KType type) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(type, "type");
        try {
            // Mask 2 forces a null default, so a missing key gives null here instead of a
            // caller-supplied sentinel, and parsing is skipped.
            String stringWithDefaults = getStringWithDefaults(this, key, null, 2, null);
            Object value = stringWithDefaults != null ? RmsJsonUtils.instance.fromJson(stringWithDefaults, type) : null;
            // A missing key and a null parse result both fall back to defaultValue.
            return value == null ? defaultValue : value;
        } catch (Throwable th) {
            ELog.error("RmsPreference", "同步读取缓存对象失败", th);
            // Parse or read failures also return defaultValue after logging.
            return defaultValue;
        }
    }

    @NotNull
    public abstract AbstractPreference edit();

    /**
     * Holds no state; the public constructor takes a DefaultConstructorMarker it ignores and
     * delegates to the private one.
     */
    public static final class Companion {
        // private构造器
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

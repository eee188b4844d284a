/*
 * Converts objects to and from JSON through one shared kotlinx.serialization Json instance,
 * reached through the singleton instance and getJson. Each conversion looks up a serializer in
 * that Json's serializers module. When one exists it does the work, and any error is logged and
 * turned into null. When none exists the call goes to RmsPlatformJsonUtils instead. parse wraps
 * the requested type in KmpApiResponse and decodes through fromJson.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ng.rms.common.kmp.utils.RmsPlatformJsonUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.jvm.internal.Reflection;
import com.sankuai.ng.rms.common.kmp.net.KmpApiResponse;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RmsJsonUtils {
    @NotNull
    public static final RmsJsonUtils instance = new RmsJsonUtils();
    @NotNull
    private static Json json = JsonKt.Json(Json.Default, (Function1<JsonBuilder, Unit>) builder -> configureJson(builder));

    private static final Unit configureJson(JsonBuilder $this$Json) {
        Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
        // Decoding skips unknown keys and accepts lenient input. With coerceInputValues, a null or
        // an unknown enum value for a property that has a default yields that default instead of
        // failing.
        $this$Json.setIgnoreUnknownKeys(true);
        $this$Json.setLenient(true);
        $this$Json.setPrettyPrint(false);
        $this$Json.setCoerceInputValues(true);
        // Encoding writes properties even when they equal their defaults, while explicitNulls
        // false leaves out properties whose value is null.
        $this$Json.setEncodeDefaults(true);
        $this$Json.setExplicitNulls(false);
        return Unit.INSTANCE;
    }

    private RmsJsonUtils() {}

    @NotNull
    public final Json getJson() {
        return json;
    }

    @Nullable
    public final <T> String toJson(@NotNull T data, @NotNull KClass<? extends T> clazz) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Only SerializationException from the lookup is caught. It leaves serializer null, so the
        // platform fallback runs.
        KSerializer serializer = null;
        try {
            serializer = SerializersKt.serializer(getJson().getSerializersModule(), clazz, CollectionsKt.emptyList(), false);
        } catch (SerializationException ignored) {
        }
        if (serializer != null) {
            try {
                return getJson().encodeToString(serializer, data);
            } catch (Exception e) {
                ELog.error("RmsJsonUtils", "toJson error", e);
                return null;
            }
        }
        // No serializer available: fall back to the platform implementation
        return RmsPlatformJsonUtils.INSTANCE.toJson(data, clazz);
    }

    @Nullable
    public final String toJsonByType(@NotNull Object data, @NotNull KType type) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(type, "type");
        // serializerOrNull returns null instead of throwing, so the lookup needs no try block.
        KSerializer serializer = SerializersKt.serializerOrNull(getJson().getSerializersModule(), type);
        if (serializer != null) {
            try {
                return getJson().encodeToString(serializer, data);
            } catch (Exception e) {
                ELog.error("RmsJsonUtils", "toJson error", e);
                return null;
            }
        }
        return RmsPlatformJsonUtils.INSTANCE.toJsonWithType(data, type);
    }

    @Nullable
    public final Object fromJson(@NotNull String data, @NotNull KType type) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(type, "type");
        KSerializer<Object> serializer = SerializersKt.serializerOrNull(getJson().getSerializersModule(), type);
        if (serializer != null) {
            try {
                return getJson().decodeFromString(serializer, data);
            } catch (Exception e) {
                ELog.error("RmsJsonUtils", "toObject error", e);
                return null;
            }
        }
        // Reached only when no serializer exists for the type; decoding errors above return null
        // without getting here.
        return RmsPlatformJsonUtils.INSTANCE.toObject(data, type);
    }

    /**
     * Reads the API's envelope (code, message, data) whose data is of the given type.
     */
    @Nullable
    public final Object parse(@NotNull String data, @NotNull KType innerType) {
        // For example, innerType String gives KmpApiResponse<String>, which fromJson decodes with
        // the same fallback and null-on-error rules.
        return fromJson(data, Reflection.typeOf(KmpApiResponse.class, KTypeProjection.Companion.invariant(innerType)));
    }
}

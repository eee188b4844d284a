/*
 * Converts objects to and from JSON with one shared Gson instance built in the static initializer,
 * mapping Kotlin KClass and KType arguments to Java Class and Type before Gson sees them. Each
 * public method catches any exception, logs it through ELog under the tag RmsPlatformJsonUtils and
 * returns null instead of throwing, so callers must treat null as failure. Values read as
 * Map<String, ?> go through the nested deserializer, which rebuilds the JSON tree into lists,
 * ordered maps and plain values, returning whole numbers as Integer or Long rather than Gson's
 * usual Double.
 */
package com.sankuai.ng.rms.common.kmp.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.log.ELog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.TypesJVMKt;

public final class RmsPlatformJsonUtils {

    /**
     * 单例
     */
    public static final @NotNull RmsPlatformJsonUtils INSTANCE = new RmsPlatformJsonUtils();
    /**
     * Built once in the static block: serializeNulls writes null fields as JSON null, setLenient
     * accepts loosely formed JSON, and enableComplexMapKeySerialization writes maps with
     * non-string keys as arrays of key/value pairs.
     */
    private static final Gson gson;

    /**
     * Serializes against the erased Java class of clazz, so generic type arguments of data are not
     * available to Gson here; use toJsonWithType when they matter.
     */
    public final <T> @Nullable String toJson(@NotNull T data, @NotNull KClass<? extends T> clazz) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        try {
            return gson.toJson(data, JvmClassMappingKt.getJavaClass(clazz));
        } catch (Exception e) {
            ELog.error("RmsPlatformJsonUtils", "toJson error", e);
            return null;
        }
    }

    /**
     * A KType keeps generic arguments, for example List<Item>, so Gson can choose the element
     * adapter instead of relying on runtime classes.
     */
    public final @Nullable String toJsonWithType(@NotNull Object data, @NotNull KType type) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(type, "type");
        try {
            return gson.toJson(data, TypesJVMKt.getJavaType(type));
        } catch (Exception e) {
            ELog.error("RmsPlatformJsonUtils", "toJson error", e);
            return null;
        }
    }

    /**
     * The result is untyped, so the caller casts it; malformed input is logged and yields null
     * rather than an exception.
     */
    public final @Nullable Object toObject(@NotNull String data, @NotNull KType type) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(type, "type");
        try {
            return gson.fromJson(data, TypesJVMKt.getJavaType(type));
        } catch (Exception e) {
            ELog.error("RmsPlatformJsonUtils", "toObject error", e);
            return null;
        }
    }

    /**
     * 私有构造函数
     */
    private RmsPlatformJsonUtils() {
    }

    static {
        // The custom deserializer is bound to this exact parameterized Map type; other map types
        // keep Gson's default number handling.
        gson = new GsonBuilder().serializeNulls().setLenient().enableComplexMapKeySerialization().registerTypeAdapter(new TypeToken<Map<String, ? extends Object>>() {}.getType(), new RmsPlatformJsonUtils.MapDeserializerDoubleAsIntFix()).create();
    }

    private static final class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, ? extends Object>> {

        public MapDeserializerDoubleAsIntFix() {
        }

        /**
         * Recursive walk: arrays become ArrayLists, objects become LinkedTreeMaps and primitives
         * become Boolean, String or a number, with each child converted the same way.
         */
        public final @Nullable Object convertElement(@NotNull JsonElement in) {
            Intrinsics.checkNotNullParameter(in, "in");
            if (in.isJsonArray()) {
                List list = new ArrayList();
                JsonArray array = in.getAsJsonArray();
                Intrinsics.checkNotNullExpressionValue(array, "getAsJsonArray(...)");
                Iterator iterator = array.iterator();
                Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
                while (iterator.hasNext()) {
                    JsonElement value = (JsonElement) iterator.next();
                    Intrinsics.checkNotNull(value);
                    list.add(convertElement(value));
                }
                return list;
            } else if (in.isJsonObject()) {
                // LinkedTreeMap keeps insertion order, so keys come out in the order they appeared
                // in the JSON.
                Map map = new LinkedTreeMap();
                JsonObject obj = in.getAsJsonObject();
                Intrinsics.checkNotNullExpressionValue(obj, "getAsJsonObject(...)");
                Set entries = obj.entrySet();
                Intrinsics.checkNotNullExpressionValue(entries, "entrySet(...)");
                Iterator iterator = entries.iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    map.put(key, this.convertElement((JsonElement) entry.getValue()));
                }

                return map;
            } else {
                if (in.isJsonPrimitive()) {
                    JsonPrimitive primitive = in.getAsJsonPrimitive();
                    Intrinsics.checkNotNullExpressionValue(primitive, "getAsJsonPrimitive(...)");
                    Number number;
                    if (primitive.isBoolean()) {
                        return primitive.getAsBoolean();
                    }

                    if (primitive.isString()) {
                        return primitive.getAsString();
                    }

                    // Worked cases: 3.0 matches its int value and returns Integer 3; 3000000000
                    // overflows intValue but equals its long value and returns Long; 2.5 matches
                    // neither and stays Double.
                    if (primitive.isNumber()) {
                        number = primitive.getAsNumber();
                        Intrinsics.checkNotNullExpressionValue(number, "getAsNumber(...)");
                        // Whole numbers come back as Integer or Long instead of Double
                        return number.doubleValue() == number.intValue()
                                ? Integer.valueOf(number.intValue())
                                : number.doubleValue() == number.longValue()
                                ? (Object) Long.valueOf(number.longValue()) : Double.valueOf(number.doubleValue());
                    }
                }

                // JSON null, and any primitive that is not boolean, string or number, becomes
                // null, so a null map value or list element stays null.
                return null;
            }
        }

        @Override
        public @Nullable Map<String, Object> deserialize(@NotNull JsonElement json, @Nullable Type type, @Nullable JsonDeserializationContext context) throws JsonParseException {
            Intrinsics.checkNotNullParameter(json, "json");
            // The cast assumes the top-level element is a JSON object; a JSON null gives a null
            // map.
            return (Map) this.convertElement(json);
        }
    }
}

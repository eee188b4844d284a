/*
 * Holds one Gson, built once in the static initializer and shared by all callers, that keeps
 * nulls, accepts NaN and infinities, and writes ReportEvent through ReportEventSerialized.
 */
package com.sankuai.ng.business.common.monitor.reporter.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import unnamed.ReportEvent;

/**
 * GSON工具类
 **/
public final class ReportGsonUtils {

    private static final Gson gson;

    static {
        gson = new GsonBuilder()
                //序列化null
                .serializeNulls()
                .setLenient()
                //复杂的Map key序列化
                .enableComplexMapKeySerialization()
                .serializeSpecialFloatingPointValues()
                //自定义类型适配器
                .registerTypeAdapter(ReportEvent.class, new ReportEventSerialized())
                .create();
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Returns null instead of throwing, so callers such as the event loop can skip one value that
     * fails.
     */
    public static JsonElement toJsonElement(Object object) {
        try {
            return gson.toJsonTree(object);
        } catch (Exception ignore) {
            return null;
        }
    }

}

package com.sankuai.titans.protocol.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON helpers of the web container.
 */
public final class JsonUtils {

    private static volatile Gson excludeGson;

    private JsonUtils() {
    }

    /**
     * A Gson that writes and reads only the fields marked {@code @Expose}.
     */
    public static Gson getExcludeGson() {
        if (excludeGson == null) {
            synchronized (JsonUtils.class) {
                if (excludeGson == null) {
                    excludeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                }
            }
        }
        return excludeGson;
    }
}

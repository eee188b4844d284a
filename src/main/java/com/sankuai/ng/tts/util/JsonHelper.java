/*
 * Wraps one shared Gson instance so callers convert between JSON and objects without handling
 * exceptions. Each conversion method returns null for null input and also when Gson throws,
 * logging the input with the exception, so a null result does not tell a caller which of the two
 * happened.
 */
package com.sankuai.ng.tts.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import unnamed.LogUtils4;

public class JsonHelper {

    private static final String TAG = "VOICEPLAY_LOG|JsonHelper";

    private static final Gson GSON = new Gson();

    /**
     * json字符串反序列化为 TgetClass对象
     */
    public static <T> T fromJson(String json, Class<T> TgetClass) {
        if (null == json) {
            return null;
        }
        T result = null;
        try {
            result = GSON.fromJson(json, TgetClass);
        } catch (Exception e) {
            LogUtils4.f(TAG, "fromJson error json=" + json, e);
        }
        return result;
    }

    /**
     * JavaBean转换成json字符串
     */
    public static String toJson(Object obj) {
        if (null == obj) {
            return null;
        }
        String result = null;
        try {
            result = GSON.toJson(obj);
        } catch (Exception e) {
            LogUtils4.f(TAG, "toJson error obj=" + obj.toString(), e);
        }
        return result;
    }

    /**
     * json字符串按指定Type反序列化
     */
    public static <T> T fromJson(String json, Type type) {
        if (null == json) {
            return null;
        }
        T result = null;
        try {
            result = GSON.fromJson(json, type);
        } catch (Exception e) {
            LogUtils4.f(TAG, "fromJson error json=" + json, e);
        }
        return result;
    }

    public static Gson getGson() {
        return GSON;
    }
}

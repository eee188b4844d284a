/*
 * Builds Gson instances that handle android Uri fields. One reads Uri values from JSON strings and
 * the other writes them as strings, so each direction needs its matching instance.
 */
package com.meituan.sankuai.ImagePicker.model.parse;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {
    public static Gson createDeserializingGson() {
        return (new GsonBuilder())
                .registerTypeAdapter(Uri.class, new UriDeserializer())
                .create();
    }

    public static Gson createSerializingGson() {
        return (new GsonBuilder())
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();
    }
}

/*
 * Writes an android Uri as a JSON string primitive for Gson, so that UriDeserializer can read it
 * back.
 */
package com.meituan.sankuai.ImagePicker.model.parse;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * gson解析Uri
 */
 
public class UriSerializer implements JsonSerializer<Uri> {
    public JsonElement serialize(Uri uri, Type type, JsonSerializationContext context) {
        return serializeUri(uri, type, context);
    }

    public JsonElement serializeUri(Uri uri, Type type, JsonSerializationContext context) {
        // The Uri's full string form is what UriDeserializer later hands back to Uri.parse.
        return new JsonPrimitive(uri.toString());
    }
}

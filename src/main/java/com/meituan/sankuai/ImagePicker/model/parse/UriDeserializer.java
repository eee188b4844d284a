/*
 * Turns a JSON string into an android Uri for Gson, as the reading half of the pair that
 * GsonFactory registers.
 */
package com.meituan.sankuai.ImagePicker.model.parse;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * gson解析Uri
 */
 
public class UriDeserializer implements JsonDeserializer<Uri> {
  public Uri deserialize(JsonElement element, Type type, JsonDeserializationContext context)
      throws JsonParseException {
    // Only delegates, so deserializeUri can also be called directly with the same arguments.
    return deserializeUri(element, type, context);
  }

  public Uri deserializeUri(JsonElement element, Type type, JsonDeserializationContext context)
      throws JsonParseException {
    // Uri.parse does not validate, so any string yields a Uri; a JSON object or array fails in
    // getAsString first.
    Uri uri = Uri.parse(element.getAsString());
    return uri;
  }
}

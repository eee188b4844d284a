package com.meituan.mmp.lib.update;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a mini program's properties from JSON, field by field, with a plain Gson (so that this
 * deserializer is not asked again for the same object).
 */
public class MMPAppPropDeserializer implements JsonDeserializer<MMPAppProp> {

    private final Gson gson = new Gson();

    @Override
    public MMPAppProp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        return gson.fromJson(json, MMPAppProp.class);
    }
}

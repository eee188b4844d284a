/*
 * Turns a JSON object into a Topic by pulling out the "imagurl" member, letting GsonHolder2.gson
 * bind the rest, then applying that value through setImageUrl.
 */
package com.sankuai.meituan.model.datarequest.topic;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import unnamed.GsonHolder2;

public class TopicDeserializer implements JsonDeserializer<Topic> {

    public TopicDeserializer() {
    }

    @Override
    public Topic deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject obj = json.getAsJsonObject();
        String imgurl = null;
        boolean hasImagUrl = false;
        if (obj.has("imagurl")) {
            JsonElement jsonElement = obj.get("imagurl");
            // A JSON null gives null, a string or number gives its text, and an object or array
            // gives its serialized JSON.
            imgurl = jsonElement.isJsonNull() ? null
                    : jsonElement.isJsonPrimitive() ? jsonElement.getAsString() : jsonElement.toString();
            hasImagUrl = true;
            // This changes the caller's JsonObject, so the delegate bind on the same tree below
            // never sees "imagurl".
            obj.remove("imagurl");
        }

        Topic result = GsonHolder2.gson.fromJson(json, typeOfT);
        if (hasImagUrl)
            result.setImageUrl(imgurl);

        return result;
    }


}

/*
 * Gson adapter that unwraps the short-URL service envelope: it reads the top-level code and copies
 * the data string into the bean only when code is 0.
 */
package com.sankuai.android.share.keymodule.shortURL.request;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ShareShortUrlDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return parseShortUrlBean(json, typeOfT, context);
    }

    public ShareShortUrlBean parseShortUrlBean(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        ShareShortUrlBean responseBean = new ShareShortUrlBean();
        JsonObject rootObject = json.getAsJsonObject();
        // {"code":0,"data":"x"} gives shortUrl "x", while {"code":1} or a missing code gives a
        // bean with null shortUrl. A root that is not an object, or a non-numeric code, makes Gson
        // throw.
        if (rootObject.has("code") && rootObject.get("code").getAsInt() == 0) {
            if (rootObject.has("data")) {
                responseBean.shortUrl = rootObject.get("data").getAsString();
            }
        }
        return responseBean;
    }
}

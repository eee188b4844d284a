package com.meituan.android.mrn.utils.collection;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import unnamed.BundleUtil;

/**
 * Reads a JSON object into a plain map (nested objects and arrays as maps and lists, numbers as JSON gives them) and
 * writes a map back as a JSON object, for the pass-through params of MRN requests.
 */
public class MapTypeAdapter extends TypeAdapter<Map<String, Object>> {

    @Override
    public void write(JsonWriter out, Map<String, Object> value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.jsonValue(new JSONObject(value).toString());
    }

    @Override
    public Map<String, Object> read(JsonReader in) throws IOException {
        JsonElement element = Streams.parse(in);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        try {
            return BundleUtil.parseMeta(new JSONObject(element.toString()));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}

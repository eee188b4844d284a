package com.meituan.msi.api.component.canvas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.msi.api.component.canvas.bean.RendParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list of {"method": ..., "data": [...]} objects into RendParam steps.
 */
public class RendParamParser {
    /**
     * Parses each object of the array into a step; other elements are skipped, a missing data
     * array becomes an empty one. A null array gives an empty list.
     */
    public static List<RendParam> parse(JsonArray array) {
        List<RendParam> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (JsonElement element : array) {
            if (!(element instanceof JsonObject)) {
                continue;
            }
            JsonObject obj = (JsonObject) element;
            RendParam param = new RendParam();
            param.method = obj.has("method") ? obj.get("method").getAsString() : null;
            JsonElement data = obj.get("data");
            param.data = data instanceof JsonArray ? (JsonArray) data : new JsonArray();
            list.add(param);
        }
        return list;
    }
}

package com.sankuai.meituan.mapsdk.core.statistics;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.MtMapLogger;

/**
 * Sends a statistics event of the map under its event name, with its serialized fields as
 * parameters.
 */
public class StatisticsReporter {

    private final Gson gson = new Gson();

    public void reportStatistics(StatisticsEvent event) {
        if (event == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        JsonElement tree = gson.toJsonTree(event);
        if (tree != null && tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        MtMapLogger.logEvent(event.getEventName(), params);
    }
}

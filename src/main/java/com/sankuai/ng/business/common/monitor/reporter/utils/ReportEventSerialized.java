/*
 * Builds the JSON for a report event: the base info's map becomes the top-level object, an
 * "offline" flag is added, and each business event becomes its own object in an "events" array. It
 * is registered as the ReportEvent adapter of ReportGsonUtils' shared Gson and uses that same Gson
 * for the nested parts.
 */
package com.sankuai.ng.business.common.monitor.reporter.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;

import java.lang.reflect.Type;
import java.util.HashMap;

import unnamed.LogUtils4;
import unnamed.ReportEvent;

class ReportEventSerialized implements JsonSerializer<ReportEvent> {

    @Override
    public JsonElement serialize(ReportEvent src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = (JsonObject) ReportGsonUtils.getGson().toJsonTree(src.getBaseInfo().toMap());
        jsonObject.addProperty("offline", src.isOffline());
        JsonArray jsonArray = new JsonArray();
        for (CommonBusinessInfo element : src.getEvents()) {
            // Copied into a new HashMap so that "ext" can be added without changing the map
            // returned by toCommonBusinessMap.
            HashMap<String, Object> map = new HashMap<>(element.toCommonBusinessMap());
            if (element.isExpand()) {
                // Expanded events carry their full map nested under "ext", beside the common
                // fields.
                map.put("ext", element.toMap());
            }
            JsonElement eventElement = ReportGsonUtils.toJsonElement(map);
            // toJsonElement returns null on failure, so a bad event is logged and dropped while
            // the rest are still sent.
            if (eventElement != null) {
                jsonArray.add(eventElement);
            } else {
                LogUtils4.w("LeopardReport::ReportEventSerialized", "serialize failed:", element);
            }
        }
        jsonObject.add("events", jsonArray);
        return jsonObject;
    }

}

/*
 * Stand-in for the A/B test service (/erpabtest-api/v2/abtest/calculate-treatments, and the business
 * API's /api/v1/admin/abtest/calculate-treatments) and the Horn remote-config service
 * (/horn/v1/modules/{project}). Its data is remote-config.json: "experiments"
 * (per test key, the strategy of the tenants it names in "tenants" and the strategy of every other
 * tenant in "otherStrategy") and "horn" (per project, the settings it hands out). Kept in memory;
 * tests may change it while the server runs, and the next call answers that.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Answers the A/B treatment and Horn module calls from the "remote-config" area of the stand-in data.
 */
final class RemoteConfigHandler {

    private static final String HORN_PREFIX = "/horn/v1/modules/";

    private final StubData data;

    RemoteConfigHandler(StubData data) {
        this.data = data;
    }

    /**
     * The answer to an A/B or Horn call, or null when the path is not one of them.
     */
    Object handle(String path, StubServer.Request request) {
        JsonObject area = data.area("remote-config");
        synchronized (area) {
            if (path.equals("/erpabtest-api/v2/abtest/calculate-treatments")) {
                JsonObject envelope = RmsHandler.ok(treatments(area, request));
                envelope.addProperty("code", 200);
                return envelope;
            }
            if (path.equals("/api/v1/admin/abtest/calculate-treatments")) {
                return RmsHandler.ok(treatments(area, request));
            }
            if (path.startsWith(HORN_PREFIX)) {
                JsonObject horn = area.has("horn") ? area.getAsJsonObject("horn") : new JsonObject();
                JsonElement module = horn.get(path.substring(HORN_PREFIX.length()));
                return module == null ? new JsonObject() : module.deepCopy();
            }
            return null;
        }
    }

    /**
     * For each asked test key that the data holds, its strategy for the request's tenant.
     */
    private static JsonObject treatments(JsonObject area, StubServer.Request request) {
        JsonObject body = request.json == null ? new JsonObject() : request.json;
        String tenant = "";
        if (body.has("contextMap") && body.getAsJsonObject("contextMap").has("tenantId")
                && !body.getAsJsonObject("contextMap").get("tenantId").isJsonNull()) {
            tenant = body.getAsJsonObject("contextMap").get("tenantId").getAsString();
        }
        JsonObject experiments = area.has("experiments") ? area.getAsJsonObject("experiments") : new JsonObject();
        JsonObject answer = new JsonObject();
        JsonArray keys = body.has("testKeys") ? body.getAsJsonArray("testKeys") : new JsonArray();
        for (JsonElement key : keys) {
            JsonObject experiment = experiments.getAsJsonObject(key.getAsString());
            if (experiment == null) {
                continue;
            }
            JsonArray tenants = experiment.has("tenants") ? experiment.getAsJsonArray("tenants") : new JsonArray();
            boolean hit = tenants.contains(new JsonPrimitive(tenant));
            JsonObject info = new JsonObject();
            info.addProperty("code", 0);
            info.add("strategy", hit ? experiment.get("strategy") : experiment.get("otherStrategy"));
            answer.add(key.getAsString(), info);
        }
        return answer;
    }
}

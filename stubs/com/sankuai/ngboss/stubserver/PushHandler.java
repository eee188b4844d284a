/*
 * Stand-in for the push and device parts of the business API: push token binding
 * (/api/v1/pushes/bind-token, unbind-token), the message poll (/api/v1/pushes/pull) and its ack
 * (/api/v1/pushes/ack), the notice settings (/api/v1/pushes/notice-settings and its /switch), and the device registry (/api/v1/devices/register, /app/register,
 * /app/info/sync, /app/heartbeat/active, /app/unbind/poi). Its data is push.json ("messages" held
 * for a store, by merchantNo; the poll interval and the heartbeat period it names), kept in memory
 * with what the app sends: bound tokens, acked message ids, registered devices and their last
 * heartbeat; "noticeSettings" is the settings tree, whose switches the app's changes set. A held message goes out once its store has bound a push token, and until its id is
 * acked: data messages (msgPushType 1) in each poll's answer, notices (msgPushType 2) once, through the
 * push-service stand-in's tunnel (its deliver) when the token is bound. The field a message's
 * "stamp" names in its body data is set to the time the message first goes out (the time of the
 * payment or request it announces). Tests may add messages to "messages" while the server runs.
 */
package com.sankuai.ngboss.stubserver;

import com.dianping.base.push.pushservice.PushService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Answers the push and device calls from the "push" area of the stand-in data.
 */
final class PushHandler {

    private final StubData data;

    PushHandler(StubData data) {
        this.data = data;
    }

    /**
     * The answer to a push or device call, or null when the path is not one of them.
     */
    Object handle(String path, StubServer.Request request) {
        JsonObject area = data.area("push");
        synchronized (area) {
            switch (path) {
                case "/api/v1/pushes/bind-token":
                    return bindToken(area, request);
                case "/api/v1/pushes/unbind-token":
                    object(area, "tokens").remove(merchant(request));
                    return RmsHandler.ok(new JsonObject());
                case "/api/v1/pushes/pull":
                    return RmsHandler.ok(pull(area, request));
                case "/api/v1/pushes/ack":
                    return ack(area, request);
                case "/api/v1/pushes/notice-settings":
                    return RmsHandler.ok(area.get("noticeSettings"));
                case "/api/v1/pushes/notice-settings/switch":
                    return switchNotice(area, request);
                case "/api/v1/devices/register":
                    return RmsHandler.ok(registerDevice(area, request));
                case "/api/v1/devices/app/register":
                    return registerApp(area, request);
                case "/api/v1/devices/app/info/sync":
                    return RmsHandler.ok(syncDevice(area));
                case "/api/v1/devices/app/heartbeat/active":
                    return heartbeat(area, request);
                case "/api/v1/devices/app/unbind/poi":
                    return unbindPoi(area, request);
                default:
                    return null;
            }
        }
    }

    /**
     * Keeps the store's push token and hands the store's held notices to the device through the
     * push tunnel.
     */
    private Object bindToken(JsonObject area, StubServer.Request request) {
        String token = request.field("token");
        if (token == null || token.isEmpty()) {
            return RmsHandler.fail(400, "token is empty");
        }
        String merchantNo = merchant(request);
        object(area, "tokens").addProperty(merchantNo, token);
        for (JsonObject message : dueMessages(area, merchantNo, 2)) {
            JsonObject raw = new JsonObject();
            raw.add("extra", message);
            if (PushService.getContext() != null) {
                PushService.deliver(PushService.getContext(), raw.toString());
            }
        }
        return RmsHandler.ok(new JsonObject());
    }

    /**
     * The store's held data messages not acked yet, with the poll interval for the next round.
     */
    private JsonObject pull(JsonObject area, StubServer.Request request) {
        JsonArray items = new JsonArray();
        for (JsonObject message : dueMessages(area, merchant(request), 1)) {
            JsonObject item = new JsonObject();
            item.add("uniqueId", message.get("uniqueId"));
            item.add("businessType", message.get("businessType"));
            item.add("data", message.get("data"));
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("interval", StubData.number(area, "pollInterval"));
        result.add("items", items);
        return result;
    }

    /**
     * Records the acked ids: those messages are not handed out again.
     */
    private Object ack(JsonObject area, StubServer.Request request) {
        if (request.json == null || !request.json.has("ackUniqueIds")) {
            return RmsHandler.fail(400, "ackUniqueIds is empty");
        }
        JsonArray acked = array(area, "acked");
        for (JsonElement id : request.json.getAsJsonArray("ackUniqueIds")) {
            if (!acked.contains(id)) {
                acked.add(id);
            }
        }
        return RmsHandler.ok(new JsonObject());
    }

    /**
     * Sets the switch status of the notice type named in the request ("noticeType", "operate").
     */
    private Object switchNotice(JsonObject area, StubServer.Request request) {
        String type = request.field("noticeType");
        String operate = request.field("operate");
        JsonObject node = type == null ? null : findNotice(area.getAsJsonObject("noticeSettings"), type);
        if (node == null || operate == null) {
            return RmsHandler.fail(400, "unknown notice type");
        }
        node.addProperty("switchStatus", Integer.parseInt(operate));
        return RmsHandler.ok(new JsonPrimitive(true));
    }

    /**
     * The node of the settings tree whose event id is the given one, or null.
     */
    private static JsonObject findNotice(JsonObject node, String id) {
        if (node == null) {
            return null;
        }
        JsonObject event = node.getAsJsonObject("event");
        if (event != null && id.equals(event.get("id").getAsString())) {
            return node;
        }
        if (node.has("children")) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                JsonObject found = findNotice(child.getAsJsonObject(), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gives the device (by its union id) its id: the one it got before, else the next free one.
     */
    private JsonObject registerDevice(JsonObject area, StubServer.Request request) {
        String unionId = String.valueOf(request.field("unionId"));
        JsonObject devices = object(area, "devices");
        JsonObject device = devices.has(unionId) ? devices.getAsJsonObject(unionId) : null;
        if (device == null) {
            device = new JsonObject();
            device.addProperty("deviceId", devices.size() + 1);
            devices.add(unionId, device);
        }
        JsonObject answer = new JsonObject();
        answer.add("deviceId", device.get("deviceId"));
        return answer;
    }

    /**
     * Binds the registered device and the app to the store the call is made for.
     */
    private Object registerApp(JsonObject area, StubServer.Request request) {
        JsonObject device = device(area, request.field("deviceId"));
        if (device == null) {
            return RmsHandler.fail(404, "device not registered");
        }
        device.addProperty("merchantNo", merchant(request));
        device.addProperty("appCode", request.field("appCode"));
        return RmsHandler.ok(new JsonObject());
    }

    /**
     * Turns the heartbeat on with the period the data names.
     */
    private JsonObject syncDevice(JsonObject area) {
        JsonObject answer = new JsonObject();
        answer.addProperty("heartbeat", true);
        answer.addProperty("delay", StubData.number(area, "heartbeatSeconds"));
        answer.addProperty("dxMappingId", "");
        return answer;
    }

    /**
     * Records the device's heartbeat (time and count); answers the period.
     */
    private Object heartbeat(JsonObject area, StubServer.Request request) {
        JsonObject device = device(area, request.field("deviceId"));
        if (device == null) {
            return RmsHandler.fail(404, "device not registered");
        }
        device.addProperty("lastActive", System.currentTimeMillis());
        device.addProperty("heartbeats", StubData.number(device, "heartbeats") + 1);
        JsonObject answer = new JsonObject();
        answer.addProperty("periodSecond", StubData.number(area, "heartbeatSeconds"));
        return RmsHandler.ok(answer);
    }

    /**
     * Takes the device off its store.
     */
    private Object unbindPoi(JsonObject area, StubServer.Request request) {
        JsonObject device = device(area, request.field("deviceId"));
        if (device == null) {
            return RmsHandler.fail(404, "device not registered");
        }
        device.remove("merchantNo");
        return RmsHandler.ok(new JsonObject());
    }

    /**
     * The store's held messages of the given push type that may go out now (its token is bound,
     * not acked; a notice not sent yet), each stamped with the time it first goes out.
     */
    private java.util.List<JsonObject> dueMessages(JsonObject area, String merchantNo, int pushType) {
        java.util.List<JsonObject> due = new java.util.ArrayList<>();
        if (!object(area, "tokens").has(merchantNo)) {
            return due;
        }
        JsonArray acked = array(area, "acked");
        for (JsonElement element : array(area, "messages")) {
            JsonObject message = element.getAsJsonObject();
            int type = message.has("msgPushType") ? message.get("msgPushType").getAsInt() : 1;
            if (type != pushType || !merchantNo.equals(StubData.text(message, "merchantNo"))
                    || acked.contains(message.get("uniqueId"))) {
                continue;
            }
            if (message.has("sentAt") && pushType == 2) {
                // The tunnel hands a notice over once.
                continue;
            }
            String stamp = StubData.text(message, "stamp");
            if (!message.has("sentAt")) {
                message.addProperty("sentAt", System.currentTimeMillis());
                if (stamp != null) {
                    message.getAsJsonObject("data").getAsJsonObject("body").getAsJsonObject("data")
                            .add(stamp, new JsonPrimitive(message.get("sentAt").getAsLong()));
                }
            }
            JsonObject copy = message.deepCopy();
            copy.remove("merchantNo");
            copy.remove("stamp");
            copy.remove("sentAt");
            due.add(copy);
        }
        return due;
    }

    private static JsonObject device(JsonObject area, String deviceId) {
        for (java.util.Map.Entry<String, JsonElement> entry : object(area, "devices").entrySet()) {
            if (entry.getValue().getAsJsonObject().get("deviceId").getAsString().equals(deviceId)) {
                return entry.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    private static String merchant(StubServer.Request request) {
        return String.valueOf(request.header("merchantNo"));
    }

    private static JsonObject object(JsonObject area, String name) {
        if (!area.has(name)) {
            area.add(name, new JsonObject());
        }
        return area.getAsJsonObject(name);
    }

    private static JsonArray array(JsonObject area, String name) {
        if (!area.has(name)) {
            area.add(name, new JsonArray());
        }
        return area.getAsJsonArray(name);
    }
}

/*
 * Stand-in for the takeaway IM service of the back end (/api/v1/solution/im/*) and the store's takeaway shop
 * binding that the IM screens read (/api/v1/dock/poi/mt-business/bindInfoV2). Its data is im.json: per store
 * (merchant number) the bound shop, the shop's IM status, its quick replies and its customer sessions. Status
 * changes and new quick replies are kept while the server runs and answered on the next query.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Answers the IM calls of the store in use from the "im" area of the stand-in data.
 */
final class ImHandler {

    private static final String PREFIX = "/api/v1/solution/im/";

    private final StubData data;

    ImHandler(StubData data) {
        this.data = data;
    }

    /**
     * The answer to an IM call, or null when the path is not one of them.
     */
    Object handle(String path, StubServer.Request request) {
        if (!path.startsWith(PREFIX) && !path.equals("/api/v1/dock/poi/mt-business/bindInfoV2")) {
            return null;
        }
        JsonObject area = data.area("im");
        synchronized (area) {
            JsonObject shop = shopOf(area, request);
            if (shop == null) {
                // The store has no takeaway shop: nothing is bound, no status, no quick replies, no sessions.
                return path.endsWith("status/query") || path.endsWith("reply/query") ? RmsHandler.ok(new JsonArray()) : RmsHandler.ok(JsonNull.INSTANCE);
            }
            JsonObject req = request.json != null && request.json.has("req") ? request.json.getAsJsonObject("req") : new JsonObject();
            switch (path.substring(path.lastIndexOf("/api/v1/") + "/api/v1/".length())) {
                case "dock/poi/mt-business/bindInfoV2":
                    return RmsHandler.ok(shop.get("binding").deepCopy());
                case "solution/im/shop-status/query":
                    return RmsHandler.ok(status(shop));
                case "solution/im/shop-status/update":
                    if (!req.has("imShopStatus")) {
                        return RmsHandler.fail(400, "imShopStatus 不能为空");
                    }
                    shop.addProperty("imShopStatus", req.get("imShopStatus").getAsInt());
                    // The status as it now stands, as the query answers it: the app takes any data as done.
                    return RmsHandler.ok(status(shop));
                case "solution/im/session/query":
                    return RmsHandler.ok(sessions(shop, req));
                case "solution/im/single-chat/query":
                    return RmsHandler.ok(chat(shop, "userId", req.get("userId")));
                case "solution/im/group-chat/query":
                    return RmsHandler.ok(chat(shop, "sessionId", req.get("xmGroupId")));
                case "solution/im/qucik-reply/query":
                    return RmsHandler.ok(quickReplies(shop));
                case "solution/im/qucik-reply/create":
                    JsonArray replies = new JsonArray();
                    if (req.has("quickReplyContentList")) {
                        for (JsonElement content : req.getAsJsonArray("quickReplyContentList")) {
                            if (!content.getAsString().trim().isEmpty()) {
                                replies.add(content.getAsString());
                            }
                        }
                    }
                    shop.add("quickReplies", replies);
                    return RmsHandler.ok(JsonNull.INSTANCE);
                default:
                    return RmsHandler.ok(JsonNull.INSTANCE);
            }
        }
    }

    /** The IM shop of the store that the call names in its merchantNo header, or null. */
    private static JsonObject shopOf(JsonObject area, StubServer.Request request) {
        String merchantNo = request.header("merchantNo");
        JsonObject shops = area.has("shops") ? area.getAsJsonObject("shops") : new JsonObject();
        return merchantNo == null ? null : shops.getAsJsonObject(merchantNo);
    }

    /** The shop's status as a one-entry list of the takeaway IM type (1). */
    private static JsonArray status(JsonObject shop) {
        JsonObject binding = shop.getAsJsonObject("binding");
        JsonObject to = new JsonObject();
        to.add("tenantId", binding.get("tenantId"));
        to.add("poiId", binding.get("poiId"));
        to.addProperty("imType", 1);
        to.add("imShopStatus", shop.get("imShopStatus"));
        JsonArray list = new JsonArray();
        list.add(to);
        return list;
    }

    /**
     * The session lists of the query: every session, the unread ones and today's not replied ones, each cut to
     * the asked page size.
     */
    private static JsonObject sessions(JsonObject shop, JsonObject req) {
        int pageSize = Integer.MAX_VALUE;
        if (req.has("types")) {
            for (JsonElement type : req.getAsJsonArray("types")) {
                JsonObject t = type.getAsJsonObject();
                if (t.has("pageSize") && t.get("pageSize").getAsInt() > 0) {
                    pageSize = t.get("pageSize").getAsInt();
                }
            }
        }
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        JsonArray all = new JsonArray();
        JsonArray unread = new JsonArray();
        JsonArray todayUnreply = new JsonArray();
        int unreadCount = 0;
        for (JsonElement element : shop.getAsJsonArray("sessions")) {
            JsonObject session = element.getAsJsonObject().deepCopy();
            session.remove("chat");
            if (!session.has("lastMsgCts")) {
                // A session without a time is one of today's.
                session.addProperty("lastMsgCts", today);
                session.addProperty("msgCts", today);
            }
            int count = session.has("unreadCount") ? session.get("unreadCount").getAsInt() : 0;
            unreadCount += count;
            add(all, session, pageSize);
            if (count > 0) {
                add(unread, session, pageSize);
            }
            if (session.get("lastMsgCts").getAsLong() >= today && session.has("hasReply") && session.get("hasReply").getAsInt() == 0) {
                add(todayUnreply, session, pageSize);
            }
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("totalUnreadCount", unreadCount);
        resp.add("allSession", list(all));
        resp.add("unread", list(unread));
        resp.add("todayUnreply", list(todayUnreply));
        return resp;
    }

    private static void add(JsonArray chats, JsonObject session, int pageSize) {
        if (chats.size() < pageSize) {
            chats.add(session);
        }
    }

    private static JsonObject list(JsonArray chats) {
        int unread = 0;
        for (JsonElement chat : chats) {
            unread += chat.getAsJsonObject().has("unreadCount") ? chat.getAsJsonObject().get("unreadCount").getAsInt() : 0;
        }
        JsonObject session = new JsonObject();
        session.addProperty("unreadCount", unread);
        session.addProperty("firstUnreadIndex", 0);
        session.add("chats", chats);
        return session;
    }

    /**
     * The chat of the session whose key (userId of a single chat, sessionId of a three-party chat) is the
     * asked value, or null when the shop has none.
     */
    private static JsonElement chat(JsonObject shop, String key, JsonElement value) {
        for (JsonElement element : shop.getAsJsonArray("sessions")) {
            JsonObject session = element.getAsJsonObject();
            if (value != null && session.has(key) && session.get(key).getAsString().equals(value.getAsString())
                    && session.has("chat")) {
                return session.get("chat").deepCopy();
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The shop's quick replies in their order. */
    private static JsonArray quickReplies(JsonObject shop) {
        JsonArray list = new JsonArray();
        int order = 0;
        for (JsonElement content : shop.getAsJsonArray("quickReplies")) {
            JsonObject to = new JsonObject();
            to.addProperty("imtype", 1);
            to.addProperty("quickReplyNo", ++order);
            to.addProperty("order", order);
            to.addProperty("imContent", content.getAsString());
            to.addProperty("operator", 0);
            list.add(to);
        }
        return list;
    }
}

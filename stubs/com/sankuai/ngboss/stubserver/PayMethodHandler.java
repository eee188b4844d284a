/*
 * Stand-in for the business API's pay-method calls (/api/v1/payments/configs/*: the store's pay methods, one
 * method's detail, the foreign currencies on offer, create, add, save, switch, rank and delete), answered from
 * paymethod.json beside the data file (StubData.area("paymethod")). What the app creates, edits, switches, ranks
 * or deletes is kept in that data and answered on the next query.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the pay-method calls from the stand-in data.
 */
final class PayMethodHandler {

    private static final String PREFIX = "/api/v1/payments/configs/";

    private final StubData data;

    PayMethodHandler(StubData data) {
        this.data = data;
    }

    /**
     * The answer to a call of this area, or null when the path is not one of its own.
     */
    Object handle(String path, StubServer.Request request) {
        if (!path.startsWith(PREFIX)) {
            return null;
        }
        synchronized (data) {
            switch (path.substring(PREFIX.length())) {
                case "list":
                    return RmsHandler.ok(list());
                case "detail":
                    return detail(request);
                case "foreign-currencies":
                    return RmsHandler.ok(currencies());
                case "create":
                    return create(body(request), true);
                case "add":
                    return create(body(request), false);
                case "update-status":
                    return switchStatus(body(request));
                case "save":
                    return save(body(request));
                case "delete":
                    return delete(body(request));
                case "rank":
                    return rank(body(request));
                default:
                    return null;
            }
        }
    }

    private JsonObject area() {
        return data.area("paymethod");
    }

    private JsonArray payments() {
        return area().getAsJsonArray("payments");
    }

    private static JsonObject body(StubServer.Request request) {
        return request.json != null ? request.json : new JsonObject();
    }

    private static int intOf(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static String textOf(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private JsonObject find(int paymentId) {
        for (JsonElement element : payments()) {
            if (intOf(element.getAsJsonObject(), "paymentId") == paymentId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The store's methods in their rank order. */
    private JsonObject list() {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement element : payments()) {
            sorted.add(element.getAsJsonObject().deepCopy());
        }
        sorted.sort((a, b) -> Integer.compare(intOf(a, "rank"), intOf(b, "rank")));
        JsonArray answer = new JsonArray();
        sorted.forEach(answer::add);
        JsonObject to = new JsonObject();
        to.add("payments", answer);
        return to;
    }

    private Object detail(StubServer.Request request) {
        String id = request.params.get("paymentId");
        JsonObject payment = id == null ? null : find(Integer.parseInt(id));
        if (payment == null) {
            return RmsHandler.fail(40401, "支付方式不存在");
        }
        JsonObject to = new JsonObject();
        to.add("payment", payment.deepCopy());
        return RmsHandler.ok(to);
    }

    /** The currencies on offer; exist is 1 for one the store already holds. */
    private JsonObject currencies() {
        JsonArray items = new JsonArray();
        for (JsonElement element : area().getAsJsonArray("currencies")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("exist", holdsCurrency(textOf(item, "monetaryCode")) ? 1 : 0);
            items.add(item);
        }
        JsonObject to = new JsonObject();
        to.add("paymentCodesTOS", items);
        return to;
    }

    private boolean holdsCurrency(String code) {
        for (JsonElement element : payments()) {
            JsonObject payment = element.getAsJsonObject();
            if (intOf(payment, "foreignCurrencyFlag") == 1 && code.equals(textOf(payment, "monetaryCode"))) {
                return true;
            }
        }
        return false;
    }

    private boolean holdsName(String name, int exceptId) {
        for (JsonElement element : payments()) {
            JsonObject payment = element.getAsJsonObject();
            if (intOf(payment, "paymentId") != exceptId && name.equals(textOf(payment, "name"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a method: a foreign currency (its currency and a rate above 0 required, once per currency) or a custom
     * method (a name the store does not hold yet).
     */
    private JsonObject create(JsonObject request, boolean foreign) {
        String name = textOf(request, "name");
        if (name.isEmpty()) {
            return RmsHandler.fail(40001, "请输入支付方式名称");
        }
        if (foreign) {
            if (textOf(request, "monetaryCode").isEmpty()) {
                return RmsHandler.fail(40002, "请选择货币类型");
            }
            if (request.get("exchangeRate") == null || request.get("exchangeRate").isJsonNull()
                    || request.get("exchangeRate").getAsLong() <= 0) {
                return RmsHandler.fail(40003, "汇率需要大于0");
            }
            if (holdsCurrency(textOf(request, "monetaryCode"))) {
                return RmsHandler.fail(40004, "该外币结算方式已存在");
            }
        } else if (holdsName(name, 0)) {
            return RmsHandler.fail(40005, "支付方式名称已存在");
        }
        JsonObject payment = request.deepCopy();
        int id = intOf(area(), "nextPaymentId");
        area().addProperty("nextPaymentId", id + 1);
        payment.addProperty("paymentId", id);
        payment.addProperty("custom", 1);
        payment.addProperty("rank", payments().size() + 1);
        if (!foreign) {
            payment.addProperty("typeCode", 7);
            payment.addProperty("firstLevelCode", 7);
            payment.addProperty("typeName", "自定义");
        }
        if (!payment.has("paymentDataModule")) {
            payment.addProperty("paymentDataModule", 1);
        }
        payments().add(payment);
        return RmsHandler.ok(result());
    }

    /** Saves the sent fields of a method (its name, switch and properties). */
    private JsonObject save(JsonObject request) {
        JsonObject payment = find(intOf(request, "paymentId"));
        if (payment == null) {
            return RmsHandler.fail(40401, "支付方式不存在");
        }
        if (request.has("name") && !request.get("name").isJsonNull()) {
            String name = textOf(request, "name");
            if (name.isEmpty()) {
                return RmsHandler.fail(40001, "请输入支付方式名称");
            }
            if (holdsName(name, intOf(payment, "paymentId"))) {
                return RmsHandler.fail(40005, "支付方式名称已存在");
            }
        }
        for (String key : request.keySet()) {
            if (!key.equals("paymentId") && !key.equals("poiId") && !request.get(key).isJsonNull()) {
                payment.add(key, request.get(key).deepCopy());
            }
        }
        return RmsHandler.ok(result());
    }

    /** Switches a method on (1) or off (2); the other fields of the request are not part of a switch. */
    private JsonObject switchStatus(JsonObject request) {
        JsonObject payment = find(intOf(request, "paymentId"));
        if (payment == null) {
            return RmsHandler.fail(40401, "支付方式不存在");
        }
        int status = intOf(request, "status");
        if (status != 1 && status != 2) {
            return RmsHandler.fail(40008, "状态无效");
        }
        payment.addProperty("status", status);
        return RmsHandler.ok(result());
    }

    /** Deletes a custom or foreign-currency method; the system's own ones stay. */
    private JsonObject delete(JsonObject request) {
        JsonObject payment = find(intOf(request, "paymentId"));
        if (payment == null) {
            return RmsHandler.fail(40401, "支付方式不存在");
        }
        if (intOf(payment, "custom") != 1) {
            return RmsHandler.fail(40006, "系统支付方式不可删除");
        }
        payments().remove(payment);
        return RmsHandler.ok(result());
    }

    /** Sets each listed method's rank (the rank entry's type carries the method's id). */
    private JsonObject rank(JsonObject request) {
        JsonArray ranks = request.getAsJsonArray("updateRankTOs");
        if (ranks == null) {
            return RmsHandler.fail(40007, "排序不能为空");
        }
        for (JsonElement element : ranks) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject payment = find(intOf(entry, "type"));
            if (payment != null) {
                payment.addProperty("rank", intOf(entry, "rank"));
            }
        }
        return RmsHandler.ok(result());
    }

    private static JsonObject result() {
        JsonObject result = new JsonObject();
        result.addProperty("result", true);
        return result;
    }
}

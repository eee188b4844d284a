/*
 * Stand-in data for the back-end stand-in (StubServer): the one account with its password, its
 * merchant (headquarters) and stores, and the protocols to sign, read from stub-server.json.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Read access to the parts of the data file.
 */
public final class StubData {
    private final JsonObject root;

    StubData(JsonObject root) {
        this.root = root;
    }

    /**
     * The account: bizAcctId, login, password, name, mobile, interCode, smsCode, staffNo.
     */
    public JsonObject account() {
        return root.getAsJsonObject("account");
    }

    /**
     * The merchant (headquarters): tenantId, orgId, merchantNo, name, brandName, address …
     */
    public JsonObject merchant() {
        return root.getAsJsonObject("merchant");
    }

    /**
     * The merchant's stores: poiId, orgId, merchantNo, name, address …
     */
    public List<JsonObject> stores() {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = root.getAsJsonArray("stores");
        if (array != null) {
            for (JsonElement element : array) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * The protocols the log-in page lists and the account signs.
     */
    public JsonArray protocols() {
        JsonArray array = root.getAsJsonArray("protocols");
        return array == null ? new JsonArray() : array;
    }

    /**
     * The account's log-in name.
     */
    public String login() {
        return text(account(), "login");
    }

    /**
     * The account's password.
     */
    public String password() {
        return text(account(), "password");
    }

    /**
     * The store or the headquarters with this merchant number, or null.
     */
    public JsonObject orgByMerchantNo(String merchantNo) {
        if (merchantNo == null) {
            return null;
        }
        if (merchantNo.equals(text(merchant(), "merchantNo"))) {
            return merchant();
        }
        for (JsonObject store : stores()) {
            if (merchantNo.equals(text(store, "merchantNo"))) {
                return store;
            }
        }
        return null;
    }

    /**
     * Whether the merchant number is the headquarters'.
     */
    public boolean isHeadquarters(String merchantNo) {
        return merchantNo != null && merchantNo.equals(text(merchant(), "merchantNo"));
    }

    static String text(JsonObject object, String name) {
        if (object == null || !object.has(name) || object.get(name).isJsonNull()) {
            return null;
        }
        return object.get(name).getAsString();
    }

    static long number(JsonObject object, String name) {
        if (object == null || !object.has(name) || object.get(name).isJsonNull()) {
            return 0L;
        }
        return object.get(name).getAsLong();
    }
}

/*
 * Stand-in data for the back-end stand-in (StubServer): the accounts with their passwords, their
 * merchant (headquarters) and stores, and the protocols to sign, read from stub-server.json.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Read access to the parts of the data file.
 */
public final class StubData {
    private final JsonObject root;
    private final File dir;
    private final Map<String, JsonObject> areas = new HashMap<>();
    private JsonObject current;

    StubData(JsonObject root, File dir) {
        this.root = root;
        this.dir = dir;
    }

    /**
     * The data of one area of the back end (dishes, promotions, settings …): read once from NAME.json beside the
     * data file and kept while the server runs, with the changes that the app makes; an empty object when there is
     * no such file.
     */
    public synchronized JsonObject area(String name) {
        JsonObject area = areas.get(name);
        if (area == null) {
            File file = new File(dir, name + ".json");
            try {
                area = file.isFile()
                        ? new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                        : new JsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            areas.put(name, area);
        }
        return area;
    }

    /**
     * The account that logged in last (the data file's first account until one logs in): bizAcctId, login,
     * password, name, mobile (none while no phone is bound), interCode, smsCode, staffNo.
     */
    public synchronized JsonObject account() {
        return current != null ? current : root.getAsJsonObject("account");
    }

    /**
     * The accounts: the first ("account") and the others ("otherAccounts"), each with its own password and phone.
     */
    public List<JsonObject> accounts() {
        List<JsonObject> list = new ArrayList<>();
        list.add(root.getAsJsonObject("account"));
        if (root.has("otherAccounts")) {
            for (JsonElement element : root.getAsJsonArray("otherAccounts")) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * Makes the account the one that the stand-in answers for, as its log-in does.
     */
    synchronized void logIn(JsonObject account) {
        current = account;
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
     * The log-in protocols the account has signed (template id, account id, sign time), kept while
     * the stand-in runs.
     */
    public synchronized JsonArray protocolsSigned() {
        if (!root.has("signedAgreements")) {
            root.add("signedAgreements", new JsonArray());
        }
        return root.getAsJsonArray("signedAgreements");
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

/*
 * Stand-in for the business API's table and store-setting endpoints (the back end is not part of this project):
 * table areas and tables (list, add, batch add, edit, sort, delete, table numbers), area configs, the store's
 * business switches, parameters and business configs, remark presets, the second screen, the break-even config, tax rates and
 * their templates, and the login departments. Answers from the data in setting.json (StubData.area("setting")),
 * keeps what the app creates, changes or deletes, and answers that on the next query.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Answers the table and store-setting calls from the stand-in data; null for any other path.
 */
final class SettingHandler {

    /** Status value of a switch that is on, in the 1/2 encoding of the switch requests. */
    private static final int ON = 1;

    private final StubData data;

    SettingHandler(StubData data) {
        this.data = data;
    }

    /**
     * The answer to the call, or null when the path is not one of these endpoints.
     */
    Object handle(String path, StubServer.Request request) {
        synchronized (data) {
            if (path.startsWith("/api/v1/tables/") || path.startsWith("/api/v1/admin/areas/")
                    || path.startsWith("/api/v1/goods/poi/table-area/") || path.equals("/api/v1/permissions/multi-auth-by-codes")) {
                return tables(path, request);
            }
            return settings(path, request);
        }
    }

    private Object tables(String path, StubServer.Request request) {
        switch (path) {
            case "/api/v1/tables/query/combine-area-tables":
                return RmsHandler.ok(combineAreaTables());
            case "/api/v1/tables/areas/query/all":
                return RmsHandler.ok(allAreas());
            case "/api/v1/tables/add":
                return addTable(request.json);
            case "/api/v1/tables/batch-add":
                return batchAddTables(request.json);
            case "/api/v1/tables/update":
                return updateTable(request.json);
            case "/api/v1/tables/batch-update-table":
                return batchUpdateTables(request.json);
            case "/api/v1/tables/delete":
                return deleteTables(request.json);
            case "/api/v1/tables/rank-update":
                return rankTable(request.json);
            case "/api/v1/tables/available-no":
                return availableNos(request);
            case "/api/v1/tables/table-no/batch-set":
                return batchSetTableNos(request.json);
            case "/api/v1/tables/areas/rank-update":
                return rankArea(request.json);
            case "/api/v1/admin/areas/batch-add":
                return addAreas(request.json);
            case "/api/v1/admin/areas/update":
                return updateArea(request.json);
            case "/api/v1/admin/areas/batch-delete":
                return deleteAreas(request.json);
            case "/api/v1/goods/poi/table-area/config/query":
                return RmsHandler.ok(areaConfig(toInt(request.field("tableAreaId"))));
            case "/api/v1/goods/poi/table-area/config/update":
                return updateAreaConfigs(request.json);
            case "/api/v1/permissions/multi-auth-by-codes":
                return RmsHandler.ok(grantAll(request.json));
            default:
                if (path.startsWith("/api/v1/tables/query/")) {
                    return RmsHandler.ok(tablesOfArea(toInt(path.substring("/api/v1/tables/query/".length()))));
                }
                return null;
        }
    }

    private Object settings(String path, StubServer.Request request) {
        JsonObject area = data.area("setting");
        switch (path) {
            case "/api/v1/admin/configs/poi/businesses":
                return RmsHandler.ok(area.getAsJsonObject("businesses"));
            case "/api/v1/configs/poi/businesses":
                return RmsHandler.ok(businessSettings(request));
            case "/api/v1/configs/poi/businesses/update":
                return updateBusinessSettings(request.json);
            case "/api/v1/diancan/merchant/bizconf/odswitch/wrap":
                return RmsHandler.ok(area.getAsJsonObject("odSwitch"));
            case "/api/v1/admin/app/business-status":
                return RmsHandler.ok(businessStatus());
            case "/api/v1/diancan/merchant/bizconf/changeodswitch/wrap":
                area.getAsJsonObject("odSwitch").addProperty("funcSwitchOn", bool(request.json, "funcSwitchOn"));
                return setSwitch(StoreSwitch.SCAN_ORDER, bool(request.json, "funcSwitchOn"));
            case "/api/v1/diancan/merchant/preod/changepreodswitch/wrap":
                return setSwitch(StoreSwitch.PRE_ORDER, bool(request.json, "funcSwitchOn"));
            case "/api/v1/diancan/merchant/takeaway/changetakeawayswitch/wrap":
                return setSwitch(StoreSwitch.TAKEAWAY, bool(request.json, "funcSwitchOn"));
            case "/api/v1/deposits/configs/update-biz-status":
                return setSwitch(StoreSwitch.DEPOSIT, toInt(request.field("bizStatus")) == ON);
            case "/api/v1/billing-configs/tax-rate-switch":
                area.getAsJsonObject("taxRateSwitch").addProperty("bizStatus", toInt(request.field("bizStatus")));
                return setSwitch(StoreSwitch.RATE, toInt(request.field("bizStatus")) == ON);
            case "/api/v1/hang-bills/switch/update":
                return setSwitch(StoreSwitch.HANG_BILL, toInt(request.field("configValue")) == ON);
            case "/api/v1/configs/stash/update":
                return setSwitch(StoreSwitch.STASH, toInt(request.field("canStash")) == ON);
            case "/api/v1/queues/thirdparty/shop/status/update":
                return setSwitch(StoreSwitch.QUEUE, toInt(request.field("queueStatus")) == 10);
            case "/api/v1/reservations/switch-config/update":
                return setSwitch(toInt(request.field("switchConfigCategory")) == 2 ? StoreSwitch.FEAST : StoreSwitch.RESERVE,
                        toInt(request.field("status")) == ON);
            case "/api/v1/configs/modify_order/update":
                setSwitch(StoreSwitch.ADJUST_ORDER_NO, toInt(request.field("requiredOrderNo")) == ON);
                return setSwitch(StoreSwitch.ADJUST_ORDER, toInt(request.field("canInputModifyOrder")) == ON);
            case "/api/v1/goods/poi/business-switch/edit":
            case "/api/v1/goods/chain/business-switch/edit":
                return setSwitch(toInt(request.field("type")), toInt(request.field("status")) == ON);
            case "/api/v1/configs/produce/saveConfigInfoList":
                return saveConfigs(request.json);
            case "/api/v1/configs/produce/preCheckConfigInfoV2":
                return RmsHandler.ok(preCheck(request.json));
            case "/api/v1/configs/produce/getConfigInfoList":
                return RmsHandler.ok(configs(request.json));
            case "/api/v1/configs/produce/get-check-failed-info-list":
                // Nothing was refused by the last check.
                return RmsHandler.ok(new JsonArray());
            case "/api/v1/configs/poi/comments":
                return RmsHandler.ok(area.getAsJsonArray("comments"));
            case "/api/v1/configs/poi/comments/update":
                return updateComments(request.json);
            case "/api/v1/configs/poi/secondaryscreen":
                return RmsHandler.ok(area.getAsJsonObject("secondaryScreen"));
            case "/api/v1/configs/poi/secondaryscreen/update":
                return updateSecondScreen(request.json);
            case "/api/v1/billing-configs/break-even-config":
                return breakEven(request);
            case "/api/v1/billing-configs/tax-rate/page":
                return RmsHandler.ok(taxRatePage(request));
            case "/api/v1/billing-configs/tax-rate/list":
                return RmsHandler.ok(area.getAsJsonArray("taxRates"));
            case "/api/v1/billing-configs/tax-rate/template":
                return RmsHandler.ok(taxRateTemplates(request));
            case "/api/v1/billing-configs/tax-rate":
                return "DELETE".equals(request.method) ? deleteTaxRate(request.json) : saveTaxRate(request.json);
            case "/api/v1/billing-configs/tax-rate-switch-query":
                return RmsHandler.ok(area.getAsJsonObject("taxRateSwitch"));
            case "/api/v1/departments/query-login-list":
                JsonObject departments = new JsonObject();
                departments.add("departments", area.getAsJsonArray("departments"));
                return RmsHandler.ok(departments);
            default:
                return null;
        }
    }

    // ---- tables and areas ----

    /**
     * The areas by rank, each with its tables by rank, in the combined query's shape.
     */
    private JsonObject combineAreaTables() {
        JsonArray list = new JsonArray();
        for (JsonObject area : areas()) {
            JsonObject tableArea = new JsonObject();
            tableArea.addProperty("areaId", toInt(area.get("id")));
            tableArea.add("name", area.get("name"));
            tableArea.addProperty("rank", toInt(area.get("rank")));
            JsonArray tables = new JsonArray();
            for (JsonObject table : tablesIn(toInt(area.get("id")))) {
                JsonObject to = tableTO(table, area);
                to.addProperty("tableId", toInt(table.get("id")));
                to.addProperty("rank", String.valueOf(toInt(table.get("rank"))));
                to.remove("id");
                tables.add(to);
            }
            JsonObject entry = new JsonObject();
            entry.add("tableArea", tableArea);
            entry.add("tables", tables);
            list.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("areaTables", list);
        return answer;
    }

    /**
     * The areas by rank with their table counts.
     */
    private JsonObject allAreas() {
        JsonArray list = new JsonArray();
        for (JsonObject area : areas()) {
            JsonObject to = new JsonObject();
            to.addProperty("id", toInt(area.get("id")));
            to.add("name", area.get("name"));
            to.addProperty("tableCount", tablesIn(toInt(area.get("id"))).size());
            to.addProperty("creator", 0);
            to.addProperty("modifier", 0);
            list.add(to);
        }
        JsonObject answer = new JsonObject();
        answer.add("areas", list);
        return answer;
    }

    /**
     * The tables of one area by rank (of every area when the id names none).
     */
    private JsonObject tablesOfArea(int areaId) {
        JsonArray list = new JsonArray();
        for (JsonObject area : areas()) {
            if (findArea(areaId) == null || toInt(area.get("id")) == areaId) {
                for (JsonObject table : tablesIn(toInt(area.get("id")))) {
                    list.add(tableTO(table, area));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("tables", list);
        return answer;
    }

    private JsonObject tableTO(JsonObject table, JsonObject area) {
        JsonObject to = table.deepCopy();
        to.remove("rank");
        to.add("areaName", area.get("name"));
        return to;
    }

    private Object addTable(JsonObject body) {
        String refusal = checkTable(body, 0);
        if (refusal != null) {
            return RmsHandler.fail(400, refusal);
        }
        JsonObject table = new JsonObject();
        table.addProperty("id", nextId(tables(), 101));
        copyTable(body, table);
        table.addProperty("rank", tablesIn(toInt(body.get("areaId"))).size() + 1);
        tables().add(table);
        return result(true);
    }

    /**
     * Adds the tables namePrefix+fromIndex … namePrefix+toIndex, leaving out the numbers in skipNumberList and
     * the names that the area has already; table numbers count up from startTableNo past the numbers in use.
     */
    private Object batchAddTables(JsonObject body) {
        int areaId = toInt(body.get("areaId"));
        if (findArea(areaId) == null) {
            return RmsHandler.fail(400, "餐区不存在");
        }
        Set<Integer> skip = new HashSet<>();
        if (body.has("skipNumberList") && body.get("skipNumberList").isJsonArray()) {
            for (JsonElement number : body.getAsJsonArray("skipNumberList")) {
                skip.add(number.getAsInt());
            }
        }
        String prefix = body.has("namePrefix") && !body.get("namePrefix").isJsonNull() ? body.get("namePrefix").getAsString() : "";
        int tableNo = body.has("startTableNo") && !body.get("startTableNo").isJsonNull() ? body.get("startTableNo").getAsInt() : 0;
        int added = 0;
        for (int index = toInt(body.get("fromIndex")); index <= toInt(body.get("toIndex")); index++) {
            JsonObject one = body.deepCopy();
            one.addProperty("name", prefix + index);
            if (skip.contains(index) || checkTable(one, 0) != null) {
                continue;
            }
            if (tableNo > 0) {
                while (tableNoUsed(String.valueOf(tableNo), 0)) {
                    tableNo++;
                }
                one.addProperty("no", String.valueOf(tableNo++));
            }
            JsonObject table = new JsonObject();
            table.addProperty("id", nextId(tables(), 101));
            copyTable(one, table);
            table.addProperty("rank", tablesIn(areaId).size() + 1);
            tables().add(table);
            added++;
        }
        if (added == 0) {
            return RmsHandler.fail(400, "没有可新增的桌台");
        }
        return result(true);
    }

    private Object updateTable(JsonObject body) {
        JsonObject table = findTable(toInt(body.get("id")));
        if (table == null) {
            return RmsHandler.fail(400, "桌台不存在");
        }
        JsonObject merged = table.deepCopy();
        copyTable(body, merged);
        String refusal = checkTable(merged, toInt(table.get("id")));
        if (refusal != null) {
            return RmsHandler.fail(400, refusal);
        }
        if (toInt(merged.get("areaId")) != toInt(table.get("areaId"))) {
            merged.addProperty("rank", tablesIn(toInt(merged.get("areaId"))).size() + 1);
        }
        tables().remove(table);
        tables().add(merged);
        return result(true);
    }

    /**
     * Updates each listed table (the fields that the parameter holds); answers the tables that could not be
     * changed, each with its reason.
     */
    private Object batchUpdateTables(JsonObject body) {
        JsonArray failed = new JsonArray();
        if (body != null && body.has("tableParams") && body.get("tableParams").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("tableParams")) {
                JsonObject param = element.getAsJsonObject().deepCopy();
                if (!param.has("id") && param.has("tableId")) {
                    param.add("id", param.get("tableId"));
                }
                JsonObject answer = (JsonObject) updateTable(param);
                if (answer.get("code").getAsInt() != 0) {
                    JsonObject failure = new JsonObject();
                    failure.addProperty("tableId", toInt(param.get("id")));
                    failure.add("failMessage", answer.get("msg"));
                    failed.add(failure);
                }
            }
        }
        return RmsHandler.ok(failed);
    }

    private Object deleteTables(JsonObject body) {
        Set<Integer> ids = new HashSet<>();
        if (body != null && body.has("tableIds") && body.get("tableIds").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("tableIds")) {
                ids.add(id.getAsInt());
            }
        }
        if (ids.isEmpty()) {
            return RmsHandler.fail(400, "请选择桌台");
        }
        for (int i = tables().size() - 1; i >= 0; i--) {
            if (ids.contains(toInt(tables().get(i).getAsJsonObject().get("id")))) {
                tables().remove(i);
            }
        }
        return result(true);
    }

    /**
     * Moves the table to the rank (1 = first) within its area; the others close up behind it.
     */
    private Object rankTable(JsonObject body) {
        JsonObject table = findTable(toInt(body.get("tableId")));
        if (table == null) {
            return RmsHandler.fail(400, "桌台不存在");
        }
        List<JsonObject> order = tablesIn(toInt(table.get("areaId")));
        order.remove(table);
        order.add(Math.max(0, Math.min(order.size(), toInt(body.get("rankNo")) - 1)), table);
        for (int i = 0; i < order.size(); i++) {
            order.get(i).addProperty("rank", i + 1);
        }
        return result(true);
    }

    /**
     * The first tableCount table numbers from startNo on that no table holds.
     */
    private Object availableNos(StubServer.Request request) {
        JsonArray numbers = new JsonArray();
        int count = toInt(request.field("tableCount"));
        for (int no = Math.max(1, toInt(request.field("startNo"))); numbers.size() < count; no++) {
            if (!tableNoUsed(String.valueOf(no), 0)) {
                numbers.add(no);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("availableTableNos", numbers);
        return RmsHandler.ok(answer);
    }

    /**
     * Sets each listed table's number; a number that another table holds is refused for that table.
     */
    private Object batchSetTableNos(JsonObject body) {
        JsonArray failed = new JsonArray();
        if (body != null && body.has("updateTableNoItems") && body.get("updateTableNoItems").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("updateTableNoItems")) {
                JsonObject item = element.getAsJsonObject();
                int tableId = toInt(item.get("tableId"));
                JsonObject table = findTable(tableId);
                String no = String.valueOf(toInt(item.get("tableNo")));
                if (table == null || toInt(item.get("tableNo")) <= 0 || tableNoUsed(no, tableId)) {
                    failed.add(tableId);
                } else {
                    table.addProperty("no", no);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("failedTableIds", failed);
        return RmsHandler.ok(answer);
    }

    private Object rankArea(JsonObject body) {
        JsonObject area = findArea(toInt(body.get("areaId")));
        if (area == null) {
            return RmsHandler.fail(400, "餐区不存在");
        }
        List<JsonObject> order = areas();
        order.remove(area);
        order.add(Math.max(0, Math.min(order.size(), toInt(body.get("rankNo")) - 1)), area);
        for (int i = 0; i < order.size(); i++) {
            order.get(i).addProperty("rank", i + 1);
        }
        return result(true);
    }

    private Object addAreas(JsonObject body) {
        JsonArray configs = body != null && body.has("areaConfigList") && body.get("areaConfigList").isJsonArray()
                ? body.getAsJsonArray("areaConfigList") : new JsonArray();
        for (JsonElement element : configs) {
            String refusal = checkAreaName(text(element.getAsJsonObject(), "tableAreaName"), 0);
            if (refusal != null) {
                return RmsHandler.fail(400, refusal);
            }
        }
        if (configs.size() == 0) {
            return RmsHandler.fail(400, "请输入餐区名称");
        }
        for (JsonElement element : configs) {
            JsonObject config = element.getAsJsonObject().deepCopy();
            JsonObject area = new JsonObject();
            int id = nextId(areaArray(), 1);
            area.addProperty("id", id);
            area.addProperty("name", text(config, "tableAreaName").trim());
            area.addProperty("rank", areaArray().size() + 1);
            areaArray().add(area);
            config.addProperty("tableAreaId", id);
            putAreaConfig(config);
        }
        return result(true);
    }

    private Object updateArea(JsonObject body) {
        JsonObject area = findArea(toInt(body.get("tableAreaId")));
        if (area == null) {
            return RmsHandler.fail(400, "餐区不存在");
        }
        String name = text(body, "tableAreaName");
        if (name != null) {
            String refusal = checkAreaName(name, toInt(area.get("id")));
            if (refusal != null) {
                return RmsHandler.fail(400, refusal);
            }
            area.addProperty("name", name.trim());
        }
        putAreaConfig(body.deepCopy());
        return result(true);
    }

    /**
     * Deletes the areas and the tables in them (as the app warns before it asks).
     */
    private Object deleteAreas(JsonObject body) {
        if (body == null || !body.has("areaIdList") || !body.get("areaIdList").isJsonArray() || body.getAsJsonArray("areaIdList").size() == 0) {
            return RmsHandler.fail(400, "请选择区域");
        }
        for (JsonElement id : body.getAsJsonArray("areaIdList")) {
            JsonObject area = findArea(id.getAsInt());
            if (area != null) {
                areaArray().remove(area);
                for (JsonObject table : tablesIn(id.getAsInt())) {
                    tables().remove(table);
                }
            }
        }
        List<JsonObject> order = areas();
        for (int i = 0; i < order.size(); i++) {
            order.get(i).addProperty("rank", i + 1);
        }
        return result(true);
    }

    /**
     * The area's dish config as stored, else the config of an area with no dish limits (type 3).
     */
    private JsonObject areaConfig(int areaId) {
        for (JsonElement element : data.area("setting").getAsJsonArray("areaConfigs")) {
            if (toInt(element.getAsJsonObject().get("tableAreaId")) == areaId) {
                JsonObject config = element.getAsJsonObject().deepCopy();
                JsonObject area = findArea(areaId);
                if (area != null) {
                    config.add("tableAreaName", area.get("name"));
                }
                return config;
            }
        }
        JsonObject config = new JsonObject();
        config.addProperty("tableAreaId", areaId);
        JsonObject area = findArea(areaId);
        config.add("tableAreaName", area == null ? null : area.get("name"));
        config.addProperty("configType", 3);
        config.addProperty("priceCategoryCode", 10);
        config.add("categoryIdList", new JsonArray());
        config.add("goodsIdList", new JsonArray());
        return config;
    }

    /**
     * The store's business configs of the asked types (each "types" value is a config key such as 1114 or 1713),
     * merged into one object as the app's settings bean reads them.
     */
    private JsonObject businessSettings(StubServer.Request request) {
        JsonObject held = data.area("setting").getAsJsonObject("businessSettings");
        JsonObject answer = new JsonObject();
        String query = request.exchange.getRequestURI().getRawQuery();
        for (String type : (query == null ? "" : query).replaceAll("[^0-9]+", " ").trim().split(" ")) {
            if (held.has(type)) {
                for (String member : held.getAsJsonObject(type).keySet()) {
                    answer.add(member, held.getAsJsonObject(type).get(member).deepCopy());
                }
            }
        }
        return answer;
    }

    /**
     * Keeps each setting of the request's businessSettingReq under the config key that holds that setting.
     */
    private Object updateBusinessSettings(JsonObject body) {
        JsonObject sent = body != null && body.has("businessSettingReq") && body.get("businessSettingReq").isJsonObject()
                ? body.getAsJsonObject("businessSettingReq") : new JsonObject();
        JsonObject held = data.area("setting").getAsJsonObject("businessSettings");
        for (String member : sent.keySet()) {
            for (String type : held.keySet()) {
                if (held.getAsJsonObject(type).has(member) && sent.get(member).isJsonObject()) {
                    held.getAsJsonObject(type).add(member, sent.get(member).deepCopy());
                }
            }
        }
        return result(true);
    }

    private Object updateAreaConfigs(JsonObject body) {
        JsonArray configs = body != null && body.has("areaConfigList") && body.get("areaConfigList").isJsonArray()
                ? body.getAsJsonArray("areaConfigList") : new JsonArray();
        for (JsonElement element : configs) {
            putAreaConfig(element.getAsJsonObject().deepCopy());
        }
        return result(true);
    }

    private void putAreaConfig(JsonObject config) {
        JsonArray configs = data.area("setting").getAsJsonArray("areaConfigs");
        int areaId = toInt(config.get("tableAreaId"));
        for (int i = configs.size() - 1; i >= 0; i--) {
            if (toInt(configs.get(i).getAsJsonObject().get("tableAreaId")) == areaId) {
                configs.remove(i);
            }
        }
        configs.add(config);
    }

    /**
     * The stand-in's account holds every permission that it is asked about.
     */
    private JsonObject grantAll(JsonObject body) {
        JsonObject map = new JsonObject();
        if (body != null && body.has("permissionCodes") && body.get("permissionCodes").isJsonArray()) {
            for (JsonElement code : body.getAsJsonArray("permissionCodes")) {
                JsonObject value = new JsonObject();
                value.addProperty("permissionCode", code.getAsInt());
                value.addProperty("authResult", true);
                map.add(code.getAsString(), value);
            }
        }
        JsonObject result = new JsonObject();
        result.add("authResultMap", map);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    /**
     * Why the table cannot be stored (no name, no such area, a name or number that another table of the store
     * holds, seats out of range), or null.
     */
    private String checkTable(JsonObject table, int selfId) {
        String name = text(table, "name");
        if (name == null || name.trim().isEmpty()) {
            return "请输入桌台名称";
        }
        if (findArea(toInt(table.get("areaId"))) == null) {
            return "餐区不存在";
        }
        for (JsonElement element : tables()) {
            JsonObject other = element.getAsJsonObject();
            if (toInt(other.get("id")) != selfId && name.trim().equals(text(other, "name"))) {
                return "桌台名称" + name.trim() + "已存在";
            }
        }
        String no = text(table, "no");
        if (no != null && !no.isEmpty() && tableNoUsed(no, selfId)) {
            return "桌台号" + no + "已被使用";
        }
        if (toInt(table.get("seats")) <= 0) {
            return "请输入桌台人数";
        }
        return null;
    }

    private String checkAreaName(String name, int selfId) {
        if (name == null || name.trim().isEmpty()) {
            return "请输入餐区名称";
        }
        for (JsonObject area : areas()) {
            if (toInt(area.get("id")) != selfId && name.trim().equals(text(area, "name"))) {
                return "餐区名称" + name.trim() + "已存在";
            }
        }
        return null;
    }

    private static void copyTable(JsonObject from, JsonObject to) {
        for (String key : new String[] {"no", "name", "seats", "minSeats", "maxSeats", "areaId", "tableType", "tableResources"}) {
            if (from.has(key) && !from.get(key).isJsonNull()) {
                to.add(key, from.get(key).deepCopy());
            }
        }
        if (to.has("name")) {
            to.addProperty("name", to.get("name").getAsString().trim());
        }
    }

    private boolean tableNoUsed(String no, int selfId) {
        for (JsonElement element : tables()) {
            JsonObject table = element.getAsJsonObject();
            if (toInt(table.get("id")) != selfId && no.equals(text(table, "no"))) {
                return true;
            }
        }
        return false;
    }

    private JsonArray tables() {
        return data.area("setting").getAsJsonArray("tables");
    }

    private JsonArray areaArray() {
        return data.area("setting").getAsJsonArray("areas");
    }

    /** The areas by rank. */
    private List<JsonObject> areas() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : areaArray()) {
            list.add(element.getAsJsonObject());
        }
        list.sort(Comparator.comparingInt(area -> toInt(area.get("rank"))));
        return list;
    }

    /** The tables of the area by rank. */
    private List<JsonObject> tablesIn(int areaId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : tables()) {
            if (toInt(element.getAsJsonObject().get("areaId")) == areaId) {
                list.add(element.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt(table -> toInt(table.get("rank"))));
        return list;
    }

    private JsonObject findTable(int id) {
        for (JsonElement element : tables()) {
            if (toInt(element.getAsJsonObject().get("id")) == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findArea(int id) {
        for (JsonElement element : areaArray()) {
            if (toInt(element.getAsJsonObject().get("id")) == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- switches and parameters ----

    /** Business codes of the switches that have their own update endpoint (StoreParamsSwitchVO's codes). */
    private static final class StoreSwitch {
        static final int SCAN_ORDER = 1;
        static final int HANG_BILL = 2;
        static final int DEPOSIT = 9;
        static final int PRE_ORDER = 13;
        static final int TAKEAWAY = 14;
        static final int RATE = 15;
        static final int QUEUE = 16;
        static final int RESERVE = 19;
        static final int FEAST = 20;
        static final int STASH = 24;
        static final int ADJUST_ORDER = 25;
        static final int ADJUST_ORDER_NO = 26;
    }

    /**
     * The store's switches with their current states.
     */
    private JsonObject businessStatus() {
        JsonObject answer = new JsonObject();
        answer.add("businessStatusTOs", data.area("setting").getAsJsonArray("businessStatus"));
        return answer;
    }

    /**
     * Turns the switch with the business code on or off; a switch that the store does not have or that may not be
     * changed is refused.
     */
    private Object setSwitch(int businessCode, boolean on) {
        for (JsonElement element : data.area("setting").getAsJsonArray("businessStatus")) {
            JsonObject to = element.getAsJsonObject();
            if (toInt(to.get("businessCode")) == businessCode) {
                if (to.has("canUpdate") && !to.get("canUpdate").getAsBoolean()) {
                    return RmsHandler.fail(400, "该开关当前不可修改");
                }
                to.addProperty("status", on);
                return result(true);
            }
        }
        return RmsHandler.fail(400, "门店未开通该业务");
    }

    /**
     * Stores each config item sent; a switch whose config key and item key a business-status entry names follows
     * the item's value ("1" on).
     */
    private Object saveConfigs(JsonObject body) {
        JsonArray stored = data.area("setting").getAsJsonArray("configs");
        for (JsonElement element : body.getAsJsonArray("configInfoList")) {
            JsonObject info = element.getAsJsonObject();
            String key = text(info, "configKey");
            for (JsonElement item : info.getAsJsonArray("configItemInfoList")) {
                String itemKey = text(item.getAsJsonObject(), "itemKey");
                String value = text(item.getAsJsonObject(), "value");
                for (int i = stored.size() - 1; i >= 0; i--) {
                    JsonObject old = stored.get(i).getAsJsonObject();
                    if (key.equals(text(old, "configKey")) && itemKey.equals(text(old, "itemKey"))) {
                        stored.remove(i);
                    }
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("configKey", key);
                entry.addProperty("itemKey", itemKey);
                entry.addProperty("value", value);
                stored.add(entry);
                for (JsonElement status : data.area("setting").getAsJsonArray("businessStatus")) {
                    JsonObject to = status.getAsJsonObject();
                    if (key.equals(text(to, "configKey")) && itemKey.equals(text(to, "itemKey"))) {
                        to.addProperty("status", "1".equals(value));
                        to.addProperty("value", value);
                    }
                }
            }
        }
        return RmsHandler.ok(new JsonPrimitive(true));
    }

    /**
     * Every change passes the pre-check.
     */
    private JsonObject preCheck(JsonObject body) {
        JsonObject info = body.getAsJsonObject("configInfo");
        JsonArray results = new JsonArray();
        for (JsonElement item : info.getAsJsonArray("configItemInfoList")) {
            JsonObject result = new JsonObject();
            result.add("itemKey", item.getAsJsonObject().get("itemKey"));
            result.addProperty("checkPass", true);
            result.addProperty("checkResultMessage", "");
            results.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.add("configKey", info.get("configKey"));
        answer.add("checkConfigItemResults", results);
        return answer;
    }

    /**
     * The stored items of each asked config key that has any.
     */
    private JsonArray configs(JsonObject body) {
        JsonArray answer = new JsonArray();
        if (body == null || !body.has("configKeys") || !body.get("configKeys").isJsonArray()) {
            return answer;
        }
        for (JsonElement key : body.getAsJsonArray("configKeys")) {
            JsonArray items = new JsonArray();
            for (JsonElement element : data.area("setting").getAsJsonArray("configs")) {
                JsonObject stored = element.getAsJsonObject();
                if (key.getAsString().equals(text(stored, "configKey"))) {
                    JsonObject item = new JsonObject();
                    item.add("itemKey", stored.get("itemKey"));
                    item.add("value", stored.get("value"));
                    items.add(item);
                }
            }
            if (items.size() > 0) {
                JsonObject config = new JsonObject();
                config.add("configKey", key);
                config.add("configItemInfoList", items);
                answer.add(config);
            }
        }
        return answer;
    }

    // ---- remarks, second screen, break-even ----

    /**
     * Replaces the remark presets of the sent type; a preset that is empty or given twice is refused.
     */
    private Object updateComments(JsonObject body) {
        JsonObject comment = body == null ? null : body.getAsJsonObject("operationComment");
        if (comment == null) {
            return RmsHandler.fail(400, "备注内容不能为空");
        }
        Set<String> seen = new HashSet<>();
        JsonArray list = comment.has("comments") && comment.get("comments").isJsonArray() ? comment.getAsJsonArray("comments") : new JsonArray();
        for (JsonElement text : list) {
            if (text.getAsString().trim().isEmpty()) {
                return RmsHandler.fail(400, "备注内容不能为空");
            }
            if (!seen.add(text.getAsString().trim())) {
                return RmsHandler.fail(400, "备注" + text.getAsString().trim() + "已存在");
            }
        }
        JsonArray comments = data.area("setting").getAsJsonArray("comments");
        for (JsonElement element : comments) {
            if (String.valueOf(text(comment, "type")).equals(text(element.getAsJsonObject(), "type"))) {
                element.getAsJsonObject().add("comments", list.deepCopy());
                return result(true);
            }
        }
        return RmsHandler.fail(400, "备注类型不存在");
    }

    private Object updateSecondScreen(JsonObject body) {
        JsonObject screen = data.area("setting").getAsJsonObject("secondaryScreen");
        for (String key : new String[] {"bannerUrls", "intervalOption", "orderContent", "orderPayQr"}) {
            if (body != null && body.has(key) && !body.get(key).isJsonNull()) {
                screen.add(key, body.get(key).deepCopy());
            }
        }
        return result(true);
    }

    /**
     * GET answers the break-even config; POST stores the sent config and expenses (a margin rate above 100% is
     * refused).
     */
    private Object breakEven(StubServer.Request request) {
        JsonObject stored = data.area("setting").getAsJsonObject("breakEven");
        if (!"POST".equals(request.method)) {
            return RmsHandler.ok(stored);
        }
        JsonObject body = request.json;
        JsonObject config = body == null ? null : body.getAsJsonObject("breakEvenConfig");
        if (config != null && toInt(config.get("marginRate")) > 10000) {
            return RmsHandler.fail(400, "毛利率不能超过100%");
        }
        for (String key : new String[] {"breakEvenConfig", "breakEvenExpense", "breakEvenIncomeExpenseCategories"}) {
            if (body != null && body.has(key) && !body.get(key).isJsonNull()) {
                stored.add(key, body.get(key).deepCopy());
            }
        }
        return RmsHandler.ok(new JsonPrimitive(true));
    }

    // ---- tax rates ----

    /**
     * One page of the tax rates whose category name holds the asked name.
     */
    private JsonObject taxRatePage(StubServer.Request request) {
        String name = request.field("taxCategoryName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.area("setting").getAsJsonArray("taxRates")) {
            String category = text(element.getAsJsonObject(), "taxCategoryName");
            if (name == null || (category != null && category.contains(name))) {
                found.add(element.getAsJsonObject());
            }
        }
        int start = Math.max(0, toInt(request.field("start")));
        int size = request.field("size") == null ? found.size() : toInt(request.field("size"));
        JsonArray records = new JsonArray();
        for (int i = start; i < found.size() && i < start + size; i++) {
            records.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalRecord", found.size());
        answer.add("records", records);
        return answer;
    }

    /**
     * The templates whose item name, category name or item code holds the query, at most size of them.
     */
    private JsonArray taxRateTemplates(StubServer.Request request) {
        String query = request.field("query");
        int size = request.field("size") == null ? Integer.MAX_VALUE : toInt(request.field("size"));
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.area("setting").getAsJsonArray("taxRateTemplates")) {
            JsonObject template = element.getAsJsonObject();
            if (answer.size() < size && (query == null || String.valueOf(text(template, "taxItemName")).contains(query)
                    || String.valueOf(text(template, "taxCategoryName")).contains(query)
                    || String.valueOf(text(template, "taxItemCode")).contains(query))) {
                answer.add(template);
            }
        }
        return answer;
    }

    /**
     * Adds the tax rate, or changes the one with its id; a rate outside 0–100% or a category name that another
     * rate holds is refused.
     */
    private Object saveTaxRate(JsonObject body) {
        String category = text(body, "taxCategoryName");
        if (category == null || category.trim().isEmpty()) {
            return RmsHandler.fail(400, "请选择税目");
        }
        int free = toInt(body.get("taxFree"));
        if (free != 1 && (!body.has("latestTaxRate") || body.get("latestTaxRate").isJsonNull()
                || toInt(body.get("latestTaxRate")) < 0 || toInt(body.get("latestTaxRate")) > 10000)) {
            return RmsHandler.fail(400, "税率须在0-100%之间");
        }
        JsonArray rates = data.area("setting").getAsJsonArray("taxRates");
        int id = toInt(body.get("id"));
        JsonObject existing = null;
        for (JsonElement element : rates) {
            JsonObject rate = element.getAsJsonObject();
            if (id != 0 && toInt(rate.get("id")) == id) {
                existing = rate;
            } else if (category.trim().equals(text(rate, "taxCategoryName"))
                    && String.valueOf(text(body, "taxItemCode")).equals(String.valueOf(text(rate, "taxItemCode")))) {
                return RmsHandler.fail(400, "税目" + category.trim() + "已存在");
            }
        }
        if (id != 0 && existing == null) {
            return RmsHandler.fail(400, "税率不存在");
        }
        JsonObject rate = existing != null ? existing : new JsonObject();
        if (existing == null) {
            rate.addProperty("id", nextId(rates, 1));
            rate.addProperty("taxRateUuid", UUID.randomUUID().toString());
            rate.addProperty("accId", 1);
            rates.add(rate);
        }
        rate.addProperty("taxCategoryName", category.trim());
        rate.add("taxItemCode", body.get("taxItemCode"));
        rate.addProperty("taxFree", free);
        rate.add("latestTaxRate", free == 1 ? null : body.get("latestTaxRate"));
        rate.add("taxRateDesc", body.get("taxRateDesc"));
        return RmsHandler.ok(new JsonPrimitive(true));
    }

    private Object deleteTaxRate(JsonObject body) {
        JsonArray rates = data.area("setting").getAsJsonArray("taxRates");
        for (int i = 0; i < rates.size(); i++) {
            JsonObject rate = rates.get(i).getAsJsonObject();
            if (toInt(rate.get("id")) == toInt(body.get("id"))
                    || (text(body, "taxRateUuid") != null && text(body, "taxRateUuid").equals(text(rate, "taxRateUuid")))) {
                rates.remove(i);
                return RmsHandler.ok(new JsonPrimitive(true));
            }
        }
        return RmsHandler.fail(400, "税率不存在");
    }

    // ---- helpers ----

    private static JsonObject result(boolean value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", value);
        return RmsHandler.ok(answer);
    }

    private static int nextId(JsonArray array, int first) {
        int max = first - 1;
        for (JsonElement element : array) {
            max = Math.max(max, toInt(element.getAsJsonObject().get("id")));
        }
        return max + 1;
    }

    private static boolean bool(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() && object.get(name).getAsBoolean();
    }

    private static String text(JsonObject object, String name) {
        return StubData.text(object, name);
    }

    private static int toInt(JsonElement element) {
        return element == null || element.isJsonNull() ? 0 : toInt(element.getAsString());
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Stand-in for the back end's dish (goods) API (/api/v1|v2/goods/*): the dishes of the store with their
 * categories, units, specs, methods and method groups, tags, sides and side groups and lunch boxes, seeded from
 * dish.json (StubData.area("dish")). Lists are answered from what it holds; creates, edits, sorts and deletes
 * change it and show on the next query; the dish list and the dish search answer the dishes that pass the filter sent.
 * Answers use the API's envelope and the shapes of the app's TO classes.
 * It also holds the store's banquet categories (/api/v1/reservations/.../banquet-category), which the banquet menus'
 * category picker asks for as the banquet type's category tree, its banquet menus with their dishes (created, edited
 * and removed; a menu's meal standard shared among its dishes by price), and the menu of its bound
 * takeaway shop, whose dishes the take-out import copies into the store's dishes. The picture services stand in
 * plainly: the cloud library is a list of named pictures in dish.json, searched by name, each served here as a plain
 * placeholder in its colour; an image "cut" answers the
 * picture itself for each shape that the previews show (no pixels are cut here). Dishes by voice and from a menu photo
 * stand in plainly too: a spoken text is read for "name price" pairs, a photo's recognition (picture-parse, a server
 * service not rebuilt here) finds no dishes, and the dishes that the user then checks and saves join the store.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

/**
 * Answers the dish API calls from the dish data.
 */
final class DishHandler {

    /** Edit (1) and delete (2) are both allowed on what this store owns. */
    private static final int ALL_OPERATIONS = 3;
    /** Source (DataSourceType) of a unit that the store makes itself (自建); the system's units carry 1, 3 or 4. */
    private static final int OWN_UNIT = 2;
    /** orgType of what the store holds as its own (ShopType.POI), as the units in dish.json. */
    private static final int STORE_ORG = 1;
    /** orgType of what the headquarters issues to its stores (ShopType.HEAD_QUARTERS; DishCategoryTO.isFormOrg). */
    private static final int GROUP_ORG = 2;
    /** The print settings that dishes and categories may use. */
    private static final String PRINT_CONFIGS = "/api/v1/prints/configs";
    /** Dish type of a single dish. */
    private static final int SINGLE = 10;
    /** Dish type of a combo. */
    private static final int COMBO = 20;
    /** Dish type of a side. */
    private static final int SIDE = 40;
    /** Dish type of a lunch box. */
    private static final int BOX = 50;
    /** The takeaway shop binding asked by the take-out import. */
    private static final String TAKEAWAY_BINDING = "/api/v1/dock/poi/mt-business/bindInfo-bindparams";
    /** Where the banquet categories are kept. */
    private static final String BANQUET_CATEGORIES = "/api/v1/reservations/";
    /** Category type of the banquet categories (ProductType.BANQUET), as the banquet menu's category picker asks. */
    private static final long BANQUET_TYPE = 4;
    /** Where the cloud library's pictures are fetched from (their url in dish.json). */
    private static final String PICTURE_FILES = "/api/v1/goods/common/picture/";
    /** Code of a refused change (a name taken, an item unknown). */
    private static final int REFUSED = 400;

    /** The stand-in's data, read when a call comes (the handler is made before the data is set). */
    private final Supplier<StubData> data;

    DishHandler(Supplier<StubData> data) {
        this.data = data;
    }

    /**
     * The answer to a dish call, or null when the path is not one of the dish API's.
     */
    Object handle(String path, StubServer.Request request) {
        if (!path.startsWith("/api/v1/goods/") && !path.startsWith("/api/v2/goods/") && !path.equals(PRINT_CONFIGS)
                && !path.equals(TAKEAWAY_BINDING) && !(path.startsWith(BANQUET_CATEGORIES) && path.contains("/banquet-category"))) {
            return null;
        }
        JsonObject area = data.get().area("dish");
        synchronized (area) {
            return answer(area, path.replace("/api/v2/", "/api/v1/").replace("/common/poi/", "/poi/"), request);
        }
    }

    private Object answer(JsonObject area, String path, StubServer.Request request) {
        String tail = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/api/v1/goods/poi/banquet/detail/")) {
            return banquetDetail(area, number(tail));
        }
        if (path.startsWith(PICTURE_FILES)) {
            return pictureFile(area, path);
        }
        switch (path) {
            case PRINT_CONFIGS:
                // No printer is set up in the store: no print settings to choose.
                JsonObject prints = wrap("printConfigs", new JsonArray());
                prints.add("defaultConfigTypes", new JsonArray());
                return RmsHandler.ok(prints);
            case "/api/v1/goods/poi/goods/query-for-app":
                return RmsHandler.ok(dishesByCategory(area, request));
            case "/api/v1/goods/poi/goods/filter-v2":
                return RmsHandler.ok(wrap("goods", found(area, request)));
            case "/api/v1/goods/poi/spu/add":
            case "/api/v1/goods/poi/spu/edit":
                return saveDish(area, request.json == null ? null : request.json.getAsJsonObject("spu"));
            case "/api/v1/goods/poi/combo/create":
            case "/api/v1/goods/poi/combo/edit":
                return saveCombo(area, request.json == null ? null : request.json.getAsJsonObject("data"));
            case "/api/v1/goods/poi/combo/detail":
                return comboDetail(area, number(request.field("spuId")));
            case "/api/v1/goods/poi/spu/get-detail-print":
                return RmsHandler.ok(dishDetails(area, ids(request.field("spuIds"))));
            case "/api/v1/goods/poi/goods/delete":
                removeAll(list(area, "dishes"), "id", ids(request.field("spuIds", "ids", "goodsIds")));
                removeAll(list(area, "dishes"), "id", goodsIds(request.json));
                return done();
            case "/api/v1/goods/poi/goods/batchupload-img":
                return uploadImages(area, request.json);
            case "/api/v1/goods/poi/goods/batchupdate-goods-status":
                return updateSaleStatus(area, request.json);
            case "/api/v1/goods/poi/spu/batch-operate":
                return batchOperate(area, request.json);
            case "/api/v1/goods/common/goods/name-suggest":
                return RmsHandler.ok(new JsonArray());
            case "/api/v1/goods/poi/categories/tree":
                // Asked for the banquet type alone (the banquet menu's category picker): the banquet categories.
                List<Long> types = ids(request.field("categoryTypes"));
                return RmsHandler.ok(!types.isEmpty() && types.stream().allMatch(type -> type == BANQUET_TYPE)
                        ? banquetTree(area) : categoryTree(area, number(request.field("orgType"))));
            case "/api/v1/goods/poi/categories/create":
                // A category that the user adds is its org's own: the group's at the headquarters, else the store's.
                if (request.json != null && !request.json.has("orgType")) {
                    request.json.addProperty("orgType", data.get().isHeadquarters(request.header("merchantNo")) ? GROUP_ORG : STORE_ORG);
                }
                return saveCategory(area, request.json);
            case "/api/v1/goods/poi/categories/edit":
                return saveCategory(area, request.json);
            case "/api/v1/goods/poi/categories/remove":
                return removeCategory(area, number(request.field("categoryId")));
            case "/api/v1/goods/poi/categories/rank":
                rank(list(area, "categories"), "categoryId", request.json, "list", "categoryId");
                return done();
            case "/api/v1/goods/poi/display-categories/rank":
                rank(list(area, "displayCategories"), "categoryId", request.json, "list", "categoryId");
                return done();
            case "/api/v1/goods/poi/display-categories/tree":
                return RmsHandler.ok(displayTree(area, number(request.field("categoryGroupCode"))));
            case "/api/v1/goods/poi/display-categories/create":
            case "/api/v1/goods/poi/display-categories/edit":
                return saveDisplayCategory(area, request.json);
            case "/api/v1/goods/poi/display-categories/remove":
                return removeDisplayCategory(area, number(request.field("categoryId")));
            case "/api/v1/goods/poi/display-categories/batch-bind-goods":
                return bindDisplayGoods(area, request.json);
            case "/api/v1/goods/poi/spu/no-display-category-rel":
                return RmsHandler.ok(withoutDisplayCategory(area, number(request.field("categoryGroupCode"))));
            case "/api/v1/goods/poi/display-categories/config/list":
                return RmsHandler.ok(list(area, "endpoints"));
            case "/api/v1/goods/poi/display-categories/config/overview":
                return RmsHandler.ok(displayOverview(area));
            case "/api/v1/goods/poi/display-categories/poi-config":
                return saveEndpoints(area, request.json);
            case "/api/v1/goods/poi/category-groups/list":
                return RmsHandler.ok(list(area, "categoryGroups"));
            case "/api/v1/goods/poi/app/menu/list":
                return RmsHandler.ok(wrap("menus", list(area, "timeMenus")));
            case "/api/v1/goods/poi/app/menu/detail":
                return menuDetail(area, number(request.field("poiMenuId")));
            case "/api/v1/goods/poi/menu/status/update":
                return menuStatus(area, request.json);
            case "/api/v1/goods/poi/menu/goods/create":
            case "/api/v1/goods/poi/menu/goods/update":
                return saveMenu(area, request.json);
            case "/api/v1/goods/poi/menu/delete":
                removeAll(list(area, "timeMenus"), "poiMenuId", ids(request.field("poiMenuIds", "poiMenuId")));
                return RmsHandler.ok(new JsonObject());
            case "/api/v1/goods/poi/menu/app/delivery-list":
                return RmsHandler.ok(page(list(area, "deliveries")));
            case "/api/v1/goods/poi/menu/delivery-detail":
                return deliveryDetail(area, number(request.field("deliveryRecordId")));
            case "/api/v1/goods/poi/banquet/list-within-second-category":
                return RmsHandler.ok(wrap("detailList", list(area, "banquetMenus")));
            case "/api/v1/goods/poi/banquet/create":
            case "/api/v1/goods/poi/banquet/edit":
                return saveBanquet(area, request.json, path.endsWith("/create"));
            case "/api/v1/goods/poi/banquet/remove":
                return removeBanquet(area, number(request.field("banquetId")));
            case "/api/v1/goods/poi/banquet/calc-percent":
                return calcPercent(request.json);
            case "/api/v1/goods/poi/banquet/rank":
                return rankBanquets(area, request.json);
            case "/api/v1/goods/poi/menu/receive/list":
                return RmsHandler.ok(page(received(area, ids(request.field("publishTypes")))));
            case "/api/v1/goods/poi/menu/receive/detail":
                return receivedDetail(area, number(request.field("menuTaskId")));
            case "/api/v1/goods/poi/units/query":
                return RmsHandler.ok(wrap("units", counted(area, list(area, "units"), "id", "unitId")));
            case "/api/v1/goods/poi/units/create-bind":
                // A unit that the user adds is the store's own.
                if (request.json != null) {
                    request.json.addProperty("systemUnit", OWN_UNIT);
                    request.json.addProperty("orgType", STORE_ORG);
                }
                return save(area, "units", "id", "name", request, "goodsIds", "unitId");
            case "/api/v1/goods/poi/units/edit-bind":
                return save(area, "units", "id", "name", request, "goodsIds", "unitId");
            case "/api/v1/goods/poi/units/delete":
                return remove(area, "units", "id", number(request.field("id")));
            case "/api/v1/goods/poi/units/sort":
                rank(list(area, "units"), "id", request.json, "data", "unitId");
                return done();
            case "/api/v1/goods/poi/specs/list":
                return RmsHandler.ok(specs(area));
            case "/api/v1/goods/poi/specs/create-bind":
                return createSpec(area, request);
            case "/api/v1/goods/poi/specs/batch-update":
                return editSpec(area, request);
            case "/api/v1/goods/poi/specs/rank":
                rank(list(area, "specs"), "specId", request.json, "data", "specId");
                return done();
            case "/api/v1/goods/poi/tags/query":
                return RmsHandler.ok(wrap("tags", tags(area, number(request.field("attrType")))));
            case "/api/v1/goods/poi/tags/count":
                return RmsHandler.ok(tagCounts(area));
            case "/api/v1/goods/poi/tags/create-bind":
                // A tag that the user adds is the store's own (自建), as a unit is.
                if (request.json != null) {
                    request.json.addProperty("systemTag", OWN_UNIT);
                    request.json.addProperty("orgType", STORE_ORG);
                }
                return save(area, "tags", "id", "name", request, "goodsIds", null);
            case "/api/v1/goods/poi/tags/edit-bind":
                return save(area, "tags", "id", "name", request, "goodsIds", null);
            case "/api/v1/goods/poi/tags/delete":
                return remove(area, "tags", "id", number(request.field("id")));
            case "/api/v1/goods/poi/tags/sort":
                rank(list(area, "tags"), "id", request.json, "data", "tagId");
                return done();
            case "/api/v1/goods/poi/methods/list":
                return RmsHandler.ok(wrap("items", dishCounts(area, groupRows(area, "methodGroups", "methodGroupId", "methods"), "methodId", "methods")));
            case "/api/v1/goods/poi/method-groups/create":
                return createGroup(area, "methodGroups", "methodGroupId", "methodGroupName",
                        request.field("methodGroupName"));
            case "/api/v1/goods/poi/method-groups/edit":
                return renameGroup(area, "methodGroups", "methodGroupId", "methodGroupName",
                        number(request.field("methodGroupId")), request.field("methodGroupName"));
            case "/api/v1/goods/poi/method-groups/remove":
                return removeGroup(area, "methodGroups", "methodGroupId", "methods",
                        number(request.field("methodGroupId")));
            case "/api/v1/goods/poi/method-groups/rank":
                rank(list(area, "methodGroups"), "methodGroupId", request.json, "methodGroupList", "methodGroupId");
                return done();
            case "/api/v1/goods/poi/method-groups/create-relation":
                return relateMethodGroup(area, request.json);
            case "/api/v1/goods/poi/methods/create-bind":
            case "/api/v1/goods/poi/methods/edit-bind":
                return saveMethod(area, request.json);
            case "/api/v1/goods/poi/methods/remove":
                unlink(area, "methods", List.of(number(request.field("methodId"))));
                return remove(area, "methods", "methodId", number(request.field("methodId")));
            case "/api/v1/goods/poi/methods/rank":
                rank(list(area, "methods"), "methodId", request.json, "methodList", "methodId");
                return done();
            case "/api/v1/goods/poi/sidespus/query":
                return RmsHandler.ok(wrap("items", dishCounts(area, groupRows(area, "sideGroups", "groupId", "sides"), "id", "sideSpus")));
            case "/api/v1/goods/poi/sidegroups/create":
                return createGroup(area, "sideGroups", "groupId", "groupName", request.field("name"));
            case "/api/v1/goods/poi/sidegroups/edit":
                return renameGroup(area, "sideGroups", "groupId", "groupName",
                        number(request.field("categoryId")), request.field("name"));
            case "/api/v1/goods/poi/sidegroups/remove":
                return removeGroup(area, "sideGroups", "groupId", "sides", number(request.field("categoryId")));
            case "/api/v1/goods/poi/sidespus/add-bind":
                return relateSideGroup(area, request.json);
            case "/api/v1/goods/poi/sidegroups/create-relation":
            case "/api/v1/goods/poi/sidespus/modify-bind":
                return saveSide(area, request);
            case "/api/v1/goods/poi/sidespus/get-with-spu-print":
                return sideDetail(area, number(request.field("sideSpuId")));
            case "/api/v1/goods/poi/sidespus/delete":
                unlink(area, "sideSpus", ids(request.field("ids")));
                removeAll(list(area, "sides"), "id", ids(request.field("ids")));
                return done();
            case "/api/v1/goods/poi/sidespus/sort":
                rank(list(area, "sides"), "id", request.json, "sortGoodsTOs", "goodsId");
                return done();
            case "/api/v1/goods/poi/box/list":
                return RmsHandler.ok(wrap("items", withOperations(list(area, "boxes"))));
            case "/api/v1/goods/poi/box/create":
            case "/api/v1/goods/poi/box/edit-bind":
                return save(area, "boxes", "boxId", "name", request, null, null);
            case "/api/v1/goods/poi/box/delete":
                removeAll(list(area, "boxes"), "boxId", ids(request.field("boxIds")));
                return done();
            case "/api/v1/goods/poi/box/rank":
                rank(list(area, "boxes"), "boxId", request.json, "boxList", "boxId");
                return done();
            case "/api/v1/goods/common/picture-new":
                return RmsHandler.ok(pictures(area, request.field("keyWord"), (int) Math.max(1, number(request.field("pageNo"))),
                        (int) Math.max(1, number(request.field("pageSize")))));
            case "/api/v1/goods/common/image/cut":
            case "/api/v1/goods/common/v2/image/cut":
                return cutImage(request.field("imgUrl"));
            case "/api/v1/goods/poi/spu/voice-add":
                return addSpoken(area, request.json);
            case "/api/v1/goods/poi/spu/picture-parse":
                // No recognition runs here: the menu photo (menuImgUrl) yields no dishes (RecognizeDishListTO).
                return RmsHandler.ok(wrap("menuSpuList", new JsonArray()));
            case "/api/v1/goods/poi/spu/picture-add":
                return addRecognized(area, request.json);
            case TAKEAWAY_BINDING:
                return RmsHandler.ok(takeawayBinding(area));
            case "/api/v1/goods/poi/wmgoods/list":
                return RmsHandler.ok(wrap("categorys", area.getAsJsonObject("takeaway").getAsJsonArray("categorys").deepCopy()));
            case "/api/v1/goods/poi/wmgoods/batchimport":
                return importTakeaway(area, request.json);
            case "/api/v1/reservations/banquet-category/query_all_parent":
                return RmsHandler.ok(banquetPage(area, true, 1, Integer.MAX_VALUE));
            case "/api/v1/reservations/banquet-category":
                return RmsHandler.ok(banquetPage(area, false, (int) Math.max(1, number(request.field("pageNo"))),
                        (int) Math.max(1, number(request.field("pageSize")))));
            case "/api/v1/reservations/poi/banquet-category/add":
            case "/api/v1/reservations/banquet-category/edit":
                return saveBanquetCategory(area, request.json);
            case "/api/v1/reservations/banquet-category/delete":
                return removeBanquetCategory(area, request.json);
            default:
                break;
        }
        if (path.startsWith("/api/v1/goods/poi/categories/")) {
            // Category 0 asked with box=1: the category that lunch boxes are kept in.
            if (number(tail) == 0 && number(request.field("box")) == 1) {
                for (JsonObject category : objects(list(area, "categories"))) {
                    if (category.has("box") && category.get("box").getAsBoolean()) {
                        return RmsHandler.ok(categoryTo(category));
                    }
                }
            }
            return one(flatCategories(area), "categoryId", number(tail));
        }
        if (path.startsWith("/api/v1/goods/poi/display-categories/")) {
            return displayDetail(area, number(tail));
        }
        if (path.startsWith("/api/v1/goods/poi/units/detail-bindlist/")) {
            return detail(area, list(area, "units"), "id", number(tail), "unitId");
        }
        if (path.startsWith("/api/v1/goods/poi/tags/detail-bindlist/")) {
            return detail(area, list(area, "tags"), "id", number(tail), null);
        }
        if (path.startsWith("/api/v1/goods/poi/specs/remove/")) {
            return remove(area, "specs", "specId", number(tail));
        }
        if (path.startsWith("/api/v1/goods/poi/specs/")) {
            return RmsHandler.ok(specDetail(area, number(tail)));
        }
        if (path.startsWith("/api/v1/goods/poi/methods/")) {
            return RmsHandler.ok(methodDetail(area, number(tail)));
        }
        if (path.startsWith("/api/v1/goods/poi/box/")) {
            return RmsHandler.ok(boxDetail(area, number(tail)));
        }
        return null;
    }

    // ---- dishes ----

    /**
     * The dishes grouped under their first-level categories, as the app's dish list reads them (CombineDishCategoryTO);
     * only the dishes that pass the request's filter.
     */
    private JsonObject dishesByCategory(JsonObject area, StubServer.Request request) {
        JsonArray categories = new JsonArray();
        for (JsonObject category : sorted(list(area, "categories"))) {
            JsonObject to = new JsonObject();
            to.addProperty("id", StubData.number(category, "categoryId"));
            to.addProperty("name", StubData.text(category, "name"));
            to.addProperty("hasSubCategory", false);
            JsonArray spus = new JsonArray();
            for (JsonObject dish : objects(list(area, "dishes"))) {
                if (StubData.number(dish, "categoryId") == StubData.number(category, "categoryId") && passes(dish, request)) {
                    spus.add(spu(dish, category));
                }
            }
            to.add("spus", spus);
            categories.add(to);
        }
        return wrap("categories", categories);
    }

    /**
     * The search's answer (SpuListTO goods): the dishes whose name or mnemonic code holds the request's fullTextKey
     * (SearchDishRequest) and that pass its filter, in category order.
     */
    private JsonArray found(JsonObject area, StubServer.Request request) {
        String key = request.field("fullTextKey");
        JsonArray goods = new JsonArray();
        for (JsonObject category : sorted(list(area, "categories"))) {
            for (JsonObject dish : objects(list(area, "dishes"))) {
                if (StubData.number(dish, "categoryId") == StubData.number(category, "categoryId") && passes(dish, request)
                        && (key == null || holds(dish, "name", key) || holds(dish, "letterMnemonicCode", key)
                        || holds(dish, "numMnemonicCode", key))) {
                    goods.add(spu(dish, category));
                }
            }
        }
        return goods;
    }

    private static boolean holds(JsonObject dish, String name, String key) {
        String text = StubData.text(dish, name);
        return text != null && text.toLowerCase().contains(key.trim().toLowerCase());
    }

    /**
     * Whether the dish passes the filter that the request sends (DishCombineRequestBean as query parameters, the
     * search's orQuery in its body): its publish type, type, weighing, sale status, a spec's price within the price
     * range (fen), the attributes asked for (multiSpec, multiMethod, hasSideSpu, hasTag) and the orQuery's switches
     * (DishFilterQuery: a combo, lunch box or side shows when its switch is 1, another dish when showRegularGoods or
     * the switch of one of its traits is).
     */
    private static boolean passes(JsonObject dish, StubServer.Request request) {
        if (!same(dish, "publishType", request.field("publishType")) || !same(dish, "type", request.field("type"))
                || !same(dish, "canWeight", request.field("canWeigh", "canWeight"))
                || !same(dish, "saleStatus", request.field("status"))) {
            return false;
        }
        int specs = size(dish, "skus");
        JsonObject price = object(request.field("price"));
        if (price != null) {
            boolean within = false;
            for (JsonObject sku : objects(dish.has("skus") ? dish.getAsJsonArray("skus") : new JsonArray())) {
                long fen = StubData.number(sku, "price");
                within |= (!price.has("min") || fen >= StubData.number(price, "min"))
                        && (!price.has("max") || fen <= StubData.number(price, "max"));
            }
            if (!within) {
                return false;
            }
        }
        JsonObject attribute = object(request.field("attribute"));
        if (attribute != null && (on(attribute, "multiSpec") && specs < 2 || on(attribute, "multiMethod") && size(dish, "methods") == 0
                || on(attribute, "hasSideSpu") && size(dish, "sideSpus") == 0 || on(attribute, "hasTag") && size(dish, "tags") == 0)) {
            return false;
        }
        JsonObject or = object(request.field("orQuery"));
        if (or == null) {
            return true;
        }
        switch ((int) StubData.number(dish, "type")) {
            case COMBO:
                return on(or, "showComboGoods");
            case BOX:
                return on(or, "showBox");
            case SIDE:
                return on(or, "showSide");
            default:
                return on(or, "showRegularGoods") || specs > 1 && on(or, "showMultiSpecGoods")
                        || StubData.number(dish, "canWeight") == 1 && on(or, "showCanWeighGoods")
                        || size(dish, "methods") > 0 && on(or, "showMethodGoods")
                        || size(dish, "sideSpus") > 0 && on(or, "showSideGoods");
        }
    }

    /** Whether the dish's field has the value asked for (no value asks nothing). */
    private static boolean same(JsonObject dish, String name, String value) {
        return value == null || StubData.number(dish, name) == number(value);
    }

    private static int size(JsonObject dish, String name) {
        return dish.has(name) && dish.get(name).isJsonArray() ? dish.getAsJsonArray(name).size() : 0;
    }

    /** A switch that is true or 1. */
    private static boolean on(JsonObject object, String name) {
        String value = StubData.text(object, name);
        return "true".equals(value) || "1".equals(value);
    }

    private static JsonObject object(String text) {
        return text != null && text.trim().startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : null;
    }

    /**
     * One dish as a list row (SpuTO): its name, unit, state and the price of each spec.
     */
    private static JsonObject spu(JsonObject dish, JsonObject category) {
        JsonObject spu = new JsonObject();
        for (String name : new String[]{"id", "name", "unitName", "type", "publishType", "canWeight",
                "numMnemonicCode", "letterMnemonicCode", "imgUrls", "multimedias"}) {
            if (dish.has(name)) {
                spu.add(name, dish.get(name));
            }
        }
        spu.addProperty("firstCategoryName", StubData.text(category, "name"));
        spu.addProperty("spuStatus", StubData.number(dish, "saleStatus"));
        JsonArray skus = dish.has("skus") ? dish.getAsJsonArray("skus") : new JsonArray();
        spu.addProperty("multiSpec", skus.size() > 1);
        spu.addProperty("multiMethod", dish.has("methods") && dish.getAsJsonArray("methods").size() > 0);
        JsonArray prices = new JsonArray();
        for (JsonObject sku : objects(skus)) {
            JsonObject price = new JsonObject();
            for (String name : new String[]{"id", "price", "memberPrice", "costPrice", "specName"}) {
                if (sku.has(name)) {
                    price.add(name, sku.get(name));
                }
            }
            prices.add(price);
        }
        spu.add("poiSpuPriceTOs", prices);
        spu.addProperty("operations", ALL_OPERATIONS);
        // Every field of the store's own dish may be edited (FieldControlDetails controlType 1), its picture among them.
        JsonObject fieldControl = new JsonObject();
        fieldControl.addProperty("controlType", 1);
        spu.add("fieldControl", fieldControl);
        return spu;
    }

    /**
     * Adds a dish (no id) or replaces the one with its id; new specs get ids. Refuses a dish without a name or
     * category, or with the name of another dish.
     */
    private Object saveDish(JsonObject area, JsonObject dish) {
        if (dish == null || StubData.text(dish, "name") == null || trim(dish, "name").isEmpty()) {
            return RmsHandler.fail(REFUSED, "菜品名称不能为空");
        }
        JsonObject category = find(list(area, "categories"), "categoryId", StubData.number(dish, "categoryId"));
        if (category == null) {
            return RmsHandler.fail(REFUSED, "请选择菜品分类");
        }
        if (nameTaken(list(area, "dishes"), "id", "name", dish)) {
            return RmsHandler.fail(REFUSED, "菜品名称已存在");
        }
        dish.addProperty("categoryName", StubData.text(category, "name"));
        if (dish.has("skus")) {
            for (JsonObject sku : objects(dish.getAsJsonArray("skus"))) {
                if (StubData.number(sku, "id") == 0) {
                    sku.addProperty("id", nextId(area));
                }
            }
        }
        long id = put(area, list(area, "dishes"), "id", dish);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        return RmsHandler.ok(answer);
    }

    /**
     * Gives each dish named in poiUploadImgs (UploadImageTO) its uploaded picture: its imgUrls and multimedias.
     */
    private static Object uploadImages(JsonObject area, JsonObject body) {
        JsonArray uploads = body != null && body.has("poiUploadImgs") ? body.getAsJsonArray("poiUploadImgs") : new JsonArray();
        for (JsonObject upload : objects(uploads)) {
            JsonObject dish = find(list(area, "dishes"), "id", StubData.number(upload, "goodsId"));
            if (dish == null) {
                return RmsHandler.fail(REFUSED, "菜品不存在");
            }
            for (String name : new String[]{"imgUrls", "multimedias"}) {
                dish.add(name, upload.has(name) ? upload.get(name) : new JsonArray());
            }
        }
        return done();
    }

    /**
     * Gives the dishes in goods (UpdateSaleStateTO) the sale status sent: 0 在售, 1 停售, 3 a timed start (尚未启售
     * until effectiveTime, which is kept with the dish).
     */
    private static Object updateSaleStatus(JsonObject area, JsonObject body) {
        JsonArray goods = body != null && body.has("goods") ? body.getAsJsonArray("goods") : new JsonArray();
        for (JsonObject item : objects(goods)) {
            JsonObject dish = find(list(area, "dishes"), "id", StubData.number(item, "spuId"));
            if (dish == null) {
                return RmsHandler.fail(REFUSED, "菜品不存在");
            }
            dish.addProperty("saleStatus", StubData.number(body, "status"));
            dish.addProperty("effectiveTime", StubData.number(body, "effectiveTime"));
        }
        return done();
    }

    /**
     * A batch operation on the dishes of spuIds (BatchOperateTO); type 1, the one the app sends, removes their
     * pictures.
     */
    private static Object batchOperate(JsonObject area, JsonObject body) {
        if (body == null || StubData.number(body, "type") != 1) {
            return RmsHandler.fail(REFUSED, "不支持的批量操作");
        }
        List<Long> ids = new ArrayList<>();
        for (JsonElement id : body.has("spuIds") ? body.getAsJsonArray("spuIds") : new JsonArray()) {
            ids.add(id.getAsLong());
        }
        for (JsonObject dish : objects(list(area, "dishes"))) {
            if (ids.contains(StubData.number(dish, "id"))) {
                dish.remove("imgUrls");
                dish.remove("multimedias");
            }
        }
        return done();
    }

    /**
     * The dishes with these ids in full (DishDetailResponse), with no print settings.
     */
    private static JsonObject dishDetails(JsonObject area, List<Long> ids) {
        JsonArray spus = new JsonArray();
        for (JsonObject dish : objects(list(area, "dishes"))) {
            if (ids.contains(StubData.number(dish, "id"))) {
                JsonObject copy = dish.deepCopy();
                copy.addProperty("operations", ALL_OPERATIONS);
                spus.add(copy);
            }
        }
        JsonObject answer = wrap("spus", spus);
        answer.add("printMap", new JsonObject());
        return answer;
    }

    /**
     * Adds a combo (no spuId) or edits it (DishComboUpdateTO): kept with the dishes as type 20 (its sale price as
     * its one spec's price), the combo's own fields answered by its detail. A name and a category must be given.
     */
    private Object saveCombo(JsonObject area, JsonObject combo) {
        if (combo == null || trim(combo, "name").isEmpty()) {
            return RmsHandler.fail(REFUSED, "套餐名称不能为空");
        }
        JsonObject category = find(list(area, "categories"), "categoryId", StubData.number(combo, "categoryId"));
        if (category == null) {
            return RmsHandler.fail(REFUSED, "请选择套餐分类");
        }
        JsonObject dish = new JsonObject();
        dish.addProperty("id", StubData.number(combo, "spuId"));
        dish.addProperty("name", trim(combo, "name"));
        if (nameTaken(list(area, "dishes"), "id", "name", dish)) {
            return RmsHandler.fail(REFUSED, "菜品名称已存在");
        }
        dish.addProperty("categoryId", StubData.number(category, "categoryId"));
        dish.addProperty("categoryName", StubData.text(category, "name"));
        dish.addProperty("type", COMBO);
        dish.addProperty("publishType", StubData.number(combo, "publishType"));
        dish.addProperty("saleStatus", StubData.number(combo, "saleStatus"));
        dish.addProperty("unitName", "份");
        JsonObject sku = new JsonObject();
        sku.addProperty("id", StubData.number(combo, "comboId") != 0 ? StubData.number(combo, "comboId") : nextId(area));
        sku.addProperty("price", StubData.number(combo, "salePrice"));
        sku.addProperty("specName", "标准");
        JsonArray skus = new JsonArray();
        skus.add(sku);
        dish.add("skus", skus);
        long id = put(area, list(area, "dishes"), "id", dish);
        JsonObject kept = combo.deepCopy();
        kept.addProperty("spuId", id);
        kept.addProperty("comboId", StubData.number(sku, "id"));
        kept.addProperty("categoryName", StubData.text(category, "name"));
        dish.add("combo", kept);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        return RmsHandler.ok(answer);
    }

    private static Object comboDetail(JsonObject area, long spuId) {
        JsonObject dish = find(list(area, "dishes"), "id", spuId);
        if (dish == null || !dish.has("combo")) {
            return RmsHandler.fail(REFUSED, "套餐不存在");
        }
        JsonObject combo = dish.getAsJsonObject("combo").deepCopy();
        combo.addProperty("operations", ALL_OPERATIONS);
        return RmsHandler.ok(combo);
    }

    // ---- pictures ----

    /**
     * The cloud library's pictures whose name holds the key word, one page of their addresses (PictureResponse).
     */
    private static JsonObject pictures(JsonObject area, String keyWord, int pageNo, int pageSize) {
        List<String> found = new ArrayList<>();
        for (JsonObject picture : objects(list(area, "pictures"))) {
            String name = trim(picture, "name");
            if (keyWord == null || keyWord.trim().isEmpty() || name.contains(keyWord.trim()) || keyWord.contains(name)) {
                String url = StubData.text(picture, "url");
                found.add(url.startsWith("/") ? StubServer.current().url() + url : url);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), (long) pageNo * pageSize); i++) {
            items.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalCount", found.size());
        page.addProperty("totalPageSize", (found.size() + pageSize - 1) / pageSize);
        JsonObject answer = wrap("items", items);
        answer.add("page", page);
        return answer;
    }

    /**
     * A cloud library picture's image: a plain placeholder in its colour (no art ships), as PNG bytes; refused for
     * a picture the library does not hold.
     */
    private static Object pictureFile(JsonObject area, String path) {
        String color = null;
        for (JsonObject picture : objects(list(area, "pictures"))) {
            if (path.equals(StubData.text(picture, "url"))) {
                color = StubData.text(picture, "color");
            }
        }
        if (color == null) {
            return RmsHandler.fail(404, "图片不存在");
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D pen = image.createGraphics();
        pen.setColor(java.awt.Color.decode(color));
        pen.fillRect(0, 0, 120, 90);
        pen.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /**
     * The shapes of a dish picture (DishIconPreviewTO: 4:3 = 1, 1:1 = 30, 16:9 = 40), each the given picture;
     * refused without a picture.
     */
    private static Object cutImage(String imgUrl) {
        if (imgUrl == null || imgUrl.trim().isEmpty()) {
            return RmsHandler.fail(REFUSED, "图片不存在");
        }
        JsonArray multimedias = new JsonArray();
        for (int shape : new int[]{1, 30, 40}) {
            JsonObject media = new JsonObject();
            media.addProperty("fileType", 1);
            media.addProperty("contentType", shape);
            media.addProperty("fileUrl", imgUrl.trim());
            multimedias.add(media);
        }
        return RmsHandler.ok(wrap("multimedias", multimedias));
    }

    // ---- dishes by voice and from a menu photo ----

    /**
     * Adds the dishes said in the speech text (VoiceRecordDishBean: categoryId, voiceStr), each said as its name and
     * its price in yuan ("酸辣土豆丝18元，红烧肉48元"), to the category; a name the store has stays as it is.
     * Refuses a text in which no dish with its price is heard, or an unknown category.
     */
    private Object addSpoken(JsonObject area, JsonObject body) {
        JsonObject category = body == null ? null : find(list(area, "categories"), "categoryId", StubData.number(body, "categoryId"));
        if (category == null) {
            return RmsHandler.fail(REFUSED, "请先选择分类");
        }
        java.util.regex.Matcher said = java.util.regex.Pattern.compile("([^\\d，,。;；、\\s]+)\\s*(\\d+(?:\\.\\d{1,2})?)\\s*元?")
                .matcher(trim(body, "voiceStr"));
        List<JsonObject> heard = new ArrayList<>();
        while (said.find()) {
            JsonObject dish = new JsonObject();
            dish.addProperty("name", said.group(1));
            dish.addProperty("price", Math.round(Double.parseDouble(said.group(2)) * 100));
            heard.add(dish);
        }
        if (heard.isEmpty()) {
            return RmsHandler.fail(REFUSED, "没有识别出菜品名称和价格，请再说一遍");
        }
        for (JsonObject dish : heard) {
            addNamed(area, category, StubData.text(dish, "name"), StubData.number(dish, "price"));
        }
        return RmsHandler.ok(new JsonObject());
    }

    /**
     * Adds the dishes recognised from a menu photo and checked by the user (RecognizeDishListTO: categoryId,
     * menuSpuList with name or, for a repeated name, newName, and price in fen) to the category.
     */
    private Object addRecognized(JsonObject area, JsonObject body) {
        JsonObject category = body == null ? null : find(list(area, "categories"), "categoryId", StubData.number(body, "categoryId"));
        if (category == null) {
            return RmsHandler.fail(REFUSED, "请先选择分类");
        }
        JsonArray items = body.has("menuSpuList") && body.get("menuSpuList").isJsonArray() ? body.getAsJsonArray("menuSpuList") : new JsonArray();
        for (JsonObject item : objects(items)) {
            String name = trim(item, "newName").isEmpty() ? trim(item, "name") : trim(item, "newName");
            if (!name.isEmpty()) {
                addNamed(area, category, name, StubData.number(item, "price"));
            }
        }
        return RmsHandler.ok(new JsonObject());
    }

    /**
     * Adds an on-sale dish of one standard spec with this name and price (fen) to the category, unless the store
     * has a dish of that name.
     */
    private static void addNamed(JsonObject area, JsonObject category, String name, long price) {
        for (JsonObject dish : objects(list(area, "dishes"))) {
            if (name.equals(StubData.text(dish, "name"))) {
                return;
            }
        }
        JsonObject dish = new JsonObject();
        dish.addProperty("name", name);
        dish.addProperty("categoryId", StubData.number(category, "categoryId"));
        dish.addProperty("categoryName", StubData.text(category, "name"));
        dish.addProperty("unitName", "份");
        dish.addProperty("type", SINGLE);
        dish.addProperty("publishType", 1);
        dish.addProperty("saleStatus", 0);
        dish.addProperty("canWeight", 0);
        dish.addProperty("minAmount", 1.0);
        dish.addProperty("deltaAmount", "1");
        JsonObject sku = new JsonObject();
        sku.addProperty("id", nextId(area));
        sku.addProperty("specName", "标准");
        sku.addProperty("price", price);
        sku.addProperty("defaultSku", 1);
        JsonArray skus = new JsonArray();
        skus.add(sku);
        dish.add("skus", skus);
        put(area, list(area, "dishes"), "id", dish);
    }

    // ---- takeaway import ----

    /**
     * The store's takeaway shop binding (SelloutBindinfoTO): bound when the data names the shop's ePoiId.
     */
    private static JsonObject takeawayBinding(JsonObject area) {
        JsonObject takeaway = area.getAsJsonObject("takeaway");
        JsonObject binding = new JsonObject();
        binding.addProperty("business", 1);
        binding.addProperty("open", takeaway.has("ePoiId"));
        binding.addProperty("queryParams", "?business=1");
        if (takeaway.has("ePoiId")) {
            binding.add("ePoiId", takeaway.get("ePoiId"));
            binding.add("poiName", takeaway.get("poiName"));
        }
        return binding;
    }

    /**
     * Copies the chosen takeaway dishes (SelloutDishMergeRequest) into the store's dishes, with the first spec's
     * price. categoryStrategy 1 keeps each dish under a store category of its takeaway category's name (made when
     * missing), any other under the chosen targetCategoryId. A dish named as one of the store's stays as it is
     * under doubleNameStrategy 1 (the same dish); otherwise it takes the takeaway price. Answers
     * SelloutImportStatusTO: status 0 with nothing refused, else 1 with the refused dishes and why.
     */
    private Object importTakeaway(JsonObject area, JsonObject body) {
        if (body == null || !body.has("categorys") || !body.get("categorys").isJsonArray()) {
            return RmsHandler.fail(REFUSED, "请选择要导入的菜品");
        }
        long categoryStrategy = StubData.number(body, "categoryStrategy");
        JsonObject target = find(list(area, "categories"), "categoryId", StubData.number(body, "targetCategoryId"));
        JsonArray refused = new JsonArray();
        for (JsonObject takeawayCategory : objects(body.getAsJsonArray("categorys"))) {
            JsonObject category = categoryStrategy == 1 ? storeCategory(area, trim(takeawayCategory, "categoryName")) : target;
            JsonArray goods = takeawayCategory.has("goods") ? takeawayCategory.getAsJsonArray("goods") : new JsonArray();
            for (JsonObject good : objects(goods)) {
                String name = trim(good, "spuName");
                if (category == null) {
                    refused.add(reason(name, "：未选择门店分类"));
                    continue;
                }
                JsonObject same = null;
                for (JsonObject dish : objects(list(area, "dishes"))) {
                    if (name.equals(StubData.text(dish, "name"))) {
                        same = dish;
                    }
                }
                JsonArray skus = good.has("skus") ? good.getAsJsonArray("skus") : new JsonArray();
                long price = skus.size() > 0 ? StubData.number(skus.get(0).getAsJsonObject(), "price") : 0L;
                if (same != null) {
                    if (StubData.number(body, "doubleNameStrategy") != 1 && same.has("skus") && same.getAsJsonArray("skus").size() > 0) {
                        same.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("price", price);
                    }
                    continue;
                }
                JsonObject dish = new JsonObject();
                dish.addProperty("name", name);
                dish.addProperty("categoryId", StubData.number(category, "categoryId"));
                dish.addProperty("categoryName", StubData.text(category, "name"));
                dish.addProperty("unitName", good.has("unit") ? StubData.text(good, "unit") : "份");
                dish.addProperty("type", SINGLE);
                dish.addProperty("publishType", 1);
                dish.addProperty("saleStatus", 0);
                dish.addProperty("canWeight", 0);
                dish.addProperty("minAmount", 1.0);
                dish.addProperty("deltaAmount", "1");
                JsonObject sku = new JsonObject();
                sku.addProperty("id", nextId(area));
                sku.addProperty("specName", "标准");
                sku.addProperty("price", price);
                sku.addProperty("defaultSku", 1);
                JsonArray dishSkus = new JsonArray();
                dishSkus.add(sku);
                dish.add("skus", dishSkus);
                put(area, list(area, "dishes"), "id", dish);
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("importStatus", refused.size() == 0 ? 0 : 1);
        status.add("apiWmErrorMsgDTO", refused);
        return RmsHandler.ok(status);
    }

    /**
     * The first-level store category with this name, made (last in rank) when there is none.
     */
    private static JsonObject storeCategory(JsonObject area, String name) {
        for (JsonObject category : objects(list(area, "categories"))) {
            if (name.equals(StubData.text(category, "name")) && StubData.number(category, "parentId") == 0) {
                return category;
            }
        }
        JsonObject category = new JsonObject();
        category.addProperty("name", name);
        category.addProperty("parentId", 0);
        category.addProperty("type", 1);
        category.addProperty("orgType", STORE_ORG);
        category.addProperty("rank", list(area, "categories").size() + 1);
        put(area, list(area, "categories"), "categoryId", category);
        return category;
    }

    private static JsonObject reason(String name, String why) {
        JsonObject reason = new JsonObject();
        reason.addProperty("spuName", name);
        reason.addProperty("reason", why);
        return reason;
    }

    // ---- banquet categories ----

    /**
     * One page of the banquet categories (BanquetClassificationModel): the first levels, each with its second
     * levels (subCategoryTo), or only the first levels when they are asked for as parents.
     */
    private static JsonObject banquetPage(JsonObject area, boolean parentsOnly, int pageNo, int pageSize) {
        List<JsonObject> all = objects(list(area, "banquetCategories"));
        List<JsonObject> firsts = new ArrayList<>();
        for (JsonObject category : all) {
            if (StubData.number(category, "parentId") == 0) {
                firsts.add(category);
            }
        }
        JsonArray items = new JsonArray();
        int from = (int) Math.min((long) (pageNo - 1) * pageSize, firsts.size());
        for (JsonObject first : firsts.subList(from, (int) Math.min((long) from + pageSize, firsts.size()))) {
            JsonObject to = first.deepCopy();
            JsonArray children = new JsonArray();
            for (JsonObject child : all) {
                if (!parentsOnly && StubData.number(child, "parentId") == StubData.number(first, "banquetId")) {
                    JsonObject sub = child.deepCopy();
                    sub.add("parentName", first.get("banquetName"));
                    children.add(sub);
                }
            }
            to.add("subCategoryTo", children);
            items.add(to);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize == Integer.MAX_VALUE ? firsts.size() : pageSize);
        page.addProperty("totalCount", firsts.size());
        page.addProperty("totalPageCount", pageSize == Integer.MAX_VALUE ? 1 : (firsts.size() + pageSize - 1) / pageSize);
        JsonObject model = wrap("items", items);
        model.add("page", page);
        return model;
    }

    /**
     * Adds a banquet category (banquetName, status, parentBanquetId, addLevel) or renames and switches the one
     * with banquetId (modifyBanquetName, status). A name must be given and not be another category's.
     */
    private Object saveBanquetCategory(JsonObject area, JsonObject body) {
        if (body == null) {
            return RmsHandler.fail(REFUSED, "宴会类型名称不能为空");
        }
        long id = StubData.number(body, "banquetId");
        JsonObject named = new JsonObject();
        named.addProperty("banquetId", id);
        named.addProperty("banquetName", trim(body, id == 0 ? "banquetName" : "modifyBanquetName"));
        if (trim(named, "banquetName").isEmpty()) {
            return RmsHandler.fail(REFUSED, "宴会类型名称不能为空");
        }
        if (nameTaken(list(area, "banquetCategories"), "banquetId", "banquetName", named)) {
            return RmsHandler.fail(REFUSED, "宴会类型名称已存在");
        }
        JsonObject stored = find(list(area, "banquetCategories"), "banquetId", id);
        if (id != 0 && stored == null) {
            return RmsHandler.fail(REFUSED, "宴会类型不存在");
        }
        if (stored == null) {
            stored = named;
            long level = StubData.number(body, "addLevel");
            stored.addProperty("level", level == 2 ? 2 : 1);
            stored.addProperty("parentId", level == 2 ? StubData.number(body, "parentBanquetId") : 0);
            put(area, list(area, "banquetCategories"), "banquetId", stored);
        } else {
            stored.add("banquetName", named.get("banquetName"));
        }
        stored.addProperty("status", StubData.number(body, "status"));
        return RmsHandler.ok(new JsonPrimitive(1));
    }

    /**
     * Removes a banquet category with its second levels.
     */
    private static Object removeBanquetCategory(JsonObject area, JsonObject body) {
        long id = body == null ? 0 : StubData.number(body, "banquetId");
        if (find(list(area, "banquetCategories"), "banquetId", id) == null) {
            return RmsHandler.fail(REFUSED, "宴会类型不存在");
        }
        JsonArray categories = list(area, "banquetCategories");
        for (int i = categories.size() - 1; i >= 0; i--) {
            JsonObject category = categories.get(i).getAsJsonObject();
            if (StubData.number(category, "banquetId") == id || StubData.number(category, "parentId") == id) {
                categories.remove(i);
            }
        }
        return RmsHandler.ok(new JsonPrimitive(1));
    }

    // ---- categories ----

    /**
     * The categories as a tree (DishCategoryTO with subCategoryDto), each first level in rank order; those of the
     * source asked for (orgType: the store's 1, the group's 2), or all when none is asked for (0).
     */
    private static JsonArray categoryTree(JsonObject area, long orgType) {
        JsonArray tree = new JsonArray();
        List<JsonObject> all = sorted(list(area, "categories"));
        all.removeIf(category -> orgType != 0 && StubData.number(category, "orgType") != orgType);
        for (JsonObject category : all) {
            if (StubData.number(category, "parentId") != 0) {
                continue;
            }
            JsonObject to = categoryTo(category);
            JsonArray children = new JsonArray();
            for (JsonObject child : all) {
                if (StubData.number(child, "parentId") == StubData.number(category, "categoryId")) {
                    children.add(categoryTo(child));
                }
            }
            to.add("subCategoryDto", children);
            tree.add(to);
        }
        return tree;
    }

    private static List<JsonObject> flatCategories(JsonObject area) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject category : objects(list(area, "categories"))) {
            all.add(categoryTo(category));
        }
        return all;
    }

    private static JsonObject categoryTo(JsonObject category) {
        JsonObject to = category.deepCopy();
        to.addProperty("categoryName", StubData.text(category, "name"));
        to.addProperty("level", StubData.number(category, "parentId") == 0 ? 1 : 2);
        to.addProperty("operations", ALL_OPERATIONS);
        return to;
    }

    /**
     * Adds a category (no categoryId) or edits the one with its id; a name must be given and not be another
     * category's.
     */
    private Object saveCategory(JsonObject area, JsonObject category) {
        if (category == null || StubData.text(category, "name") == null || trim(category, "name").isEmpty()) {
            return RmsHandler.fail(REFUSED, "分类名称不能为空");
        }
        if (nameTaken(list(area, "categories"), "categoryId", "name", category)) {
            return RmsHandler.fail(REFUSED, "分类名称已存在");
        }
        JsonObject stored = find(list(area, "categories"), "categoryId", StubData.number(category, "categoryId"));
        if (stored != null) {
            for (String name : category.keySet()) {
                stored.add(name, category.get(name));
            }
        } else {
            JsonObject added = new JsonObject();
            for (String name : new String[]{"name", "parentId", "aliasName", "type", "numMnemonicCode", "orgType"}) {
                if (category.has(name) && !category.get(name).isJsonNull()) {
                    added.add(name, category.get(name));
                }
            }
            if (!added.has("parentId")) {
                added.addProperty("parentId", 0);
            }
            added.addProperty("rank", list(area, "categories").size() + 1);
            put(area, list(area, "categories"), "categoryId", added);
        }
        return done();
    }

    /**
     * Removes a category that holds no dish and no sub-category (RemoveCategoryResultTO, code 0); else refuses.
     */
    private Object removeCategory(JsonObject area, long id) {
        for (JsonObject other : objects(list(area, "categories"))) {
            if (StubData.number(other, "parentId") == id) {
                return RmsHandler.fail(REFUSED, "分类下有子分类，不可删除");
            }
        }
        for (JsonObject dish : objects(list(area, "dishes"))) {
            if (StubData.number(dish, "categoryId") == id) {
                return RmsHandler.fail(REFUSED, "分类下有菜品，不可删除");
            }
        }
        removeAll(list(area, "categories"), "categoryId", List.of(id));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("description", "");
        return RmsHandler.ok(answer);
    }

    // ---- display categories ----

    /**
     * The display categories of one category group as a tree (DishCategoryTO with subCategoryDto).
     */
    private static JsonArray displayTree(JsonObject area, long groupCode) {
        JsonArray tree = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject category : sorted(list(area, "displayCategories"))) {
            if (StubData.number(category, "categoryGroupCode") == groupCode) {
                all.add(category);
            }
        }
        for (JsonObject category : all) {
            if (StubData.number(category, "parentId") != 0) {
                continue;
            }
            JsonObject to = categoryTo(category);
            JsonArray children = new JsonArray();
            for (JsonObject child : all) {
                if (StubData.number(child, "parentId") == StubData.number(category, "categoryId")) {
                    children.add(categoryTo(child));
                }
            }
            to.add("subCategoryDto", children);
            tree.add(to);
        }
        return tree;
    }

    /**
     * The display categories' overview (CategoryDetailTO): the store's switch and the category group that phone
     * ordering (endpoint 2, ENDPOINT_CODE_PHONE) uses, as the endpoint settings hold it.
     */
    private static JsonObject displayOverview(JsonObject area) {
        JsonObject overview = new JsonObject();
        overview.add("displayCategorySwitch", area.get("displayCategorySwitch"));
        for (JsonObject endpoint : objects(list(area, "endpoints"))) {
            if (StubData.number(endpoint, "endpointCode") == 2) {
                overview.add("dianCanCategoryGroupCode", endpoint.get("categoryGroupCode"));
            }
        }
        return overview;
    }

    /**
     * Keeps the category group that each endpoint shows (DisplayCategorySettingRequestTO: configs of
     * categoryGroupCode and endpointCode) in the endpoint settings, with the group's name, so the settings and the
     * overview answer it.
     */
    private static JsonObject saveEndpoints(JsonObject area, JsonObject body) {
        for (JsonObject config : objects(body.getAsJsonArray("configs"))) {
            JsonObject endpoint = find(list(area, "endpoints"), "endpointCode", StubData.number(config, "endpointCode"));
            JsonObject group = find(list(area, "categoryGroups"), "code", StubData.number(config, "categoryGroupCode"));
            if (endpoint != null && group != null) {
                endpoint.add("categoryGroupCode", group.get("code"));
                endpoint.add("categoryGroupName", group.get("name"));
            }
        }
        return done();
    }

    /**
     * One display category with the dishes it shows (DisplayCategoryDetailTO: category, spus as SimpleSpuInfo
     * with the lowest and highest price of their specs), its sub-categories counted.
     */
    private static Object displayDetail(JsonObject area, long id) {
        JsonObject stored = find(list(area, "displayCategories"), "categoryId", id);
        if (stored == null) {
            return RmsHandler.fail(REFUSED, "分类不存在");
        }
        JsonObject category = categoryTo(stored);
        category.remove("relSpuIds");
        int children = 0;
        for (JsonObject other : objects(list(area, "displayCategories"))) {
            if (StubData.number(other, "parentId") == id) {
                children++;
            }
        }
        category.addProperty("childCategoriesCount", children);
        JsonObject parent = find(list(area, "displayCategories"), "categoryId", StubData.number(stored, "parentId"));
        if (parent != null) {
            category.addProperty("parentName", StubData.text(parent, "name"));
        }
        for (JsonObject group : objects(list(area, "categoryGroups"))) {
            if (StubData.number(group, "code") == StubData.number(stored, "categoryGroupCode")) {
                category.add("categoryGroupName", group.get("name"));
            }
        }
        List<Long> shown = stored.has("relSpuIds") ? ids(stored.get("relSpuIds").toString()) : List.of();
        JsonArray spus = new JsonArray();
        for (JsonObject dish : objects(list(area, "dishes"))) {
            if (shown.contains(StubData.number(dish, "id"))) {
                JsonObject spu = new JsonObject();
                spu.addProperty("spuId", StubData.number(dish, "id"));
                spu.addProperty("name", StubData.text(dish, "name"));
                long low = Long.MAX_VALUE;
                long high = 0;
                for (JsonObject sku : objects(dish.has("skus") ? dish.getAsJsonArray("skus") : new JsonArray())) {
                    low = Math.min(low, StubData.number(sku, "price"));
                    high = Math.max(high, StubData.number(sku, "price"));
                }
                spu.addProperty("startPrice", low == Long.MAX_VALUE ? 0 : low);
                spu.addProperty("endPrice", high);
                spu.addProperty("operations", ALL_OPERATIONS);
                spus.add(spu);
            }
        }
        category.addProperty("relSpuCount", spus.size());
        JsonObject answer = new JsonObject();
        answer.add("category", category);
        answer.add("spus", spus);
        return RmsHandler.ok(answer);
    }

    /**
     * Adds a display category (no categoryId) or edits it: name, parent, group and the dishes it shows
     * (relSpuIds). The name must be given and not be another's of the same group.
     */
    private Object saveDisplayCategory(JsonObject area, JsonObject body) {
        if (body == null || trim(body, "name").isEmpty()) {
            return RmsHandler.fail(REFUSED, "分类名称不能为空");
        }
        JsonObject category = new JsonObject();
        category.addProperty("categoryId", StubData.number(body, "categoryId"));
        category.addProperty("name", trim(body, "name"));
        category.addProperty("parentId", StubData.number(body, "parentId"));
        category.addProperty("categoryGroupCode", StubData.number(body, "categoryGroupCode"));
        if (body.has("aliasName") && !body.get("aliasName").isJsonNull()) {
            category.add("aliasName", body.get("aliasName"));
        }
        JsonArray sameGroup = new JsonArray();
        for (JsonObject other : objects(list(area, "displayCategories"))) {
            if (StubData.number(other, "categoryGroupCode") == StubData.number(category, "categoryGroupCode")) {
                sameGroup.add(other);
            }
        }
        if (nameTaken(sameGroup, "categoryId", "name", category)) {
            return RmsHandler.fail(REFUSED, "分类名称已存在");
        }
        JsonObject stored = find(list(area, "displayCategories"), "categoryId", StubData.number(category, "categoryId"));
        category.add("relSpuIds", body.has("relSpuIds") && body.get("relSpuIds").isJsonArray() ? body.get("relSpuIds")
                : stored != null && stored.has("relSpuIds") ? stored.get("relSpuIds") : new JsonArray());
        category.addProperty("rank", stored != null ? StubData.number(stored, "rank") : list(area, "displayCategories").size() + 1);
        put(area, list(area, "displayCategories"), "categoryId", category);
        return done();
    }

    /**
     * Removes a display category with its sub-categories (the dishes stay); RemoveCategoryResultTO code 0.
     */
    private static Object removeDisplayCategory(JsonObject area, long id) {
        List<Long> ids = new ArrayList<>(List.of(id));
        for (JsonObject other : objects(list(area, "displayCategories"))) {
            if (StubData.number(other, "parentId") == id) {
                ids.add(StubData.number(other, "categoryId"));
            }
        }
        removeAll(list(area, "displayCategories"), "categoryId", ids);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("description", "");
        return RmsHandler.ok(answer);
    }

    /**
     * Adds the request's dishes (spuIds) to each named display category (categoryIds).
     */
    private static Object bindDisplayGoods(JsonObject area, JsonObject body) {
        List<Long> spuIds = ids(body == null || !body.has("spuIds") ? null : body.get("spuIds").toString());
        List<Long> categoryIds = ids(body == null || !body.has("categoryIds") ? null : body.get("categoryIds").toString());
        for (long categoryId : categoryIds) {
            JsonObject category = find(list(area, "displayCategories"), "categoryId", categoryId);
            if (category != null) {
                JsonArray rel = category.has("relSpuIds") ? category.getAsJsonArray("relSpuIds") : new JsonArray();
                for (long spuId : spuIds) {
                    if (!ids(rel.toString()).contains(spuId)) {
                        rel.add(spuId);
                    }
                }
                category.add("relSpuIds", rel);
            }
        }
        return done();
    }

    /**
     * The dishes that no display category of the group shows (NoDisplayResponseTo).
     */
    private static JsonObject withoutDisplayCategory(JsonObject area, long groupCode) {
        List<Long> shown = new ArrayList<>();
        for (JsonObject category : objects(list(area, "displayCategories"))) {
            if (StubData.number(category, "categoryGroupCode") == groupCode && category.has("relSpuIds")) {
                shown.addAll(ids(category.get("relSpuIds").toString()));
            }
        }
        JsonArray goods = new JsonArray();
        for (JsonObject dish : objects(list(area, "dishes"))) {
            if (!shown.contains(StubData.number(dish, "id"))) {
                JsonObject good = new JsonObject();
                good.addProperty("spuId", StubData.number(dish, "id"));
                good.addProperty("name", StubData.text(dish, "name"));
                good.addProperty("type", StubData.number(dish, "type"));
                good.addProperty("operations", ALL_OPERATIONS);
                goods.add(good);
            }
        }
        JsonObject answer = wrap("goods", goods);
        answer.addProperty("totalCount", goods.size());
        return answer;
    }

    // ---- time-interval menus ----

    /**
     * One time-interval menu with its dishes (TimeMenuDetailTO: menu, items with their specs as TimeSkuTO); a spec with
     * a price kept for the menu answers that price, member price and other prices, its dish's price as basePrice.
     */
    private static Object menuDetail(JsonObject area, long poiMenuId) {
        JsonObject menu = find(list(area, "timeMenus"), "poiMenuId", poiMenuId);
        if (menu == null) {
            return RmsHandler.fail(REFUSED, "菜单不存在");
        }
        List<Long> spuIds = menu.has("spuIds") ? ids(menu.get("spuIds").toString()) : List.of();
        JsonArray prices = menu.has("goodsPrices") ? menu.getAsJsonArray("goodsPrices") : new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonObject dish : objects(list(area, "dishes"))) {
            if (spuIds.contains(StubData.number(dish, "id"))) {
                JsonObject item = new JsonObject();
                for (String name : new String[]{"id", "name", "type", "categoryName", "unitName", "canWeight", "saleStatus"}) {
                    if (dish.has(name)) {
                        item.add(name, dish.get(name));
                    }
                }
                JsonArray skus = dish.has("skus") ? dish.getAsJsonArray("skus").deepCopy() : new JsonArray();
                for (JsonObject sku : objects(skus)) {
                    JsonObject kept = find(prices, "goodsId", StubData.number(sku, "id"));
                    if (kept != null) {
                        sku.add("basePrice", sku.has("basePrice") ? sku.get("basePrice") : sku.get("price"));
                        for (String name : new String[]{"price", "memberPrice", "goodsPriceList"}) {
                            sku.add(name, kept.get(name));
                        }
                    }
                }
                item.add("skus", skus);
                items.add(item);
            }
        }
        JsonObject copy = menu.deepCopy();
        copy.remove("spuIds");
        copy.remove("goodsPrices");
        JsonObject answer = new JsonObject();
        answer.add("menu", copy);
        answer.add("items", items);
        return RmsHandler.ok(answer);
    }

    /** Type of a time-interval menu by category (DishSettingType.CATEGORY); a menu by dish is 1. */
    private static final long MENU_BY_CATEGORY = 2;

    /** Category group code of the base categories (CategoryType.BASE_CATEGORY). */
    private static final int BASE_CATEGORY_GROUP = 100;

    /**
     * Keeps a time-interval menu as sent (TimeIntervalMenuTO: menu and goods) under a new poiMenuId, or in place of the
     * one with its poiMenuId, and answers "ok" with that id. The menu is on (status 0) when sent enabled; its goods are
     * the dishes of a menu by dish (spuIds) with their specs' prices (goodsPrices, menuGoodsPriceList by goodsId), or the
     * categories of a menu by category, each with its own sale time (base categories as relationType 0, display
     * categories as 1); a menu's sale time also stands as poiSaleTime, which the edit page reads (its dates, weekdays and
     * first period).
     */
    private static Object saveMenu(JsonObject area, JsonObject body) {
        JsonObject menu = body.getAsJsonObject("menu");
        JsonArray menus = list(area, "timeMenus");
        JsonObject stored = find(menus, "poiMenuId", StubData.number(menu, "poiMenuId"));
        if (StubData.number(menu, "poiMenuId") != 0 && stored == null) {
            return RmsHandler.fail(REFUSED, "菜单不存在");
        }
        menu.addProperty("status", menu.has("enable") && menu.get("enable").getAsBoolean() ? 0 : 1);
        if (stored != null && stored.has("publishType")) {
            menu.add("publishType", stored.get("publishType"));
        }
        JsonArray spuIds = new JsonArray();
        JsonArray categories = new JsonArray();
        for (JsonObject good : objects(body.has("goods") ? body.getAsJsonArray("goods") : new JsonArray())) {
            long id = StubData.number(good, "relationId");
            if (StubData.number(menu, "type") != MENU_BY_CATEGORY) {
                spuIds.add(id);
                continue;
            }
            boolean base = StubData.number(good, "relationType") == 0;
            JsonObject category = find(list(area, base ? "categories" : "displayCategories"), "categoryId", id);
            if (category != null) {
                JsonObject to = new JsonObject();
                to.addProperty("categoryId", id);
                to.add("name", category.get("name"));
                to.add("parentId", category.get("parentId"));
                to.addProperty("categoryGroupCode", base ? BASE_CATEGORY_GROUP : StubData.number(category, "categoryGroupCode"));
                to.add("multiSaleTime", good.get("multiSaleTime"));
                categories.add(to);
            }
        }
        menu.add("spuIds", spuIds);
        menu.add("goodsPrices", body.has("menuGoodsPriceList") && body.get("menuGoodsPriceList").isJsonArray() ? body.get("menuGoodsPriceList") : new JsonArray());
        menu.add("categories", categories);
        JsonObject sale = menu.has("multiSaleTime") && menu.get("multiSaleTime").isJsonObject() ? menu.getAsJsonObject("multiSaleTime") : null;
        if (sale != null) {
            JsonObject poiSaleTime = new JsonObject();
            for (String name : new String[]{"saleBeginDate", "saleEndDate", "saleWeek"}) {
                poiSaleTime.add(name, sale.get(name));
            }
            List<JsonObject> periods = objects(sale.has("timePeriods") ? sale.getAsJsonArray("timePeriods") : new JsonArray());
            if (!periods.isEmpty()) {
                poiSaleTime.add("saleBeginTime", periods.get(0).get("saleBeginTime"));
                poiSaleTime.add("saleEndTime", periods.get(0).get("saleEndTime"));
            }
            menu.add("poiSaleTime", poiSaleTime);
        }
        if (stored == null) {
            menu.addProperty("poiMenuId", nextId(area));
            menus.add(menu);
        } else {
            menus.set(indexOf(menus, stored), menu);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "ok");
        answer.add("poiMenuId", menu.get("poiMenuId"));
        return RmsHandler.ok(answer);
    }

    /**
     * Turns a time-interval menu on or off (TimeMenuItemTO poiMenuId, status).
     */
    private static Object menuStatus(JsonObject area, JsonObject body) {
        JsonObject menu = find(list(area, "timeMenus"), "poiMenuId", StubData.number(body, "poiMenuId"));
        if (menu == null) {
            return RmsHandler.fail(REFUSED, "菜单不存在");
        }
        menu.addProperty("status", StubData.number(body, "status"));
        return RmsHandler.ok(new JsonObject());
    }

    /**
     * All the items as one page (items and page).
     */
    private static JsonObject page(JsonArray items) {
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", 1);
        page.addProperty("pageSize", items.size());
        page.addProperty("totalCount", items.size());
        page.addProperty("totalPageCount", 1);
        JsonObject answer = wrap("items", items);
        answer.add("page", page);
        return answer;
    }

    /**
     * One issued menu (PublishMenuDetailTO) with the store's dishes that it holds (goodsList of PoiSpuTO).
     */
    private static Object deliveryDetail(JsonObject area, long recordId) {
        JsonObject record = find(list(area, "deliveries"), "deliveryRecordId", recordId);
        if (record == null) {
            return RmsHandler.fail(REFUSED, "下发记录不存在");
        }
        JsonObject detail = record.deepCopy();
        List<Long> spuIds = ids(detail.has("spuIds") ? detail.remove("spuIds").toString() : null);
        JsonArray goods = new JsonArray();
        for (JsonObject dish : objects(list(area, "dishes"))) {
            if (spuIds.contains(StubData.number(dish, "id"))) {
                goods.add(dish.deepCopy());
            }
        }
        detail.add("goodsList", goods);
        detail.add("categoryList", new JsonArray());
        return RmsHandler.ok(detail);
    }

    // ---- specs ----

    private static JsonObject specs(JsonObject area) {
        JsonArray items = new JsonArray();
        for (JsonObject spec : sorted(list(area, "specs"))) {
            JsonObject to = spec.deepCopy();
            to.addProperty("refGoodsCount", skusOfSpec(area, StubData.number(spec, "specId")).size());
            to.addProperty("operations", ALL_OPERATIONS);
            items.add(to);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", 1);
        page.addProperty("pageSize", items.size());
        page.addProperty("totalCount", items.size());
        page.addProperty("totalPageCount", 1);
        JsonObject answer = wrap("items", items);
        answer.add("page", page);
        return answer;
    }

    private Object createSpec(JsonObject area, StubServer.Request request) {
        JsonObject spec = new JsonObject();
        spec.addProperty("name", request.field("name") == null ? "" : request.field("name").trim());
        if (spec.get("name").getAsString().isEmpty()) {
            return RmsHandler.fail(REFUSED, "规格名称不能为空");
        }
        if (nameTaken(list(area, "specs"), "specId", "name", spec)) {
            return RmsHandler.fail(REFUSED, "规格名称已存在");
        }
        // A spec that the user adds is the store's own (自建), as a unit is.
        spec.addProperty("systemDefault", OWN_UNIT);
        spec.addProperty("orgType", STORE_ORG);
        spec.addProperty("rank", list(area, "specs").size() + 1);
        long id = put(area, list(area, "specs"), "specId", spec);
        JsonObject answer = new JsonObject();
        answer.addProperty("specId", id);
        answer.add("items", new JsonArray());
        return RmsHandler.ok(answer);
    }

    /**
     * Renames a spec (and the dishes' specs of that id) and answers how many dishes took the change.
     */
    private Object editSpec(JsonObject area, StubServer.Request request) {
        long id = number(request.field("specId"));
        JsonObject spec = find(list(area, "specs"), "specId", id);
        String name = request.field("name");
        if (spec == null || name == null || name.trim().isEmpty()) {
            return RmsHandler.fail(REFUSED, spec == null ? "规格不存在" : "规格名称不能为空");
        }
        spec.addProperty("name", name.trim());
        List<JsonObject> skus = skusOfSpec(area, id);
        for (JsonObject sku : skus) {
            sku.addProperty("specName", name.trim());
        }
        JsonObject bind = new JsonObject();
        bind.addProperty("specsName", name.trim());
        bind.addProperty("successCount", skus.size());
        bind.addProperty("failedCount", 0);
        bind.add("failedSpuNameList", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.add("bindData", bind);
        return RmsHandler.ok(answer);
    }

    /**
     * The dishes' specs of this spec (DishSpecDetailTO items).
     */
    private static JsonObject specDetail(JsonObject area, long specId) {
        JsonArray items = new JsonArray();
        JsonObject spec = find(list(area, "specs"), "specId", specId);
        for (JsonObject dish : objects(list(area, "dishes"))) {
            for (JsonObject sku : objects(dish.has("skus") ? dish.getAsJsonArray("skus") : new JsonArray())) {
                if (StubData.number(sku, "specId") == specId) {
                    JsonObject item = new JsonObject();
                    item.addProperty("specId", specId);
                    item.addProperty("specsName", StubData.text(spec, "name"));
                    item.addProperty("skuId", StubData.number(sku, "id"));
                    item.addProperty("spuId", StubData.number(dish, "id"));
                    item.addProperty("spuName", StubData.text(dish, "name"));
                    item.addProperty("categoryId", StubData.number(dish, "categoryId"));
                    item.addProperty("categoryName", StubData.text(dish, "categoryName"));
                    item.addProperty("price", StubData.number(sku, "price"));
                    item.addProperty("operations", ALL_OPERATIONS);
                    items.add(item);
                }
            }
        }
        return wrap("items", items);
    }

    private static List<JsonObject> skusOfSpec(JsonObject area, long specId) {
        List<JsonObject> skus = new ArrayList<>();
        for (JsonObject dish : objects(list(area, "dishes"))) {
            for (JsonObject sku : objects(dish.has("skus") ? dish.getAsJsonArray("skus") : new JsonArray())) {
                if (StubData.number(sku, "specId") == specId) {
                    skus.add(sku);
                }
            }
        }
        return skus;
    }

    // ---- tags ----

    private static JsonArray tags(JsonObject area, long attrType) {
        JsonArray tags = new JsonArray();
        for (JsonElement tag : counted(area, list(area, "tags"), "id", null)) {
            if (attrType == 0 || StubData.number(tag.getAsJsonObject(), "attrType") == attrType) {
                tags.add(tag);
            }
        }
        return tags;
    }

    private static JsonArray tagCounts(JsonObject area) {
        List<Long> types = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (JsonObject tag : objects(list(area, "tags"))) {
            long type = StubData.number(tag, "attrType");
            int at = types.indexOf(type);
            if (at < 0) {
                types.add(type);
                counts.add(1);
            } else {
                counts.set(at, counts.get(at) + 1);
            }
        }
        JsonArray answer = new JsonArray();
        for (int i = 0; i < types.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("attrType", types.get(i));
            item.addProperty("count", counts.get(i));
            answer.add(item);
        }
        return answer;
    }

    // ---- methods and sides: groups with their items ----

    /**
     * One row per item of each group (the item's fields with its group's), and one row with only the group's fields
     * for a group without items, groups and items in rank order.
     */
    private static JsonArray groupRows(JsonObject area, String groups, String groupId, String items) {
        JsonArray rows = new JsonArray();
        for (JsonObject group : sorted(list(area, groups))) {
            JsonObject head = group.deepCopy();
            head.addProperty("operations", ALL_OPERATIONS);
            boolean empty = true;
            for (JsonObject item : sorted(list(area, items))) {
                if (StubData.number(item, groupId) == StubData.number(group, groupId)) {
                    JsonObject row = head.deepCopy();
                    for (String name : item.keySet()) {
                        row.add(name, item.get(name));
                    }
                    rows.add(row);
                    empty = false;
                }
            }
            if (empty) {
                rows.add(head);
            }
        }
        return rows;
    }

    private Object createGroup(JsonObject area, String groups, String idName, String nameField, String name) {
        if (name == null || name.trim().isEmpty()) {
            return RmsHandler.fail(REFUSED, "分类名称不能为空");
        }
        JsonObject group = new JsonObject();
        group.addProperty(nameField, name.trim());
        if (nameTaken(list(area, groups), idName, nameField, group)) {
            return RmsHandler.fail(REFUSED, "分类名称已存在");
        }
        group.addProperty("rank", list(area, groups).size() + 1);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", put(area, list(area, groups), idName, group));
        return RmsHandler.ok(answer);
    }

    private Object renameGroup(JsonObject area, String groups, String idName, String nameField, long id, String name) {
        JsonObject group = find(list(area, groups), idName, id);
        if (group == null || name == null || name.trim().isEmpty()) {
            return RmsHandler.fail(REFUSED, group == null ? "分类不存在" : "分类名称不能为空");
        }
        group.addProperty(nameField, name.trim());
        for (JsonObject item : objects(list(area, groups.equals("sideGroups") ? "sides" : "methods"))) {
            if (StubData.number(item, idName) == id) {
                item.addProperty(nameField, name.trim());
            }
        }
        return done();
    }

    /**
     * Removes a group that holds no item; else refuses.
     */
    private Object removeGroup(JsonObject area, String groups, String idName, String items, long id) {
        for (JsonObject item : objects(list(area, items))) {
            if (StubData.number(item, idName) == id) {
                return RmsHandler.fail(REFUSED, "分类下有内容，不可删除");
            }
        }
        removeAll(list(area, groups), idName, List.of(id));
        return done();
    }

    /**
     * Adds a method (no methodId) to its group or edits it: name and flexible price (MethodLinkDishTO); the dishes
     * sent (spuList) are the ones that have it.
     */
    private Object saveMethod(JsonObject area, JsonObject body) {
        if (body == null || StubData.text(body, "methodName") == null || trim(body, "methodName").isEmpty()) {
            return RmsHandler.fail(REFUSED, "做法名称不能为空");
        }
        JsonObject group = find(list(area, "methodGroups"), "methodGroupId", StubData.number(body, "methodGroupId"));
        if (group == null) {
            return RmsHandler.fail(REFUSED, "请选择做法分类");
        }
        JsonObject method = new JsonObject();
        if (body.has("methodId") && !body.get("methodId").isJsonNull()) {
            method.add("methodId", body.get("methodId"));
        }
        method.addProperty("methodName", trim(body, "methodName"));
        method.addProperty("methodGroupId", StubData.number(group, "methodGroupId"));
        method.addProperty("methodGroupName", StubData.text(group, "methodGroupName"));
        method.addProperty("flexiblePriceType", StubData.number(body, "priceType"));
        method.addProperty("flexiblePriceValue", StubData.number(body, "priceValue"));
        if (nameTaken(list(area, "methods"), "methodId", "methodName", method)) {
            return RmsHandler.fail(REFUSED, "做法名称已存在");
        }
        JsonObject stored = find(list(area, "methods"), "methodId", StubData.number(method, "methodId"));
        if (stored == null) {
            method.addProperty("rank", list(area, "methods").size() + 1);
        }
        long id = put(area, list(area, "methods"), "methodId", method);
        List<Long> linked = new ArrayList<>();
        for (JsonObject spu : objects(spuList(body))) {
            linked.add(StubData.number(spu, "spuId"));
        }
        relink(area, "methods", linked, methodTO(method, group));
        JsonObject answer = body.deepCopy();
        answer.addProperty("methodId", id);
        return RmsHandler.ok(answer);
    }

    /**
     * Links the dishes of spuList (MethodLinkDishTO) to the group: each dish gets the group's methods it does not
     * have yet (MethodTO: the method, its price change and its group), so the group's page counts the dish and the
     * method's detail lists it.
     */
    private static Object relateMethodGroup(JsonObject area, JsonObject body) {
        JsonObject group = body == null ? null : find(list(area, "methodGroups"), "methodGroupId", StubData.number(body, "methodGroupId"));
        if (group == null) {
            return RmsHandler.fail(REFUSED, "请选择做法分类");
        }
        List<JsonObject> dishes = new ArrayList<>();
        for (JsonObject spu : objects(spuList(body))) {
            JsonObject dish = find(list(area, "dishes"), "id", StubData.number(spu, "spuId"));
            if (dish == null) {
                return RmsHandler.fail(REFUSED, "菜品不存在");
            }
            dishes.add(dish);
        }
        for (JsonObject dish : dishes) {
            for (JsonObject method : sorted(list(area, "methods"))) {
                if (StubData.number(method, "methodGroupId") == StubData.number(group, "methodGroupId")) {
                    link(dish, "methods", methodTO(method, group));
                }
            }
        }
        return RmsHandler.ok(body.deepCopy());
    }

    private static JsonArray spuList(JsonObject body) {
        return body.has("spuList") && body.get("spuList").isJsonArray() ? body.getAsJsonArray("spuList") : new JsonArray();
    }

    /** The method as a dish holds it (MethodTO: the method, its price change and its group). */
    private static JsonObject methodTO(JsonObject method, JsonObject group) {
        JsonObject to = new JsonObject();
        to.addProperty("id", StubData.number(method, "methodId"));
        to.addProperty("name", StubData.text(method, "methodName"));
        to.addProperty("changePriceType", StubData.number(method, "flexiblePriceType"));
        to.addProperty("changePrice", StubData.number(method, "flexiblePriceValue"));
        to.addProperty("groupId", StubData.number(group, "methodGroupId"));
        to.addProperty("groupName", StubData.text(group, "methodGroupName"));
        return to;
    }

    /** Gives the dish the item (a method or side as the dish holds it, under field) unless it has it. */
    private static void link(JsonObject dish, String field, JsonObject to) {
        if (size(dish, field) == 0) {
            dish.add(field, new JsonArray());
        }
        if (find(dish.getAsJsonArray(field), "id", StubData.number(to, "id")) == null) {
            dish.getAsJsonArray(field).add(to);
        }
    }

    /** The item (under field) stays or comes on the dishes of spuIds, with its fields now, and leaves the others. */
    private static void relink(JsonObject area, String field, List<Long> spuIds, JsonObject to) {
        for (JsonObject dish : objects(list(area, "dishes"))) {
            if (size(dish, field) > 0) {
                removeAll(dish.getAsJsonArray(field), "id", List.of(StubData.number(to, "id")));
            }
            if (spuIds.contains(StubData.number(dish, "id"))) {
                link(dish, field, to.deepCopy());
            }
        }
    }

    /** Takes the items of these ids (methods or sides, under field) off every dish, so its page and their counts drop them. */
    private static void unlink(JsonObject area, String field, List<Long> ids) {
        for (JsonObject dish : objects(list(area, "dishes"))) {
            if (size(dish, field) > 0) {
                removeAll(dish.getAsJsonArray(field), "id", ids);
            }
        }
    }

    /** The rows, each with the number of dishes that have its item (refGoodsCount): its method or side (field). */
    private static JsonArray dishCounts(JsonObject area, JsonArray rows, String idName, String field) {
        for (JsonObject row : objects(rows)) {
            int count = 0;
            for (JsonObject dish : objects(list(area, "dishes"))) {
                if (row.has(idName) && size(dish, field) > 0
                        && find(dish.getAsJsonArray(field), "id", StubData.number(row, idName)) != null) {
                    count++;
                }
            }
            row.addProperty("refGoodsCount", count);
        }
        return rows;
    }

    /**
     * The dishes that use the method, one row each with the method, its group and price (DishMethodDetailTO); no row
     * when no dish uses it (the editor takes the method itself from the list it was opened from).
     */
    private static JsonObject methodDetail(JsonObject area, long methodId) {
        JsonArray rows = new JsonArray();
        JsonObject method = find(list(area, "methods"), "methodId", methodId);
        for (JsonObject dish : method == null ? List.<JsonObject>of() : objects(list(area, "dishes"))) {
            JsonArray methods = dish.has("methods") && dish.get("methods").isJsonArray() ? dish.getAsJsonArray("methods") : new JsonArray();
            if (find(methods, "id", methodId) == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("methodId", methodId);
            row.addProperty("methodName", StubData.text(method, "methodName"));
            row.addProperty("categoryId", StubData.number(method, "methodGroupId"));
            row.addProperty("categoryName", StubData.text(method, "methodGroupName"));
            row.addProperty("flexiblePriceType", StubData.number(method, "flexiblePriceType"));
            row.addProperty("flexiblePriceValue", StubData.number(method, "flexiblePriceValue"));
            row.addProperty("spuId", StubData.number(dish, "id"));
            row.addProperty("spuName", StubData.text(dish, "name"));
            row.addProperty("publishType", StubData.number(dish, "publishType"));
            row.addProperty("operations", ALL_OPERATIONS);
            rows.add(row);
        }
        return wrap("list", rows);
    }

    /**
     * One side with its group's name, as the side editor reads it (DishSideSpuTO: the side under poiSideSpuTO, the
     * dishes linked to it, its prints).
     */
    private static Object sideDetail(JsonObject area, long id) {
        JsonObject side = find(list(area, "sides"), "id", id);
        if (side == null) {
            return RmsHandler.fail(REFUSED, "不存在");
        }
        JsonObject to = side.deepCopy();
        JsonObject group = find(list(area, "sideGroups"), "groupId", StubData.number(side, "groupId"));
        to.addProperty("groupName", group == null ? null : StubData.text(group, "groupName"));
        to.addProperty("operations", ALL_OPERATIONS);
        JsonObject detail = wrap("poiSideSpuTO", to);
        JsonArray dishes = new JsonArray();
        for (JsonObject dish : objects(list(area, "dishes"))) {
            if (size(dish, "sideSpus") > 0 && find(dish.getAsJsonArray("sideSpus"), "id", id) != null) {
                JsonObject row = new JsonObject();
                row.addProperty("id", StubData.number(dish, "id"));
                row.addProperty("name", StubData.text(dish, "name"));
                row.addProperty("publishType", StubData.number(dish, "publishType"));
                row.addProperty("operations", ALL_OPERATIONS);
                dishes.add(row);
            }
        }
        detail.add("simpleSpuTOs", dishes);
        // No printer is set up.
        detail.add("printMap", new JsonObject());
        return RmsHandler.ok(detail);
    }

    /** The side as a dish holds it (PoiSideSpuTO: the side with its group). */
    private static JsonObject sideTO(JsonObject area, JsonObject side) {
        JsonObject to = new JsonObject();
        for (String name : List.of("id", "skuId", "groupId", "name", "price", "publishType")) {
            if (side.has(name)) {
                to.add(name, side.get(name));
            }
        }
        JsonObject group = find(list(area, "sideGroups"), "groupId", StubData.number(side, "groupId"));
        to.addProperty("groupName", group == null ? null : StubData.text(group, "groupName"));
        return to;
    }

    /** Adds or edits a side (DishSideTO); the dishes sent (spuIds) are the ones that have it. */
    private Object saveSide(JsonObject area, StubServer.Request request) {
        Object answer = save(area, "sides", "id", "name", request, null, null);
        for (JsonObject side : objects(list(area, "sides"))) {
            // Only the side just saved holds the dishes sent.
            if (side.has("spuIds")) {
                relink(area, "sideSpus", ids(side.remove("spuIds").toString()), sideTO(area, side));
            }
        }
        return answer;
    }

    /**
     * Links the dishes of spuIds (DishSideTO) to the group: each dish gets the group's sides it does not have yet,
     * so the group's page counts the dish on each side and a side's page lists it.
     */
    private static Object relateSideGroup(JsonObject area, JsonObject body) {
        JsonObject group = body == null ? null : find(list(area, "sideGroups"), "groupId", StubData.number(body, "groupId"));
        if (group == null) {
            return RmsHandler.fail(REFUSED, "请选择加料分组");
        }
        List<Long> linked = ids(String.valueOf(body.get("spuIds")));
        for (JsonObject dish : objects(list(area, "dishes"))) {
            for (JsonObject side : sorted(list(area, "sides"))) {
                if (linked.contains(StubData.number(dish, "id")) && StubData.number(side, "groupId") == StubData.number(group, "groupId")) {
                    link(dish, "sideSpus", sideTO(area, side));
                }
            }
        }
        return done();
    }

    // ---- lunch boxes ----

    private static JsonObject boxDetail(JsonObject area, long boxId) {
        JsonObject box = find(list(area, "boxes"), "boxId", boxId);
        JsonObject info = box == null ? new JsonObject() : box.deepCopy();
        info.addProperty("operations", ALL_OPERATIONS);
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", 1);
        page.addProperty("pageSize", 20);
        page.addProperty("totalCount", 0);
        page.addProperty("totalPageCount", 0);
        JsonObject answer = new JsonObject();
        answer.add("boxInfo", info);
        answer.add("items", new JsonArray());
        answer.add("page", page);
        answer.add("printMap", new JsonObject());
        return answer;
    }

    // ---- shared ----

    /**
     * Adds the request's item (no id) to the list or edits the one with its id; the name must be given and not be
     * another's. The dishes named in linkField (goodsIds) take the item's id in dishField.
     */
    private Object save(JsonObject area, String kind, String idName, String nameField, StubServer.Request request,
            String linkField, String dishField) {
        JsonObject body = request.json != null ? request.json.deepCopy() : new JsonObject();
        if (request.json == null) {
            for (String name : request.params.keySet()) {
                body.addProperty(name, request.params.get(name));
            }
        }
        if (StubData.text(body, nameField) == null || trim(body, nameField).isEmpty()) {
            return RmsHandler.fail(REFUSED, "名称不能为空");
        }
        body.addProperty(nameField, trim(body, nameField));
        if (nameTaken(list(area, kind), idName, nameField, body)) {
            return RmsHandler.fail(REFUSED, "名称已存在");
        }
        List<Long> linked = linkField != null && body.has(linkField) ? ids(body.get(linkField).toString()) : List.of();
        body.remove(linkField == null ? "" : linkField);
        JsonObject stored = find(list(area, kind), idName, StubData.number(body, idName));
        if (stored != null) {
            for (String name : body.keySet()) {
                stored.add(name, body.get(name));
            }
        } else {
            body.addProperty("rank", list(area, kind).size() + 1);
        }
        long id = put(area, list(area, kind), idName, stored != null ? stored : body);
        if (dishField != null) {
            for (JsonObject dish : objects(list(area, "dishes"))) {
                if (linked.contains(StubData.number(dish, "id"))) {
                    dish.addProperty(dishField, id);
                    dish.addProperty("unitName", StubData.text(find(list(area, kind), idName, id), nameField));
                }
            }
        }
        return done();
    }

    /**
     * The item with the dishes that use it (DishUnitDetailTO / DishTagDetailTO).
     */
    private static Object detail(JsonObject area, JsonArray items, String idName, long id, String dishField) {
        JsonObject item = find(items, idName, id);
        if (item == null) {
            return RmsHandler.fail(REFUSED, "不存在");
        }
        JsonObject answer = item.deepCopy();
        if (item.has("systemUnit")) {
            // A unit's source, which its detail (DishUnitDetailTO) reads as systemDefault.
            answer.add("systemDefault", item.get("systemUnit"));
        }
        JsonArray goods = new JsonArray();
        if (dishField != null) {
            for (JsonObject dish : objects(list(area, "dishes"))) {
                if (StubData.number(dish, dishField) == id) {
                    JsonObject good = new JsonObject();
                    good.addProperty("relationId", StubData.number(dish, "id"));
                    good.addProperty("relationName", StubData.text(dish, "name"));
                    good.addProperty("publishType", StubData.number(dish, "publishType"));
                    goods.add(good);
                }
            }
        }
        answer.add("goodsList", goods);
        answer.addProperty("itemCount", goods.size());
        answer.addProperty("operations", ALL_OPERATIONS);
        return RmsHandler.ok(answer);
    }

    private Object remove(JsonObject area, String kind, String idName, long id) {
        if (find(list(area, kind), idName, id) == null) {
            return RmsHandler.fail(REFUSED, "不存在");
        }
        removeAll(list(area, kind), idName, List.of(id));
        return done();
    }

    private static Object one(List<JsonObject> items, String idName, long id) {
        for (JsonObject item : items) {
            if (StubData.number(item, idName) == id) {
                JsonObject answer = item.deepCopy();
                answer.addProperty("operations", ALL_OPERATIONS);
                return RmsHandler.ok(answer);
            }
        }
        return RmsHandler.fail(REFUSED, "不存在");
    }

    private static Object one(JsonArray items, String idName, long id) {
        return one(objects(items), idName, id);
    }

    /**
     * Copies of the items in rank order, each with the number of dishes that use it (refGoodsCount, by the dishes'
     * dishField) and all operations allowed.
     */
    private static JsonArray counted(JsonObject area, JsonArray items, String idName, String dishField) {
        JsonArray answer = new JsonArray();
        for (JsonObject item : sorted(items)) {
            JsonObject copy = item.deepCopy();
            int count = 0;
            for (JsonObject dish : objects(list(area, "dishes"))) {
                if (dishField != null && StubData.number(dish, dishField) == StubData.number(item, idName)) {
                    count++;
                }
            }
            copy.addProperty("refGoodsCount", count);
            copy.addProperty("operations", ALL_OPERATIONS);
            answer.add(copy);
        }
        return answer;
    }

    private static JsonArray withOperations(JsonArray items) {
        JsonArray answer = new JsonArray();
        for (JsonObject item : sorted(items)) {
            JsonObject copy = item.deepCopy();
            copy.addProperty("operations", ALL_OPERATIONS);
            answer.add(copy);
        }
        return answer;
    }

    /**
     * Sets each listed item's rank to its place in the request's list (field listName, ids in orderId; a rank
     * given there wins).
     */
    private static void rank(JsonArray items, String idName, JsonObject body, String listName, String orderId) {
        if (body == null || !body.has(listName) || !body.get(listName).isJsonArray()) {
            return;
        }
        int place = 0;
        for (JsonObject order : objects(body.getAsJsonArray(listName))) {
            place++;
            JsonObject item = find(items, idName, StubData.number(order, orderId));
            if (item != null) {
                item.addProperty("rank", order.has("rank") ? StubData.number(order, "rank") : place);
            }
        }
    }

    /**
     * The banquet menu with the id, as its detail page reads it (with its category's name), or a refusal when the
     * store holds no such menu.
     */
    private static Object banquetDetail(JsonObject area, long id) {
        for (JsonElement category : list(area, "banquetMenus")) {
            for (JsonElement banquet : category.getAsJsonObject().getAsJsonArray("banquetList")) {
                if (banquet.getAsJsonObject().get("banquetId").getAsLong() == id) {
                    JsonObject detail = banquet.getAsJsonObject().deepCopy();
                    detail.add("categoryName", category.getAsJsonObject().get("name"));
                    return RmsHandler.ok(detail);
                }
            }
        }
        return RmsHandler.fail(REFUSED, "宴会套餐不存在");
    }

    /**
     * The banquet categories as the dish category picker reads them (DishCategoryTO): each first level with its
     * second levels (subCategoryDto), of the banquet type.
     */
    private static JsonArray banquetTree(JsonObject area) {
        JsonArray tree = new JsonArray();
        for (JsonObject item : objects(banquetPage(area, false, 1, Integer.MAX_VALUE).getAsJsonArray("items"))) {
            JsonObject first = banquetCategoryTo(item);
            JsonArray children = new JsonArray();
            for (JsonObject child : objects(item.getAsJsonArray("subCategoryTo"))) {
                children.add(banquetCategoryTo(child));
            }
            first.add("subCategoryDto", children);
            tree.add(first);
        }
        return tree;
    }

    private static JsonObject banquetCategoryTo(JsonObject category) {
        JsonObject to = new JsonObject();
        to.addProperty("categoryId", StubData.number(category, "banquetId"));
        to.add("name", category.get("banquetName"));
        to.add("categoryName", category.get("banquetName"));
        to.addProperty("parentId", StubData.number(category, "parentId"));
        to.add("parentName", category.get("parentName"));
        to.addProperty("level", StubData.number(category, "parentId") == 0 ? 1 : 2);
        to.addProperty("type", BANQUET_TYPE);
        to.addProperty("operations", ALL_OPERATIONS);
        return to;
    }

    /**
     * Creates a banquet menu (BanquetMenuTO) with a new id, or replaces the one with its banquetId, under its second
     * level banquet category; the list then shows it there with the number of its dishes. A name must be given and
     * not be another menu's, and the category must be a second level banquet category.
     */
    private static Object saveBanquet(JsonObject area, JsonObject body, boolean create) {
        if (body == null || trim(body, "banquetName").isEmpty()) {
            return RmsHandler.fail(REFUSED, "请填写宴会套餐名称");
        }
        JsonObject menu = body.deepCopy();
        menu.addProperty("banquetId", create ? 0 : StubData.number(body, "banquetId"));
        JsonArray all = new JsonArray();
        JsonObject stored = null;
        for (JsonObject group : objects(list(area, "banquetMenus"))) {
            for (JsonObject banquet : objects(group.getAsJsonArray("banquetList"))) {
                all.add(banquet);
                stored = StubData.number(banquet, "banquetId") == StubData.number(menu, "banquetId") ? banquet : stored;
            }
        }
        if (!create && stored == null) {
            return RmsHandler.fail(REFUSED, "宴会套餐不存在");
        }
        if (nameTaken(all, "banquetId", "banquetName", menu)) {
            return RmsHandler.fail(REFUSED, "宴会套餐名称已存在");
        }
        long categoryId = StubData.number(menu, "categoryId");
        JsonObject category = find(list(area, "banquetCategories"), "banquetId", categoryId);
        if (category == null || StubData.number(category, "parentId") == 0) {
            return RmsHandler.fail(REFUSED, "请选择分类");
        }
        long id = create ? nextId(area) : StubData.number(menu, "banquetId");
        menu.addProperty("banquetId", id);
        menu.remove("categoryName");
        menu.addProperty("skuCount", menu.has("skuList") && menu.get("skuList").isJsonArray() ? menu.getAsJsonArray("skuList").size() : 0);
        menu.addProperty("orgType", stored == null ? 1 : StubData.number(stored, "orgType"));
        menu.addProperty("operations", stored == null ? ALL_OPERATIONS : StubData.number(stored, "operations"));
        JsonObject group = find(list(area, "banquetMenus"), "categoryId", categoryId);
        if (stored != null && group != null && StubData.number(stored, "categoryId") == categoryId) {
            group.getAsJsonArray("banquetList").set(indexOf(group.getAsJsonArray("banquetList"), stored), menu);
            return RmsHandler.ok(wrap("ok", new JsonPrimitive(true)));
        }
        removeBanquet(area, id);
        if (group == null) {
            group = new JsonObject();
            group.addProperty("categoryId", categoryId);
            group.add("name", category.get("banquetName"));
            group.addProperty("level", 2);
            group.add("banquetList", new JsonArray());
            list(area, "banquetMenus").add(group);
        }
        group.getAsJsonArray("banquetList").add(menu);
        return RmsHandler.ok(create ? wrap("id", new JsonPrimitive(id)) : wrap("ok", new JsonPrimitive(true)));
    }

    /**
     * Removes the banquet menu with the id, and its category from the list once it holds no menu.
     */
    private static Object removeBanquet(JsonObject area, long id) {
        JsonArray groups = list(area, "banquetMenus");
        boolean removed = false;
        for (int i = groups.size() - 1; i >= 0; i--) {
            JsonArray banquets = groups.get(i).getAsJsonObject().getAsJsonArray("banquetList");
            int before = banquets.size();
            removeAll(banquets, "banquetId", List.of(id));
            removed |= banquets.size() < before;
            if (banquets.size() == 0) {
                groups.remove(i);
            }
        }
        return removed ? RmsHandler.ok(wrap("ok", new JsonPrimitive(true))) : RmsHandler.fail(REFUSED, "宴会套餐不存在");
    }

    /**
     * Puts the menus of each banquet category that the request names (banquetList of BanquetMenuSortRequest:
     * banquetId, rank) in the order sent; the list then shows them so.
     */
    private static Object rankBanquets(JsonObject area, JsonObject body) {
        for (JsonObject group : objects(list(area, "banquetMenus"))) {
            JsonArray banquets = group.getAsJsonArray("banquetList");
            String before = banquets.toString();
            rank(banquets, "banquetId", body, "banquetList", "banquetId");
            if (!before.equals(banquets.toString())) {
                JsonArray ordered = new JsonArray();
                sorted(banquets).forEach(ordered::add);
                group.add("banquetList", ordered);
            }
        }
        return done();
    }

    /**
     * The banquet menus that the headquarters issued to the store (PushBanquetMenu), of the types asked (all when
     * none is), without their menus.
     */
    private static JsonArray received(JsonObject area, List<Long> types) {
        JsonArray items = new JsonArray();
        for (JsonObject record : objects(list(area, "banquetReceipts"))) {
            if (types.isEmpty() || types.contains(StubData.number(record, "type"))) {
                JsonObject item = record.deepCopy();
                item.remove("banquet");
                items.add(item);
            }
        }
        return items;
    }

    /**
     * One issued banquet menu (PushBanquetMenuDetailTO): the menu as issued and when, how and by whom.
     */
    private static Object receivedDetail(JsonObject area, long menuTaskId) {
        JsonObject record = find(list(area, "banquetReceipts"), "menuTaskId", menuTaskId);
        if (record == null) {
            return RmsHandler.fail(REFUSED, "下发记录不存在");
        }
        JsonObject pubInfo = new JsonObject();
        for (String name : new String[] {"createTime", "menuEffectiveTime", "type", "operatorName"}) {
            pubInfo.add(name, record.get(name));
        }
        JsonObject detail = wrap("banquet", record.get("banquet").deepCopy());
        detail.add("pubInfo", pubInfo);
        return RmsHandler.ok(detail);
    }

    /**
     * Shares a banquet's meal standard among its dishes (BanquetMenuPriceReqTO to BanquetMenuPriceRespTO): each dish
     * gets the percent of one portion in proportion to its price, to two decimals, so that the portions (count in
     * thousandths) add up to 100; what rounding leaves goes to a dish of one portion, and diffFlag says whether the
     * shares then add up exactly.
     */
    private static Object calcPercent(JsonObject body) {
        JsonArray skus = body == null || !body.has("skuList") || !body.get("skuList").isJsonArray()
                ? new JsonArray() : body.getAsJsonArray("skuList");
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonObject sku : objects(skus)) {
            total = total.add(portions(sku).multiply(java.math.BigDecimal.valueOf(StubData.number(sku, "price"))));
        }
        if (total.signum() == 0) {
            return RmsHandler.fail(REFUSED, "菜品价格合计为0，无法分摊");
        }
        java.math.BigDecimal hundred = java.math.BigDecimal.valueOf(100);
        java.math.BigDecimal shared = java.math.BigDecimal.ZERO;
        JsonArray answered = new JsonArray();
        for (JsonObject sku : objects(skus)) {
            java.math.BigDecimal percent = hundred.multiply(java.math.BigDecimal.valueOf(StubData.number(sku, "price")))
                    .divide(total, 2, java.math.RoundingMode.HALF_UP);
            shared = shared.add(portions(sku).multiply(percent));
            JsonObject to = sku.deepCopy();
            to.addProperty("percent", percent);
            answered.add(to);
        }
        java.math.BigDecimal left = hundred.subtract(shared);
        for (JsonObject to : objects(answered)) {
            if (left.signum() != 0 && StubData.number(to, "count") == 1000) {
                java.math.BigDecimal percent = to.get("percent").getAsBigDecimal().add(left);
                if (percent.signum() >= 0) {
                    to.addProperty("percent", percent);
                    left = java.math.BigDecimal.ZERO;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("banquetName", body.get("banquetName"));
        result.add("price", body.get("price"));
        result.add("skuList", answered);
        result.addProperty("diffFlag", left.signum() == 0);
        return RmsHandler.ok(result);
    }

    /** A dish's portions: its count in thousandths. */
    private static java.math.BigDecimal portions(JsonObject sku) {
        return java.math.BigDecimal.valueOf(StubData.number(sku, "count")).movePointLeft(3);
    }

    /**
     * Stores the item: replaces the one with its id, or adds it with a new id. Returns the id.
     */
    private static long put(JsonObject area, JsonArray items, String idName, JsonObject item) {
        long id = StubData.number(item, idName);
        JsonObject stored = find(items, idName, id);
        if (stored == null) {
            id = id != 0 ? id : nextId(area);
            item.addProperty(idName, id);
            items.add(item);
        } else if (stored != item) {
            items.set(indexOf(items, stored), item);
        }
        return id;
    }

    private static boolean nameTaken(JsonArray items, String idName, String nameField, JsonObject item) {
        String name = trim(item, nameField);
        for (JsonObject other : objects(items)) {
            if (name.equals(StubData.text(other, nameField)) && StubData.number(other, idName) != StubData.number(item, idName)) {
                return true;
            }
        }
        return false;
    }

    private static long nextId(JsonObject area) {
        long id = StubData.number(area, "nextId");
        area.addProperty("nextId", id + 1);
        return id;
    }

    private static JsonArray list(JsonObject area, String kind) {
        if (!area.has(kind)) {
            area.add(kind, new JsonArray());
        }
        return area.getAsJsonArray(kind);
    }

    private static JsonObject find(JsonArray items, String idName, long id) {
        for (JsonObject item : objects(items)) {
            if (StubData.number(item, idName) == id) {
                return item;
            }
        }
        return null;
    }

    private static int indexOf(JsonArray items, JsonObject item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    private static void removeAll(JsonArray items, String idName, List<Long> ids) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (ids.contains(StubData.number(items.get(i).getAsJsonObject(), idName))) {
                items.remove(i);
            }
        }
    }

    private static List<JsonObject> objects(JsonArray items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : items) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> sorted(JsonArray items) {
        List<JsonObject> list = objects(items);
        list.sort(Comparator.comparingLong(item -> StubData.number(item, "rank")));
        return list;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonObject done() {
        JsonObject result = new JsonObject();
        result.addProperty("result", true);
        return RmsHandler.ok(result);
    }

    private static String trim(JsonObject object, String name) {
        String text = StubData.text(object, name);
        return text == null ? "" : text.trim();
    }

    private static long number(String text) {
        try {
            return text == null ? 0L : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The ids in a field: a JSON array ("[1,2]"), or numbers split by commas.
     */
    /**
     * The spuIds of the body's goods (DishBatchItemTO rows: spuId, type), or none.
     */
    private static List<Long> goodsIds(JsonObject body) {
        List<Long> ids = new ArrayList<>();
        if (body != null && body.has("goods") && body.get("goods").isJsonArray()) {
            for (JsonObject good : objects(body.getAsJsonArray("goods"))) {
                ids.add(StubData.number(good, "spuId"));
            }
        }
        return ids;
    }

    private static List<Long> ids(String text) {
        List<Long> ids = new ArrayList<>();
        if (text == null) {
            return ids;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith("[")) {
            for (JsonElement element : new JsonParser().parse(trimmed).getAsJsonArray()) {
                ids.add(element.isJsonPrimitive() ? element.getAsLong() : 0L);
            }
        } else {
            for (String part : trimmed.split(",")) {
                if (!part.trim().isEmpty()) {
                    ids.add(number(part));
                }
            }
        }
        return ids;
    }
}

/*
 * Stand-in for the business API (/api/v1/*) as far as the start sequence needs it: protocols to
 * sign, the stores the account may choose, log-in validation, the chosen store's or
 * headquarters' details, the staff member, the home page's type and switches, and the home
 * page's queries with nothing to show (no messages or reminders); the home area's own calls go to
 * HomeHandler.
 * Every other business call gets an empty successful answer; service, expiry and purchase
 * queries (/api/v1/market/*) answer that nothing is bought.
 * Answers use the API's envelope {"code": 0, "msg": …, "data": …}.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;


/**
 * Answers the business API calls from the stand-in data.
 */
final class RmsHandler {

    /** orgType of a headquarters. */
    private static final int ORG_HEADQUARTERS = 1;
    /** orgType of a store. */
    private static final int ORG_POI = 5;
    /** rootType of the headquarters' organisations: a chain (1 is a single store, set per store in the data). */
    private static final int ROOT_CHAIN = 2;
    /** loginResult of a passed log-in validation. */
    private static final int LOGIN_OK = 0;
    /** loginResult of a refused log-in validation. */
    private static final int LOGIN_REFUSED = 1;

    private final StubData data;
    private final PassportHandler passport;
    private final SettingHandler settings;
    private final BookHandler books;
    private final HomeHandler home;
    private final PushHandler push;
    private final PromotionHandler promotion;
    private final RemoteConfigHandler remoteConfig;
    private final DishHandler dishes;
    private final BridgeHandler bridges;
    private final PayMethodHandler payMethods;
    private final ImHandler im;

    RmsHandler(StubData data, PassportHandler passport) {
        this.data = data;
        this.passport = passport;
        this.settings = new SettingHandler(data);
        this.books = new BookHandler(data);
        this.home = new HomeHandler(data);
        this.push = new PushHandler(data);
        this.promotion = new PromotionHandler(data);
        this.remoteConfig = new RemoteConfigHandler(data);
        this.dishes = new DishHandler(() -> data);
        this.bridges = new BridgeHandler(data, passport);
        this.payMethods = new PayMethodHandler(data);
        this.im = new ImHandler(data);
    }

    Object handle(StubServer.Request request) {
        String path = request.path;
        // The app's business client puts the "admin" path flag in front of every path.
        if (path.startsWith("/admin/")) {
            path = path.substring("/admin".length());
        }
        if (path.startsWith("/api/v1/market/")) {
            Object homeMarket = home.handle(path, request);
            return homeMarket != null ? homeMarket : market(path);
        }
        Object payMethodAnswer = payMethods.handle(path, request); if (payMethodAnswer != null) { return payMethodAnswer; }
        Object imAnswer = im.handle(path, request); if (imAnswer != null) { return imAnswer; }
        Object bridgeAnswer = bridges.handle(path, request);
        if (bridgeAnswer != null) {
            return bridgeAnswer;
        }
        Object settingAnswer = settings.handle(path, request);
        if (settingAnswer != null) {
            return settingAnswer;
        }
        Object bookAnswer = books.handle(path, request);
        if (bookAnswer != null) {
            return bookAnswer;
        }
        Object homeAnswer = home.handle(path, request);
        if (homeAnswer != null) {
            return homeAnswer;
        }
        Object account = passport.handleBusiness(path, request);
        if (account != null) {
            return account;
        }
        Object remoteAnswer = remoteConfig.handle(path, request);
        if (remoteAnswer != null) {
            return remoteAnswer;
        }
        Object pushAnswer = push.handle(path, request);
        if (pushAnswer != null) {
            return pushAnswer;
        }
        Object promotionAnswer = promotion.handle(path, request);
        if (promotionAnswer != null) {
            return promotionAnswer;
        }
        Object dishAnswer = dishes.handle(path, request);
        if (dishAnswer != null) {
            return dishAnswer;
        }
        switch (path) {
            case "/api/v1/tenants/protocolv2/query-templates-by-scene":
                return ok(data.protocols());
            case "/api/v1/tenants/protocolv2/sign-protocols-by-account":
                return ok(new JsonPrimitive(true));
            case "/api/v1/tenants/agreement/business/sign-agreement":
                return signAgreement(request);
            case "/api/v1/admin/app/login/v4":
                return ok(merchants(request));
            case "/api/v1/admin/query-app-login-poi-geo-info":
                return ok(provinces());
            case "/api/v1/admin/login/validate":
                return ok(validate(request));
            case "/api/v1/orgs/query-poi-and-rootorg":
                return orgDetail(request);
            case "/api/v1/admin/app/poi-info":
                // The home page's store query reads no field of it: the store's information.
            case "/api/v1/pois/query-all-info":
                return poiDetail(request);
            case "/api/v1/accounts/query/org/merchantno":
                return merchantBrief(request);
            case "/api/v1/admin/merchant/login/myself":
                return ok(staff());
            case "/api/v1/admin/merchant/checkIsNewMerchant":
                return ok(new JsonPrimitive(false));
            case "/api/v1/admin/query/resale/message/v2":
                return ok(new JsonObject());
            case "/api/v1/aiassistant/entrance":
                return ok(assistantEntrance());
            case "/api/v1/aiassistant/faq-config":
                // No FAQ is configured: no page's tips, no page names; the durations keep the app's defaults.
                return ok(noFaq());
            case "/api/v1/admin/abtest/match-all-connect-strategy":
                // No grey strategy matches this tenant.
                return ok(new JsonArray());
            case "/api/v1/admin/app-menu":
                return ok(noAppMenu());
            case "/api/v1/groupon/bind/ecom/queryRemindInfo":
                return ok(noRemind());
            case "/api/v1/admin/app/merchant-status":
                // The app reads no field of the merchant status.
                return ok(new JsonObject());
            case "/api/v1/support/operation-configs/query/pc":
                // No store is on any operation white list.
                return ok(new JsonArray());
            case "/api/v2/messages/get-list":
                return ok(noMessages());
            case "/api/v2/messages/count":
                return ok(noUnread());
            case "/api/v1/sjst-m-partner/post-sale/get-post-sale-persons":
                return ok(noPostSalePersons());
            case "/api/v1/configs/produce/getConfigInfoList":
                // No config is set for the requested keys: each one stays on its default.
                return ok(new JsonArray());
            case "/api/v1/support/resources/advertisements/query-page":
                // No ads.
                return ok(new JsonArray());
            case "/api/v1/permissions/menu/app/replacement":
                return ok(noReplacement());
            case "/api/v1/permissions/menu/app/operations":
                return ok(noOperations());
            case "/api/v1/goods/poi/price-category/list":
                return ok(noMultiPrice());
            case "/api/v1/admin/app/smart-search/entrance":
                return ok(searchEntrance());
            case "/api/v1/tenants/agreement/business/query-template-by-scene":
                // No takeaway agreement to sign.
                return ok(new JsonArray());
            default:
                return ok(JsonNull.INSTANCE);
        }
    }

    /**
     * Whether the smart assistant is opened for this tenant (the merchant's "assistantOpen" in the data): its
     * entrance shows as the tab bar's smart tab; its top banner does not show.
     */
    private JsonObject assistantEntrance() {
        JsonObject resp = new JsonObject();
        resp.addProperty("isEntranceVisible", data.merchant().has("assistantOpen") && data.merchant().get("assistantOpen").getAsBoolean());
        resp.addProperty("isTopBannerVisible", false);
        return resp;
    }

    /**
     * The smart support's FAQ configuration when none is set: no entry tips and no page entries.
     */
    private static JsonObject noFaq() {
        JsonObject faq = new JsonObject();
        faq.add("entryToastList", new JsonArray());
        faq.add("entryConfig", new JsonArray());
        return faq;
    }

    /**
     * The app menu of a page that the home area holds none of: no menu category is configured.
     */
    private JsonObject noAppMenu() {
        JsonObject menu = new JsonObject();
        menu.add("adminAppMenuCategoryTOs", new JsonArray());
        JsonObject resp = new JsonObject();
        resp.add("adminAppMenuDataTO", menu);
        return resp;
    }

    /**
     * No group-buying binding reminder.
     */
    private JsonObject noRemind() {
        JsonObject resp = new JsonObject();
        resp.addProperty("remind", false);
        resp.addProperty("remindType", 0);
        return resp;
    }

    /**
     * The message list: no messages.
     */
    private JsonObject noMessages() {
        JsonObject resp = new JsonObject();
        resp.add("items", new JsonArray());
        return resp;
    }

    /**
     * The message counts: none, no unread badge.
     */
    private JsonObject noUnread() {
        JsonObject resp = new JsonObject();
        resp.addProperty("total", 0);
        resp.addProperty("badgeNum", 0);
        return resp;
    }

    /**
     * No after-sale service person is assigned to the merchant.
     */
    private JsonObject noPostSalePersons() {
        JsonObject resp = new JsonObject();
        resp.add("postSalePersonList", new JsonArray());
        return resp;
    }

    /**
     * No page replaced for any POS version, and no store's POS version known.
     */
    private JsonObject noReplacement() {
        JsonObject resp = new JsonObject();
        resp.add("replacementConfig", new JsonArray());
        resp.add("poiId2PosVersion", new JsonObject());
        return resp;
    }

    /**
     * The operations the account may do: the account's "operations" in the data, none when absent.
     */
    private JsonObject noOperations() {
        JsonObject resp = new JsonObject();
        resp.add("operations", data.account().has("operations") ? data.account().get("operations").deepCopy() : new JsonArray());
        return resp;
    }

    /**
     * Multi-price is off (status 1 is on), with no price categories and no split of basic and
     * display categories.
     */
    private JsonObject noMultiPrice() {
        JsonObject resp = new JsonObject();
        resp.addProperty("multiPriceStatus", 0);
        resp.addProperty("distinctBasicCateAndDisplayCateStatus", 0);
        resp.add("priceCategoryList", new JsonArray());
        return resp;
    }

    /**
     * The smart search is not opened for this tenant: its entrance does not show.
     */
    private JsonObject searchEntrance() {
        JsonObject resp = new JsonObject();
        resp.addProperty("entranceVisible", false);
        return resp;
    }

    /**
     * The expiring services: none expiring, nothing to remind of on the home page or in a pop-up.
     */
    private JsonObject noExpiringServices() {
        JsonObject resp = new JsonObject();
        resp.add("goodsInstanceExpireList", new JsonArray());
        resp.add("popUpServiceTOs", new JsonArray());
        return resp;
    }

    /**
     * Service, expiry and purchase queries: lists are empty (nothing bought, nothing expiring),
     * the expiring services' object holds empty lists, everything else is absent.
     */
    private Object market(String path) {
        if (path.equals("/api/v1/market/query-goods-instance-expire")) {
            return ok(noExpiringServices());
        }
        if (path.contains("list") || path.contains("expire")) {
            return ok(new JsonArray());
        }
        return ok(JsonNull.INSTANCE);
    }

    /**
     * The stores the account may choose (filtered by the request's queryString and cityIdList),
     * grouped under the headquarters in the list the app reads for the count (smallMerchants up
     * to 200, bigMerchants above), and flat in poiMerchants for province/city filtered queries.
     */
    private JsonObject merchants(StubServer.Request request) {
        String keyword = request.field("queryString", "keyword");
        String cities = request.field("cityIdList");
        String cityId = String.valueOf(StubData.number(data.merchant(), "cityId"));
        boolean inCity = cities == null || "[]".equals(cities) || cities.matches(".*\\b" + cityId + "\\b.*");
        JsonObject hq = merchantPoi(data.merchant(), ORG_HEADQUARTERS);
        JsonArray pois = new JsonArray();
        for (JsonObject store : data.stores()) {
            String name = StubData.text(store, "name");
            if (inCity && (keyword == null || (name != null && name.contains(keyword)))) {
                pois.add(merchantPoi(store, ORG_POI));
            }
        }
        hq.add("pois", pois);
        JsonArray group = new JsonArray();
        group.add(hq);
        int count = pois.size() + 1;

        JsonObject page = new JsonObject();
        page.addProperty("pageNo", 1);
        page.addProperty("pageSize", Math.max(pois.size(), 1));
        page.addProperty("totalCount", count);
        page.addProperty("totalPageSize", 1);

        JsonObject resp = new JsonObject();
        resp.add("page", page);
        resp.addProperty("directDisplay", false);
        resp.addProperty("merchantCount", count);
        resp.add("bigMerchants", count > 200 ? group : new JsonArray());
        resp.add("smallMerchants", count > 200 ? new JsonArray() : group);
        resp.add("poiMerchants", pois.deepCopy());
        return resp;
    }

    /**
     * The provinces and cities of the stores: the headquarters' province and city, with the
     * store count.
     */
    private JsonArray provinces() {
        JsonObject hq = data.merchant();
        int count = data.stores().size();
        JsonObject city = new JsonObject();
        city.addProperty("cityId", StubData.number(hq, "cityId"));
        city.addProperty("cityName", StubData.text(hq, "cityName"));
        city.addProperty("poiCount", count);
        JsonArray cityList = new JsonArray();
        cityList.add(city);
        JsonObject province = new JsonObject();
        province.addProperty("provinceId", StubData.number(hq, "provinceId"));
        province.addProperty("provinceName", StubData.text(hq, "provinceName"));
        province.addProperty("poiCount", count);
        province.add("cityList", cityList);
        JsonArray list = new JsonArray();
        list.add(province);
        return list;
    }

    /** The store's rootType (also its poi detail's hqOrg, where the app reads it): its own (a single store's 1), else a chain's. */
    private static long rootType(JsonObject org) {
        return org.has("rootType") ? StubData.number(org, "rootType") : ROOT_CHAIN;
    }

    private JsonObject merchantPoi(JsonObject org, int orgType) {
        JsonObject hq = data.merchant();
        JsonObject item = new JsonObject();
        item.addProperty("orgId", StubData.number(org, "orgId"));
        item.addProperty("orgName", StubData.text(org, "name"));
        item.addProperty("orgType", orgType);
        item.addProperty("rootType", rootType(org));
        item.addProperty("tenantId", StubData.number(hq, "tenantId"));
        item.addProperty("merchantNo", StubData.text(org, "merchantNo"));
        item.addProperty("merchantName", StubData.text(org, "name"));
        if (orgType == ORG_POI) {
            item.addProperty("poiId", StubData.number(org, "poiId"));
        }
        item.addProperty("rootOrgId", StubData.number(hq, "orgId"));
        item.addProperty("rootOrgName", StubData.text(hq, "name"));
        item.addProperty("orgCode", StubData.text(org, "merchantNo"));
        return item;
    }

    /**
     * Passes when the token is one handed out by a log-in here and the merchant number is the
     * account's merchant or one of its stores.
     */
    private JsonObject validate(StubServer.Request request) {
        String token = request.field("token", "loginToken");
        if (token == null) {
            token = request.header("loginToken");
        }
        String merchantNo = request.field("merchantNo");
        boolean ok = passport.isValidToken(token) && data.orgByMerchantNo(merchantNo) != null;
        JsonObject resp = new JsonObject();
        resp.addProperty("loginResult", ok ? LOGIN_OK : LOGIN_REFUSED);
        return resp;
    }

    /**
     * The merchant number of the call: its query/body field, else the merchantNo header the app
     * sends with each call.
     */
    private String merchantNoOf(StubServer.Request request) {
        String merchantNo = request.field("merchantNo");
        return merchantNo != null ? merchantNo : request.header("merchantNo");
    }

    private Object orgDetail(StubServer.Request request) {
        String merchantNo = merchantNoOf(request);
        JsonObject org = data.orgByMerchantNo(merchantNo);
        if (org == null) {
            return fail(400, "商户不存在");
        }
        boolean hq = data.isHeadquarters(merchantNo);
        JsonObject detail = new JsonObject();
        detail.addProperty("orgType", hq ? ORG_HEADQUARTERS : ORG_POI);
        detail.addProperty("rootType", rootType(org));
        detail.addProperty("orgName", StubData.text(org, "name"));
        copyPlace(org, detail);
        detail.addProperty("tenantId", StubData.number(data.merchant(), "tenantId"));
        detail.addProperty("merchantNo", merchantNo);
        if (!hq) {
            detail.addProperty("poiId", StubData.number(org, "poiId"));
        }
        detail.addProperty("contactPhone", StubData.text(org, "phone"));
        detail.addProperty("orgId", StubData.number(org, "orgId"));
        detail.addProperty("rootOrgId", StubData.number(data.merchant(), "orgId"));
        JsonObject resp = new JsonObject();
        resp.add("orgDetailTO", detail);
        return ok(resp);
    }

    private Object poiDetail(StubServer.Request request) {
        String merchantNo = merchantNoOf(request);
        JsonObject org = data.orgByMerchantNo(merchantNo);
        if (org == null || data.isHeadquarters(merchantNo)) {
            return fail(400, "门店不存在");
        }
        JsonObject hq = data.merchant();
        JsonObject core = new JsonObject();
        core.addProperty("poiId", StubData.number(org, "poiId"));
        core.addProperty("createdTime", StubData.number(org, "createdTime"));
        core.addProperty("orgId", StubData.number(org, "orgId"));
        core.addProperty("merchantNo", merchantNo);
        core.addProperty("poiName", StubData.text(org, "name"));
        core.addProperty("phone", StubData.text(org, "phone"));
        core.addProperty("cityLocationName", StubData.text(hq, "cityName"));
        core.addProperty("cityLocationId", StubData.number(hq, "cityId"));
        core.addProperty("rootType", rootType(org));
        core.addProperty("provinceName", StubData.text(hq, "provinceName"));
        core.addProperty("address", StubData.text(org, "address"));
        core.addProperty("tenantId", StubData.number(hq, "tenantId"));
        core.addProperty("locationName", StubData.text(org, "districtName"));
        core.addProperty("brandName", StubData.text(hq, "brandName"));

        JsonObject hqOrg = new JsonObject();
        hqOrg.addProperty("orgId", StubData.number(hq, "orgId"));
        hqOrg.addProperty("orgType", ORG_HEADQUARTERS);
        hqOrg.addProperty("rootType", rootType(org));
        hqOrg.addProperty("merchantNo", StubData.text(hq, "merchantNo"));
        hqOrg.addProperty("orgName", StubData.text(hq, "name"));
        hqOrg.addProperty("rootOrgName", StubData.text(hq, "name"));
        copyPlace(hq, hqOrg);
        hqOrg.addProperty("contactPhone", StubData.text(hq, "phone"));
        hqOrg.addProperty("tenantId", StubData.number(hq, "tenantId"));

        JsonObject resp = new JsonObject();
        resp.add("core", core);
        resp.add("operation", org.has("operation") ? org.get("operation").deepCopy() : new JsonObject());
        resp.add("hqOrg", hqOrg);
        return ok(resp);
    }

    private Object merchantBrief(StubServer.Request request) {
        String merchantNo = merchantNoOf(request);
        JsonObject org = data.orgByMerchantNo(merchantNo);
        if (org == null) {
            return fail(400, "商户不存在");
        }
        boolean hq = data.isHeadquarters(merchantNo);
        JsonObject brief = new JsonObject();
        brief.addProperty("orgId", StubData.number(org, "orgId"));
        brief.addProperty("orgType", hq ? ORG_HEADQUARTERS : ORG_POI);
        if (!hq) {
            brief.addProperty("poiId", StubData.number(org, "poiId"));
        }
        brief.addProperty("tenantId", StubData.number(data.merchant(), "tenantId"));
        return ok(brief);
    }

    /**
     * Signs the log-in protocols of the request's agreementTemplateIds for the account of
     * signDim.firstDim: each id that the log-in scene lists is kept, with the account and the sign
     * time, under "signedAgreements" of the data; an id that the scene does not list is refused.
     */
    private Object signAgreement(StubServer.Request request) {
        JsonObject body = request.json == null ? new JsonObject() : request.json;
        JsonArray ids = body.has("agreementTemplateIds") ? body.getAsJsonArray("agreementTemplateIds") : new JsonArray();
        JsonObject dim = body.has("signDim") ? body.getAsJsonObject("signDim") : new JsonObject();
        if (ids.size() == 0 || !dim.has("firstDim")) {
            return fail(400, "签署参数错误");
        }
        JsonArray signed = data.protocolsSigned();
        for (JsonElement id : ids) {
            boolean listed = false;
            for (JsonElement protocol : data.protocols()) {
                listed |= protocol.getAsJsonObject().get("id").getAsLong() == id.getAsLong();
            }
            if (!listed) {
                return fail(400, "协议模板不存在: " + id);
            }
        }
        for (JsonElement id : ids) {
            JsonObject record = new JsonObject();
            record.addProperty("templateId", id.getAsLong());
            record.add("accId", dim.get("firstDim"));
            record.add("signTime", body.get("signTime"));
            signed.add(record);
        }
        return ok(new JsonPrimitive(true));
    }

    private JsonObject staff() {
        JsonObject resp = new JsonObject();
        resp.addProperty("staffName", StubData.text(data.account(), "name"));
        resp.addProperty("strStaffNo", StubData.text(data.account(), "staffNo"));
        return resp;
    }

    private static void copyPlace(JsonObject from, JsonObject to) {
        JsonObject hqPlace = from;
        for (String key : new String[]{"provinceName", "cityName", "districtName", "address"}) {
            String value = StubData.text(hqPlace, key);
            if (value != null) {
                to.addProperty(key, value);
            }
        }
    }

    /**
     * The API's envelope of a successful answer.
     */
    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }

    /**
     * The API's envelope of a refusal.
     */
    static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", message);
        answer.add("data", JsonNull.INSTANCE);
        return answer;
    }
}

/*
 * Stand-in for the business API's main-screen part (/api/v1/*): the home layout of the role in use
 * and its data cards, the roles and the choice of one (whose home type the app asks for), the app menus by page code (reports,
 * e-restaurant, store parameters), the report list, hot messages, advertisements with their pictures and read marks, share
 * banners, catering information, the plain pictures of its menus' icons and surveys, supply-chain centres,
 * protocols to sign, the takeaway pop-up and
 * its no-reminder mark, the e-restaurant log-in check, the customer service of a page, the surveys of
 * a place, the stores a store-filter rule names, the work bench's entries, whether
 * the smart search is opened, a store's expiring services, the frozen stores' refused log-in and a store's
 * version rules. Data from home.json (StubData.area("home")),
 * kept in memory: what the app sends (a chosen role, signed protocols, a read advertisement, a
 * no-reminder mark) changes it and is answered on the next query.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Set;

/**
 * Answers the main screen's calls from the home area's data; null for every other path.
 */
final class HomeHandler {
    /** The advertisement read mark's path: /api/v1/support/resources/advertisement/{id}/read. */
    private static final String AD_READ_PREFIX = "/api/v1/support/resources/advertisement/";
    /** Where the area's pictures (pictures: menu icons, survey pictures) are fetched from. */
    private static final String PICTURE_PREFIX = "/api/v1/support/resources/picture/";
    /** componentType of a data card. */
    private static final int DATA_CARD = 1;
    /** The log-in check's code of a frozen (closed) store. */
    private static final int FREEZE_CODE = 14209;

    private final StubData data;

    HomeHandler(StubData data) {
        this.data = data;
    }

    /**
     * The answer to the call, or null when the path is not the home area's.
     */
    synchronized Object handle(String path, StubServer.Request request) {
        JsonObject home = data.area("home");
        if (path.startsWith(AD_READ_PREFIX) && path.endsWith("/image")) {
            return adImage(home, path.substring(AD_READ_PREFIX.length(), path.length() - "/image".length()));
        }
        if (path.startsWith(PICTURE_PREFIX)) {
            return picture(home, path);
        }
        if (path.startsWith(AD_READ_PREFIX) && path.endsWith("/read")) {
            return markAdRead(home, path.substring(AD_READ_PREFIX.length(), path.length() - "/read".length()));
        }
        switch (path) {
            case "/api/v1/permissions/app/home":
            case "/api/v1/admin/app/chains/home":
                return RmsHandler.ok(layout(home));
            case "/api/v1/admin/app/cards":
            case "/api/v1/admin/app/data/cards":
            case "/api/v1/admin/app/chains/cards":
                return RmsHandler.ok(cards(home, request));
            case "/api/v1/admin/app/data/card":
            case "/api/v1/admin/app/chains/card":
                return card(home, request);
            case "/api/v1/permissions/app/home/layout":
                return RmsHandler.ok(roles(home));
            case "/api/v1/permissions/app/home/layout/choose":
                return chooseRole(home, request);
            case "/api/v1/admin/app/merchant-config":
                // The home page reads no field of the merchant's configuration.
                return RmsHandler.ok(new JsonObject());
            case "/api/v1/admin/app/getAppHomeType":
                return RmsHandler.ok(homeType(home));
            case "/api/v1/admin/app-menu":
                return appMenu(home, request);
            case "/api/v1/admin/control/report/list":
                return RmsHandler.ok(array(home, "reports"));
            case "/api/v2/messages/hotlist":
                return RmsHandler.ok(page(array(home, "hotMessages"), 1, Integer.MAX_VALUE));
            case "/api/v1/support/resources/advertisements/query-list":
                return RmsHandler.ok(advertisements(home, request));
            case "/api/v1/support/resources/banners/query-list":
                return RmsHandler.ok(list("bannerList", array(home, "banners")));
            case "/api/v1/support/resources/catering-infos/types/query-list":
                return RmsHandler.ok(list("items", array(home, "cateringTypes")));
            case "/api/v1/support/resources/catering-infos/query-list":
                return RmsHandler.ok(cateringInfos(home, request));
            case "/api/v1/admin/query-orgs":
                return RmsHandler.ok(array(home, "supplyCenters"));
            case "/api/v1/tenants/protocolv2/query-templates-need-sign":
                return RmsHandler.ok(unsignedProtocols(home, request));
            case "/api/v1/tenants/protocolv2/sign-protocols":
                return signProtocols(home, request);
            case "/api/v1/admin/queryPopupStatus":
                return RmsHandler.ok(popup(home, request));
            case "/api/v1/admin/updateNoReminderStatus":
                return updateNoReminder(home, request);
            case "/api/v1/permissions/auth/klvcanlogin":
                // The e-restaurant admits the accounts that may manage it; the answer's body is not read.
                return home.has("kuailvAuthorized") && home.get("kuailvAuthorized").getAsBoolean()
                        ? RmsHandler.ok(new JsonPrimitive(true))
                        : RmsHandler.fail(403, "无此权限，需管理员账号才可进入");
            case "/api/v1/admin/access-customer-service-v2":
                return RmsHandler.ok(customerService(home, request));
            case "/api/v1/support/resources/deliveries/list":
                return RmsHandler.ok(surveys(home, request));
            case "/api/v1/pois/data-filter/rule-parse-poi":
                return RmsHandler.ok(ruleStores(home, request));
            case "/api/v1/permissions/app/home/layout/detail":
                return workBench(home, request);
            case "/api/v1/market/query-goods-instance-expire":
                return expiringServices(home, request);
            case "/api/v1/admin/app/smart-search/entrance":
                // The smart search shows for the tenants it is opened for (smartSearchOpen).
                JsonObject entrance = new JsonObject();
                entrance.addProperty("entranceVisible", home.has("smartSearchOpen") && home.get("smartSearchOpen").getAsBoolean());
                return RmsHandler.ok(entrance);
            case "/api/v1/admin/login/validate":
                // A frozen store's log-in is refused with the freeze code; any other goes on to the log-in check.
                return frozen(home, request.field("merchantNo"))
                        ? RmsHandler.fail(FREEZE_CODE, "该帐号关联的集团/门店已注销") : null;
            case "/api/v1/permissions/menu/app/replacement":
                return versionRules(home, request);
            case "/api/v1/admin/query/account/resale":
                // The account's resale control (secondResale): the home page shows its hint only when resaleResult is true.
                return RmsHandler.ok(home.get("secondResale"));
            default:
                return null;
        }
    }

    /**
     * Whether the store is among the frozen ones (frozenMerchants).
     */
    private static boolean frozen(JsonObject home, String merchantNo) {
        return merchantNo != null && home.has("frozenMerchants")
                && home.getAsJsonArray("frozenMerchants").contains(new JsonPrimitive(merchantNo));
    }

    /**
     * The store's version rules (versionRules by poiId): the pages replaced for its POS version and
     * its POS version; none for a store without rules.
     */
    private static Object versionRules(JsonObject home, StubServer.Request request) {
        JsonObject rules = home.has("versionRules") ? home.getAsJsonObject("versionRules") : new JsonObject();
        String poiId = request.field("poiId");
        JsonObject answer = new JsonObject();
        JsonObject store = poiId != null && rules.has(poiId) ? rules.getAsJsonObject(poiId) : new JsonObject();
        answer.add("replacementConfig", store.has("replacementConfig") ? store.get("replacementConfig").deepCopy() : new JsonArray());
        JsonObject versions = new JsonObject();
        if (store.has("posVersion")) {
            versions.add(poiId, store.get("posVersion").deepCopy());
        }
        answer.add("poiId2PosVersion", versions);
        return RmsHandler.ok(answer);
    }

    /**
     * The online customer service: its address and name, with the questions recommended on the
     * page (menuCode) first by rank; a page without questions gets none.
     */
    private JsonObject customerService(JsonObject home, StubServer.Request request) {
        JsonObject service = home.getAsJsonObject("customerService").deepCopy();
        JsonObject questions = service.has("questions") ? (JsonObject) service.remove("questions") : new JsonObject();
        String menuCode = request.field("menuCode");
        JsonArray list = menuCode != null && questions.has(menuCode) ? questions.getAsJsonArray(menuCode) : new JsonArray();
        service.add("recommendQuestions", list);
        return service;
    }

    /**
     * The merchant's expiring services with their pop-ups (expiry notice, auto-renew), as seeded
     * by merchant number; other merchants are the market's (null: nothing expiring).
     */
    private Object expiringServices(JsonObject home, StubServer.Request request) {
        JsonObject byMerchant = home.getAsJsonObject("expiringServices");
        String merchantNo = request.header("merchantNo");
        if (byMerchant == null || merchantNo == null || !byMerchant.has(merchantNo)) {
            return null;
        }
        return RmsHandler.ok(byMerchant.get(merchantNo).deepCopy());
    }

    /**
     * The surveys delivered to the places asked for (places, one or more numbers).
     */
    private JsonArray surveys(JsonObject home, StubServer.Request request) {
        Set<Integer> places = numbers(request.field("places"));
        JsonArray list = new JsonArray();
        for (JsonElement element : array(home, "surveys")) {
            if (places.contains(element.getAsJsonObject().get("place").getAsInt())) {
                list.add(element.deepCopy());
            }
        }
        return list;
    }

    /**
     * The stores a store-filter rule (ruleStr) names by their ids, with only the fields asked for
     * (returnFields, name when absent), one page of them (page.pageNo, page.pageSize) and the total.
     */
    private JsonObject ruleStores(JsonObject home, StubServer.Request request) {
        Set<Integer> ids = numbers(request.field("ruleStr"));
        JsonArray fields = request.json != null && request.json.has("returnFields")
                ? request.json.getAsJsonArray("returnFields") : null;
        JsonObject page = request.json != null && request.json.has("page") ? request.json.getAsJsonObject("page") : new JsonObject();
        int pageNo = page.has("pageNo") ? page.get("pageNo").getAsInt() : 1;
        int pageSize = page.has("pageSize") ? page.get("pageSize").getAsInt() : 10;
        JsonArray matched = new JsonArray();
        for (JsonElement element : array(home, "filterStores")) {
            JsonObject store = element.getAsJsonObject();
            if (ids.contains(store.get("poiId").getAsInt())) {
                matched.add(store);
            }
        }
        JsonArray poiList = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < matched.size() && i < pageNo * pageSize; i++) {
            JsonObject poi = new JsonObject();
            for (String key : matched.get(i).getAsJsonObject().keySet()) {
                if (fields == null ? "name".equals(key) : fields.contains(new JsonPrimitive(key))) {
                    poi.addProperty(key, matched.get(i).getAsJsonObject().get(key).getAsString());
                }
            }
            poiList.add(poi);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", matched.size());
        pagination.addProperty("pageNo", pageNo);
        pagination.addProperty("pageSize", pageSize);
        JsonObject resp = new JsonObject();
        resp.add("poiList", poiList);
        resp.add("pagination", pagination);
        return resp;
    }

    /**
     * The work bench's component (componentId, the menu card when absent): every entry on offer by
     * group, and the entries the role in use has on its home card of that id, in the same groups.
     */
    private Object workBench(JsonObject home, StubServer.Request request) {
        String id = request.field("componentId");
        JsonObject offer = home.getAsJsonObject("workBench");
        if (id != null && !id.equals(offer.get("componentId").getAsString())) {
            return RmsHandler.fail(402, "无此组件");
        }
        int role = home.get("role").getAsInt();
        Set<Integer> chosen = new HashSet<>();
        for (JsonElement element : components(home, role)) {
            JsonObject component = element.getAsJsonObject();
            if (component.get("componentId").equals(offer.get("componentId")) && component.has("elements")) {
                for (JsonElement entry : component.getAsJsonArray("elements")) {
                    chosen.add(entry.getAsJsonObject().get("code").getAsInt());
                }
            }
        }
        JsonObject account = offer.deepCopy();
        JsonArray groups = new JsonArray();
        for (JsonElement group : offer.getAsJsonArray("categories")) {
            JsonArray entries = new JsonArray();
            for (JsonElement entry : group.getAsJsonObject().getAsJsonArray("elements")) {
                if (chosen.contains(entry.getAsJsonObject().get("code").getAsInt())) {
                    entries.add(entry.deepCopy());
                }
            }
            if (entries.size() > 0) {
                JsonObject kept = new JsonObject();
                kept.add("name", group.getAsJsonObject().get("name"));
                kept.add("elements", entries);
                groups.add(kept);
            }
        }
        account.add("categories", groups);
        JsonObject resp = new JsonObject();
        resp.add("optionalLayoutDetail", detail(role, offer.deepCopy()));
        resp.add("accountLayoutDetail", detail(role, account));
        return RmsHandler.ok(resp);
    }

    private static JsonObject detail(int role, JsonObject component) {
        JsonObject detail = new JsonObject();
        detail.addProperty("layoutIdentityType", role);
        detail.add("component", component);
        return detail;
    }

    /** The whole numbers written in the text (none for null). */
    private static Set<Integer> numbers(String text) {
        Set<Integer> found = new HashSet<>();
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\d+").matcher(text == null ? "" : text);
        while (matcher.find()) {
            found.add(Integer.parseInt(matcher.group()));
        }
        return found;
    }

    /**
     * The home layout of the role in use: its components (report and menu cards with their entries,
     * data cards without figures), the role as layoutIdentityType and the role's name.
     */
    private JsonObject layout(JsonObject home) {
        int role = home.get("role").getAsInt();
        JsonObject resp = new JsonObject();
        resp.add("components", components(home, role).deepCopy());
        resp.addProperty("layoutIdentityType", role);
        resp.addProperty("name", roleName(home, role));
        return resp;
    }

    private static JsonArray components(JsonObject home, int role) {
        JsonObject layouts = home.getAsJsonObject("layouts");
        JsonArray components = layouts == null ? null : layouts.getAsJsonArray(String.valueOf(role));
        return components == null ? new JsonArray() : components;
    }

    private static String roleName(JsonObject home, int role) {
        for (JsonElement element : array(home, "roles")) {
            if (element.getAsJsonObject().get("layoutIdentityType").getAsInt() == role) {
                return StubData.text(element.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /**
     * The requested cards (componentIds) of the layout in use and its other data cards (the page
     * reads the channel composition and the dish ranking from the same answer), each with its
     * figures; ids not in the layout are left out.
     */
    private JsonArray cards(JsonObject home, StubServer.Request request) {
        Set<Integer> ids = new HashSet<>();
        if (request.json != null && request.json.has("componentIds") && request.json.get("componentIds").isJsonArray()) {
            for (JsonElement id : request.json.getAsJsonArray("componentIds")) {
                ids.add(id.getAsInt());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : components(home, home.get("role").getAsInt())) {
            JsonObject component = element.getAsJsonObject();
            if (ids.contains(component.get("componentId").getAsInt()) || component.get("componentType").getAsInt() == DATA_CARD) {
                list.add(withFigures(home, component));
            }
        }
        return list;
    }

    /**
     * One data card (componentId) of the layout in use with its figures; refused when the layout
     * has no such card.
     */
    private Object card(JsonObject home, StubServer.Request request) {
        String id = request.field("componentId");
        for (JsonElement element : components(home, home.get("role").getAsInt())) {
            if (element.getAsJsonObject().get("componentId").getAsString().equals(id)) {
                return RmsHandler.ok(withFigures(home, element.getAsJsonObject()));
            }
        }
        return RmsHandler.fail(402, "无此卡片权限");
    }

    private static JsonObject withFigures(JsonObject home, JsonObject component) {
        JsonObject card = component.deepCopy();
        JsonObject cards = home.getAsJsonObject("cards");
        JsonObject figures = cards == null ? null : cards.getAsJsonObject(card.get("componentId").getAsString());
        if (figures != null) {
            for (String key : figures.keySet()) {
                card.add(key, figures.get(key).deepCopy());
            }
        }
        return card;
    }

    /**
     * The roles on offer, the one in use flagged with using.
     */
    private JsonArray roles(JsonObject home) {
        int role = home.get("role").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonElement element : array(home, "roles")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("using", item.get("layoutIdentityType").getAsInt() == role);
            list.add(item);
        }
        return list;
    }

    /**
     * The home type of the role in use (its appHomeType, 2 the native default home when it names none): the
     * role's layout decides which home and report pages the app shows.
     */
    private static JsonObject homeType(JsonObject home) {
        int role = home.get("role").getAsInt();
        int type = 2;
        for (JsonElement element : array(home, "roles")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("layoutIdentityType").getAsInt() == role && item.has("appHomeType")) {
                type = item.get("appHomeType").getAsInt();
            }
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("appHomeType", type);
        return resp;
    }

    /**
     * Puts the chosen role (layoutIdentityType) in use when it is one of the roles on offer.
     */
    private Object chooseRole(JsonObject home, StubServer.Request request) {
        String chosen = request.field("layoutIdentityType");
        if (chosen == null || roleName(home, Integer.parseInt(chosen)) == null) {
            return RmsHandler.fail(400, "身份不存在");
        }
        home.addProperty("role", Integer.parseInt(chosen));
        return RmsHandler.ok(new JsonPrimitive(true));
    }

    /**
     * The app menu of the page (pageCode) when the home area holds one; other pages are not the
     * home area's (null).
     */
    private Object appMenu(JsonObject home, StubServer.Request request) {
        JsonObject menus = home.getAsJsonObject("appMenus");
        String pageCode = request.field("pageCode");
        if (menus == null || pageCode == null || !menus.has(pageCode)) {
            return null;
        }
        JsonObject resp = new JsonObject();
        resp.add("adminAppMenuDataTO", menus.get(pageCode).deepCopy());
        return RmsHandler.ok(resp);
    }

    /**
     * The advertisements of the requested type (adType, 7 when absent) in their order; those marked
     * read are shown no more.
     */
    private JsonObject advertisements(JsonObject home, StubServer.Request request) {
        String type = request.field("adType");
        int adType = type == null ? 7 : Integer.parseInt(type);
        JsonArray read = array(home, "readAdvertisements");
        JsonArray banners = new JsonArray();
        for (JsonElement element : array(home, "advertisements")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("adType").getAsInt() == adType) {
                JsonObject item = ad.deepCopy();
                item.addProperty("isShow", !read.contains(ad.get("id")));
                // An ad is on (showing) until it is read, unless its data switches it off.
                item.addProperty("showing", !read.contains(ad.get("id")) && (!ad.has("showing") || ad.get("showing").getAsBoolean()));
                String image = StubData.text(ad, "imgUrl");
                if (image != null && image.startsWith("/")) {
                    item.addProperty("imgUrl", StubServer.current().url() + image);
                }
                banners.add(item);
            }
        }
        return list("bannerList", banners);
    }

    /**
     * The picture of an advertisement the area holds: a plain placeholder in the ad's colour (no
     * art ships), as PNG bytes; refused for an unknown ad.
     */
    private Object adImage(JsonObject home, String id) {
        for (JsonElement element : array(home, "advertisements")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("id").getAsString().equals(id)) {
                return png(ad.has("color") ? ad.get("color").getAsString() : "#FFC300", 90, 160);
            }
        }
        return RmsHandler.fail(404, "广告不存在");
    }

    /**
     * A picture the area holds at the address (pictures): a plain placeholder of its colour and size (no art
     * ships), as PNG bytes; refused for an address it does not hold.
     */
    private static Object picture(JsonObject home, String path) {
        for (JsonElement element : array(home, "pictures")) {
            JsonObject picture = element.getAsJsonObject();
            if (path.equals(StubData.text(picture, "url"))) {
                return png(picture.get("color").getAsString(), picture.get("width").getAsInt(), picture.get("height").getAsInt());
            }
        }
        return RmsHandler.fail(404, "图片不存在");
    }

    /** A PNG of the size filled with the colour. */
    private static byte[] png(String color, int width, int height) {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D pen = picture.createGraphics();
        pen.setColor(java.awt.Color.decode(color));
        pen.fillRect(0, 0, width, height);
        pen.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(picture, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private Object markAdRead(JsonObject home, String id) {
        JsonPrimitive adId = new JsonPrimitive(Long.parseLong(id));
        JsonArray read = array(home, "readAdvertisements");
        if (!read.contains(adId)) {
            read.add(adId);
        }
        home.add("readAdvertisements", read);
        return RmsHandler.ok(new JsonPrimitive(true));
    }

    /**
     * One page (pageNo, pageSize) of the catering information of the type.
     */
    private JsonObject cateringInfos(JsonObject home, StubServer.Request request) {
        String type = request.field("type");
        JsonArray items = new JsonArray();
        for (JsonElement element : array(home, "cateringInfos")) {
            if (type == null || element.getAsJsonObject().get("type").getAsString().equals(type)) {
                items.add(element);
            }
        }
        String pageNo = request.field("pageNo");
        String pageSize = request.field("pageSize");
        return page(items, pageNo == null ? 1 : Integer.parseInt(pageNo), pageSize == null ? 20 : Integer.parseInt(pageSize));
    }

    /**
     * The protocols still to sign for the merchant in use (a protocol without merchantNo is every
     * merchant's): those not signed yet.
     */
    private JsonArray unsignedProtocols(JsonObject home, StubServer.Request request) {
        JsonArray signed = array(home, "signedProtocols");
        String merchantNo = request.header("merchantNo");
        JsonArray list = new JsonArray();
        for (JsonElement element : array(home, "protocolsToSign")) {
            String owner = StubData.text(element.getAsJsonObject(), "merchantNo");
            if (!signed.contains(element.getAsJsonObject().get("id")) && (owner == null || owner.equals(merchantNo))) {
                list.add(element.deepCopy());
            }
        }
        return list;
    }

    /**
     * Records the protocols (protocolTemplateIds) as signed.
     */
    private Object signProtocols(JsonObject home, StubServer.Request request) {
        if (request.json == null || !request.json.has("protocolTemplateIds")) {
            return RmsHandler.fail(400, "未选择协议");
        }
        JsonArray signed = array(home, "signedProtocols");
        for (JsonElement id : request.json.getAsJsonArray("protocolTemplateIds")) {
            JsonPrimitive templateId = new JsonPrimitive(id.getAsLong());
            if (!signed.contains(templateId)) {
                signed.add(templateId);
            }
        }
        home.add("signedProtocols", signed);
        return RmsHandler.ok(new JsonPrimitive(true));
    }

    /**
     * The takeaway pop-up of the type (noReminderType): not shown (status 0) once marked no reminder.
     */
    private JsonObject popup(JsonObject home, StubServer.Request request) {
        JsonObject popup = home.getAsJsonObject("popup").deepCopy();
        String type = request.field("noReminderType");
        if (type != null && array(home, "noReminderTypes").contains(new JsonPrimitive(Integer.parseInt(type)))) {
            popup.addProperty("popupStatus", 0);
        }
        return popup;
    }

    /**
     * Marks the pop-up type (noReminderType) as no reminder (noReminderStatus 1) or reminds again (0).
     */
    private Object updateNoReminder(JsonObject home, StubServer.Request request) {
        String type = request.field("noReminderType");
        if (type == null) {
            return RmsHandler.fail(400, "缺少提醒类型");
        }
        JsonPrimitive popupType = new JsonPrimitive(Integer.parseInt(type));
        JsonArray marked = array(home, "noReminderTypes");
        marked.remove(popupType);
        if ("1".equals(request.field("noReminderStatus"))) {
            marked.add(popupType);
        }
        home.add("noReminderTypes", marked);
        return RmsHandler.ok(new JsonPrimitive(true));
    }

    private static JsonArray array(JsonObject home, String name) {
        JsonArray array = home.getAsJsonArray(name);
        return array == null ? new JsonArray() : array;
    }

    private static JsonObject list(String name, JsonArray items) {
        JsonObject resp = new JsonObject();
        resp.add(name, items.deepCopy());
        return resp;
    }

    /**
     * One page of the items with the page's numbers, as the app's paged lists read them.
     */
    private static JsonObject page(JsonArray items, int pageNo, int pageSize) {
        JsonArray slice = new JsonArray();
        long from = (long) (pageNo - 1) * pageSize;
        for (int i = 0; i < items.size(); i++) {
            if (i >= from && i < from + pageSize) {
                slice.add(items.get(i).deepCopy());
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", Math.min(pageSize, Math.max(items.size(), 1)));
        page.addProperty("totalCount", items.size());
        page.addProperty("totalPageSize", items.size() == 0 ? 0 : (int) ((items.size() + (long) pageSize - 1) / pageSize));
        JsonObject resp = new JsonObject();
        resp.add("page", page);
        resp.add("items", slice);
        return resp;
    }
}

/*
 * Stand-in for the promotions (campaigns) part of the business API (PromotionApi): the store's campaigns
 * (list with filters and pages, one campaign, create, update, stop, restart, delete), each campaign's
 * operation records, the campaign channels, the staff roles and the store's business config. The
 * campaigns, channels, roles and config are seeded from promotion.json; what the app creates or changes
 * is kept in memory and answered on the next query.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the PromotionApi calls from the area "promotion" of the stand-in data.
 */
final class PromotionHandler {

    /** Campaign status: not started yet. */
    private static final int NO_ACTION = 0;
    /** Campaign status: running. */
    private static final int ONGOING = 1;
    /** Campaign status: stopped by hand. */
    private static final int MANUAL_STOP = 2;
    /** Campaign status: its end date has passed. */
    private static final int OVERDUE = 4;
    /** The answer's code for a campaign that does not exist (was deleted). */
    private static final int CAMPAIGN_DELETED = 15102;

    /** A call on one campaign: /api/v1/promotions/store/campaigns/{id}/{action}. */
    private static final Pattern ONE_CAMPAIGN = Pattern.compile("/api/v1/promotions/store/campaigns/(\\d+)/(\\w+)");

    private final StubData data;

    PromotionHandler(StubData data) {
        this.data = data;
    }

    /**
     * Answers the call when it is one of PromotionApi's paths, else returns null.
     */
    Object handle(String path, StubServer.Request request) {
        switch (path) {
            case "/api/v1/promotions/store/campaigns/query":
                return RmsHandler.ok(query(request));
            case "/api/v1/promotions/store/campaigns/create":
                return create(request);
            case "/api/v1/promotions/store/campaigns/restart":
                return restart(request);
            case "/api/v1/promotions/meta/campaign-channels":
                JsonObject channels = new JsonObject();
                channels.add("campaignChannelList", area().getAsJsonArray("channels"));
                return RmsHandler.ok(channels);
            case "/api/v1/permissions/roles/query":
                return RmsHandler.ok(roles(request));
            case "/api/v1/diancan/merchant/bizconf/detail/wrap":
                return RmsHandler.ok(area().getAsJsonObject("bizconf"));
            default:
                break;
        }
        Matcher matcher = ONE_CAMPAIGN.matcher(path);
        if (!matcher.matches()) {
            return null;
        }
        long id = Long.parseLong(matcher.group(1));
        synchronized (data) {
            JsonObject campaign = find(id);
            if (campaign == null) {
                return RmsHandler.fail(CAMPAIGN_DELETED, "活动不存在");
            }
            switch (matcher.group(2)) {
                case "query":
                    campaign.addProperty("status", status(campaign));
                    campaign.add("extCategoryMap", categoryNames(campaign));
                    addDishExtensions(campaign);
                    return RmsHandler.ok(campaign);
                case "update":
                    return update(campaign, request);
                case "stop":
                    campaign.addProperty("status", MANUAL_STOP);
                    record(id, 3, "停用活动");
                    return RmsHandler.ok(result(true));
                case "delete":
                    campaigns().remove(campaign);
                    return RmsHandler.ok(result(true));
                case "operationrecords":
                    return RmsHandler.ok(operationRecords(id, request));
                default:
                    return null;
            }
        }
    }

    /**
     * The page of campaigns that match the query's statusList, type, autoEffected, title and date range,
     * newest first.
     */
    private JsonObject query(StubServer.Request request) {
        String statuses = request.field("statusList");
        String type = request.field("type");
        String auto = request.field("autoEffected");
        String title = request.field("title");
        String from = request.field("startDate");
        String to = request.field("endDate");
        int pageNo = number(request.field("pageNumber"), 1);
        int pageSize = number(request.field("pageSize"), 20);
        JsonArray matching = new JsonArray();
        synchronized (data) {
            JsonArray all = campaigns();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject campaign = all.get(i).getAsJsonObject();
                campaign.addProperty("status", status(campaign));
                if (statuses != null && !statuses.replaceAll("[\\[\\] ]", "").isEmpty()
                        && !("," + statuses.replaceAll("[\\[\\] ]", "") + ",").contains("," + campaign.get("status").getAsInt() + ",")) {
                    continue;
                }
                if (type != null && !type.equals(text(campaign, "type"))) {
                    continue;
                }
                if (auto != null && !auto.equals(String.valueOf(campaign.has("autoEffected") && !campaign.get("autoEffected").isJsonNull()
                        && campaign.get("autoEffected").getAsBoolean()))) {
                    continue;
                }
                if (title != null && !text(campaign, "title").contains(title)) {
                    continue;
                }
                // A campaign without a period runs for ever, so it overlaps every range.
                if (periodLimited(campaign) && ((from != null && text(campaign, "endDate").compareTo(from) < 0)
                        || (to != null && text(campaign, "startDate").compareTo(to) > 0))) {
                    continue;
                }
                matching.add(campaign);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(matching.size(), pageNo * pageSize); i++) {
            items.add(matching.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalCount", matching.size());
        page.addProperty("totalPageCount", Math.max(1, (matching.size() + pageSize - 1) / pageSize));
        JsonObject answer = new JsonObject();
        answer.add("page", page);
        answer.add("items", items);
        return answer;
    }

    /**
     * Stores the campaign the app sends under a new id and answers the id.
     */
    private Object create(StubServer.Request request) {
        if (request.json == null || text(request.json, "title").isEmpty()) {
            return RmsHandler.fail(1, "活动名称不能为空");
        }
        JsonObject campaign = request.json.deepCopy();
        synchronized (data) {
            long id = area().get("nextCampaignId").getAsLong();
            area().addProperty("nextCampaignId", id + 1);
            campaign.addProperty("campaignId", id);
            campaign.addProperty("status", NO_ACTION);
            campaign.addProperty("status", status(campaign));
            campaigns().add(campaign);
            record(id, 1, "创建活动");
            JsonObject answer = new JsonObject();
            answer.addProperty("campaignId", id);
            return RmsHandler.ok(answer);
        }
    }

    /**
     * Replaces the campaign's fields with those the app sends; its id and a manual stop stay.
     */
    private Object update(JsonObject campaign, StubServer.Request request) {
        if (request.json == null) {
            return RmsHandler.fail(1, "参数错误");
        }
        boolean stopped = status(campaign) == MANUAL_STOP;
        long id = campaign.get("campaignId").getAsLong();
        for (java.util.Map.Entry<String, JsonElement> field : request.json.entrySet()) {
            campaign.add(field.getKey(), field.getValue());
        }
        campaign.addProperty("campaignId", id);
        campaign.addProperty("status", stopped ? MANUAL_STOP : NO_ACTION);
        campaign.addProperty("status", status(campaign));
        record(id, 2, "编辑活动");
        return RmsHandler.ok(result(true));
    }

    /**
     * Starts a stopped or overdue campaign again, with the new end date when one is given: the campaign then
     * runs for a period (from its start date, or from today when it had none) up to that date.
     */
    private Object restart(StubServer.Request request) {
        long id = number(request.field("campaignId"), 0);
        synchronized (data) {
            JsonObject campaign = find(id);
            if (campaign == null) {
                return RmsHandler.fail(CAMPAIGN_DELETED, "活动不存在");
            }
            String endDate = request.field("endDate");
            if (endDate != null) {
                campaign.addProperty("endDate", endDate);
                campaign.addProperty("periodLimited", true);
                if (text(campaign, "startDate").isEmpty()) {
                    campaign.addProperty("startDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
                }
            }
            campaign.addProperty("status", NO_ACTION);
            campaign.addProperty("status", status(campaign));
            record(id, 4, "重新发起活动");
            JsonObject answer = new JsonObject();
            answer.addProperty("result", status(campaign) != OVERDUE);
            return RmsHandler.ok(answer);
        }
    }

    /**
     * The roles of the given status (all roles when the request names none).
     */
    private JsonObject roles(StubServer.Request request) {
        String status = request.field("status");
        JsonArray roles = new JsonArray();
        for (JsonElement role : area().getAsJsonArray("roles")) {
            if (status == null || status.equals(text(role.getAsJsonObject(), "status"))) {
                roles.add(role);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("roles", roles);
        return answer;
    }

    /**
     * One page of the campaign's operation records, newest first.
     */
    private JsonObject operationRecords(long id, StubServer.Request request) {
        JsonArray all = records(id);
        int pageNo = number(request.field("pageNumber"), 1);
        int pageSize = number(request.field("pageSize"), 20);
        JsonArray items = new JsonArray();
        for (int i = all.size() - 1 - (pageNo - 1) * pageSize; i >= 0 && items.size() < pageSize; i--) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalCount", all.size());
        page.addProperty("totalPageCount", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        JsonObject answer = new JsonObject();
        answer.add("page", page);
        answer.add("items", items);
        return answer;
    }

    /**
     * Adds an operation record for the campaign, made by the account's staff member now.
     */
    private void record(long id, int type, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("operatorId", number(text(data.account(), "bizAcctId"), 0));
        item.addProperty("operatorName", text(data.account(), "name"));
        item.addProperty("operationTime", System.currentTimeMillis());
        item.addProperty("operationType", type);
        item.addProperty("operationName", name);
        records(id).add(item);
    }

    private JsonArray records(long id) {
        JsonObject all = area().getAsJsonObject("operationRecords");
        if (all == null) {
            all = new JsonObject();
            area().add("operationRecords", all);
        }
        if (!all.has(String.valueOf(id))) {
            all.add(String.valueOf(id), new JsonArray());
        }
        return all.getAsJsonArray(String.valueOf(id));
    }

    /**
     * The campaign's status today: a manual stop stays; else overdue after its end date, not started
     * before its start date, running otherwise (a campaign without a period runs from its creation on).
     */
    private static int status(JsonObject campaign) {
        if (campaign.has("status") && campaign.get("status").getAsInt() == MANUAL_STOP) {
            return MANUAL_STOP;
        }
        if (!periodLimited(campaign)) {
            return ONGOING;
        }
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (!text(campaign, "endDate").isEmpty() && text(campaign, "endDate").compareTo(today) < 0) {
            return OVERDUE;
        }
        if (text(campaign, "startDate").compareTo(today) > 0) {
            return NO_ACTION;
        }
        return ONGOING;
    }

    private static boolean periodLimited(JsonObject campaign) {
        return campaign.has("periodLimited") && campaign.get("periodLimited").getAsBoolean();
    }

    /**
     * The campaign's category names by category id (those the app sent), with the categories that a category
     * discount's rules name added from the dish data, as the back end expands them for the detail page.
     */
    private JsonObject categoryNames(JsonObject campaign) {
        JsonObject names = campaign.has("extCategoryMap") && campaign.get("extCategoryMap").isJsonObject()
                ? campaign.getAsJsonObject("extCategoryMap") : new JsonObject();
        JsonObject rule = campaign.has("orderMultiDiscountRule") && campaign.get("orderMultiDiscountRule").isJsonObject()
                ? campaign.getAsJsonObject("orderMultiDiscountRule") : null;
        if (rule == null || !rule.has("elementRuleList") || !rule.get("elementRuleList").isJsonArray()) {
            return names;
        }
        for (JsonElement element : rule.getAsJsonArray("elementRuleList")) {
            String id = text(element.getAsJsonObject(), "categoryId");
            for (JsonElement category : data.area("dish").getAsJsonArray("categories")) {
                if (id.equals(text(category.getAsJsonObject(), "categoryId"))) {
                    JsonObject named = new JsonObject();
                    named.addProperty("id", Long.parseLong(id));
                    named.addProperty("name", text(category.getAsJsonObject(), "name"));
                    names.add(id, named);
                }
            }
        }
        return names;
    }

    /**
     * Adds to the campaign's extSkuMap each dish spec that its 加价购 rule names (bought and added dishes) and the
     * map lacks, from the dish data (name, spec, price, category; in effect, as the dish is on the menu), as the back end expands them for the detail page.
     */
    private void addDishExtensions(JsonObject campaign) {
        JsonObject rule = campaign.has("goodsBuyAdditionRule") && campaign.get("goodsBuyAdditionRule").isJsonObject()
                ? campaign.getAsJsonObject("goodsBuyAdditionRule") : null;
        if (rule == null) {
            return;
        }
        JsonObject skus = campaign.has("extSkuMap") && campaign.get("extSkuMap").isJsonObject()
                ? campaign.getAsJsonObject("extSkuMap") : new JsonObject();
        for (String list : new String[] {"skuIdList", "additionalSkuIdList"}) {
            if (!rule.has(list) || !rule.get(list).isJsonArray()) {
                continue;
            }
            for (JsonElement skuId : rule.getAsJsonArray(list)) {
                String id = skuId.getAsString();
                for (JsonElement dish : skus.has(id) ? new JsonArray() : data.area("dish").getAsJsonArray("dishes")) {
                    JsonObject spu = dish.getAsJsonObject();
                    for (JsonElement sku : spu.has("skus") ? spu.getAsJsonArray("skus") : new JsonArray()) {
                        if (id.equals(text(sku.getAsJsonObject(), "id"))) {
                            JsonObject info = new JsonObject();
                            info.addProperty("id", Long.parseLong(id));
                            info.addProperty("spuId", spu.get("id").getAsLong());
                            info.addProperty("name", text(spu, "name"));
                            info.addProperty("specName", text(sku.getAsJsonObject(), "specName"));
                            info.addProperty("price", sku.getAsJsonObject().get("price").getAsLong());
                            info.addProperty("categoryId", spu.get("categoryId").getAsLong());
                            info.addProperty("categoryName", text(spu, "categoryName"));
                            info.addProperty("unitName", text(spu, "unitName"));
                            info.addProperty("saleStatus", spu.get("saleStatus").getAsInt());
                            info.addProperty("status", 0);
                            skus.add(id, info);
                        }
                    }
                }
            }
        }
        campaign.add("extSkuMap", skus);
    }

    private JsonObject find(long id) {
        for (JsonElement element : campaigns()) {
            if (element.getAsJsonObject().get("campaignId").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray campaigns() {
        return area().getAsJsonArray("campaigns");
    }

    private JsonObject area() {
        return data.area("promotion");
    }

    private static JsonObject result(boolean value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", value);
        return answer;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

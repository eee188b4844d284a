/*
 * Stand-in for the business API's account book (/api/v1/billing-configs/*, /api/v1/billing-reconciliation/*,
 * /api/v1/billing-book/*), the shop's business settings and operation info (/api/v1/configs/poi/businesses/extra,
 * /api/v1/configs/poi/clearingtime/*, /api/v1/pois/app-update-operation-info) and code pay (/api/v1/qrcode/*,
 * /api/v1/payments/accounts/query-status), answered from books.json beside the data file (StubData.area("books")).
 * What the app creates, edits or deletes is kept in that data and answered on the next query. The payment
 * account's state is each store's in the data (opened for P600101, not for the others): opening it is a purchase
 * outside the app.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the account-book, shop-info and code-pay calls from the stand-in data.
 */
final class BookHandler {

    /** The app's business day runs on China time. */
    private static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");
    private static final long DAY = 24L * 3600 * 1000;
    /** settlementDirection of an income. */
    private static final int INCOME = 1;
    /** settlementDirection of an expense. */
    private static final int EXPENSE = 2;
    /** At most this many recent operators and remarks are offered. */
    private static final int RECENT = 10;
    /** The mail address form the code-pay page's mail is sent to. */
    private static final Pattern MAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final StubData data;

    BookHandler(StubData data) {
        this.data = data;
    }

    /**
     * The answer to a call of this area, or null when the path is not one of its own.
     */
    Object handle(String path, StubServer.Request request) {
        synchronized (data) {
            switch (path) {
                case "/api/v1/billing-configs/settlement-rule/accounts":
                    return "POST".equals(request.method) ? createAccount(request) : RmsHandler.ok(book().getAsJsonArray("accounts").deepCopy());
                case "/api/v1/billing-configs/income-expense-categories/rules":
                    return RmsHandler.ok(categories(intParam(request, "direction"), null, intParam(request, "withLeaf") != null
                            && intParam(request, "withLeaf") == 1));
                case "/api/v1/billing-configs/income-expense-category/get-by-dealing-order":
                    Integer dealing = intParam(request, "dealing");
                    return RmsHandler.ok(categories(null, dealing == null ? 0 : dealing, true));
                case "/api/v1/billing-configs/income-expense-category/rules":
                    return RmsHandler.ok(subCategories(request));
                case "/api/v1/billing-configs/income-expense-categories":
                    return sortCategories(request);
                case "/api/v1/billing-configs/income-expense-rule/create":
                    return createSubCategory(request);
                case "/api/v1/billing-reconciliation/bookkeeping/loan-total-money":
                    return RmsHandler.ok(loanTotal());
                case "/api/v1/billing-reconciliation/income-expenses/data-day-tall-book":
                    return RmsHandler.ok(dayAmounts(request));
                case "/api/v1/billing-reconciliation/income-expenses/detailslist":
                    return RmsHandler.ok(details(request));
                case "/api/v1/billing-reconciliation/income-expenses/bookkeepings":
                    return addEntries(request);
                case "/api/v1/billing-reconciliation/income-expenses/delete":
                    return deleteEntry(request);
                case "/api/v1/billing-reconciliation/income-expenses/bookkeepingdetail":
                    return entryDetail(request);
                case "/api/v1/billing-book/income-expenses/recent-user":
                    JsonObject users = new JsonObject();
                    users.add("users", book().getAsJsonArray("users").deepCopy());
                    return RmsHandler.ok(users);
                case "/api/v1/billing-book/income-expenses/recent-remark":
                    JsonObject remarks = new JsonObject();
                    remarks.add("remark", book().getAsJsonArray("remarks").deepCopy());
                    return RmsHandler.ok(remarks);
                case "/api/v1/billing-reconciliation/arap":
                    return RmsHandler.ok(arap());
                case "/api/v1/configs/poi/businesses/extra":
                    return RmsHandler.ok(shopBusiness(poiOf(request)).deepCopy());
                case "/api/v1/configs/poi/businesses/extra/update":
                    return updateShopBusiness(request);
                case "/api/v1/configs/poi/clearingtime/tips":
                    return RmsHandler.ok(clearingTips(poiOf(request)));
                case "/api/v1/configs/poi/clearingtime/calculate":
                    return calculateClearing(request);
                case "/api/v1/pois/app-update-operation-info":
                    return updateOperation(request);
                case "/api/v1/payments/accounts/query-status":
                    JsonObject status = new JsonObject();
                    status.addProperty("state", codePay(request).get("accountState").getAsInt());
                    return RmsHandler.ok(status);
                case "/api/v1/qrcode/config":
                    return RmsHandler.ok(new JsonPrimitive(codePay(request).getAsJsonArray("boundUrls").size()));
                case "/api/v1/qrcode/create":
                    return bindQrCode(request);
                case "/api/v1/qrcode/query":
                    return queryQrCode(request);
                case "/api/v1/qrcode/email":
                    return mailQrCode(request);
                default:
                    return null;
            }
        }
    }

    private JsonObject book() {
        return data.area("books").getAsJsonObject("accountBook");
    }

    /** The code pay of the request's store: its own in the data, else a copy of the data's default. */
    private JsonObject codePay(StubServer.Request request) {
        JsonObject stores = data.area("books").getAsJsonObject("codePay");
        String key = String.valueOf(request.header("merchantNo"));
        if (!stores.has(key)) {
            stores.add(key, stores.getAsJsonObject("default").deepCopy());
        }
        return stores.getAsJsonObject(key);
    }

    private long nextId() {
        long id = book().get("nextId").getAsLong();
        book().addProperty("nextId", id + 1);
        return id;
    }

    /**
     * The categories of the direction (all when null) and the dealing type (all when null), each with its
     * sub-categories when withLeaf, split into income and expense, in rank order.
     */
    private JsonObject categories(Integer direction, Integer dealing, boolean withLeaf) {
        JsonArray income = new JsonArray();
        JsonArray expense = new JsonArray();
        for (JsonObject category : sorted(book().getAsJsonArray("categories"))) {
            int dir = category.get("direction").getAsInt();
            if ((direction != null && direction != dir) || (dealing != null && dealing != intOf(category, "dealing"))) {
                continue;
            }
            JsonObject copy = category.deepCopy();
            if (withLeaf) {
                copy.add("rules", toArray(sorted(category.getAsJsonArray("rules"))));
            } else {
                copy.remove("rules");
            }
            (dir == INCOME ? income : expense).add(copy);
        }
        JsonObject resp = new JsonObject();
        resp.add("income", income);
        resp.add("expense", expense);
        return resp;
    }

    /**
     * The sub-categories of the categories named in the query's categoryIds (one or several ids, in a list or
     * repeated).
     */
    private JsonArray subCategories(StubServer.Request request) {
        Set<Long> ids = new LinkedHashSet<>();
        String query = request.exchange.getRequestURI().getRawQuery();
        Matcher m = Pattern.compile("categoryIds=([^&]*)").matcher(query == null ? "" : query);
        while (m.find()) {
            Matcher digits = Pattern.compile("\\d+").matcher(m.group(1));
            while (digits.find()) {
                ids.add(Long.parseLong(digits.group()));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject category : sorted(book().getAsJsonArray("categories"))) {
            if (ids.contains(category.get("id").getAsLong())) {
                for (JsonObject rule : sorted(category.getAsJsonArray("rules"))) {
                    list.add(rule.deepCopy());
                }
            }
        }
        return list;
    }

    /**
     * Saves the order the app sends (income and expense categories with their sub-categories): each named
     * category and sub-category takes its position as its rank.
     */
    private Object sortCategories(StubServer.Request request) {
        if (request.json == null) {
            return RmsHandler.fail(400, "参数错误");
        }
        for (String side : new String[]{"income", "expense"}) {
            JsonArray sent = request.json.getAsJsonArray(side);
            for (int i = 0; sent != null && i < sent.size(); i++) {
                JsonObject item = sent.get(i).getAsJsonObject();
                JsonObject category = byId(book().getAsJsonArray("categories"), item.get("id").getAsLong());
                if (category == null) {
                    continue;
                }
                category.addProperty("rank", i + 1);
                JsonArray rules = item.getAsJsonArray("rules");
                for (int j = 0; rules != null && j < rules.size(); j++) {
                    JsonObject rule = byId(category.getAsJsonArray("rules"), rules.get(j).getAsJsonObject().get("id").getAsLong());
                    if (rule != null) {
                        rule.addProperty("rank", j + 1);
                    }
                }
            }
        }
        return RmsHandler.ok(result(true));
    }

    /**
     * Adds a sub-category under the request's category; a name already used there is refused.
     */
    private Object createSubCategory(StubServer.Request request) {
        String name = request.field("name");
        String categoryId = request.field("categoryId");
        JsonObject category = categoryId == null ? null : byId(book().getAsJsonArray("categories"), Long.parseLong(categoryId));
        if (category == null || name == null || name.trim().isEmpty()) {
            return RmsHandler.fail(400, "请选择记账科目并填写名称");
        }
        JsonArray rules = category.getAsJsonArray("rules");
        for (JsonElement rule : rules) {
            if (name.equals(StubData.text(rule.getAsJsonObject(), "name"))) {
                return RmsHandler.fail(400, "名称已存在");
            }
        }
        JsonObject rule = new JsonObject();
        long id = nextId();
        rule.addProperty("id", id);
        rule.addProperty("name", name);
        rule.addProperty("direction", category.get("direction").getAsInt());
        rule.addProperty("incomeExpenseCategoryId", category.get("id").getAsLong());
        rule.addProperty("incomeExpenseCategoryName", StubData.text(category, "name"));
        rule.addProperty("rank", rules.size() + 1);
        rule.addProperty("canBookkeeping", true);
        rule.addProperty("canDelete", true);
        rule.addProperty("canOperate", true);
        rules.add(rule);
        JsonObject resp = new JsonObject();
        resp.addProperty("id", id);
        return RmsHandler.ok(resp);
    }

    /**
     * Adds a settlement account (pay way) of the request's name; a name already used is refused.
     */
    private Object createAccount(StubServer.Request request) {
        String name = request.field("settlementModeName");
        if (name == null || name.trim().isEmpty()) {
            return RmsHandler.fail(400, "请输入账户名称");
        }
        JsonArray accounts = book().getAsJsonArray("accounts");
        for (JsonElement account : accounts) {
            if (name.equals(StubData.text(account.getAsJsonObject(), "settlementModeName"))) {
                return RmsHandler.fail(400, "账户已存在");
            }
        }
        JsonObject account = new JsonObject();
        long id = nextId();
        account.addProperty("id", id);
        account.addProperty("settlementModeName", name);
        accounts.add(account);
        JsonObject resp = new JsonObject();
        resp.addProperty("id", id);
        return RmsHandler.ok(resp);
    }

    /**
     * The loans: money borrowed in (loan entries on the income side) and lent out (loan entries on the expense
     * side); repayments are loan entries of the other loan type.
     */
    private JsonObject loanTotal() {
        long borrow = 0;
        long lend = 0;
        long repaid = 0;
        long collected = 0;
        for (JsonObject entry : entries()) {
            if (intOf(entry, "dealing") != 1) {
                continue;
            }
            long amount = entry.get("tradeOrderAmount").getAsLong();
            boolean in = intOf(entry, "settlementDirection") == INCOME;
            boolean loan = intOf(entry, "loanType") == (in ? 0 : 1);
            if (in && loan) {
                borrow += amount;
            } else if (!in && loan) {
                lend += amount;
            } else if (in) {
                collected += amount;
            } else {
                repaid += amount;
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("borrowMoney", borrow - repaid);
        vo.addProperty("lendMoney", lend - collected);
        vo.addProperty("repayDebtMoney", repaid);
        vo.addProperty("collectDebtMoney", collected);
        JsonObject resp = new JsonObject();
        resp.add("loanTotalMoneyVO", vo);
        return resp;
    }

    /**
     * For the loan entries (dealing true) or the rest: with byDay, one summary for each day that has entries,
     * newest first; otherwise one summary of the month of the request's date.
     */
    private JsonObject dayAmounts(StubServer.Request request) {
        boolean byDay = "true".equals(request.field("byDay"));
        String date = request.field("date");
        TreeMap<Long, long[]> days = new TreeMap<>();
        long[] month = new long[3];
        long monthStart = monthStart(date == null ? System.currentTimeMillis() : Long.parseLong(date));
        long monthEnd = monthStart(monthStart + 32 * DAY);
        int dealing = "true".equals(request.field("dealing")) ? 1 : 0;
        for (JsonObject entry : entries()) {
            if (intOf(entry, "dealing") != dealing) {
                continue;
            }
            long time = entry.get("businessOptTime").getAsLong();
            long[] sums = days.computeIfAbsent(dayStart(time), d -> new long[3]);
            add(sums, entry);
            if (time >= monthStart && time < monthEnd) {
                add(month, entry);
            }
        }
        JsonArray list = new JsonArray();
        if (byDay) {
            for (Long day : days.descendingKeySet()) {
                list.add(daySummary(day, days.get(day)));
            }
        } else {
            list.add(daySummary(monthStart, month));
        }
        JsonObject resp = new JsonObject();
        resp.add("dayAmountVOs", list);
        return resp;
    }

    private static void add(long[] sums, JsonObject entry) {
        long amount = entry.get("tradeOrderAmount").getAsLong();
        if (intOf(entry, "settlementDirection") == INCOME) {
            sums[0] += amount;
            if (intOf(entry, "bookkeepingType") == 0) {
                sums[2] += amount;
            }
        } else {
            sums[1] += amount;
        }
    }

    private static JsonObject daySummary(long day, long[] sums) {
        JsonObject vo = new JsonObject();
        vo.addProperty("day", day);
        vo.addProperty("dayIncomeAmount", sums[0]);
        vo.addProperty("dayExpensesAmount", sums[1]);
        vo.addProperty("bookkeepingIncomeAmout", sums[2]);
        return vo;
    }

    /**
     * The entries of the request's dealing type (1 loans, 0 the rest) between its start and end times, newest first.
     */
    private JsonObject details(StubServer.Request request) {
        long start = Long.parseLong(request.field("startTime"));
        long end = Long.parseLong(request.field("endTime"));
        int dealing = intParam(request, "dealing") == null ? 0 : intParam(request, "dealing");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : entries()) {
            long time = entry.get("businessOptTime").getAsLong();
            if (time >= start && time <= end && intOf(entry, "dealing") == dealing) {
                found.add(entry);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("businessOptTime").getAsLong(), a.get("businessOptTime").getAsLong()));
        JsonObject resp = new JsonObject();
        resp.add("records", toArray(found));
        return resp;
    }

    /**
     * Books the request's entries: one with a known id replaces that entry, others are added. Each needs an
     * amount and a sub-category; the operator and the remark join the recent ones. A shared entry is not split
     * into parts: it is the parent record that the book opens.
     */
    private Object addEntries(StubServer.Request request) {
        JsonArray details = request.json == null ? null : request.json.getAsJsonArray("details");
        if (details == null || details.size() == 0) {
            return RmsHandler.fail(400, "参数错误");
        }
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            if (StubData.number(detail, "tradeOrderAmount") <= 0) {
                return RmsHandler.fail(400, "请输入金额");
            }
            if (StubData.number(detail, "incomeExpenseRuleId") == 0 && StubData.number(detail, "bookRuleId") == 0) {
                return RmsHandler.fail(400, "请选择记账科目");
            }
        }
        JsonArray entries = book().getAsJsonArray("entries");
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject().deepCopy();
            JsonObject old = detail.has("id") && !detail.get("id").isJsonNull()
                    ? byId(entries, detail.get("id").getAsLong()) : null;
            if (old != null) {
                entries.remove(old);
            } else {
                detail.addProperty("id", nextId());
            }
            if (intOf(detail, "shared") == 1 && StubData.number(detail, "parentId") == 0) {
                // A shared entry is kept whole here: it is its own parent record.
                detail.addProperty("parentId", detail.get("id").getAsLong());
            }
            if (StubData.number(detail, "businessOptTime") == 0) {
                detail.addProperty("businessOptTime", System.currentTimeMillis());
            }
            entries.add(detail);
            remember(book().getAsJsonArray("remarks"), detail.get("remark"));
            if (StubData.number(detail, "businessOperatorId") != 0 && StubData.text(detail, "businessOperatorName") != null) {
                JsonObject user = new JsonObject();
                user.addProperty("id", StubData.number(detail, "businessOperatorId"));
                user.addProperty("name", StubData.text(detail, "businessOperatorName"));
                remember(book().getAsJsonArray("users"), user);
            }
        }
        return RmsHandler.ok(result(true));
    }

    /** Puts the value first in the recent list (once), keeping at most RECENT. */
    private static void remember(JsonArray recent, JsonElement value) {
        if (value == null || value.isJsonNull() || (value.isJsonPrimitive() && value.getAsString().isEmpty())) {
            return;
        }
        JsonArray kept = new JsonArray();
        kept.add(value);
        for (JsonElement old : recent) {
            if (!old.equals(value) && kept.size() < RECENT) {
                kept.add(old);
            }
        }
        while (recent.size() > 0) {
            recent.remove(0);
        }
        recent.addAll(kept);
    }

    private Object deleteEntry(StubServer.Request request) {
        String id = request.field("id");
        JsonObject entry = id == null ? null : byId(book().getAsJsonArray("entries"), Long.parseLong(id));
        if (entry == null) {
            return RmsHandler.fail(400, "记录不存在");
        }
        if (intOf(entry, "fromData") == 1) {
            return RmsHandler.fail(400, "系统记录不可删除");
        }
        book().getAsJsonArray("entries").remove(entry);
        return RmsHandler.ok(result(true));
    }

    private Object entryDetail(StubServer.Request request) {
        String id = request.field("id");
        JsonObject entry = id == null ? null : byId(book().getAsJsonArray("entries"), Long.parseLong(id));
        return entry == null ? RmsHandler.fail(400, "记录不存在") : RmsHandler.ok(entry.deepCopy());
    }

    /**
     * The headquarters' receivables and payables, each store's named from the stores of the data.
     */
    private JsonObject arap() {
        JsonObject arap = book().getAsJsonObject("arap").deepCopy();
        for (String list : new String[]{"poiPayables", "poiPrePayments"}) {
            for (JsonElement item : arap.getAsJsonArray(list)) {
                JsonObject poi = item.getAsJsonObject();
                for (JsonObject store : data.stores()) {
                    if (StubData.number(store, "poiId") == StubData.number(poi, "poiId")) {
                        poi.addProperty("poiName", StubData.text(store, "name"));
                    }
                }
            }
        }
        return arap;
    }

    private List<JsonObject> entries() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : book().getAsJsonArray("entries")) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    // ---- shop info ----

    /**
     * The store of the call: its poiId field, else the store of its merchantNo header; 0 for the headquarters.
     */
    private long poiOf(StubServer.Request request) {
        String poiId = request.field("poiId");
        if (poiId != null && !"0".equals(poiId) && !"null".equals(poiId)) {
            return Long.parseLong(poiId);
        }
        JsonObject org = data.orgByMerchantNo(request.header("merchantNo"));
        return StubData.number(org, "poiId");
    }

    /** The store's business settings: its own once saved, else the data's default. */
    private JsonObject shopBusiness(long poiId) {
        JsonObject shops = data.area("books").getAsJsonObject("shops");
        String key = String.valueOf(poiId);
        if (!shops.has(key)) {
            shops.add(key, shops.getAsJsonObject("default").deepCopy());
        }
        return shops.getAsJsonObject(key);
    }

    /**
     * Saves the store's opening hours and clearing time; a changed clearing time is recorded among the store's
     * clearing-time histories.
     */
    private Object updateShopBusiness(StubServer.Request request) {
        if (request.json == null) {
            return RmsHandler.fail(400, "参数错误");
        }
        long poiId = poiOf(request);
        JsonObject shop = shopBusiness(poiId);
        String oldClearing = StubData.text(shop, "clearingTimeString");
        String clearing = StubData.text(request.json, "clearingTimeString");
        if (clearing != null && !clearing.isEmpty() && !clearing.matches("\\d{2}:\\d{2}(:\\d{2})?")) {
            return RmsHandler.fail(400, "结算时间格式错误");
        }
        for (String key : new String[]{"openingHours", "mealInfoTOS", "shiftInfoTOS", "clearingTimeString", "hqPoiId"}) {
            if (request.json.has(key) && !request.json.get(key).isJsonNull()
                    && !(request.json.get(key).isJsonPrimitive() && request.json.get(key).getAsString().isEmpty())) {
                shop.add(key, request.json.get(key).deepCopy());
            }
        }
        if (clearing != null && !clearing.isEmpty() && !clearing.equals(oldClearing)) {
            JsonArray histories = historiesOf(poiId);
            histories.add(clearingHistory(System.currentTimeMillis(), millisOfDay(clearing), "结算时间由" + oldClearing + "改为" + clearing));
        }
        return RmsHandler.ok(result(true));
    }

    private JsonArray historiesOf(long poiId) {
        JsonObject all = data.area("books").getAsJsonObject("clearingHistories");
        String key = String.valueOf(poiId);
        if (!all.has(key)) {
            all.add(key, new JsonArray());
        }
        return all.getAsJsonArray(key);
    }

    /** The store's clearing-time changes, newest three. */
    private JsonObject clearingTips(long poiId) {
        JsonArray histories = historiesOf(poiId);
        JsonArray last = new JsonArray();
        for (int i = Math.max(0, histories.size() - 3); i < histories.size(); i++) {
            last.add(histories.get(i).deepCopy());
        }
        JsonObject resp = new JsonObject();
        resp.add("histories", last);
        return resp;
    }

    /**
     * The business days (yesterday, today, tomorrow) as they run with the request's clearing time (milliseconds
     * after midnight).
     */
    private Object calculateClearing(StubServer.Request request) {
        Integer clearTime = intParam(request, "clearTime");
        if (clearTime == null || clearTime < 0 || clearTime >= DAY) {
            return RmsHandler.fail(400, "结算时间错误");
        }
        JsonArray histories = new JsonArray();
        long today = dayStart(System.currentTimeMillis());
        for (int offset = -1; offset <= 1; offset++) {
            histories.add(clearingHistory(today + offset * DAY, clearTime, ""));
        }
        JsonObject resp = new JsonObject();
        resp.add("histories", histories);
        return RmsHandler.ok(resp);
    }

    private static JsonObject clearingHistory(long when, long clearTime, String explain) {
        long zero = dayStart(when);
        long begin = zero + clearTime;
        long end = begin + DAY - 1000;
        SimpleDateFormat day = format("yyyy-MM-dd");
        SimpleDateFormat time = format("HH:mm");
        JsonObject tip = new JsonObject();
        tip.addProperty("businessBeginZero", zero);
        tip.addProperty("businessBeginTime", begin);
        tip.addProperty("businessEndZero", dayStart(end));
        tip.addProperty("businessEndTime", end);
        tip.addProperty("clearTime", clearTime);
        tip.addProperty("clearTimeStr", time.format(new Date(begin)));
        tip.addProperty("dayPeriod", day.format(new Date(zero)));
        tip.addProperty("timePeriod", time.format(new Date(begin)) + "-" + (clearTime == 0 ? "" : "次日")
                + time.format(new Date(end)));
        tip.addProperty("modifiedExplain", explain);
        return tip;
    }

    /**
     * Saves the store's operation info (logo, business area, rent, employee number), which the store's detail
     * then answers.
     */
    private Object updateOperation(StubServer.Request request) {
        if (request.json == null) {
            return RmsHandler.fail(400, "参数错误");
        }
        JsonObject org = data.orgByMerchantNo(request.field("merchantNo") != null ? request.field("merchantNo") : request.header("merchantNo"));
        if (org == null || data.isHeadquarters(StubData.text(org, "merchantNo"))) {
            return RmsHandler.fail(400, "门店不存在");
        }
        JsonObject operation = org.has("operation") ? org.getAsJsonObject("operation") : new JsonObject();
        for (String key : new String[]{"logo", "businessArea", "rent", "employeeNum"}) {
            operation.add(key, request.json.has(key) ? request.json.get(key).deepCopy() : com.google.gson.JsonNull.INSTANCE);
        }
        org.add("operation", operation);
        return RmsHandler.ok(result(true));
    }

    // ---- code pay ----

    /** Binds the scanned code's URL to the store; answers the number of bound codes. */
    private Object bindQrCode(StubServer.Request request) {
        String url = request.field("url");
        if (url == null || url.trim().isEmpty()) {
            return RmsHandler.fail(400, "二维码无效");
        }
        JsonArray bound = codePay(request).getAsJsonArray("boundUrls");
        if (bound.contains(new JsonPrimitive(url))) {
            return RmsHandler.fail(400, "该二维码已绑定");
        }
        bound.add(url);
        return RmsHandler.ok(new JsonPrimitive(bound.size()));
    }

    /** The content of the store's code: the first bound URL. */
    private Object queryQrCode(StubServer.Request request) {
        JsonArray bound = codePay(request).getAsJsonArray("boundUrls");
        return bound.size() == 0 ? RmsHandler.fail(400, "暂未绑定收款码") : RmsHandler.ok(bound.get(0));
    }

    /** Records the mail of the store's code to the request's address. */
    private Object mailQrCode(StubServer.Request request) {
        String mail = request.field("mailBox");
        if (mail == null || !MAIL.matcher(mail).matches()) {
            return RmsHandler.fail(400, "邮箱格式不正确");
        }
        if (codePay(request).getAsJsonArray("boundUrls").size() == 0) {
            return RmsHandler.fail(400, "暂未绑定收款码");
        }
        codePay(request).getAsJsonArray("mails").add(mail);
        return RmsHandler.ok(result(true));
    }

    // ---- helpers ----

    private static JsonObject result(boolean value) {
        JsonObject resp = new JsonObject();
        resp.addProperty("result", value);
        return resp;
    }

    private static Integer intParam(StubServer.Request request, String name) {
        String value = request.field(name);
        return value == null || "null".equals(value) ? null : Integer.valueOf(value);
    }

    private static int intOf(JsonObject object, String name) {
        return (int) StubData.number(object, name);
    }

    private static JsonObject byId(JsonArray array, long id) {
        for (JsonElement element : array) {
            if (StubData.number(element.getAsJsonObject(), "id") == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> sorted(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                list.add(element.getAsJsonObject());
            }
        }
        list.sort((a, b) -> Integer.compare(intOf(a, "rank"), intOf(b, "rank")));
        return list;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject item : list) {
            array.add(item.deepCopy());
        }
        return array;
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(CHINA);
        return format;
    }

    private static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance(CHINA);
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long monthStart(long time) {
        Calendar calendar = Calendar.getInstance(CHINA);
        calendar.setTimeInMillis(dayStart(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    private static long millisOfDay(String time) {
        String[] parts = time.split(":");
        long millis = 0;
        for (int i = 0; i < 3; i++) {
            millis = millis * 60 + (i < parts.length ? Long.parseLong(parts[i]) : 0);
        }
        return millis * 1000;
    }
}

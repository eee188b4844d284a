/*
 * Turns merchant and business-hours data into an ordered list of display rows, mostly ShopInfoItem
 * plus divider, space, counter and tip objects, and writes edits from those rows back into a
 * MerchantTO. buildPoiItems and buildHqItems create the lists. applyShopBusiness, applyLogo,
 * setTimeRange and buildSettlementList later change rows in place, and fillMerchantFromItems and
 * getTimeRangeText read them back. Every lookup finds a row by comparing its title with a string
 * resource, so a builder and the methods that update or read a row must use the same resource for
 * it. Time strings are parsed as HH:mm:ss, and fixed defaults fill in missing values.
 */
package unnamed;

import com.sankuai.ngboss.R;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.CateHierarchyTO;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTip;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTipTO;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.ShopBusinessTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 门店信息构建辅助类
 * 负责将门店信息转换为页面展示结构列表
 */

public final class MerchantInfoBuilder {
    /**
     * This is the one shared instance, since the constructor is private, and the class's own
     * methods reach their helpers through it.
     */
    @NotNull
    public static final MerchantInfoBuilder instance = new MerchantInfoBuilder();

    /**
     * 判断营业结算记录是否恰好为三条
     */
    public final boolean hasThreeHistories(@NotNull BussinessTipTO data) {
        // Returns true only when the history list is non-null and holds exactly three entries; a
        // null list, an empty list or any other size gives false. buildSettlementList uses the
        // result to choose its branch.
        return data.getHistories() != null && !data.getHistories().isEmpty() && data.getHistories().size() == 3;
    }

    /**
     * 将营业结算时间设置入最终关联数据
     */
    @NotNull
    public final List<Object> buildSettlementList(@NotNull List<? extends Object> dataList, @NotNull BussinessTipTO data, @NotNull String selectTime) {
        // Works on a new list without the null entries, so the caller's list keeps its length and
        // order. The row objects themselves are shared and are changed in place.
        List tmpDataList = new ArrayList();

        for (Object obj : dataList) {
            if (obj != null) {
                tmpDataList.add(obj);
            }
        }

        // With exactly three histories, the settlement-time row shows the latest clearing time and
        // a tip row is made sure to exist. Otherwise the row shows selectTime and the tip row is
        // taken out.
        if (this.hasThreeHistories(data)) {
            // 营业结算时间取最后一条记录
            Iterator iterator = tmpDataList.iterator();
            Object bussinessTimeItem;
            // Searches for the first ShopInfoItem whose title equals the settlement-time resource
            // string, ending with null when none matches.
            while (true) {
                if (!iterator.hasNext()) {
                    bussinessTimeItem = null;
                    break;
                }

                Object candidate = iterator.next();
                if (candidate instanceof ShopInfoItem &&
                        Intrinsics.areEqual(((ShopInfoItem) candidate).getTitle(),
                                ResourceUtils.getString(R.string.ng_shop_info_poi_business_settlement_time))) {
                    bussinessTimeItem = candidate;
                    break;
                }
            }

            // After the search bussinessTimeItem is either null or a ShopInfoItem, so the cast
            // holds. When no settlement row exists, nothing is changed.
            ShopInfoItem bussinessTimeItem1 = (ShopInfoItem) bussinessTimeItem;
            if (bussinessTimeItem1 != null) {
                // CollectionUtils.last picks the third history, because this branch runs only when
                // there are exactly three.
                bussinessTimeItem1.setDescription(((BussinessTip) CollectionUtils.last(data.getHistories())).getClearTimeStr());
            }

            if (tmpDataList.size() > 2) { // 尚无营业结算提示时插入到第三项
                Iterator tipIterator = tmpDataList.iterator();

                Object existingTip;
                // Looks for any existing tip row, so the insert below never adds a second one.
                while (true) {
                    if (!tipIterator.hasNext()) {
                        existingTip = null;
                        break;
                    }

                    Object tipCandidate = tipIterator.next();
                    if (tipCandidate instanceof BussinessTipTO) {
                        existingTip = tipCandidate;
                        break;
                    }
                }

                if (existingTip == null) {
                    // Inserts data itself, which makes the later history copy onto it a
                    // self-assignment. Index 2 is where buildPoiItems places the tip, right after
                    // the settlement row and its divider; a list of two or fewer entries gets no
                    // insert.
                    tmpDataList.add(2, data);
                }
            }
        } else {
            Iterator iterator = tmpDataList.iterator();
            Object bussinessTimeItem;
            while (true) {
                if (!iterator.hasNext()) {
                    bussinessTimeItem = null;
                    break;
                }

                Object candidate = iterator.next();
                if (candidate instanceof ShopInfoItem &&
                        Intrinsics.areEqual(((ShopInfoItem) candidate).getTitle(),
                                ResourceUtils.getString(R.string.ng_shop_info_poi_business_settlement_time))) {
                    bussinessTimeItem = candidate;
                    break;
                }
            }

            ShopInfoItem bussinessTimeItem1 = (ShopInfoItem) bussinessTimeItem;
            if (bussinessTimeItem1 != null) {
                // Without three histories, the row shows the caller's selectTime instead of a
                // history value.
                bussinessTimeItem1.setDescription(selectTime);
            }

            Iterator iterator2 = tmpDataList.iterator();
            Object item;
            while (true) {
                if (!iterator2.hasNext()) {
                    item = null;
                    break;
                }

                Object candidate = iterator2.next();
                if (candidate instanceof BussinessTipTO) {
                    item = candidate;
                    break;
                }
            }

            if (item != null) {
                // Only the first BussinessTipTO found is removed. A second one, if present, stays
                // and receives the histories in the loop below.
                tmpDataList.remove(item);
            }
        }


        Object bussinessSettlementItem;
        // Copies data's histories onto the first remaining tip row, so a tip row that came in with
        // the list shows the current histories.
        for (Object object : tmpDataList) {
            if (object instanceof BussinessTipTO) {
                bussinessSettlementItem = object;
                BussinessTipTO bussinessSettlementItemTyped = (BussinessTipTO) bussinessSettlementItem;
                bussinessSettlementItemTyped.setHistories(data.getHistories());
                break;
            }
        }
        return tmpDataList;
    }

    @Nullable
    public final List<Object> applyShopBusiness(@Nullable List<Object> dataList, @NotNull ShopBusinessTO shopBusinessTO) {
        // A null list is returned as null. Otherwise the same list is returned after its rows are
        // updated in place.
        if (dataList == null) {
            return null;
        } else {
            Iterator iterator = dataList.iterator();

            // The nested loops skip entries that are not ShopInfoItem and return when the iterator
            // runs out. Every row with a matching title is updated, not just the first.
            while (true) {
                while (true) {
                    Object it;
                    do {
                        if (!iterator.hasNext()) {
                            return dataList;
                        }

                        it = iterator.next();
                    } while (!(it instanceof ShopInfoItem));

                    String settlementTitle = ResourceUtils.getString(R.string.ng_shop_info_poi_business_settlement_time);
                    ShopInfoItem infoItem = (ShopInfoItem) it;
                    if (Intrinsics.areEqual(settlementTitle, infoItem.getTitle())) {
                        String clearTime = shopBusinessTO.getClearingTimeString();
                        // A missing clearing time falls back to "00:00:00". normalizeTime pads a
                        // seven-character value, so "9:30:00" becomes "09:30:00".
                        String normalizedTime = instance.normalizeTime(clearTime != null ? clearTime : "00:00:00");
                        infoItem.setDescription(normalizedTime);
                    }

                    if (Intrinsics.areEqual(ResourceUtils.getString(R.string.ng_shop_info_poi_business_time_quantam), infoItem.getTitle())) {
                        // Start and end fall back separately to "10:00" and "22:00" when the
                        // opening hours are absent or cannot be parsed. The separator here is " 至
                        // " with one space on each side, while buildPoiItems uses two.
                        // splitTimeRange trims its parts, so both forms split the same way.
                        infoItem.setDescription(instance.formatTimeOrDefault(shopBusinessTO.getOpeningHours() != null ? shopBusinessTO.getOpeningHours().getStartTime() : null, "10:00") + " 至 "
                                + instance.formatTimeOrDefault(shopBusinessTO.getOpeningHours() != null ? shopBusinessTO.getOpeningHours().getEndTime() : null, "22:00"));
                    }
                }
            }
        }
    }

    @NotNull
    public final String normalizeTime(@NotNull String time) {
        // Empty input, as judged by StringUtils.isEmpty, gives "00:00:00". A value exactly 7
        // characters long gets a leading zero, so "8:00:00" becomes "08:00:00"; any other value is
        // returned unchanged.
        return StringUtils.isEmpty(time) ? "00:00:00" : (time.length() == 7 ? "0" + time : time);
    }

    @NotNull
    public final List<?> setTimeRange(@NotNull List<?> items, @Nullable String start, @Nullable String end) {
        Object item;
        // Only the first time-range row is updated. Its text uses two spaces on each side of the
        // separator, the same as buildPoiItems.
        for (Object object : items) {
            if (object instanceof ShopInfoItem) {
                if (Intrinsics.areEqual(((ShopInfoItem) object).getTitle(), ResourceUtils.getString(R.string.ng_shop_info_poi_business_time_quantam))) {
                    item = object;
                    ShopInfoItem itemTyped = (ShopInfoItem) item;
                    itemTyped.setDescription(start + "  至  " + end);
                    break;
                }
            }
        }

        return items;
    }

    @NotNull
    public final String getTimeRangeText(@NotNull List<? extends Object> items) {
        Object item;
        // Returns the description of the first time-range row, or "" when there is no such row.
        for (Object object : items) {
            if (object instanceof ShopInfoItem) {
                if (Intrinsics.areEqual(((ShopInfoItem) object).getTitle(), ResourceUtils.getString(R.string.ng_shop_info_poi_business_time_quantam))) {
                    item = object;
                    ShopInfoItem itemTyped = (ShopInfoItem) item;
                    return itemTyped.getDescription();
                }
            }
        }

        return "";
    }

    @Nullable
    public final List<Object> applyLogo(@Nullable List<Object> items, @Nullable String newLogoUrl) {
        // A null list returns null. Otherwise the list is changed in place and returned.
        if (items == null) {
            return null;
        } else {
            Iterator iterator = items.iterator();

            while (true) {
                while (true) {
                    Object item;
                    do {
                        if (!iterator.hasNext()) {
                            return items;
                        }

                        item = iterator.next();
                    } while (!(item instanceof ShopInfoItem));

                    String logoTitle = ResourceUtils.getString(R.string.ng_shop_info_poi_logo);
                    if (Intrinsics.areEqual(logoTitle, ((ShopInfoItem) item).getTitle())) {
                        ShopInfoItem logoItem = (ShopInfoItem) item;
                        // A null URL is stored as "". When the URL is null or empty, setShowIcon
                        // gets true and setVisible gets false, and the reverse otherwise;
                        // buildPoiItems uses the same rule when it first builds this row.
                        logoItem.setButtonText(newLogoUrl != null ? newLogoUrl : "");
                        logoItem.setShowIcon(TextUtils.isEmpty(newLogoUrl));
                        logoItem.setVisible(!TextUtils.isEmpty(newLogoUrl));
                    }
                }
            }
        }
    }

    @NotNull
    public final ImageParams buildImageParams() {
        // Requests one image (setMaxNum(1)) with clipping on, an 800 by 600 size, maximums of 1200
        // by 900 and compression 75.
        ImageParams imageParams = ImagePickerFactory.newBuilder()
                .width(800)
                .height(600)
                .setMaxWidth(1200)
                .setMaxHeight(900)
                .setCompression(75)
                .setMaxNum(1)
                .needClip(true)
                .setResultType(1)
                .build();

        return imageParams;
    }

    @NotNull
    public final MerchantTO fillMerchantFromItems(@Nullable MerchantTO merchant, @Nullable List<Object> items) {
        //填写门店展示信息
        if (merchant != null && items != null) {
            // Writes the four editable rows back into the given merchant in place and returns that
            // same object. If merchant or items is null, nothing is written and a new MerchantTO
            // is returned instead.
            Iterator iterator = items.iterator();

            while (true) {
                while (true) {
                    Object item;
                    do {
                        if (!iterator.hasNext()) {
                            return merchant;
                        }

                        item = iterator.next();
                    } while (!(item instanceof ShopInfoItem));

                    ShopInfoItem report = (ShopInfoItem) item;
                    String title = report.getTitle();
                    if (Intrinsics.areEqual(title, ResourceUtils.getString(R.string.ng_shop_info_poi_logo))) {
                        // The logo value is the row's button text, which buildPoiItems and
                        // applyLogo set to the image URL.
                        merchant.setLogo(report.getButtonText());
                    } else if (Intrinsics.areEqual(title, ResourceUtils.getString(R.string.ng_shop_info_poi_area))) {
                        // A value parsed as 0 is stored as null, and so is text that falls back to
                        // parseIntOrDefault's default of 0. buildPoiItems shows null and zero as
                        // empty text, so a blank field stays blank when it is written back and
                        // shown again.
                        merchant.setBusinessArea(NgBoxUtils.parseIntOrDefault(report.getDescription(), 0) == 0 ?
                                null : Integer.valueOf(NgBoxUtils.parseIntOrDefault(report.getDescription(), 0)));
                    } else if (Intrinsics.areEqual(title, ResourceUtils.getString(R.string.ng_shop_info_poi_rent))) {
                        // Rent text is parsed as a yuan amount and converted with
                        // NgPriceUtils.yuanToFen. A zero result, including the 0.0 parse default,
                        // is stored as null.
                        merchant.setRent(NgPriceUtils.yuanToFen(NgBoxUtils.parseDoubleOrDefault(report.getDescription(), 0.0)) == 0L ?
                                null : Long.valueOf(NgPriceUtils.yuanToFen(NgBoxUtils.parseDoubleOrDefault(report.getDescription(), 0.0))));
                    } else if (Intrinsics.areEqual(title, ResourceUtils.getString(R.string.ng_shop_info_poi_employee_number))) {
                        // Uses the same zero-to-null rule as the area row.
                        merchant.setEmployeeNum(NgBoxUtils.parseIntOrDefault(report.getDescription(), 0) == 0 ?
                                null : Integer.valueOf(NgBoxUtils.parseIntOrDefault(report.getDescription(), 0)));
                    }
                }
            }
        }

        return new MerchantTO();
    }

    @SuppressLint({"SimpleDateFormat"})
    @Nullable
    public final String parseHour(@NotNull String time) {
        String hour;

        // Creates a new formatter on every call; SimpleDateFormat instances are not thread-safe,
        // so none is shared.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date;

        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            return null;
        }

        // Gives the hour without zero padding, so "09:30:00" becomes "9"; minutes and seconds are
        // dropped.
        hour = String.valueOf(date.getHours());
        return hour;
    }

    @SuppressLint({"SimpleDateFormat"})
    public final int parseMillis(@NotNull String time) {
        int millis;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date;

        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            // Text that does not parse as HH:mm:ss yields 0.
            return 0;
        }


        // Only the hour counts here: "09:30:00" gives 9 × 3,600,000 = 32,400,000.
        millis = date.getHours() * 3600000;
        return millis;
    }

    @NotNull
    public final List<Object> buildPoiItems(
            @NotNull MerchantTO poiInfo,
            @Nullable ShopBusinessTO shopBusiness,
            @Nullable BussinessTipTO tipInfo,
            @NotNull String selectedImageUrl) {
        String time;
        String description;

        // The rows come in this order: settlement-time row, divider, then the tip at index 2 (only
        // when it has histories), then a space and counter 0 before the store-identity rows. A
        // space and counter 1 come before the logo, hours and editable rows. buildSettlementList
        // depends on the tip sitting at index 2.
        List items = new ArrayList();

        ShopInfoItem bussinessTimeItem = new ShopInfoItem();
        bussinessTimeItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_poi_business_settlement_time));
        bussinessTimeItem.setShowIcon(true);
        bussinessTimeItem.setExpanded(true);
        // setCount gets a color value from ColorRes on this row and on the logo row.
        bussinessTimeItem.setCount(ResourceUtils.getColor(ColorRes.NGTitleColor));
        String clearingTime = shopBusiness != null ? shopBusiness.getClearingTimeString() : null;
        bussinessTimeItem.setDescription(instance.normalizeTime(clearingTime != null ? clearingTime : "00:00:00"));
        items.add(bussinessTimeItem);
        items.add(new DividerItem());
        if (tipInfo != null) {
            // The tip row is added only when it has at least one history. buildSettlementList can
            // add or remove it later.
            if (tipInfo.getHistories() != null && !tipInfo.getHistories().isEmpty()) {
                items.add(tipInfo);
            }
        }

        items.add(new SpaceItem());
        CounterHolder counterDescription = new CounterHolder();
        counterDescription.setCount(0);
        items.add(counterDescription);

        ShopInfoItem poiIdItem = new ShopInfoItem();
        poiIdItem.setTitle(ResourceUtils.getString(R.string.ng_boss_poi_number));
        poiIdItem.setShowDivider(true);
        poiIdItem.setShowIcon(true);
        poiIdItem.setSubtitle(ResourceUtils.getString(R.string.ng_choose_store));
        // The number shown comes from RuntimeEnv, not from poiInfo.
        poiIdItem.setDescription(RuntimeEnv.Companion.getInstance().getMerchantNo());
        items.add(poiIdItem);

        ShopInfoItem poiNameItem = new ShopInfoItem();
        poiNameItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_poi_name));
        poiNameItem.setShowIcon(true);
        poiNameItem.setDescription(poiInfo.getName());
        items.add(poiNameItem);

        // The brand row exists only for chain stores, so later rows sit one position further down
        // for a chain store. Lookups by title work either way.
        if (poiInfo.isChainPoi()) {
            ShopInfoItem brandNameItem = new ShopInfoItem();
            brandNameItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_brand_name));
            brandNameItem.setShowIcon(true);
            description = poiInfo.getBrandName();
            if (description == null) {
                description = "";
            }

            brandNameItem.setDescription(description);
            items.add(brandNameItem);
        }

        ShopInfoItem poiCategoryItem = new ShopInfoItem();
        poiCategoryItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_poi_business_category));
        poiCategoryItem.setShowIcon(true);
        // The category text is the name of the entry with the lowest category level, or empty.
        poiCategoryItem.setDescription(instance.findCategoryName(poiInfo.getCateHierarchy()));
        items.add(poiCategoryItem);

        ShopInfoItem poiRegionItem = new ShopInfoItem();
        poiRegionItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_address));
        poiRegionItem.setShowIcon(true);
        // The region text is built from the merchant held by RuntimeEnv, not from poiInfo.
        poiRegionItem.setDescription(instance.regionText());
        items.add(poiRegionItem);

        ShopInfoItem poiAddressItem = new ShopInfoItem();
        poiAddressItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_hq_address));
        poiAddressItem.setShowIcon(true);
        description = poiInfo.getAddress();
        if (description == null) {
            description = "";
        }

        poiAddressItem.setDescription(description);
        poiAddressItem.setPageSize(2);
        items.add(poiAddressItem);

        ShopInfoItem poiPhoneItem = new ShopInfoItem();
        poiPhoneItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_poi_phone));
        poiPhoneItem.setShowIcon(true);
        // Among the rows built here, only the phone row gets setEnabled(false).
        poiPhoneItem.setEnabled(false);
        description = poiInfo.getPhone();
        if (description == null) {
            description = "";
        }

        poiPhoneItem.setDescription(description);
        items.add(poiPhoneItem);

        items.add(new SpaceItem());
        CounterHolder counterArea = new CounterHolder();
        counterArea.setCount(1);
        items.add(counterArea);

        ShopInfoItem logoItem = new ShopInfoItem();
        logoItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_poi_logo));
        logoItem.setExpanded(true);
        logoItem.setDescription(ResourceUtils.getString(R.string.ng_dish_go_to_upload));
        logoItem.setButtonText(selectedImageUrl);
        // With no selected image, the icon is shown and visible is false; a non-empty URL gives
        // the reverse.
        logoItem.setShowIcon(TextUtils.isEmpty(selectedImageUrl));
        logoItem.setCount(ResourceUtils.getColor(ColorRes.NGDisableTextColor));
        logoItem.setVisible(!TextUtils.isEmpty(selectedImageUrl));
        items.add(logoItem);

        ShopInfoItem bussinessTimeRange = new ShopInfoItem();
        bussinessTimeRange.setTitle(ResourceUtils.getString(R.string.ng_shop_info_poi_business_time_quantam));
        bussinessTimeRange.setShowIcon(true);
        bussinessTimeRange.setExpanded(true);
        bussinessTimeRange.setSelected(true);
        // With no shopBusiness, the whole text defaults to "10:00  至  22:00". With shopBusiness,
        // each end falls back on its own, so a missing end time gives the parsed start followed by
        // "22:00".
        String openingText = shopBusiness != null
                ? instance.formatTimeOrDefault(shopBusiness.getOpeningHours() != null ? shopBusiness.getOpeningHours().getStartTime() : null, "10:00")
                + "  至  "
                + instance.formatTimeOrDefault(shopBusiness.getOpeningHours() != null ? shopBusiness.getOpeningHours().getEndTime() : null, "22:00")
                : null;
        time = openingText == null ? "10:00  至  22:00" : openingText;
        bussinessTimeRange.setDescription(time);
        bussinessTimeRange.setFooter(ResourceUtils.getString(R.string.ng_shop_info_poi_business_time_quantam_tip));
        items.add(bussinessTimeRange);

        ShopInfoItem poiAreaItem = new ShopInfoItem();
        poiAreaItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_poi_area));
        poiAreaItem.setEditable(true);
        poiAreaItem.setShowBadge(true);
        // The area, rent and employee rows are the editable rows that fillMerchantFromItems reads
        // back. Their limits are 6, 8 and 6.
        poiAreaItem.setLimit(6);
        poiAreaItem.setUrl("请输入");
        poiAreaItem.setImageUrl("㎡");
        // A null area and a zero area both show as empty text; 0 gives "" and 120 gives "120".
        time = poiInfo.getBusinessArea() != null && poiInfo.getBusinessArea() == 0 ? null : (poiInfo.getBusinessArea() == null ? null : poiInfo.getBusinessArea().toString());
        description = time == null ? "" : time;

        poiAreaItem.setDescription(description);
        items.add(poiAreaItem);

        ShopInfoItem poiRentItem = new ShopInfoItem();
        poiRentItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_poi_rent));
        poiRentItem.setEditable(true);
        poiRentItem.setShowBadge(true);
        poiRentItem.setLimit(8);
        poiRentItem.setUrl("请输入");
        poiRentItem.setImageUrl(ResourceUtils.getString(R.string.ng_shop_info_poi_rent_unit));
        // Rent is held in fen and formatted by NgPriceUtils.formatFenAsYuan. A null rent is
        // treated as 0, and a formatted result of "0" shows as empty.
        description = Intrinsics.areEqual(NgPriceUtils.formatFenAsYuan(poiInfo.getRent() != null ? poiInfo.getRent() : 0L), "0")
                ? "" : NgPriceUtils.formatFenAsYuan(poiInfo.getRent() != null ? poiInfo.getRent() : 0L);

        poiRentItem.setDescription(description);
        items.add(poiRentItem);

        ShopInfoItem poiEmployeeItem = new ShopInfoItem();
        poiEmployeeItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_poi_employee_number));
        poiEmployeeItem.setEditable(true);
        poiEmployeeItem.setShowBadge(true);
        poiEmployeeItem.setLimit(6);
        poiEmployeeItem.setUrl("请输入");
        poiEmployeeItem.setImageUrl(ResourceUtils.getString(R.string.ng_shop_info_poi_employee_unit));
        // A null or zero employee count shows as empty text; any other value shows its decimal
        // form.
        time = poiInfo.getEmployeeNum() == null || poiInfo.getEmployeeNum() != 0
                ? (poiInfo.getEmployeeNum() == null ? null : poiInfo.getEmployeeNum().toString())
                : null;

        description = time == null ? "" : time;
        poiEmployeeItem.setDescription(description);
        items.add(poiEmployeeItem);

        return items;
    }

    @SuppressLint({"SimpleDateFormat"})
    @NotNull
    public final String formatTimeOrDefault(@Nullable String time, @NotNull String defaultTime) {
        String formatted;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date;

        try {
            // Any exception from parsing, including a ParseException for text not in HH:mm:ss
            // form, returns defaultTime.
            date = simpleDateFormat.parse(time);
        } catch (Exception e) {
            return defaultTime;
        }

        // The output format is whatever ChinaDateUtils.formatHourMinute produces.
        formatted = ChinaDateUtils.formatHourMinute(date);
        return formatted;
    }

    @NotNull
    public final List<String> splitTimeRange(@NotNull String content) {
        String startTime = null;
        String endTime = null;
        // Without the " 至 " separator the result is empty. Otherwise only the first and last parts
        // are kept, each trimmed: "10:00  至  22:00" splits into "10:00 " and " 22:00" and gives
        // ["10:00", "22:00"]. The list therefore always has zero or two entries.
        if (content.contains(" 至 ")) {
            startTime = StringsKt.trim((CharSequence) (String) CollectionUtils.first(StringsKt.split(content, new String[]{" 至 "}, false, 0))).toString();
            endTime = StringsKt.trim((CharSequence) (String) CollectionUtils.last(StringsKt.split(content, new String[]{" 至 "}, false, 0))).toString();
        }

        List list = new ArrayList();
        if (startTime != null) {
            list.add(startTime);
        }

        if (endTime != null) {
            list.add(endTime);
        }

        return list;
    }

    private MerchantInfoBuilder() {
    }

    /**
     * Picks the entry with the smallest categoryLevel through CategoryLevelComparator. A null
     * list, an empty list or a null name on the chosen entry all give "".
     */
    private final String findCategoryName(List<CateHierarchyTO> categories) {
        if (categories != null) {
            // 按分类层级比较选出一项
            CateHierarchyTO category = (CateHierarchyTO) CollectionsKt.minWithOrNull(categories, new CategoryLevelComparator<>());
            if (category != null) {
                String categoryName = category.getCategoryName();
                if (categoryName != null) {
                    return categoryName;
                }
            }
        }
        return "";
    }

    private final String regionText() {
        ArrayList parts = new ArrayList();
        StringBuilder area = new StringBuilder("");

        // Reads the province, city and district from RuntimeEnv's current merchant and skips any
        // that are null or empty.
        MerchantTO merchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        String province = merchant.getProvinceName();
        String city = merchant.getCityName();
        String district = merchant.getDistrictName();

        if (!TextUtils.isEmpty(province)) {
            parts.add(province == null ? "" : province);
        }

        if (!TextUtils.isEmpty(city)) {
            parts.add(city == null ? "" : city);
        }

        if (!TextUtils.isEmpty(district)) {
            parts.add(district == null ? "" : district);
        }

        int size = parts.size();

        // Joins the kept parts with "-": province "A", an empty city and district "C" give "A-C".
        // When all three are empty the result is "".
        for (int i = 0; i < size; ++i) {
            if (i != 0) {
                area.append("-");
            }

            area.append((String) parts.get(i));
        }

        String areaResult = area.toString();
        return areaResult;
    }

    @NotNull
    public final List<Object> buildHqItems(@NotNull MerchantTO poiInfo) {
        String description;

        // Builds the headquarters list of five rows in fixed order: number, name, region, address
        // and phone. None of them are editable, and unlike buildPoiItems there are no settlement,
        // logo or hours rows.
        List items = new ArrayList();
        ShopInfoItem hqIdItem = new ShopInfoItem();
        hqIdItem.setTitle(ResourceUtils.getString(R.string.ng_boss_hq_number));
        hqIdItem.setShowDivider(true);
        hqIdItem.setShowIcon(true);
        hqIdItem.setSubtitle(ResourceUtils.getString(R.string.ng_choose_store_tag));
        // As in buildPoiItems, the number comes from RuntimeEnv rather than poiInfo; only the
        // subtitle resource differs.
        hqIdItem.setDescription(RuntimeEnv.Companion.getInstance().getMerchantNo());
        items.add(hqIdItem);

        ShopInfoItem hqNameItem = new ShopInfoItem();
        hqNameItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_hq_name));
        hqNameItem.setShowIcon(true);
        hqNameItem.setDescription(poiInfo.getName());
        items.add(hqNameItem);

        ShopInfoItem hqRegionItem = new ShopInfoItem();
        hqRegionItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_address));
        hqRegionItem.setShowIcon(true);
        hqRegionItem.setDescription(instance.regionText());
        items.add(hqRegionItem);

        ShopInfoItem hqAddressItem = new ShopInfoItem();
        hqAddressItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_hq_address));
        hqAddressItem.setShowIcon(true);
        description = poiInfo.getAddress();
        if (description == null) {
            description = "";
        }

        hqAddressItem.setDescription(description);
        // Both builders call setPageSize(2) on their address rows.
        hqAddressItem.setPageSize(2);
        items.add(hqAddressItem);

        ShopInfoItem hqPhoneItem = new ShopInfoItem();
        hqPhoneItem.setTitle(ResourceUtils.getString(R.string.ng_shop_info_hq_phone));
        hqPhoneItem.setShowIcon(true);
        description = poiInfo.getPhone();
        if (description == null) {
            description = "";
        }

        hqPhoneItem.setDescription(description);
        items.add(hqPhoneItem);

        return items;
    }
}

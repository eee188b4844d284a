/*
 * Turns menu category sale-time data into display text and converts between weekday lists and
 * comma-separated text. buildTimeRules groups categories by their MultiSaleTime and, for each
 * group, joins category names by group code and formats the sale date range, weekdays, time
 * periods, exclude periods and force-effect periods, producing one MenuCategoryGroup per group.
 * The formatting goes through the formatDateRange, formatTimeRange, joinTimeRange, formatWeekdays
 * and stripTrailingSeparator methods on the DEFAULT instance. The class holds no state, and the
 * private constructor makes DEFAULT its only instance.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.bean.WeekItemUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.WeekItemUtils.WeekItem;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.SpecialTime;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimePeriodsItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

public final class MenuTimeFormatter {

    /**
     * Sole instance, since the constructor is private; it has no fields, so sharing it across
     * threads adds no shared state.
     */
    @NotNull
    public static final MenuTimeFormatter DEFAULT = new MenuTimeFormatter();

    @NotNull
    public final List<Long> menuCategoryIds(@Nullable List<? extends MenuCategoryTO> items) {
        List<Long> ids = new ArrayList();
        if (com.sankuai.ngboss.baselibrary.utils.CollectionUtils.isEmpty(items)) {
            return ids;
        }
        if (items != null) {
            for (MenuCategoryTO item : items) {
                Number id = item.getCategoryId();
                // Categories with a null id are skipped, so the result can be shorter than the
                // input while keeping list order.
                if (id != null) {
                    ids.add(Long.valueOf(id.longValue()));
                }
            }
        }
        return ids;
    }

    /**
     * A null list gives an empty result; otherwise there is one group per distinct MultiSaleTime,
     * in the order each was first seen.
     */
    @NotNull
    public final List<MenuCategoryGroup> buildTimeRules(@Nullable List<? extends MenuCategoryTO> menuCategories) {
        List<MenuCategoryGroup> timeRules = new ArrayList<>();
        // Stays null for null input, which makes the second loop skip and the method return an
        // empty list.
        Map<MultiSaleTime, List<MenuCategoryTO>> groupedMenuCategories = null;
        if (menuCategories != null) {
            groupedMenuCategories = new LinkedHashMap<>();
            for (MenuCategoryTO menuCategory : menuCategories) {
                MultiSaleTime multiSaleTime = menuCategory.getMultiSaleTime();
                // Grouping relies on MultiSaleTime equals and hashCode; categories with a null
                // sale time share one group under the null key, which LinkedHashMap allows.
                List<MenuCategoryTO> menuCategoryList = groupedMenuCategories.get(multiSaleTime);
                if (menuCategoryList == null) {
                    menuCategoryList = new ArrayList<>();
                    groupedMenuCategories.put(multiSaleTime, menuCategoryList);
                }
                menuCategoryList.add(menuCategory);
            }
        }
        if (groupedMenuCategories != null) {
            for (Map.Entry<MultiSaleTime, List<MenuCategoryTO>> entry : groupedMenuCategories.entrySet()) {
                String baseCategoryNames = "";
                String displayCategoryANames = "";
                String displayCategoryBNames = "";
                String allCategoryNames = "";
                MultiSaleTime currentSaleTime = null;
                for (MenuCategoryTO menuCategory2 : entry.getValue()) {
                    // Both sides are compared as text via String.valueOf, so the code's type does
                    // not have to match the type CategoryType.getCode returns.
                    String categoryTypeStr = String.valueOf(menuCategory2.getCategoryGroupCode());
                    if (Intrinsics.areEqual(categoryTypeStr, String.valueOf(CategoryType.BASE_CATEGORY.getCode()))) {
                        baseCategoryNames = baseCategoryNames + menuCategory2.getName() + "；";
                    } else if (Intrinsics.areEqual(categoryTypeStr, String.valueOf(CategoryType.DISPLAY_CATEGORY_A.getCode()))) {
                        displayCategoryANames = displayCategoryANames + menuCategory2.getName() + "；";
                    } else if (Intrinsics.areEqual(categoryTypeStr, String.valueOf(CategoryType.DISPLAY_CATEGORY_B.getCode()))) {
                        displayCategoryBNames = displayCategoryBNames + menuCategory2.getName() + "；";
                    }
                    // Every name lands in allCategoryNames, and in at most one of the three typed
                    // lists; a code matching no type appears only in the full list.
                    allCategoryNames = allCategoryNames + menuCategory2.getName() + "；";
                    if (currentSaleTime == null) {
                        currentSaleTime = menuCategory2.getMultiSaleTime();
                    }
                }
                String timeRangeText = "";
                MultiSaleTime key = entry.getKey();
                // A null sale-time key leaves the period texts empty. With two periods 08:00:00 to
                // 10:00:00 and 14:00:00 to 16:00:00, the text becomes "08:00至10:00；14:00至16:00；"
                // before stripTrailingSeparator runs.
                if (key != null) {
                    Iterable<TimePeriodsItem> timePeriods = key.getTimePeriods();
                    if (timePeriods != null) {
                        for (TimePeriodsItem time : timePeriods) {
                            timeRangeText = timeRangeText + DEFAULT.formatTimeRange(time.getSaleBeginTime(), time.getSaleEndTime()) + "；";
                        }
                    }
                }
                String excludeTimeText = "";
                MultiSaleTime key2 = entry.getKey();
                if (key2 != null) {
                    Iterable<SpecialTime> excludePeriods = key2.getExcludePeriods();
                    if (excludePeriods != null) {
                        for (SpecialTime time2 : excludePeriods) {
                            excludeTimeText = excludeTimeText + DEFAULT.formatDateRange(time2.getBeginDate(), time2.getEndDate()) + "；";
                        }
                    }
                }
                String forceTimeText = "";
                MultiSaleTime key3 = entry.getKey();
                if (key3 != null) {
                    Iterable<SpecialTime> forceEffectPeriods = key3.getForceEffectPeriods();
                    if (forceEffectPeriods != null) {
                        for (SpecialTime time3 : forceEffectPeriods) {
                            forceTimeText = forceTimeText + DEFAULT.formatDateRange(time3.getBeginDate(), time3.getEndDate()) + "；";
                        }
                    }
                }
                // The name lists, time ranges and the exclude and force texts all go through
                // stripTrailingSeparator.
                MenuCategoryGroup menuCategoryGroup = new MenuCategoryGroup(MenuTimeFormatter.DEFAULT.stripTrailingSeparator(allCategoryNames), MenuTimeFormatter.DEFAULT.stripTrailingSeparator(baseCategoryNames), MenuTimeFormatter.DEFAULT.stripTrailingSeparator(displayCategoryANames), MenuTimeFormatter.DEFAULT.stripTrailingSeparator(displayCategoryBNames), MenuTimeFormatter.DEFAULT.formatDateRange(entry.getKey() != null ? entry.getKey().getSaleBeginDate() : null, entry.getKey() != null ? entry.getKey().getSaleEndDate() : null), MenuTimeFormatter.DEFAULT.formatWeekdays(entry.getKey() != null ? entry.getKey().getSaleWeek() : null), MenuTimeFormatter.DEFAULT.stripTrailingSeparator(timeRangeText), MenuTimeFormatter.DEFAULT.stripTrailingSeparator(excludeTimeText), MenuTimeFormatter.DEFAULT.stripTrailingSeparator(forceTimeText), entry.getValue());
                // For the null-key group, formatDateRange gets null for both ends, so the date
                // text is the single day of epoch zero in the default time zone, and the weekday
                // text is empty.
                timeRules.add(menuCategoryGroup);
            }
        }
        return timeRules;
    }

    /**
     * A null begin is treated as 0 ms. An end of exactly -1 shows "不限日期" instead of a date, and a
     * null end is formatted as 0 ms. Formatting is at day precision in the default time zone, so
     * two timestamps on the same calendar day collapse to one date, while different days give
     * "begin 至 end".
     */
    @NotNull
    public final String formatDateRange(@Nullable Long begin, @Nullable Long end) {
        // A new SimpleDateFormat per call avoids sharing one across threads, since that class
        // keeps mutable state.
        String beginDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(begin != null ? begin.longValue() : 0L));
        String endDate = "不限日期";
        if (end == null || end.longValue() != -1) {
            endDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(end != null ? end.longValue() : 0L));
        }
        if (com.sankuai.ngboss.baselibrary.utils.StringUtils.contentEquals(beginDate, endDate)) {
            return beginDate;
        }
        return beginDate + " 至 " + endDate;
    }

    private MenuTimeFormatter() {
    }

    /**
     * Same as joinTimeRange with "至" between the parts; for example "09:30:00" and "21:00:00" give
     * "09:30至21:00".
     */
    @NotNull
    public final String formatTimeRange(@Nullable String saleBeginTime, @Nullable String saleEndTime) {
        return joinTimeRange(saleBeginTime, saleEndTime, "至");
    }

    /**
     * Only a value matching nn:nn:nn exactly is cut to the prefix ending at the last colon.
     * Any other value is kept whole, and null becomes empty. Example: null and null give just
     * append.
     */
    @NotNull
    public final String joinTimeRange(@Nullable String beginTime, @Nullable String endTime, @NotNull String append) {
        // matches() needs the whole string to fit, so "9:30:00" or "09:30" are left untouched; the
        // pattern is compiled again on every call.
        boolean beginIsTime = beginTime != null && Pattern.compile("[0-9]{2}:[0-9]{2}:[0-9]{2}").matcher(beginTime).matches();
        boolean endIsTime = endTime != null && Pattern.compile("[0-9]{2}:[0-9]{2}:[0-9]{2}").matcher(endTime).matches();
        // The colon index is computed even for non-matching values but is only used when the value
        // matched, where it always points at the seconds separator.
        Integer beginIndex = beginTime != null ? beginTime.lastIndexOf(':') : null;
        String beginTimeStr = beginTime != null ? beginTime : "";
        String endTimeStr = endTime != null ? endTime : "";
        if (beginIndex != null && beginIsTime) {
            beginTimeStr = beginTime.subSequence(0, beginIndex.intValue()).toString();
        }
        Integer endIndex = endTime != null ? endTime.lastIndexOf(':') : null;
        if (endIndex != null && endIsTime) {
            endTimeStr = endTime.subSequence(0, endIndex.intValue()).toString();
        }
        return beginTimeStr + append + endTimeStr;
    }

    /**
     * Null in gives null out. trimEnd removes every trailing copy of character 65307, not only the
     * last one, and leaves that character untouched elsewhere.
     */
    @Nullable
    public final String stripTrailingSeparator(@Nullable String text) {
        if (text != null) {
            return StringsKt.trimEnd(text, (char) 65307);
        }
        return null;
    }

    /**
     * Same conversion as menuCategoryIds, reading SimpleCategory.getId; null ids are skipped and
     * empty or null input gives an empty list.
     */
    @NotNull
    public final List<Long> categoryIdsFromItems(@Nullable List<SimpleCategory> items) {
        List<Long> ids = new ArrayList();
        if (com.sankuai.ngboss.baselibrary.utils.CollectionUtils.isEmpty(items)) {
            return ids;
        }
        if (items != null) {
            for (SimpleCategory item : items) {
                Number id = item.getId();
                if (id != null) {
                    ids.add(Long.valueOf(id.longValue()));
                }
            }
        }
        return ids;
    }

    /**
     * Each item's weekValue is followed by a comma before trailing commas are trimmed from the joined text.
     */
    @NotNull
    public final String joinDishNames(@Nullable List<? extends WeekItem> list) {
        String word = "";
        if (list != null) {
            for (WeekItem temp : list) {
                word = word + temp.weekValue + ",";
            }
        }
        // A null or empty list gives "". With weekValue "1" and "3", the joined text is "1,3," and
        // trimming leaves "1,3".
        return StringsKt.trimEnd(word, ',');
    }

    /**
     * Splits content on commas and keeps the WeekItems from WeekItemUtils.createWeekItems whose
     * weekValue appears among the pieces. The result follows that list's order, not the order in
     * content, and a repeated name does not add an item twice. Null content gives an empty list.
     */
    @NotNull
    public final List<WeekItem> findDishesByNames(@Nullable String content) {
        List<WeekItem> tempList = new ArrayList<>();
        if (content != null) {
            List<String> names = StringsKt.split(content, new char[]{','}, false, 0);
            for (WeekItem item : WeekItemUtils.createWeekItems().getData()) {
                if (names.contains(item.weekValue)) {
                    tempList.add(item);
                }
            }
        }
        return tempList;
    }

    /**
     * Null gives "". An empty string splits into one empty piece, so the result is just "星期".
     * Values outside 1 to 7 pass through unchanged, so "1,8" gives "星期一/8".
     */
    @NotNull
    public final String formatWeekdays(@Nullable String weeks) {
        if (weeks != null) {
            // Turns "1,3,7" into "星期一/三/日"
            String joined = CollectionsKt.joinToString(StringsKt.split(weeks, new String[]{","}, false, 0), "/", "星期", "", -1, "...", (Function1<String, CharSequence>) num -> toChineseNumeral(num));
            if (joined != null) {
                return joined;
            }
        }
        return "";
    }

    /**
     * Maps "1" to "6" to 一 through 六 and "7" to 日; any other text, such as "10" or " 1", is
     * returned as is. The equals check inside each case keeps a different string that happens to
     * share the hash code from being converted.
     */
    private static final CharSequence toChineseNumeral(String num) {
        String str = num;
        switch (str.hashCode()) {
            case 49:
                return !str.equals("1") ? str : "一";
            case 50:
                return !str.equals("2") ? str : "二";
            case 51:
                return !str.equals("3") ? str : "三";
            case 52:
                return !str.equals("4") ? str : "四";
            case 53:
                return !str.equals("5") ? str : "五";
            case 54:
                return !str.equals("6") ? str : "六";
            case 55:
                return !str.equals("7") ? str : "日";
            default:
                return str;
        }
    }

    /**
     * A null or empty list gives "". Otherwise the output starts with "星期", followed by each
     * weekName with its first two characters dropped, joined by "/". For example, names 星期一 and
     * 星期三 give "星期一/三".
     */
    @NotNull
    public final String formatWeekdayNames(@Nullable List<? extends WeekItem> weeks) {
        StringBuilder result = new StringBuilder();
        if (weeks != null && CollectionUtils6.isCollectionNotEmpty(weeks)) {
            result.append("星期");
            for (WeekItem weekItem : weeks) {
                String name = weekItem.weekName;
                // A weekName shorter than two characters makes substring throw
                // StringIndexOutOfBoundsException, and a null weekName throws
                // NullPointerException.
                String substring = name.substring(2);
                result.append(substring);
                // indexOf compares with equals, so the separator is left out after whichever
                // element equals the last one.
                if (weeks.indexOf(weekItem) != weeks.size() - 1) {
                    result.append("/");
                }
            }
        }
        String string = result.toString();
        return string;
    }
}

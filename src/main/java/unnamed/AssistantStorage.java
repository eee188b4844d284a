/*
 * Keeps the assistant's local state in the preference returned by StorageProvider.getPreference(),
 * reached through the singleton INSTANCE. The upgrade-tip flag, clicked ids, pause and close times
 * and daily click dates go under keys that frequencyKey scopes to the current merchant number and
 * poiId, so each account keeps its own copy. The button side, refresh time, read questions, entry
 * lists and the refresh toast and page maps use fixed keys. Maps keyed by numbers are written with
 * string keys and parsed back on read. Set and Map getters return empty collections when nothing
 * usable is stored, except getEntryToastMap and getPageConfigMap, which return null.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ng.rms.assistant.kmp.data.model.EntryConfig;
import com.sankuai.ng.rms.assistant.kmp.data.model.EntryToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlin.text.StringsKt;

/**
 * 助手的本地存储
 */
public final class AssistantStorage {

    /**
     * The only instance, since the constructor is private; all state lives in the preference, not
     * in this object.
     */
    @NotNull
    public static final AssistantStorage INSTANCE = new AssistantStorage();

    /**
     * 私有类变量
     */
    private static final String KEY_FLOATING_BUTTON_ATTACH_LEFT = "assistant_floating_button_attach_left";

    /**
     * Scoped per account through frequencyKey by both getOnceClickedIds and saveOnceClickedIds,
     * and cleared by clearReadState.
     */
    private static final String KEY_ONCE_CLICKED = "assistant_once_clicked";

    private static final String KEY_PAGE_PAUSE_TIME = "assistant_page_pause_time";

    private static final String KEY_SCROLL_CLOSE_TIME = "assistant_scroll_close_time";

    private static final String KEY_QUESTION_CLOSE_TIME = "assistant_question_close_time";

    /**
     * Read and written under this raw key without frequencyKey, so the read-question map is shared
     * by every account on the device.
     */
    private static final String KEY_READ_QUESTIONS = "assistant_read_questions"; //已读题目

    private static final String KEY_DAILY_CLICK_DATE = "assistant_daily_click_date"; // 每天点击

    private static final String KEY_REFRESH_TIME = "assistant_refresh_time"; // 最后刷新的时间

    /**
     * Used only through frequencyKey, so the upgrade-tip flag is kept separately for each merchant
     * and store pair.
     */
    private static final String KEY_UPGRADE_TIPS = "SP_AI_FLOAT_UPGRADE_TIPS";

    /**
     * Written by saveEntryConfigs under this fixed key, not scoped to an account.
     */
    private static final String KEY_ENTRY_CONFIG_LIST = "assistant_entry_config_list";

    private static final String KEY_ENTRY_TOAST_LIST = "assistant_entry_toast_list";

    /**
     * Written together with KEY_REFRESH_TIME and KEY_PAGE_CONFIG_MAP in saveRefreshConfig and read
     * back by getEntryToastMap.
     */
    private static final String KEY_ENTRY_TOAST_MAP = "assistant_entry_toast_map";

    private static final String KEY_PAGE_CONFIG_MAP = "assistant_page_config_map";

    private AssistantStorage() {
    }

    /**
     * Fetched on every call rather than cached, so each method works against whatever preference
     * StorageProvider returns at that moment.
     */
    private final AbstractPreference getStorage() {
        return StorageProvider.getPreference();
    }

    /**
     * Builds the per-account key as base, merchant number and poiId joined by underscores;
     * getters, savers and clear methods must pass the same base through here or they would touch
     * different entries.
     */
    private final String frequencyKey(String base) {
        try {
            PoiContext userInfo = BizAccountProvider.INSTANCE.getUserInfo();
            // PoiContext holds no store code: this build reads the merchant number in its place.
            String poiCode = userInfo.getMerchantNo();
            String poiId = userInfo.getPoiId();
            // With no merchant number every account shares the unscoped base key, so values saved
            // then are not tied to a store.
            if (poiCode == null || poiCode.length() == 0) {
                // 降级为固定key
                return base;
            }
            // Example: base "assistant_once_clicked", merchant "M1", poiId "P2" gives
            // "assistant_once_clicked_M1_P2".
            return base + "_" + poiCode + "_" + poiId;
        } catch (Throwable t) {
            // 获取用户信息失败，降级为base
            ELog.info("AssistantStorage", "frequencyKey: getUserInfo failed, fallback to fixed key. base=" + base);
            // Any failure, including a null user info, lands here and yields the shared base key
            // instead of propagating.
            return base;
        }
    }


    /**
     * 清除升级提示标记
     */
    public final void clearUpgradeTips() {
        // Uses the same scoped key as markUpgradeTipsShown, so only the current account's flag is
        // removed and the tip will read as not shown again.
        getStorage().remove(frequencyKey(KEY_UPGRADE_TIPS));
    }

    /**
     * 升级提示是否已展示
     */
    public final boolean isUpgradeTipsShown() {
        // Returns false until markUpgradeTipsShown has run for this account's key, or after
        // clearUpgradeTips.
        return getStorage().getBoolean(frequencyKey(KEY_UPGRADE_TIPS), false);
    }

    public final boolean isFloatingButtonAttachLeft() {
        // Returns false when setFloatingButtonAttachLeft has never been called; the value is
        // shared across accounts.
        return getStorage().getBoolean(KEY_FLOATING_BUTTON_ATTACH_LEFT, false);
    }

    public final long getRefreshTime() {
        // Returns 0 until saveRefreshConfig has stored a time, which callers can treat as never
        // refreshed.
        return getStorage().getLong(KEY_REFRESH_TIME, 0);
    }

    public final void markUpgradeTipsShown() {
        getStorage().putBoolean(frequencyKey(KEY_UPGRADE_TIPS), true);
    }

    public final void setFloatingButtonAttachLeft(boolean attachLeft) {
        getStorage().putBoolean(KEY_FLOATING_BUTTON_ATTACH_LEFT, attachLeft);
    }

    /**
     * 已点击过的id集合
     */
    @NotNull
    public final Set<Long> getOnceClickedIds() {
        // A missing value or anything that is not a Set falls back to SetsKt.emptySet().
        Object o = getStorage().getObject(frequencyKey(KEY_ONCE_CLICKED), null,
                Reflection.typeOf(Set.class, KTypeProjection.Companion.invariant(Reflection.typeOf(long.class))));
        // The cast only checks that the object is a Set; its element types are taken on trust from
        // the type passed to getObject.
        Set<Long> set = (Set<Long>) (o instanceof Set ? o : null);
        return set != null ? set : SetsKt.emptySet();
    }

    public final void saveOnceClickedIds(@NotNull Set<Long> set) {
        Intrinsics.checkNotNullParameter(set, "set");
        // Writes with the same scoped key and Set<Long> type that getOnceClickedIds reads with, so
        // a saved set round-trips.
        getStorage().putObject(frequencyKey(KEY_ONCE_CLICKED), set, Reflection.typeOf(Set.class, KTypeProjection.Companion.invariant(Reflection.typeOf(long.class))));
    }

    /**
     * 获取各页面的暂停时间
     */
    @NotNull
    public final Map<Integer, Long> getPagePauseTimes() {
        // Keys are stored as strings. Entries whose key StringsKt.toIntOrNull cannot parse are dropped, and a
        // non-numeric value throws ClassCastException.
        Object o = getStorage().getObject(frequencyKey(KEY_PAGE_PAUSE_TIME), null, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(long.class))));
        Map<String, Long> map = (Map<String, Long>) (o instanceof Map ? o : null);
        Map<Integer, Long> emptyMap;
        if (map != null) {
            // Example: stored {"3": 1700, "x": 5} becomes {3=1700}; the "x" entry has no int key
            // and is skipped.
            Collection pairs = new ArrayList<>();
            Iterator itr = map.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry next = (Map.Entry) itr.next();
                String key = (String) next.getKey();
                // Values go through Number so any numeric type the preference returns is widened
                // to long.
                Long value = ((Number) next.getValue()).longValue();
                Number number = StringsKt.toIntOrNull(key);
                Pair pair = number != null ? TuplesKt.to(number.intValue(), value) : null;
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            // If MapsKt.toMap returns null, the MapsKt.emptyMap() fallback below is used.
            emptyMap = MapsKt.toMap(pairs);
            if (emptyMap != null) {
                return emptyMap;
            }
        }
        return MapsKt.emptyMap();
    }

    /**
     * 保存各页面的暂停时间，key转为字符串后持久化
     */
    public final void savePagePauseTimes(@NotNull Map<Integer, Long> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        AbstractPreference storage = getStorage();
        String key = frequencyKey(KEY_PAGE_PAUSE_TIME);
        // LinkedHashMap keeps the caller's entry order in the stored map; mapCapacity sizes it so
        // adding every entry does not force a resize.
        Map map1 = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
        for (Map.Entry entry : map.entrySet()) {
            // Each int key is written as its decimal text, e.g. 12 becomes "12", which
            // getPagePauseTimes parses back with toIntOrNull.
            map1.put(String.valueOf(((Number) entry.getKey()).intValue()), entry.getValue());
        }
        storage.putObject(key, map1, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(long.class))));
    }

    /**
     * 获取各页面的滚动关闭时间
     */
    @NotNull
    public final Map<Integer, Long> getScrollCloseTimes() {
        // Same string-keyed read as getPagePauseTimes, applied to the account-scoped scroll-close
        // key.
        Object o = getStorage().getObject(frequencyKey(KEY_SCROLL_CLOSE_TIME), null, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(long.class))));
        Map<String, Long> map = (Map<String, Long>) (o instanceof Map ? o : null);
        Map<Integer, Long> emptyMap;
        if (map != null) {
            Collection pairs = new ArrayList<>();
            Iterator itr = map.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry next = (Map.Entry) itr.next();
                String key = (String) next.getKey();
                // Values are widened to long through Number; a non-numeric value throws
                // ClassCastException here.
                Long value = ((Number) next.getValue()).longValue();
                // Keys that are not valid int text yield null and the entry is left out of the
                // result.
                Number number = StringsKt.toIntOrNull(key);
                Pair pair = number != null ? TuplesKt.to(number.intValue(), value) : null;
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            emptyMap = MapsKt.toMap(pairs);
            if (emptyMap != null) {
                return emptyMap;
            }
        }
        return MapsKt.emptyMap();
    }

    /**
     * Mirror of savePagePauseTimes for scroll-close times, so the getter above can parse the keys
     * back.
     */
    public final void saveScrollCloseTimes(@NotNull Map<Integer, Long> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        AbstractPreference storage = getStorage();
        String key = frequencyKey(KEY_SCROLL_CLOSE_TIME);
        Map map1 = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
        for (Map.Entry element : map.entrySet()) {
            map1.put(String.valueOf(((Number) element.getKey()).intValue()), element.getValue());
        }
        storage.putObject(key, map1, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(long.class))));
    }

    /**
     * The read-question map is removed for every account because its key is unscoped, while daily
     * click dates and clicked ids are removed only for the current account's scoped keys.
     */
    public final void clearReadState() {
        getStorage().remove(KEY_READ_QUESTIONS);
        getStorage().remove(frequencyKey(KEY_DAILY_CLICK_DATE));
        getStorage().remove(frequencyKey(KEY_ONCE_CLICKED));
    }

    /**
     * Removes the pause, question-close and scroll-close maps for the current account only, since
     * each key goes through frequencyKey.
     */
    public final void clearCloseTimes() {
        getStorage().remove(frequencyKey(KEY_PAGE_PAUSE_TIME));
        getStorage().remove(frequencyKey(KEY_QUESTION_CLOSE_TIME));
        getStorage().remove(frequencyKey(KEY_SCROLL_CLOSE_TIME));
    }

    /**
     * 获取各页面的问题关闭时间
     */
    @NotNull
    public final Map<Integer, Long> getQuestionCloseTimes() {
        // Same string-keyed read as getPagePauseTimes for question-close times; unparsable keys
        // are dropped and missing data gives an empty map.
        Object o = getStorage().getObject(frequencyKey(KEY_QUESTION_CLOSE_TIME), null, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(long.class))));
        Map<String, Long> map = (Map<String, Long>) (o instanceof Map ? o : null);
        Map<Integer, Long> emptyMap;
        if (map != null) {
            Collection pairs = new ArrayList<>();
            Iterator itr = map.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry next = (Map.Entry) itr.next();
                String key = (String) next.getKey();
                Long value = ((Number) next.getValue()).longValue();

                Number number = StringsKt.toIntOrNull(key);
                Pair pair = number != null ? TuplesKt.to(number.intValue(), value) : null;
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            emptyMap = MapsKt.toMap(pairs);
            if (emptyMap != null) {
                return emptyMap;
            }
        }
        return MapsKt.emptyMap();
    }

    /**
     * Int keys are stored as decimal text so getQuestionCloseTimes can rebuild the Integer-keyed
     * map.
     */
    public final void saveQuestionCloseTimes(@NotNull Map<Integer, Long> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        AbstractPreference storage = getStorage();
        String key = frequencyKey(KEY_QUESTION_CLOSE_TIME);
        Map map1 = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
        for (Map.Entry entry : map.entrySet()) {
            map1.put(String.valueOf(((Number) entry.getKey()).intValue()), entry.getValue());
        }
        storage.putObject(key, map1, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(long.class))));
    }

    /**
     * 获取已经看过的列表
     */
    @NotNull
    public final Map<String, Set<Long>> getReadQuestions() {
        // The stored map is returned as is, with no key conversion and under the unscoped key.
        Object o = getStorage().getObject(KEY_READ_QUESTIONS, null, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(Set.class, KTypeProjection.Companion.invariant(Reflection.typeOf(long.class))))));
        Map<String, Set<Long>> map = (Map<String, Set<Long>>) (o instanceof Map ? o : null);
        return map != null ? map : MapsKt.emptyMap();
    }

    /**
     * Overwrites the whole shared map; callers must merge with getReadQuestions first to keep
     * earlier entries.
     */
    public final void saveReadQuestions(@NotNull Map<String, ? extends Set<Long>> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        getStorage().putObject(KEY_READ_QUESTIONS, map, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(Set.class, KTypeProjection.Companion.invariant(Reflection.typeOf(long.class))))));
    }

    /**
     * 获取每日点击日期
     */
    @NotNull
    public final Map<Long, String> getDailyClickDates() {
        // Keys are parsed as long with StringsKt.toLongOrNull rather than int.
        Object o = getStorage().getObject(frequencyKey(KEY_DAILY_CLICK_DATE), null, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(String.class))));
        Map<String, String> map = (Map<String, String>) (o instanceof Map ? o : null);
        Map<Long, String> emptyMap;
        if (map != null) {
            Collection pairs = new ArrayList<>();
            Iterator itr = map.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry next = (Map.Entry) itr.next();
                String key = (String) next.getKey();
                String value = (String) next.getValue();
                Number number = StringsKt.toLongOrNull(key);
                // Example: stored {"42": "d1", "abc": "d2"} yields {42L="d1"}; text that is not a
                // valid long is skipped.
                Pair pair = number != null ? TuplesKt.to(number.longValue(), value) : null;
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            emptyMap = MapsKt.toMap(pairs);
            if (emptyMap != null) {
                return emptyMap;
            }
        }
        return MapsKt.emptyMap();
    }

    /**
     * 储存每日点击日期
     */
    public final void saveDailyClickDates(@NotNull Map<Long, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        AbstractPreference storage = getStorage();
        String key = frequencyKey(KEY_DAILY_CLICK_DATE);
        Map map1 = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
        for (Map.Entry entry : map.entrySet()) {
            // Long keys are written as decimal strings to match StringsKt.toLongOrNull on read.
            map1.put(String.valueOf(((Number) entry.getKey()).longValue()), entry.getValue());
        }
        storage.putObject(key, map1, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(String.class))));
    }



    /**
     * Stores the list under a fixed key, replacing any earlier list for every account.
     */
    public final void saveEntryConfigs(@NotNull List<EntryConfig> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        getStorage().putObject(KEY_ENTRY_CONFIG_LIST, list, Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(EntryConfig.class))));
    }



    /**
     * Same fixed-key replacement as saveEntryConfigs, for the toast list.
     */
    public final void saveEntryToasts(@NotNull List<EntryToast> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        getStorage().putObject(KEY_ENTRY_TOAST_LIST, list, Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(EntryToast.class))));
    }


    @Nullable
    public final Map<String, List<EntryToast>> getEntryToastMap() {
        Object o = getStorage().getObject(KEY_ENTRY_TOAST_MAP, null, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(EntryToast.class))))));
        // Returns null rather than an empty map when nothing is stored, so callers can tell "never
        // refreshed" from "refreshed with no toasts".
        return (Map<String, List<EntryToast>>) (o instanceof Map ? o : null);
    }

    @Nullable
    public final Map<Integer, String> getPageConfigMap() {
        // Keys were stored as text by saveRefreshConfig and are converted back to int below.
        Object o = getStorage().getObject(KEY_PAGE_CONFIG_MAP, null, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(String.class))));
        Map<String, String> map = (Map<String, String>) (o instanceof Map ? o : null);
        if (map != null) {
            Collection pairs = new ArrayList<>();
            Iterator itr = map.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry next = (Map.Entry) itr.next();
                String key = (String) next.getKey();
                String value = (String) next.getValue();
                Number number = StringsKt.toIntOrNull(key);
                Pair pair = number != null ? TuplesKt.to(number.intValue(), value) : null;
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            // A stored but empty map gives MapsKt.toMap of no pairs; only an absent or non-Map value
            // gives null.
            return MapsKt.toMap(pairs);
        }
        return null;

    }

    /**
     * Writes the refresh time, then the toast map, then the page config map as three separate puts
     * under fixed keys, so the maps read back by getEntryToastMap and getPageConfigMap are shared
     * across accounts.
     */
    public final void saveRefreshConfig(long refreshTime, @NotNull Map<String, ? extends List<EntryToast>> entryToastMap, @NotNull Map<Integer, String> pageConfigMap) {
        Intrinsics.checkNotNullParameter(entryToastMap, "entryToastMap");
        Intrinsics.checkNotNullParameter(pageConfigMap, "pageConfigMap");
        getStorage().putLong(KEY_REFRESH_TIME, refreshTime);
        getStorage().putObject(KEY_ENTRY_TOAST_MAP, entryToastMap, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(EntryToast.class))))));
        AbstractPreference storage = getStorage();
        Map map = new LinkedHashMap<>(MapsKt.mapCapacity(pageConfigMap.size()));
        for (Map.Entry entry : pageConfigMap.entrySet()) {
            // Integer keys become strings so getPageConfigMap can parse them back with StringsKt.toIntOrNull.
            map.put(String.valueOf(((Number) entry.getKey()).intValue()), entry.getValue());
        }
        storage.putObject(KEY_PAGE_CONFIG_MAP, map, Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(String.class))));
    }
}

/*
 * Keeps the assistant's prompt configuration and per-user frequency records in static state, and
 * writes each record change through to AssistantStorage. loadFromStorage restores everything from
 * storage. updateConfig replaces the page and prompt maps and the cooldown lengths. The record and
 * mark methods update memory and persist straight away. getEntryToastList turns a page code into a
 * page name, then into prompts filtered by click rules. getUnreadQuestions narrows that list by
 * the read set and restarts the cycle once all are read, and shouldSkipBubble checks three
 * per-page cooldowns.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ng.rms.assistant.kmp.data.model.EntryToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AssistantDataHolder {
    /**
     * The single access point; every field is static, so all callers share one set of records.
     */
    @NotNull
    public static final AssistantDataHolder INSTANCE = new AssistantDataHolder();

    /**
     * Page name to its prompt list. It is null before loadFromStorage or updateConfig and after
     * clearConfig, and getEntryToastList treats null as missing config.
     */
    private static Map<String, ? extends List<EntryToast>> entryToastMap = null;
    /**
     * Page code to page name, the first lookup in getEntryToastList.
     */
    private static Map<Integer, String> pageConfigMap = null;
    /**
     * Null means no known update, and isDataExpired then measures from 0.
     */
    private static Long lastUpdateTime = null;

    /**
     * Defaults to 3 minutes (180000 ms). updateConfig may replace it with a value given in
     * seconds; loadFromStorage leaves it as is.
     */
    private static long scrollCollapseCooldownMs = 3 * 60_000L;

    /**
     * Defaults to 30 minutes (1800000 ms), the longest of the three defaults.
     */
    private static long manualCloseCooldownMs = 30 * 60_000L;

    /**
     * Defaults to 3 minutes, like the scroll cooldown.
     */
    private static long pagePauseCooldownMs = 3 * 60_000L;

    /**
     * Maps a key from buildQuestionKey to the ids read in the current cycle for that merchant and
     * page.
     */
    private static Map<String, Set<Long>> readRecords = new LinkedHashMap<>();

    /**
     * Question id to the date string from ClockHelper.currentTimeValue() at its last click; only
     * equality with today's string matters.
     */
    private static Map<Long, String> dailyClickRecords = new LinkedHashMap<>();

    /**
     * Ids of clicked prompts whose frequency value is 2; they stay until clearReadRecords.
     */
    private static Set<Long> onceClickIds = new LinkedHashSet<>();

    /**
     * Page code to the caller-supplied time of the last manual close; a newer record overwrites
     * the older one.
     */
    private static Map<Integer, Long> manualCloseRecords = new LinkedHashMap<>();

    /**
     * Same shape as the manual-close map, for scroll collapses.
     */
    private static Map<Integer, Long> scrollCollapseRecords = new LinkedHashMap<>();

    /**
     * Same shape as the manual-close map, for page pauses.
     */
    private static Map<Integer, Long> pagePauseRecords = new LinkedHashMap<>();

    // formatDuration
    private String formatDuration(long millis) {
        // Whole minutes print as "Nm" and anything else as truncated seconds: 180000 gives "3m",
        // 90000 gives "90s", and 1500 gives "1s".
        long mins = millis / 60000L;
        return millis % 60000L == 0L ? mins + "m" : millis / 1000 + "s";
    }

    // buildQuestionKey
    private String buildQuestionKey(int pageCode) {
        // Read records are scoped by merchant number, user-info timestamp and page. For example,
        // merchant M1, timestamp 5 and page 12 give "M1_5_12", and a null merchant number leaves
        // that part empty, giving "_5_12".
        try {
            PoiContext poi = BizAccountProvider.INSTANCE.getUserInfo();
            String merchantNo = poi.getMerchantNo();
            return (merchantNo != null ? merchantNo : "") + "_" + poi.getTimestamp() + "_" + pageCode;
        } catch (Throwable unused) {
            // Reached on any Throwable from the user lookup, including a null user info being
            // dereferenced. The fallback key is "_" plus the page code, e.g. "_12".
            ELog.warn("AssistantDataHolder", "readQuestionKey: getUserInfo failed, fallback. pageCode=" + pageCode);
            return "_" + pageCode;
        }
    }

    /**
     * Empties the persisted close times and all three in-memory cooldown maps. shouldSkipBubble
     * reads only the in-memory maps, so every page is allowed right after this call.
     */
    public final void clearCooldownRecords() {
        AssistantStorage.INSTANCE.clearCloseTimes();
        pagePauseRecords.clear();
        manualCloseRecords.clear();
        scrollCollapseRecords.clear();
        ELog.info("AssistantDataHolder", "frequency cooldown records cleared");
    }

    /**
     * Drops configuration in memory only; storage and the cooldown lengths are untouched, and with
     * lastUpdateTime null, isDataExpired measures from 0.
     */
    public final void clearConfig() {
        lastUpdateTime = null;
        entryToastMap = null;
        pageConfigMap = null;
    }

    /**
     * Clears the persisted read state, and together with it the in-memory read sets, daily click
     * dates and once-click ids.
     */
    public final void clearReadRecords() {
        AssistantStorage.INSTANCE.clearReadState();
        readRecords.clear();
        dailyClickRecords.clear();
        onceClickIds.clear();
        ELog.info("AssistantDataHolder", "frequency prompt records cleared");
    }

    /**
     * Resolves the page code to a page name, then the name to its prompt list; when either lookup
     * fails it logs the known keys and returns CollectionUtils5.k(). The surviving prompts are
     * filtered by click rules: frequency value 1 is the daily rule and 2 the once rule, matching
     * the log labels.
     */
    @NotNull
    public final List<EntryToast> getEntryToastList(int pageCode) {
        String pageName = pageConfigMap != null ? (String) pageConfigMap.get(pageCode) : null;
        if (pageName == null) {
            ELog.info("AssistantDataHolder", "getEntryToastList: pageConfig missing. pageCode=" + pageCode + ", configuredPageCodes=" + (pageConfigMap != null ? pageConfigMap.keySet() : SetsKt.emptySet()));
            return CollectionUtils5.k();
        } else {
            List<EntryToast> allToasts = entryToastMap != null ? (List) entryToastMap.get(pageName) : null;
            if (allToasts == null) {
                ELog.info("AssistantDataHolder", "getEntryToastList: entryToastMap missing pageName. pageCode=" + pageCode + ", pageName=" + pageName + ", availableFrom=" + (entryToastMap != null ? entryToastMap.keySet() : SetsKt.emptySet()));
                return CollectionUtils5.k();
            } else {
                // Daily clicks are compared as strings against this value, so a click stored under
                // another day no longer blocks.
                String today = ClockHelper.currentTimeValue().toString();

                // daily questions already clicked today
                List dailyClickedIds = new ArrayList();
                // This loop and the next only gather ids for the log; the filter below decides the
                // result on its own.
                for (Object obj : allToasts) {
                    EntryToast toast = (EntryToast) obj;
                    boolean isDaily = toast.getPromptFrequency() != null && toast.getPromptFrequency() == 1;
                    String clickedDate = toast.getId() != null ? (String) dailyClickRecords.get(toast.getId()) : null;
                    if (isDaily && Intrinsics.areEqual(clickedDate, today)) {
                        dailyClickedIds.add(toast.getId());
                    }
                }

                // one-time questions already clicked
                List onceClickedIds = new ArrayList();
                for (Object obj : allToasts) {
                    EntryToast toast = (EntryToast) obj;
                    boolean isOnce = toast.getPromptFrequency() != null && toast.getPromptFrequency() == 2;
                    boolean alreadyClicked = CollectionUtils5.L(onceClickIds, toast.getId());
                    if (isOnce && alreadyClicked && toast.getId() != null) {
                        onceClickedIds.add(toast.getId());
                    }
                }

                // questions not blocked by either click rule
                List candidates = new ArrayList();
                // A null frequency counts as 0 and, like any value other than 1 or 2, always
                // passes. For example, a daily prompt clicked today is dropped and comes back once
                // the date string changes. A once prompt stays dropped while the onceClickIds
                // check holds, and a daily prompt with a null id has no click date, so it passes.
                for (Object obj : allToasts) {
                    EntryToast toast = (EntryToast) obj;
                    int freq = toast.getPromptFrequency() != null ? toast.getPromptFrequency() : 0;
                    boolean available;
                    if (freq == 1) {
                        String clickedDate = toast.getId() != null ? (String) dailyClickRecords.get(toast.getId()) : null;
                        available = !Intrinsics.areEqual(clickedDate, today);
                    } else if (freq == 2 && CollectionUtils5.L(onceClickIds, toast.getId())) {
                        available = false;
                    } else {
                        available = true;
                    }
                    if (available) {
                        candidates.add(obj);
                    }
                }

                ELog.info("AssistantDataHolder", "frequency candidate filter, page=" + pageCode + ", raw=" + allToasts.size() + ", available=" + candidates.size() + ", blockedBy=DAILY_CLICK(ids=" + dailyClickedIds + "), ONCE_CLICK(ids=" + onceClickedIds + ")");
                return candidates;
            }
        }
    }

    /**
     * Builds on getEntryToastList and leaves out prompts found in the read set stored under this
     * merchant-and-page key.
     */
    @NotNull
    public final List<EntryToast> getUnreadQuestions(int pageCode) {
        List<EntryToast> candidateQuestions = getEntryToastList(pageCode);
        if (candidateQuestions.isEmpty()) {
            ELog.debug("AssistantDataHolder", "getUnreadQuestions: candidate result, page=" + pageCode + ", available=0, reason=NO_CONFIG_OR_ALL_BLOCKED");
            return CollectionUtils5.k();
        } else {
            String key = buildQuestionKey(pageCode);
            Set<Long> readIds = (Set) readRecords.get(key);
            if (readIds == null) {
                readIds = SetsKt.emptySet();
            }
            List<EntryToast> unreadQuestions = new ArrayList();
            for (Object element$iv : candidateQuestions) {
                EntryToast question = (EntryToast) element$iv;
                if (!CollectionUtils5.L(readIds, question.getId())) {
                    unreadQuestions.add(question);
                }
            }

            // When every candidate has been read, the page's read set is removed and the full
            // candidate list is returned, which starts a new cycle. With 3 candidates all read,
            // this call returns all 3 and the next call sees none of them as read.
            if (unreadQuestions.isEmpty()) {
                ELog.debug("AssistantDataHolder", "getUnreadQuestions: frequency read cycle reset, page=" + pageCode + ", candidateCount=" + candidateQuestions.size());
                resetReadStatus(pageCode);
                return candidateQuestions;
            } else {
                ELog.debug("AssistantDataHolder", "getUnreadQuestions: frequency read state, page=" + pageCode + ", total=" + candidateQuestions.size() + ", unread=" + unreadQuestions.size());
                return unreadQuestions;
            }
        }
    }

    // loadFromStorage
    public final void loadFromStorage() {
        // Replaces all record and config state from AssistantStorage. Cooldown lengths are not
        // restored here and keep their defaults or the last updateConfig values.
        Map<String, Set<Long>> storedRead = AssistantStorage.INSTANCE.getReadQuestions();
        Map<String, Set<Long>> readRecordsMerged = new LinkedHashMap();
        for (Map.Entry<String, Set<Long>> entry : storedRead.entrySet()) {
            // Each stored read set goes through toMutableSet into a fresh map; markAsRead later
            // adds to these sets in place.
            readRecordsMerged.put(entry.getKey(), CollectionUtils5.toMutableSet((Iterable) entry.getValue()));
        }
        readRecords = readRecordsMerged;

        Map<Long, String> storedDaily = AssistantStorage.INSTANCE.getDailyClickDates();
        // Kotlin's toMutableMap makes a new map, so later puts change only the in-memory copy and
        // reach storage through the save calls.
        dailyClickRecords = MapsKt.toMutableMap(storedDaily);

        Set<Long> storedOnce = AssistantStorage.INSTANCE.getOnceClickedIds();
        onceClickIds = CollectionUtils5.toMutableSet(storedOnce);

        Map<Integer, Long> storedClose = AssistantStorage.INSTANCE.getQuestionCloseTimes();
        manualCloseRecords = MapsKt.toMutableMap(storedClose);

        Map<Integer, Long> storedScroll = AssistantStorage.INSTANCE.getScrollCloseTimes();
        scrollCollapseRecords = MapsKt.toMutableMap(storedScroll);

        Map<Integer, Long> storedPause = AssistantStorage.INSTANCE.getPagePauseTimes();
        pagePauseRecords = MapsKt.toMutableMap(storedPause);

        entryToastMap = AssistantStorage.INSTANCE.getEntryToastMap();
        pageConfigMap = AssistantStorage.INSTANCE.getPageConfigMap();
        long refreshTime = AssistantStorage.INSTANCE.getRefreshTime();
        // A stored refresh time of 0 or less becomes null, which isDataExpired measures from 0.
        lastUpdateTime = refreshTime > 0 ? Long.valueOf(refreshTime) : null;

        ELog.debug("AssistantDataHolder", "loadFromStorage: frequency restore, read=" + readRecords.size() + ", daily=" + dailyClickRecords.size() + ", once=" + onceClickIds.size() + ", close=" + manualCloseRecords.size() + ", scroll=" + scrollCollapseRecords.size() + ", pause=" + pagePauseRecords.size());
    }

    // markAsRead
    public final void markAsRead(long questionId, int pageCode) {
        // Creates the set for a key on first use. It saves the whole read map on every call, even
        // when the id was already present and added is false.
        String key = buildQuestionKey(pageCode);
        Set<Long> readIds = (Set) readRecords.get(key);
        if (readIds == null) {
            readIds = new LinkedHashSet();
            readRecords.put(key, readIds);
        }
        boolean added = readIds.add(questionId);
        AssistantStorage.INSTANCE.saveReadQuestions(readRecords);
        ELog.debug("AssistantDataHolder", "markAsRead: frequency fact recorded, rule=READ, page=" + pageCode + ", questionId=" + questionId + ", newlyAdded=" + added);
    }

    // recordManualClosed
    public final void recordManualClosed(int pageCode, long timestamp) {
        // Page code 0 is never recorded, and shouldSkipBubble never blocks it either.
        if (pageCode == 0) {
            return;
        }
        manualCloseRecords.put(pageCode, timestamp);
        AssistantStorage.INSTANCE.saveQuestionCloseTimes(manualCloseRecords);
        // The logged expiry is timestamp plus the current cooldown, e.g. 1000000 + 1800000 =
        // 2800000 with the 30-minute default.
        ELog.debug("AssistantDataHolder", "recordManualClosed: frequency fact recorded, rule=MANUAL_CLOSE, page=" + pageCode + ", cooldown=" + formatDuration(manualCloseCooldownMs) + ", expiresAt=" + (timestamp + manualCloseCooldownMs));
    }

    // recordPagePaused
    public final void recordPagePaused(int pageCode, long timestamp) {
        // Same guard and overwrite rule as recordManualClosed, applied to page pauses.
        if (pageCode == 0) {
            return;
        }
        pagePauseRecords.put(pageCode, timestamp);
        AssistantStorage.INSTANCE.savePagePauseTimes(pagePauseRecords);
        ELog.debug("AssistantDataHolder", "recordPagePaused: frequency fact recorded, rule=PAGE_PAUSE, page=" + pageCode + ", cooldown=" + formatDuration(pagePauseCooldownMs) + ", expiresAt=" + (timestamp + pagePauseCooldownMs));
    }

    // recordQuestionClick
    public final void recordQuestionClick(long questionId) {
        // The first prompt with this id across the configured lists decides the rule; with no
        // config or no match, nothing is recorded.
        Object targetToast = null;
        if (entryToastMap != null) {
            Collection values = entryToastMap.values();
            if (values != null) {
                for (Object element$iv : CollectionUtils5.v(values)) {
                    EntryToast toast = (EntryToast) element$iv;
                    if (toast.getId() != null && toast.getId() == questionId) {
                        targetToast = element$iv;
                        break;
                    }
                }
            }
        }

        if (targetToast == null) {
            ELog.debug("AssistantDataHolder", "recordQuestionClick: item missing, questionId=" + questionId);
            return;
        }
        EntryToast toast = (EntryToast) targetToast;
        Integer freq = toast.getPromptFrequency();
        // Value 1 overwrites the stored date with today's, value 2 adds the id to the once set,
        // and any other value is only logged.
        if (freq != null && freq == 1) {
            String today = ClockHelper.currentTimeValue().toString();
            dailyClickRecords.put(questionId, today);
            AssistantStorage.INSTANCE.saveDailyClickDates(dailyClickRecords);
            ELog.debug("AssistantDataHolder", "recordQuestionClick: frequency fact recorded, rule=DAILY_CLICK, questionId=" + questionId + ", date=" + today);
        } else if (freq != null && freq == 2) {
            onceClickIds.add(questionId);
            AssistantStorage.INSTANCE.saveOnceClickedIds(onceClickIds);
            ELog.debug("AssistantDataHolder", "recordQuestionClick: frequency fact recorded, rule=ONCE_CLICK, questionId=" + questionId);
        } else {
            ELog.debug("AssistantDataHolder", "recordQuestionClick: ignored, questionId=" + questionId + ", type=" + toast.getPromptFrequency());
        }
    }

    // recordScrollCollapsed
    public final void recordScrollCollapsed(int pageCode, long timestamp) {
        // Same guard and overwrite rule as recordManualClosed, applied to scroll collapses.
        if (pageCode == 0) {
            return;
        }
        scrollCollapseRecords.put(pageCode, timestamp);
        AssistantStorage.INSTANCE.saveScrollCloseTimes(scrollCollapseRecords);
        ELog.debug("AssistantDataHolder", "recordScrollCollapsed: frequency fact recorded, rule=SCROLL_COLLAPSE, page=" + pageCode + ", cooldown=" + formatDuration(scrollCollapseCooldownMs) + ", expiresAt=" + (timestamp + scrollCollapseCooldownMs));
    }

    /**
     * Removes this page's read set under the current key and saves the map even when nothing was
     * removed.
     */
    public final void resetReadStatus(int pageCode) {
        String key = buildQuestionKey(pageCode);
        Set<Long> removed = (Set) readRecords.remove(key);
        AssistantStorage.INSTANCE.saveReadQuestions(readRecords);
        ELog.debug("AssistantDataHolder", "resetReadStatus: frequency read reset, page=" + pageCode + ", count=" + (removed != null ? removed.size() : 0));
    }

    /**
     * Each rule expires at its recorded time plus its current cooldown, so a cooldown changed by
     * updateConfig also applies to events already recorded. The page is blocked while any rule is
     * active. Example: with a close and a scroll both at time 0 and default cooldowns, at 600000
     * ms the scroll rule (180000) has ended but the close rule (1800000) still blocks.
     */
    public final boolean shouldSkipBubble(int pageCode, long now) {
        if (pageCode == 0) {
            return false;
        } else {
            Long pauseTime = (Long) pagePauseRecords.get(pageCode);
            Long pauseExpires = pauseTime != null ? Long.valueOf(pauseTime + pagePauseCooldownMs) : null;
            Long closeTime = (Long) manualCloseRecords.get(pageCode);
            Long closeExpires = closeTime != null ? Long.valueOf(closeTime + manualCloseCooldownMs) : null;
            Long scrollTime = (Long) scrollCollapseRecords.get(pageCode);
            Long scrollExpires = scrollTime != null ? Long.valueOf(scrollTime + scrollCollapseCooldownMs) : null;

            // latest expiry among all cooldown rules
            long latestExpires = Math.max(
                    pauseExpires != null ? pauseExpires : Long.MIN_VALUE,
                    Math.max(
                            closeExpires != null ? closeExpires : Long.MIN_VALUE,
                            scrollExpires != null ? scrollExpires : Long.MIN_VALUE
                    )
            );

            // rules whose cooldown is still running
            String pauseReason = null;
            String closeReason = null;
            String scrollReason = null;

            // A reason is built only while now is before that rule's expiry; a time equal to the
            // expiry counts as ended.
            if (pauseExpires != null && now < pauseExpires) {
                long remaining = pauseExpires - now;
                pauseReason = "PAGE_PAUSE(cooldown=" + INSTANCE.formatDuration(pagePauseCooldownMs) + ", remaining=" + INSTANCE.formatDuration(remaining) + ", expiresAt=" + pauseExpires + ")";
            }
            if (closeExpires != null && now < closeExpires) {
                long remaining = closeExpires - now;
                closeReason = "MANUAL_CLOSE(cooldown=" + INSTANCE.formatDuration(manualCloseCooldownMs) + ", remaining=" + INSTANCE.formatDuration(remaining) + ", expiresAt=" + closeExpires + ")";
            }
            if (scrollExpires != null && now < scrollExpires) {
                long remaining = scrollExpires - now;
                scrollReason = "SCROLL_COLLAPSE(cooldown=" + INSTANCE.formatDuration(scrollCollapseCooldownMs) + ", remaining=" + INSTANCE.formatDuration(remaining) + ", expiresAt=" + scrollExpires + ")";
            }

            Collection allReasons = CollectionUtils5.n(pauseReason, closeReason, scrollReason);
            if (!allReasons.isEmpty()) {
                ELog.info("AssistantDataHolder", "shouldSkipBubble: decision=BLOCKED, page=" + pageCode + ", activeRules=" + allReasons);
                return true;
            } else {
                ELog.debug("AssistantDataHolder", "shouldSkipBubble: decision=ALLOWED, page=" + pageCode + ", latestExpiresAt=" + latestExpires);
                return false;
            }
        }
    }

    /**
     * The maps are stored as passed. A null seconds value keeps the current cooldown; others are
     * multiplied by 1000, so 90 becomes 90000 ms and logs as "90s". Nothing here is saved to
     * storage, and updateTime is later compared against ClockHelper.currentMillis.
     */
    public final void updateConfig(long updateTime, @NotNull Map<String, ? extends List<EntryToast>> entryToastMap, @NotNull Map<Integer, String> pageConfigMap, @Nullable Long pagePauseSeconds, @Nullable Long manualCloseSeconds, @Nullable Long scrollCollapseSeconds) {
        Intrinsics.checkNotNullParameter(entryToastMap, "entryToastMap");
        Intrinsics.checkNotNullParameter(pageConfigMap, "pageConfigMap");
        lastUpdateTime = updateTime;
        AssistantDataHolder.entryToastMap = entryToastMap;
        AssistantDataHolder.pageConfigMap = pageConfigMap;
        if (pagePauseSeconds != null) {
            pagePauseCooldownMs = pagePauseSeconds * 1000;
        }
        if (manualCloseSeconds != null) {
            manualCloseCooldownMs = manualCloseSeconds * 1000L;
        }
        if (scrollCollapseSeconds != null) {
            scrollCollapseCooldownMs = scrollCollapseSeconds * 1000L;
        }
        ELog.info("AssistantDataHolder", "update: frequency config, pagePause=" + formatDuration(pagePauseCooldownMs) + ", manualClose=" + formatDuration(manualCloseCooldownMs) + ", scrollCollapse=" + formatDuration(scrollCollapseCooldownMs));
    }

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private AssistantDataHolder() {
    }

    /**
     * Expired once more than 60000 ms have passed since lastUpdateTime; exactly 60000 ms still
     * counts as fresh.
     */
    public final boolean isDataExpired() {
        long now = ClockHelper.currentMillis();
        Long lastUpdate = lastUpdateTime;
        long ttlMs = 60_000L;
        return now - (lastUpdate != null ? lastUpdate : 0L) > ttlMs;
    }
}

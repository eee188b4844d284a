/*
 * Singleton holding smart-support toast state in static fields. One part is in-memory entry state
 * (lastId, entryItems, labels) set by restoreState and reset by clear. The other part is maps and
 * sets loaded from SmartSupportPreferences during class initialization. recordDefaultTime and
 * recordTime stamp the current time and save their whole map back. Three durations in milliseconds
 * default to 180000, 1800000 and 180000, and setDurations overrides them.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.base.smartsupport.EntryToastItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToastCache {
    private static boolean enabled;
    @Nullable
    private static Long lastId;
    @Nullable
    private static HashMap<String, ArrayList<EntryToastItem>> entryItems;
    @Nullable
    private static HashMap<Integer, String> labels;
    @NotNull
    public static final ToastCache INSTANCE = new ToastCache();
    /**
     * Read question ids per key, filled by load from getReadQuestions.
     */
    @NotNull
    private static Map<String, Set<Long>> idsByKey;
    /**
     * Time in milliseconds per page id, loaded from question close times and saved by
     * recordDefaultTime.
     */
    @NotNull
    private static Map<Integer, Long> defaultTimes;
    /**
     * Time in milliseconds per id, loaded from scroll question close times and saved by
     * recordTime.
     */
    @NotNull
    private static Map<Integer, Long> times;
    /**
     * Loaded from page pause times. No method here writes it back to preferences.
     */
    @NotNull
    private static Map<Integer, Long> cachedTimes;
    @NotNull
    private static Map<Long, String> names;
    @NotNull
    private static Set<Long> ids;
    /**
     * Stored in milliseconds. setDurations replaces these values from seconds.
     */
    private static long timeout;
    private static long maxAge;
    private static long minInterval;

    private ToastCache() {
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        ToastCache.enabled = enabled;
    }

    @Nullable
    public final Long getLastId() {
        return lastId;
    }

    public final void setLastId(@Nullable Long lastId) {
        ToastCache.lastId = lastId;
    }

    @Nullable
    public final HashMap<String, ArrayList<EntryToastItem>> getEntryItems() {
        return entryItems;
    }

    @Nullable
    public final HashMap<Integer, String> getLabels() {
        return labels;
    }

    @NotNull
    public final Map<String, Set<Long>> getIdsByKey() {
        // Returns the live map, so changes made through it alter the cached state directly.
        return idsByKey;
    }

    @NotNull
    public final Map<Integer, Long> getDefaultTimes() {
        return defaultTimes;
    }

    @NotNull
    public final Map<Integer, Long> getTimes() {
        return times;
    }

    @NotNull
    public final Map<Integer, Long> getCachedTimes() {
        return cachedTimes;
    }

    @NotNull
    public final Map<Long, String> getNames() {
        return names;
    }

    @NotNull
    public final Set<Long> getIds() {
        return ids;
    }

    public final long getTimeout() {
        return timeout;
    }

    public final long getMaxAge() {
        return maxAge;
    }

    public final long getMinInterval() {
        return minInterval;
    }

    public final void clear() {
        lastId = null;
        // Only the in-memory entry state resets. labels and everything loaded from preferences
        // stay as they are.
        HashMap<String, ArrayList<EntryToastItem>> items = entryItems;
        if (items != null) {
            items.clear();
        }
    }

    public final void load() {
        Map<String, Set<Long>> readQuestions = SmartSupportPreferences.INSTANCE.getReadQuestions();
        Map<String, Set<Long>> copied = new LinkedHashMap<>();

        // Each key's set goes through toMutableSet into a LinkedHashMap that keeps the order in
        // which the preferences map iterates.
        for (Map.Entry<String, Set<Long>> entry : readQuestions.entrySet()) {
            copied.put(entry.getKey(), CollectionUtils5.toMutableSet(entry.getValue()));
        }

        // Each field gets a new map instead of a merge, so load discards any in-memory changes not
        // yet saved.
        idsByKey = copied;
        SmartSupportPreferences preferences = SmartSupportPreferences.INSTANCE;
        cachedTimes = new LinkedHashMap<>(preferences.getPagePauseTimes());
        defaultTimes = new LinkedHashMap<>(preferences.getQuestionCloseTimes());
        times = new LinkedHashMap<>(preferences.getScrollQuestionCloseTimes());
        names = new LinkedHashMap<>(preferences.getQuestionDailyClickDates());
        ids = CollectionUtils5.toMutableSet(preferences.getOnceClickedQuestions());
    }

    public final void recordDefaultTime(@Nullable Integer pageId) {
        // Stamps the current time and saves the whole map after each call.
        defaultTimes.put(pageId != null ? pageId.intValue() : 0 /* ServiceFloatHelper.ServiceType.DEFAULT's code */, System.currentTimeMillis());
        SmartSupportPreferences.INSTANCE.saveQuestionCloseTimes(defaultTimes);
    }

    public final void recordTime(@Nullable Integer id) {
        // A null id records and saves nothing, unlike recordDefaultTime, which falls back to key
        // 0.
        if (id != null) {
            times.put(id, System.currentTimeMillis());
            SmartSupportPreferences.INSTANCE.saveScrollQuestionCloseTimes(times);
        }

    }

    public final void restoreState(@Nullable Long lastId, @Nullable HashMap<String, ArrayList<EntryToastItem>> entryItems, @Nullable HashMap<Integer, String> labels) {
        // Stores the given references as they are. Null arguments leave entryItems and labels null
        // until set again.
        ToastCache.lastId = lastId;
        ToastCache.entryItems = entryItems;
        ToastCache.labels = labels;
    }

    // Values are given in seconds and stored in milliseconds.
    public final void setDurations(@Nullable Long minIntervalSeconds, @Nullable Long maxAgeSeconds, @Nullable Long timeoutSeconds) {
        // A null argument keeps the current value. For example, setDurations(60L, null, null) sets
        // minInterval to 60000 and leaves maxAge and timeout unchanged.
        if (minIntervalSeconds != null) {
            minInterval = minIntervalSeconds.longValue() * 1000L;
        }

        if (maxAgeSeconds != null) {
            maxAge = maxAgeSeconds.longValue() * 1000L;
        }

        if (timeoutSeconds != null) {
            timeout = timeoutSeconds.longValue() * 1000L;
        }

    }

    static {
        // Empty defaults come first so every map is non-null before load replaces it.
        idsByKey = new LinkedHashMap<>();
        defaultTimes = new LinkedHashMap<>();
        times = new LinkedHashMap<>();
        cachedTimes = new LinkedHashMap<>();
        names = new LinkedHashMap<>();
        ids = new LinkedHashSet<>();
        timeout = 180000L;
        maxAge = 1800000L;
        minInterval = 180000L;
        // INSTANCE is assigned earlier in textual order, so it exists here and load runs once the
        // defaults are set. Loading the class therefore reads preferences.
        INSTANCE.load();
    }
}

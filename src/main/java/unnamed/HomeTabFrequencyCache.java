package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * In-memory records of the home tab bubbles, loaded once from HomeTabFrequencyPrefs: tab id to the
 * last enter, manual close and scroll hide time (ms), the cooldown after each, and the prompt
 * records.
 */
public final class HomeTabFrequencyCache {

    public static final HomeTabFrequencyCache INSTANCE = new HomeTabFrequencyCache();

    private final Map<Integer, Long> enterTimes = HomeTabFrequencyPrefs.INSTANCE.loadEnterTimes();
    private final Map<Integer, Long> closeTimes = HomeTabFrequencyPrefs.INSTANCE.loadCloseTimes();
    private final Map<Integer, Long> scrollHideTimes = HomeTabFrequencyPrefs.INSTANCE.loadScrollHideTimes();
    private final Map<Long, String> dailyPromptDates = HomeTabFrequencyPrefs.INSTANCE.loadDailyPromptDates();
    private final Set<Long> oncePromptIds = HomeTabFrequencyPrefs.INSTANCE.loadOncePromptIds();

    private HomeTabFrequencyCache() {
    }

    public Map<Integer, Long> getEnterTimes() {
        return enterTimes;
    }

    public Map<Integer, Long> getCloseTimes() {
        return closeTimes;
    }

    public Map<Integer, Long> getScrollHideTimes() {
        return scrollHideTimes;
    }

    public Map<Long, String> getDailyPromptDates() {
        return dailyPromptDates;
    }

    public Set<Long> getOncePromptIds() {
        return oncePromptIds;
    }

    /** Cooldown after a page enter: 3 minutes. */
    public long getEnterCooldownMs() {
        return 3 * 60_000L;
    }

    /** Cooldown after a manual close: 30 minutes. */
    public long getCloseCooldownMs() {
        return 30 * 60_000L;
    }

    /** Cooldown after a scroll hide: 3 minutes. */
    public long getScrollHideCooldownMs() {
        return 3 * 60_000L;
    }

    /** Stamps now as the tab's manual close time and saves the close times. */
    public void recordTime(int tabId) {
        closeTimes.put(tabId, System.currentTimeMillis());
        HomeTabFrequencyPrefs.INSTANCE.saveCloseTimes(closeTimes);
    }

    /** Stamps now as the tab's scroll hide time and saves the scroll hide times. */
    public void updateTime(int tabId) {
        scrollHideTimes.put(tabId, System.currentTimeMillis());
        HomeTabFrequencyPrefs.INSTANCE.saveScrollHideTimes(scrollHideTimes);
    }
}

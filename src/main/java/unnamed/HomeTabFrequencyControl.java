/*
 * Decides whether a home-tab bubble is still cooling down and records the events that start
 * cooldowns. Per-tab timestamps live in maps held by HomeTabFrequencyCache, and the changes made
 * here are written through to HomeTabFrequencyPrefs so the two stay in step. clearAll empties all
 * three timestamp maps and persists the empty maps. recordPrompt tracks prompts with a daily or a
 * one-time frequency separately.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.smartsupport.EntryToastItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class HomeTabFrequencyControl {

    @NotNull
    public static final HomeTabFrequencyControl INSTANCE = new HomeTabFrequencyControl();

    private HomeTabFrequencyControl() {}

    @JvmStatic
    public static void clearAll() {
        // The maps are cleared first so the saves that follow persist empty maps.
        HomeTabFrequencyCache cache = HomeTabFrequencyCache.INSTANCE;
        cache.getEnterTimes().clear();
        cache.getCloseTimes().clear();
        cache.getScrollHideTimes().clear();
        HomeTabFrequencyPrefs prefs = HomeTabFrequencyPrefs.INSTANCE;
        prefs.saveEnterTimes(cache.getEnterTimes());
        prefs.saveCloseTimes(cache.getCloseTimes());
        prefs.saveScrollHideTimes(cache.getScrollHideTimes());
        ELog.warn("HomeTabFrequencyControl", "HomeTabFrequencyControl：首页 Tab 气泡三类冷却记录已清空");
    }

    @JvmStatic
    public static boolean isCoolingDown(int serviceType) {
        HomeTabFrequencyControl control = INSTANCE;
        HomeTabFrequencyCache cache = HomeTabFrequencyCache.INSTANCE;
        // Checks run in order enter, close, scroll-hide; the first still cooling returns true and
        // only it is logged. An absent entry becomes 0, so the elapsed time is the whole epoch
        // time and the check passes unless the cooldown is longer.
        Long enterTime = cache.getEnterTimes().get(serviceType);
        if (control.isInCooldown(serviceType, enterTime != null ? enterTime.longValue() : 0L,
                cache.getEnterCooldownMs(), "页面重复进入")) {
            return true;
        }
        Long closeTime = cache.getCloseTimes().get(serviceType);
        if (control.isInCooldown(serviceType, closeTime != null ? closeTime.longValue() : 0L,
                cache.getCloseCooldownMs(), "手动关闭")) {
            return true;
        }
        Long hideTime = cache.getScrollHideTimes().get(serviceType);
        return control.isInCooldown(serviceType, hideTime != null ? hideTime.longValue() : 0L,
                cache.getScrollHideCooldownMs(), "滚动隐藏");
    }

    private boolean isInCooldown(int tabId, long lastTimeMillis, long cooldownMillis, String label) {
        // A visit 20000 ms ago against a 60000 ms cooldown gives 20000 < 60000, so it is cooling;
        // at exactly 60000 ms it is not. A timestamp in the future gives a negative interval and
        // counts as cooling.
        long intervalMillis = System.currentTimeMillis() - lastTimeMillis;
        if (intervalMillis >= cooldownMillis) {
            return false;
        }
        ELog.warn("HomeTabFrequencyControl", "HomeTabFrequencyControl：" + label + "冷却中，serviceType=" + tabId + "，intervalMs=" + intervalMillis + "，cooldownMs=" + cooldownMillis);
        return true;
    }

    @JvmStatic
    public static void recordVisit(int tabId) {
        HomeTabFrequencyCache cache = HomeTabFrequencyCache.INSTANCE;
        // Stores the current time for this tab, replacing any older visit, then saves the whole
        // map.
        cache.getEnterTimes().put(Integer.valueOf(tabId), Long.valueOf(System.currentTimeMillis()));
        HomeTabFrequencyPrefs.INSTANCE.saveEnterTimes(cache.getEnterTimes());
    }

    @JvmStatic
    public static void recordClose(int tabId) {
        // Unlike recordVisit, close and hide hand the tab id to the cache's own methods instead of
        // writing the maps here.
        HomeTabFrequencyCache.INSTANCE.recordTime(tabId);
    }

    @JvmStatic
    public static void recordHide(int tabId) {
        HomeTabFrequencyCache.INSTANCE.updateTime(tabId);
    }

    @JvmStatic
    public static void recordPrompt(@NotNull EntryToastItem item) {
        Long idValue = item.getId();
        // Items without an id are ignored.
        if (idValue == null) {
            return;
        }
        long id = idValue.longValue();
        Integer frequency = item.getPromptFrequency();
        // Frequency 1 stores today's yyyyMMdd key for the id; frequency 2 adds the id to the
        // one-time set; null or any other value records nothing.
        if (frequency != null && frequency == 1) {
            HomeTabFrequencyCache.INSTANCE.getDailyPromptDates().put(Long.valueOf(id), HomeTabFrequencyControl.INSTANCE.getTodayKey());
            HomeTabFrequencyPrefs.INSTANCE.saveDailyPromptDates(HomeTabFrequencyCache.INSTANCE.getDailyPromptDates());
        } else if (frequency != null && frequency == 2) {
            HomeTabFrequencyCache.INSTANCE.getOncePromptIds().add(Long.valueOf(id));
            HomeTabFrequencyPrefs.INSTANCE.saveOncePromptIds(HomeTabFrequencyCache.INSTANCE.getOncePromptIds());
        }
    }

    private String getTodayKey() {
        // Formatted with the default locale on each call.
        String format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        return format;
    }
}

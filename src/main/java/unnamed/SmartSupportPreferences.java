/*
 * Singleton over one SharedPreferences file for the smart-support feature. Scalars are stored
 * directly, and collections are stored as JSON strings through JsonUtils2 and read back with
 * TypeToken subclasses that keep their generic types. Question and page-time entries are keyed per
 * merchant and account through scopeKey. The AI tip flag, position, side, home flag, entry config
 * and read questions use global keys. Every getter returns a default or an empty collection rather
 * than null.
 */
package unnamed;

import android.content.SharedPreferences;

import com.sankuai.ng.common.info.UserCenter;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import com.sankuai.ngboss.mainfeature.base.smartsupport.EntryToastItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SmartSupportPreferences {

    @NotNull
    private static final SharedPreferences prefs;
    /**
     * A single editor is shared by every setter, and each setter ends with apply so its puts are
     * not left pending for another method to commit.
     */
    private static final SharedPreferences.Editor editor;
    @NotNull
    public static final SmartSupportPreferences INSTANCE = new SmartSupportPreferences();

    static {
        // Mode 0 is Context.MODE_PRIVATE. The file is opened once when the class loads, so
        // AppContextHolder needs a context by then.
        prefs = AppContextHolder.getContext().getSharedPreferences("SmartSupportDataPreferences", 0);
        editor = prefs.edit();
    }

    private SmartSupportPreferences() {
    }

    /**
     * 为按账号隔离的数据作用域化 key（避免不同账号之间共享状态）
     */
    private String scopeKey(String baseKey) {
        String merchantNo = RuntimeEnv.Companion.getInstance().getMerchantNo();
        int employeeId = UserCenter.getInstance2().getAccountId();
        // When the merchant number is empty no suffix is added, so data saved then is shared
        // across accounts. Example: base "k", merchant "M1" and account 42 give "k_M1_42".
        boolean isValid = !merchantNo.isEmpty();
        String suffix = isValid ? ("_" + merchantNo + "_" + employeeId) : "";
        return baseKey + suffix;
    }

    public final void setAiUpgradeTips(boolean aiUpgradeTips) {
        editor.putBoolean("SP_AI_UPGRADE_TIPS", aiUpgradeTips).apply();
    }

    public final boolean isAiUpgradeTipsEnabled() {
        return prefs.getBoolean("SP_AI_UPGRADE_TIPS", false);
    }

    // ===================== DORA位置 =====================

    public final void saveDoraPosition(float x, float y) {
        editor.putFloat("dora_x", x);
        editor.putFloat("dora_y", y);
        editor.apply();
    }

    @NotNull
    public final kotlin.Pair<Float, Float> getDoraPosition() {
        // Returns (0, 0) when nothing has been saved. hasDoraPosition tells that case apart from a
        // saved origin.
        return new kotlin.Pair<>(prefs.getFloat("dora_x", 0f), prefs.getFloat("dora_y", 0f));
    }

    public final boolean hasDoraPosition() {
        // Both coordinates must be present.
        return prefs.contains("dora_x") && prefs.contains("dora_y");
    }

    // ===================== 左右位置 =====================

    public final void setShowOnLeft(boolean left) {
        editor.putBoolean("show_on_left", left);
        editor.apply();
    }

    /**
     * Not account-scoped; defaults to false (right side) when never set.
     */
    public final boolean isShowOnLeft() {
        return prefs.getBoolean("show_on_left", false);
    }

    public final void dismissHomeQuestion() {
        // Writes false under a global key, and no method in this class sets it back to true.
        editor.putBoolean("home_question", false);
        editor.apply();
    }

    // ===================== 入口config =====================

    public final void saveEntryToastConfig(@Nullable Long refreshTime,
                                           @Nullable HashMap<String, ArrayList<EntryToastItem>> entryToastItems,
                                           @Nullable HashMap<Integer, String> entryConfigItems) {
        // A null refresh time is stored as 0.
        editor.putLong("smart_support_data_refresh_time", refreshTime != null ? refreshTime : 0L);

        String entryToastJson = JsonUtils2.toJson(entryToastItems);
        editor.putString("smart_support_data_entry_toast_map", entryToastJson);

        String entryConfigJson = JsonUtils2.toJson(entryConfigItems);
        editor.putString("smart_support_data_entry_config_map", entryConfigJson);

        editor.apply();
    }

    public final void clearEntryToastCache() {
        // Only the refresh time and the toast map are removed, and the entry config map is left in
        // place.
        editor.remove("smart_support_data_refresh_time");
        editor.remove("smart_support_data_entry_toast_map");
        editor.apply();
    }

    // ===================== 一次性点击问题（按账号隔离） =====================

    public final void saveOnceClickedQuestions(@NotNull Set<Long> questions) {
        // The key is scoped per merchant and account, so a read made under a different merchant or
        // account sees nothing.
        editor.putString(scopeKey("smart_support_once_clicked_questions"), JsonUtils2.toJson(questions)).apply();
    }

    @NotNull
    public final Set<Long> getOnceClickedQuestions() {
        String json = prefs.getString(scopeKey("smart_support_once_clicked_questions"), "");
        // The TypeToken subclass keeps the Set<Long> type at runtime, which erasure would
        // otherwise lose.
        Type type = new OnceClickedQuestionsType().getType();
        Set<Long> result = (Set<Long>) JsonUtils2.fromJson(json, type);
        // A null parse result becomes Kotlin's read-only empty set, so callers never get null but
        // must copy it before adding.
        return result != null ? result : kotlin.collections.SetsKt.emptySet();
    }

    // ===================== 页面暂停时间 =====================

    public final void savePagePauseTimes(@NotNull Map<Integer, Long> map) {
        editor.putString(scopeKey("smart_support_page_pause_time"), JsonUtils2.toJson(map)).apply();
    }

    @NotNull
    public final Map<Integer, Long> getPagePauseTimes() {
        String json = prefs.getString(scopeKey("smart_support_page_pause_time"), "");
        Type type = new PagePauseTimesType().getType();
        Map<Integer, Long> result = (Map<Integer, Long>) JsonUtils2.fromJson(json, type);
        return result != null ? result : kotlin.collections.MapsKt.emptyMap();
    }

    // ===================== 滚动问题关闭时间 =====================

    public final void saveScrollQuestionCloseTimes(@NotNull Map<Integer, Long> map) {
        editor.putString(scopeKey("smart_support_scroll_question_close_time"), JsonUtils2.toJson(map)).apply();
    }

    @NotNull
    public final Map<Integer, Long> getScrollQuestionCloseTimes() {
        String json = prefs.getString(scopeKey("smart_support_scroll_question_close_time"), "");
        Type type = new ScrollQuestionCloseTimesType().getType();
        Map<Integer, Long> result = (Map<Integer, Long>) JsonUtils2.fromJson(json, type);
        return result != null ? result : kotlin.collections.MapsKt.emptyMap();
    }

    // ===================== 问题关闭时间 =====================

    public final void saveQuestionCloseTimes(@NotNull Map<Integer, Long> map) {
        editor.putString(scopeKey("smart_support_question_close_time"), JsonUtils2.toJson(map)).apply();
    }

    @NotNull
    public final Map<Integer, Long> getQuestionCloseTimes() {
        String json = prefs.getString(scopeKey("smart_support_question_close_time"), "");
        Type type = new QuestionCloseTimesType().getType();
        Map<Integer, Long> result = (Map<Integer, Long>) JsonUtils2.fromJson(json, type);
        return result != null ? result : kotlin.collections.MapsKt.emptyMap();
    }

    // ===================== 每日点击日期 =====================

    public final void saveQuestionDailyClickDates(@NotNull Map<Long, String> map) {
        editor.putString(scopeKey("smart_support_question_daily_click_date"), JsonUtils2.toJson(map)).apply();
    }

    @NotNull
    public final Map<Long, String> getQuestionDailyClickDates() {
        String json = prefs.getString(scopeKey("smart_support_question_daily_click_date"), "");
        Type type = new QuestionDailyClickDatesType().getType();
        Map<Long, String> result = (Map<Long, String>) JsonUtils2.fromJson(json, type);
        return result != null ? result : kotlin.collections.MapsKt.emptyMap();
    }

    // ===================== 已读问题 =====================

    public final void saveReadQuestions(@NotNull Map<String, ? extends Set<Long>> map) {
        // Unlike the question entries above, this key is not account-scoped, and the map's String
        // keys are its only partitioning.
        editor.putString("smart_support_read_questions", JsonUtils2.toJson(map)).apply();
    }

    @NotNull
    public final Map<String, Set<Long>> getReadQuestions() {
        String json = prefs.getString("smart_support_read_questions", "");
        Type type = new ReadQuestionsType().getType();
        Map<String, Set<Long>> result = (Map<String, Set<Long>>) JsonUtils2.fromJson(json, type);
        return result != null ? result : kotlin.collections.MapsKt.emptyMap();
    }
}

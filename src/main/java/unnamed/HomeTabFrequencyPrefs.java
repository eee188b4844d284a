package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Persists the home tab bubble records of HomeTabFrequencyCache in the app's default store, each
 * as a JSON string under its own key.
 */
public final class HomeTabFrequencyPrefs {

    public static final HomeTabFrequencyPrefs INSTANCE = new HomeTabFrequencyPrefs();

    private static final String KEY_ENTER_TIMES = "home_tab_enter_times";
    private static final String KEY_CLOSE_TIMES = "home_tab_close_times";
    private static final String KEY_SCROLL_HIDE_TIMES = "home_tab_scroll_hide_times";
    private static final String KEY_DAILY_PROMPT_DATES = "home_tab_daily_prompt_dates";
    private static final String KEY_ONCE_PROMPT_IDS = "home_tab_once_prompt_ids";

    private HomeTabFrequencyPrefs() {
    }

    /** Saves the tab id to enter time map. */
    public void saveEnterTimes(Map<Integer, Long> times) {
        put(KEY_ENTER_TIMES, toJson(times));
    }

    /** Saves the tab id to manual close time map. */
    public void saveCloseTimes(Map<Integer, Long> times) {
        put(KEY_CLOSE_TIMES, toJson(times));
    }

    /** Saves the tab id to scroll hide time map. */
    public void saveScrollHideTimes(Map<Integer, Long> times) {
        put(KEY_SCROLL_HIDE_TIMES, toJson(times));
    }

    /** Saves the prompt id to day key ("yyyyMMdd") map of daily prompts. */
    public void saveDailyPromptDates(Map<Long, String> dates) {
        put(KEY_DAILY_PROMPT_DATES, toJson(dates));
    }

    /** Saves the ids of prompts shown only once. */
    public void saveOncePromptIds(Set<Long> ids) {
        put(KEY_ONCE_PROMPT_IDS, new JSONArray(ids).toString());
    }

    /** Returns the stored enter times, empty when none are stored. */
    public Map<Integer, Long> loadEnterTimes() {
        return loadTimes(KEY_ENTER_TIMES);
    }

    /** Returns the stored manual close times. */
    public Map<Integer, Long> loadCloseTimes() {
        return loadTimes(KEY_CLOSE_TIMES);
    }

    /** Returns the stored scroll hide times. */
    public Map<Integer, Long> loadScrollHideTimes() {
        return loadTimes(KEY_SCROLL_HIDE_TIMES);
    }

    /** Returns the stored daily prompt dates. */
    public Map<Long, String> loadDailyPromptDates() {
        Map<Long, String> result = new LinkedHashMap<>();
        try {
            JSONObject json = new JSONObject(get(KEY_DAILY_PROMPT_DATES, "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.put(Long.valueOf(key), json.getString(key));
            }
        } catch (JSONException | NumberFormatException e) {
            result.clear();
        }
        return result;
    }

    /** Returns the stored ids of prompts shown only once. */
    public Set<Long> loadOncePromptIds() {
        Set<Long> result = new LinkedHashSet<>();
        try {
            JSONArray json = new JSONArray(get(KEY_ONCE_PROMPT_IDS, "[]"));
            for (int i = 0; i < json.length(); i++) {
                result.add(json.getLong(i));
            }
        } catch (JSONException e) {
            result.clear();
        }
        return result;
    }

    private Map<Integer, Long> loadTimes(String key) {
        Map<Integer, Long> result = new LinkedHashMap<>();
        try {
            JSONObject json = new JSONObject(get(key, "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String tabId = keys.next();
                result.put(Integer.valueOf(tabId), json.getLong(tabId));
            }
        } catch (JSONException | NumberFormatException e) {
            result.clear();
        }
        return result;
    }

    private String toJson(Map<?, ?> map) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                json.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } catch (JSONException e) {
            // A null key only; nothing else throws here.
        }
        return json.toString();
    }

    private String get(String key, String defaultValue) {
        String value = StorageProvider.getPreference().getString(key, defaultValue);
        return value != null ? value : defaultValue;
    }

    private void put(String key, String value) {
        StorageProvider.getPreference().putString(key, value);
    }
}

/*
 * Declares a reporter keyed by action key: event logging with a change listener, typed reads and
 * removal under an extra story key, timed records with a field map and time unit, and an on/off
 * switch.
 */
package unnamed;

import com.google.gson.JsonArray;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface StatsReporter {

    void logEvent(String actionKey, ConfigChangeListener modifyChanger);

    boolean getBoolean(String actionKey, String storyKey, boolean defaultExpectValue);

    int getInt(String actionKey, String storyKey, int defaultExpectValue);

    JsonArray getJsonArray(String actionKey, String storyKey);

    void remove(String actionKey, String storyKey);

    void recordTimed(String actionKey, Map<String, Object> field, long modifier, long params, TimeUnit recordTimed);

    void setEnabled(boolean isEnabled);
}

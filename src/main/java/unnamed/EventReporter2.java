/*
 * Tags an event as a personal case: sendPersonalCaseEvent adds a fixed type pair to the string map
 * and hands off to reportEvent, which sets the flag and logs through PerfLogger.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EventReporter2 {

    private static void reportEvent(Context context, StatisticEvent statisticEvent, String labelKey, String labelValue, Map<String, Float> valueMap, Map<String, String> stringMap) {
        // A null event is replaced by a new one. A passed-in event is modified in place, so the
        // caller's object keeps personalCase set afterwards.
        StatisticEvent target = ((statisticEvent == null) ? new StatisticEvent() : statisticEvent);
        target.personalCase = true;
        PerfLogger.log(context, labelKey, labelValue, target, valueMap, stringMap);
    }

    public static void sendPersonalCaseEvent(Context context, StatisticEvent statisticEvent, String labelKey, String labelValue) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("PERSONAL_CASE_EVENT_TYPE", "PERSONAL_CASE_PIPELINE_TYPE");
        reportEvent(context, statisticEvent, labelKey, labelValue, null, stringMap);
    }

}

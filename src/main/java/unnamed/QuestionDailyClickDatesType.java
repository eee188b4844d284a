/*
 * Gson TypeToken that keeps Map<Long, String> for reading daily click dates.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class QuestionDailyClickDatesType extends TypeToken<Map<Long, ? extends String>> {
    QuestionDailyClickDatesType() {
    }
}

/*
 * Gson TypeToken that keeps Map<Integer, Long> for reading question close times.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class QuestionCloseTimesType extends TypeToken<Map<Integer, ? extends Long>> {
    QuestionCloseTimesType() {
    }
}

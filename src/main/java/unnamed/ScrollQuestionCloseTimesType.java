/*
 * Gson TypeToken that keeps Map<Integer, Long> for reading scroll-question close times.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ScrollQuestionCloseTimesType extends TypeToken<Map<Integer, ? extends Long>> {
    ScrollQuestionCloseTimesType() {
    }
}

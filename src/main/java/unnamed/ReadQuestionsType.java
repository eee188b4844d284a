/*
 * Gson TypeToken that keeps Map<String, Set<Long>> for reading read questions.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.Set;

public final class ReadQuestionsType extends TypeToken<Map<String, ? extends Set<? extends Long>>> {
    ReadQuestionsType() {
    }
}

/*
 * Gson TypeToken that keeps Map<Integer, Long> for reading page pause times.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class PagePauseTimesType extends TypeToken<Map<Integer, ? extends Long>> {
    PagePauseTimesType() {
    }
}

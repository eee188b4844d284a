/*
 * Supplies a map of named long values.
 */
package unnamed;

import java.util.Map;

public interface LongValueSource {
    Map<String, Long> getLongValues();
}

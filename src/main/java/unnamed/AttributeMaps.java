/*
 * Holds two attribute maps keyed by name, one with string values and one with float values.
 */
package unnamed;

import java.util.Map;

public final class AttributeMaps {
    Map<String, String> stringAttributes;
    Map<String, Float> floatAttributes;

    public AttributeMaps(Map<String, String> s, Map<String, Float> f) {
        this.stringAttributes = s;
        this.floatAttributes = f;
    }
}

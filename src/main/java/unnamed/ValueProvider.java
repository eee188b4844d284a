/*
 * Abstract source of values per fragment: subclasses must implement applyValue, and getValues
 * returns null unless it is overridden.
 */
package unnamed;

import java.util.Map;

public abstract class ValueProvider {

    public abstract void applyValue(String fragmentId, boolean applicable, boolean includeY);

    public Map<String, String> getValues(String fragmentId, boolean includeY) {
        return null;
    }
}

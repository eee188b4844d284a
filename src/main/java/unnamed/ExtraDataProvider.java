/*
 * Returns a map of extra values for the named page.
 */
package unnamed;

import java.util.Map;

public interface ExtraDataProvider {
    Map<String, Object> getExtraData(String pageName);
}

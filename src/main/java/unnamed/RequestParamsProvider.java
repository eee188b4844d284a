/*
 * Supplies the base and extra parameter maps for a request.
 */
package unnamed;

import java.util.Map;

public interface RequestParamsProvider {
    Map<String, Object> getParams();

    Map<String, Object> getExtraParams();
}

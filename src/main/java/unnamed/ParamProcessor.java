/*
 * Contract with two hooks, each given a parameter map and an options map: one for defaults, one
 * for overrides.
 */
package unnamed;

import java.util.Map;

public interface ParamProcessor {
    void applyDefaults(Map<String, Object> params, Map<String, Object> options);

    void applyOverrides(Map<String, Object> params, Map<String, Object> options);
}

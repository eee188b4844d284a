/*
 * Read-only config accessors for name, code, params, URL and level.
 */
package unnamed;

import org.json.JSONObject;

public interface YodaConfig {
    String getName();

    int getCode();

    JSONObject getParams();

    String getUrl();

    int getLevel();
}

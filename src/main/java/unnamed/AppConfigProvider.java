/*
 * Supplies the app config object, a map of named parameters and a debug flag.
 */
package unnamed;

import java.util.HashMap;

public interface AppConfigProvider {
    AppConfig getConfig();
    HashMap<String, Object> getParams();
    boolean isDebug();
}

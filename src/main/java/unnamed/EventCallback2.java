/*
 * Callback that receives an event for one SdkType together with its parameter map.
 */
package unnamed;

import java.util.Map;

public interface EventCallback2 {
    void onEvent(SdkType type, Map<String, Object> params);
}

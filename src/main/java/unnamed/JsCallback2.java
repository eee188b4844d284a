/*
 * Two-outcome callback: onSuccess receives a result map, and onError receives a message string.
 */
package unnamed;

import java.util.Map;

public interface JsCallback2 {
    void onSuccess(Map<String, Object> map);

    void onError(String msg);
}

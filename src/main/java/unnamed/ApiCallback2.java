/*
 * Extends ApiCallback4 with three notifications: a named event with a result map, an error, and a
 * JSON result.
 */
package unnamed;

import java.util.HashMap;

public interface ApiCallback2 extends ApiCallback4 {
    void onEvent(String event, HashMap<String, Object> result);
    void onError(String code, String err, String url);
    void onResult(com.meituan.mmp.lib.p page, int tabConfigHashCode, int reqCode, String resultJson);
}

/*
 * Contract for invoking mini-app APIs by event name with string params and a callback, plus token
 * and availability queries.
 */
package unnamed;

import com.meituan.mmp.main.IApiCallback;

public interface MiniAppBridge {

    void invokeApi(String event, String params, IApiCallback cb);

    String getToken();

    boolean isAvailable();
}

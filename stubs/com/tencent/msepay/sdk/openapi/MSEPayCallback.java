// Stand-in for the MSE pay SDK's MSEPayCallback (Tencent, not public, not served here): receives the
// outcome of a payment page.
package com.tencent.msepay.sdk.openapi;

import java.util.Map;

public interface MSEPayCallback {
    /**
     * code is the page's result code; result holds "order_no" and "pay_status" when the page sent
     * them.
     */
    void onReceiveResult(int code, Map<String, Object> result);
}

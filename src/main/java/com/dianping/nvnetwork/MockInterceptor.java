/*
 * Rx interceptor that, while both the global debug flag and its own enabled flag are set, rewrites
 * each request against a static mock host via MockRequests before continuing the chain.
 */
package com.dianping.nvnetwork;

import rx.Observable;

public class MockInterceptor implements RxInterceptor {
    private static String mockHost = "http://appmock.example";
    private static volatile MockInterceptor instance = null;
    /**
     * Package-visible so DebugInterceptor can read it directly.
     */
    boolean enabled = false;

    public static MockInterceptor getInstance() {
        if (instance == null) {
            synchronized (MockInterceptor.class) {
                if (instance == null) {
                    instance = new MockInterceptor();
                }
            }
        }
        return instance;
    }

    public void setDebugMode(boolean debugEnabled, boolean switchImmediation) {
        // The flag and tunnel address only change on a real transition, so repeating the current
        // value does nothing.
        if (enabled == debugEnabled) {
            return;
        }
        enabled = debugEnabled;
        // With switchImmediation, enabling points the debug tunnel at the configured tunnel host
        // on port 443 and disabling clears it with null and 0; otherwise only the flag changes.
        if (switchImmediation) {
            if (debugEnabled) {
                NVGlobal.debugTunnelAddress(NetworkConfig.getConfig().getTunnelHost(), 443);
            } else {
                NVGlobal.debugTunnelAddress(null, 0);
            }
        }
    }

    @Override
    public Observable<Response> intercept(Chain chain) {
        Request request = chain.request();
        if (NVGlobal.debug() && enabled) {
            request = mockRequest(request);
            return chain.proceed(request);
        }
        return chain.proceed(request);
    }

    Request mockRequest(Request origin) {
        return MockRequests.mock(origin, mockHost);
    }

    public void setMockHost(String mockHost) {
        MockInterceptor.mockHost = mockHost;
    }
}

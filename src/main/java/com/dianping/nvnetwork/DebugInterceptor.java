/*
 * Interceptor that, when both the global debug flag and the shared MockInterceptor's enabled flag
 * are on, sends each request through that mock's rewrite before passing it on. Its setters only
 * forward to the MockInterceptor singleton, so that object holds all debug state.
 */
package com.dianping.nvnetwork;

public class DebugInterceptor implements Interceptor2 {
    private static volatile DebugInterceptor instance = null;

    /**
     * Creates the single instance lazily with double-checked locking; the volatile field keeps
     * other threads from seeing a half-built object.
     */
    public static DebugInterceptor getInstance() {
        if (instance == null) {
            synchronized (DebugInterceptor.class) {
                if (instance == null) {
                    instance = new DebugInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public Response intercept(Chain chain) {
        Request request = chain.request();
        if (NVGlobal.debug() && MockInterceptor.getInstance().enabled) {
            request = MockInterceptor.getInstance().mockRequest(request);
            return chain.proceed(request);
        }
        return chain.proceed(request);
    }


    public void setDebugEnabled(boolean debugEnabled) {
        applyDebug(debugEnabled, true);
    }

    public void applyDebug(boolean debugEnabled, boolean switchImmediation) {
        MockInterceptor.getInstance().setDebugMode(debugEnabled, switchImmediation);
    }

    public void setMockHost(String mockHost) {
        MockInterceptor.getInstance().setMockHost(mockHost);
    }
}

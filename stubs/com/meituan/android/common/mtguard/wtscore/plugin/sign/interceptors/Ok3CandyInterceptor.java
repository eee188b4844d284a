// Stand-in for the MTGuard security SDK's Ok3CandyInterceptor (OkHttp3 request signing, not in
// this build): it has no signing service, so requests pass through unsigned.
package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class Ok3CandyInterceptor implements Interceptor {
    public Ok3CandyInterceptor(Context context) {
    }

    /** Proceeds with the request unchanged. */
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

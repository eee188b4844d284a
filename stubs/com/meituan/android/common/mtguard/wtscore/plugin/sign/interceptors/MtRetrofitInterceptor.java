// Stand-in for the MTGuard security SDK's MtRetrofitInterceptor (request signing, not in this
// build): it has no signing service, so requests pass through unsigned (no "mtgsig" header).
package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import android.content.Context;

import com.sankuai.meituan.retrofit2.Interceptor2;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class MtRetrofitInterceptor implements Interceptor2 {
    public MtRetrofitInterceptor() {
    }

    public MtRetrofitInterceptor(Context context) {
    }

    /** Proceeds with the request unchanged. */
    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

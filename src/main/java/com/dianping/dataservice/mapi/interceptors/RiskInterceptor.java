/*
 * When the risk component is enabled, hands the chain to RiskControlInterceptor through a wrapper
 * that counts proceed calls; otherwise it proceeds directly. If the risk code throws before
 * calling proceed, the error is logged and the request continues as if risk control were off. If
 * it had already proceeded, the exception is rethrown so the chain is not run a second time.
 */
package com.dianping.dataservice.mapi.interceptors;

import android.content.Context;

import unnamed.MApiLog;
import unnamed.MapiConfig;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.android.risk.mapi.interceptors.RiskControlInterceptor;

import rx.Observable;

class RiskInterceptor implements RxInterceptor {
    private final RiskControlInterceptor riskInterceptor;

    public RiskInterceptor(Context context) {
        riskInterceptor = new RiskControlInterceptor(context);
    }

    @Override
    public Observable<Response> intercept(final Chain chain) {
        if (MapiConfig.getInstance().isRiskComponentEnabled()) {
            CountingChain countingChain = new CountingChain(chain);
            // Only exceptions thrown synchronously from intercept are caught; errors emitted later
            // by the returned Observable pass through untouched.
            try {
                return riskInterceptor.intercept(countingChain);
            } catch (Throwable e) {
                // 如果风控内部调用了 Chain 的方法，以这些调用的结果为准（这样子才符合拦截器链的预期）
                if (countingChain.callCount > 0) {
                    throw e;
                } else {
                    MApiLog.logError("risk.handle.error", "[RISK] Risk component error.", e, true);
                    return chain.proceed(chain.request());
                }
            }
        } else {
            return chain.proceed(chain.request());
        }
    }

    private static final class CountingChain implements Chain {
        private Chain next;
        /**
         * Incremented on each proceed; the catch block only tests whether it is above zero.
         */
        private int callCount = 0;

        public CountingChain(Chain next) {
            this.next = next;
        }

        @Override
        public Request request() {
            return next.request();
        }

        @Override
        public Observable<Response> proceed(Request request) {
            callCount ++;
            return next.proceed(request);
        }
    }
}

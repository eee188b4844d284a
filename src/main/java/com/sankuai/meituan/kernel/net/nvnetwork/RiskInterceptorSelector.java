/*
 * For each request, chooses between two delegate interceptors and runs the request through the
 * chosen one. The risk delegate is used only when both the tunnel switch and the context's config
 * switch are on; otherwise the candy delegate is used. Both switches are read on every call, so a
 * toggle applies from the next request.
 */
package com.sankuai.meituan.kernel.net.nvnetwork;

import android.content.Context;

import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.NVCandyInterceptor;
import com.sankuai.meituan.kernel.net.tunnel.TunnelConfigManager;
import com.sankuai.meituan.kernel.net.utils.NetConfigUtils;

import rx.Observable;

/**
 * 风控插件和能耐插件根据tunnel开关情况进行选择
 */
public class RiskInterceptorSelector implements RxInterceptor {
    private final Context context;

    public RiskInterceptorSelector(Context context) {
        this.context = context;
    }

    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        RxInterceptor riskInterceptor;
        if (TunnelConfigManager.isRiskComponentEnabled() && NetConfigUtils.isRiskInterceptorEnabled(context)) {
            riskInterceptor = InterceptorHolder.getRiskInterceptor(context);
        } else {
            riskInterceptor = InterceptorHolder.getCandyInterceptor(context);
        }
        try {
            // Only exceptions thrown synchronously by the delegate are caught here. They are
            // turned into a single emitted response, so callers always get an Observable rather
            // than an exception.
            return riskInterceptor.intercept(chain);
        } catch (Exception e) {
            return Observable.just(new Response.a().c(-1).a(e).a());
        }
    }

    /**
     * 初始化风控插件和能耐插件
     */
    private static class InterceptorHolder {
        /**
         * Each delegate is created lazily at most once and shared by all selector instances.
         * volatile together with the double check under the class lock keeps two threads from each
         * building one.
         */
        private volatile static RxInterceptor riskInterceptor = null;
        private volatile static RxInterceptor candyInterceptor = null;

        private static RxInterceptor getRiskInterceptor(Context context) {
            if (riskInterceptor == null) {
                synchronized (InterceptorHolder.class) {
                    if (riskInterceptor == null) {
                        // The Context from whichever caller creates the instance first is the one
                        // it keeps.
                        riskInterceptor = new com.meituan.android.risk.mtretrofit.interceptors.a(context);
                    }
                }
            }
            return riskInterceptor;
        }

        private static RxInterceptor getCandyInterceptor(Context context) {
            if (candyInterceptor == null) {
                synchronized (InterceptorHolder.class) {
                    if (candyInterceptor == null) {
                        candyInterceptor = new NVCandyInterceptor(context);
                    }
                }
            }
            return candyInterceptor;
        }
    }
}

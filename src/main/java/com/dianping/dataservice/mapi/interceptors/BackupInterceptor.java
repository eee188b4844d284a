/*
 * Holds a named slot in the chain and looks up a registry interceptor by that name on every call.
 * It delegates to that interceptor if one is found, or proceeds with the unchanged request when
 * nothing is registered under the name.
 */
package com.dianping.dataservice.mapi.interceptors;

import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import rx.Observable;

class BackupInterceptor implements RxInterceptor {
    private final String name;

    public BackupInterceptor(String name) {
        this.name = name;
    }

    private RxInterceptor getInterceptor() {
        return InterceptorRegistry.getInstance().findInterceptor(name);
    }

    @Override
    public Observable<Response> intercept(Chain chain) {
        RxInterceptor interceptor = getInterceptor();
        if (interceptor != null) {
            return interceptor.intercept(chain);
        } else {
            return chain.proceed(chain.request());
        }
    }
}

/*
 * For each request, reads a type and payload pair from the inherited NetLabConfig and acts on it.
 * If the pair is invalid, the request passes untouched. A net-lab type sends the payload as the
 * User-Agent header. Any other valid type forwards the request unchanged and replaces the response
 * status with the payload parsed as an integer.
 */
package com.sankuai.meituan.kernel.net.nvnetwork;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.sankuai.meituan.kernel.net.base.NetLabConfig;

import rx.Observable;
import rx.functions.Func1;

public class CustomUserAgentInterceptor extends NetLabConfig implements RxInterceptor {
    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        Request request = chain.request();
        int type;
        String payload;
        // Read under the config's lock, so a reload cannot pair a new type with an old payload.
        synchronized (this) {
            type = getType();
            payload = getPayload();
        }
        // Validity is decided by the base config on the same snapshot that is read under the lock.
        if (!isValid(type, payload)) {
            return chain.proceed(request);
        }
        if (isNetLabType(type)) {
            //通过网络实验重置useragent
            request = request.newBuilder()
                    .addHeaders("User-Agent", payload)
                    .build();
            return chain.proceed(request);
        } else {
            //返回自定义的code码
            return chain.proceed(request).map(new Func1() {
                @Override
                public Object call(Object o) {
                    return withStatusCode((Response) o);
                }

                public Response withStatusCode(Response response) {
                    return response.newBuilder()
                            .setStatusCode(Integer.valueOf(payload))
                            .build();
                }
            });
        }
    }
}

/*
 * Caches one RetrofitService per base URL in a static map. getClient is synchronized, so two
 * threads can never build a client for the same URL at once.
 */
package com.sankuai.mtnetwork;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.Interceptor2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceFactory {
    private static Map<String, RetrofitService> clients = new HashMap<>();

    public synchronized static RetrofitService getClient(Context context, String channelKey, String baseUrl) {
        // The cache is keyed by baseUrl alone, so the channel key only decides the interceptors of
        // the first client built for a given URL.
        RetrofitService client = clients.containsKey(baseUrl)?clients.get(baseUrl):null;
        if(client == null){
            List<Interceptor2> interceptors = null;
            // Interceptors are looked up only when the channel key is non-empty and the registry
            // is initialized. The first provider is used; in any other case the client gets no
            // extra interceptors.
            if(!TextUtils.isEmpty(channelKey) && unnamed.ServiceRegistry2.isInitialized()){
                List providers = unnamed.ServiceRegistry2.createServices(InterceptorProvider.class, channelKey, new Object[0]);
                if(!ListUtils.isEmpty(providers) && providers.get(0) != null){
                    interceptors = ((InterceptorProvider) providers.get(0)).getInterceptors();
                }
            }
            client = RetrofitService.create(context, baseUrl, interceptors);
            clients.put(baseUrl, client);
        }

        return client;
    }
}

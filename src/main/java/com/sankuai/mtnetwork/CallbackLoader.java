/*
 * Gathers response callbacks for a request from two sources: a static map of listener lists keyed
 * by callback key, and a RequestCallback per channel that is looked up through
 * unnamed.ServiceRegistry2 and then cached. getListeners is synchronized, so lookups and cache
 * writes never interleave.
 */
package com.sankuai.mtnetwork;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallbackLoader {
    private static Map<String, RequestCallback> serviceCache = new HashMap<>();
    private static Map<String, List<RequestCallback>> listenersByKey = new HashMap<>();


    public synchronized static List<RequestCallback> getListeners(String channelKey, String callbackKey){
        // A fresh list is returned on every call, so callers may change it; when both keys are
        // empty, it stays empty.
        List<RequestCallback> callbacks = new ArrayList<>();
        if(!TextUtils.isEmpty(callbackKey)){
            for(Map.Entry<String,List<RequestCallback>> entry: listenersByKey.entrySet()){
                // Listeners registered under callbackKey are placed ahead of the channel callback
                // in the result.
                if(callbackKey.equals(entry.getKey())){
                    if(entry.getValue() != null){
                        callbacks.addAll(entry.getValue());
                    }
                    break;
                }
            }
        }

        if(!TextUtils.isEmpty(channelKey)){
            // A cached channel callback is reused. Otherwise the registry is asked only once it is
            // initialized, and only its first service is used and cached. If it returns nothing,
            // nothing is cached and the next call asks again.
            if(serviceCache.containsKey(channelKey)){
                callbacks.add(serviceCache.get(channelKey));
            } else if(unnamed.ServiceRegistry2.isInitialized()){
                List services = unnamed.ServiceRegistry2.createServices(RequestCallback.class, channelKey, new Object[0]);
                if(services != null && services.size()>0){
                    RequestCallback service = (RequestCallback) services.get(0);
                    serviceCache.put(channelKey, service);
                    callbacks.add(service);
                }
            }
        }

        return callbacks;
    }
}

/*
 * Creates the push and token API clients through ServiceFactory and attaches a network callback
 * under "rmsAPI", the key both interfaces carry in UniqueKey.
 */
package com.sankuai.ng.common.push.net;

import com.sankuai.ng.common.network.NetworkCallbackAdapter;
import com.sankuai.ng.common.network.NetworkCallback;
import com.sankuai.ng.common.network.ServiceFactory;

public final class PushApiFactory {

    public static void registerCallback(NetworkCallback callback) {
        // A null callback registers nothing.
        if (callback != null) {
            ServiceFactory.register("rmsAPI", new NetworkCallbackAdapter(callback));
        }
    }

    public static PushApi getPushApi() {
        return ServiceFactory.create(PushApi.class);
    }

    public static TokenApi getTokenApi() {
        return ServiceFactory.create(TokenApi.class);
    }
}

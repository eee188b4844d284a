package com.sankuai.ng.common.network;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client of requests that need no module configuration.
 */
public final class NetworkClients {

    private NetworkClients() {
    }

    public static OkHttpClient getClient() {
        return OkHttpClientFactory.create();
    }
}

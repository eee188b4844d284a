package com.sankuai.xm.network;

/**
 * A request to the IM server: its address, and how it may be merged with an equal request that
 * is still waiting to be sent.
 */
public abstract class NetworkRequest {
    private final String url;

    protected NetworkRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

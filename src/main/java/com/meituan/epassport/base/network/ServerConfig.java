/*
 * An enum singleton holding a mutable host, scheme and retry count, defaulting to the https scheme
 * and a retry count of 4. The setters write plain fields, and the getters return whatever was last
 * set.
 */
package com.meituan.epassport.base.network;

import android.text.TextUtils;

public enum ServerConfig {
    INSTANCE;

    private String host = "account.vendor.example";
    private String scheme = "https";
    private int retryCount = 4;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * The host counts as disabled when it is empty or null, or when the scheme equals "http"
     * exactly. "HTTP" does not match, because TextUtils.equals compares case-sensitively.
     */
    public boolean isHostDisabled() {
        return TextUtils.isEmpty(host) || TextUtils.equals(scheme, "http");
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}

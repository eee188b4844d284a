/*
 * Process-wide singleton that holds the host, scheme and swimlane name used for network requests;
 * all three are plain mutable fields with no synchronization.
 */
package com.meituan.epassport.libcore.network;

import android.text.TextUtils;

/**
 * 通行证全局环境-单例
 * 底层网络请求环境，用于设置操作Host {host, scheme}
 * scheme：beta环境下为http，正式环境下为https
 */
public enum EPassportEnv {
    INSTANCE;

    /**
     * 通行证外链主机
     */
    private String mHost = "auth.example";

    /**
     * 协议
     */
    private String mScheme = "https";

    /**
     * app swimlane 名称
     */
    private String swLineName;

    public String getHost() {
        return mHost;
    }

    public void setHost(String host) {
        this.mHost = host;
    }

    public String getScheme() {
        return mScheme;
    }

    public void setScheme(String scheme) {
        this.mScheme = scheme;
    }


    /**
     * True when host is null or empty, or when scheme equals exactly "http". The defaults give
     * false, and "HTTP" also gives false because the match is case-sensitive.
     */
    public boolean isBeta(){
        return TextUtils.isEmpty(mHost) || TextUtils.equals(mScheme,"http");
    }

    public String getSwLineName() {
        return swLineName;
    }

    public void setSwLineName(String swLineName) {
        this.swLineName = swLineName;
    }
}

/*
 * Holds process-wide network settings (host, scheme, line name and environment type) in one enum
 * constant. The defaults are an https host and type 4, and the setters change them for every
 * reader.
 */
package com.meituan.epassport.base.network;

import android.text.TextUtils;

public enum EPassportEnv {
    INSTANCE;

    private String mHost = "login.example";
    private String mScheme = "https";
    private String swLineName;
    private int envType = 4;

    public int getEnvType() {
        return envType;
    }

    public String getHost() {
        return mHost;
    }

    public String getScheme() {
        return mScheme;
    }

    public String getSwLineName() {
        return swLineName;
    }

    public boolean isBeta() {
        // With the default host and "https" this returns false; setHost("") or setScheme("http")
        // makes it true.
        return TextUtils.isEmpty(mHost) || TextUtils.equals(mScheme, "http");
    }

    public void setEnvType(int envType) {
        this.envType = envType;
    }

    public void setHost(String host) {
        this.mHost = host;
    }

    public void setScheme(String scheme) {
        this.mScheme = scheme;
    }

    public void setSwLineName(String swLineName) {
        this.swLineName = swLineName;
    }
}

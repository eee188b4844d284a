/*
 * JSON body for binding or unbinding a push token, with each field sent under its SerializedName.
 */
package com.sankuai.ng.common.push.net;

import com.google.gson.annotations.SerializedName;

public class TokenBindRequest {

    @SerializedName("token")
    private String token;
    @SerializedName("applicationName")
    private int applicationName;
    @SerializedName("pushPlatform")
    private int pushPlatform;
    @SerializedName("appId")
    private String appId;
    @SerializedName("businessLine")
    private int businessLine;

    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("pushType")
    private int pushType;

    /**
     * Leaves every field at its default: null strings and zero ints.
     */
    public TokenBindRequest() {}

    /**
     * Leaves appVersion null and pushType 0; appId comes first and businessLine last, unlike the
     * field order.
     */
    public TokenBindRequest(String appId, int applicationName, int pushPlatform, String token, int businessLine) {
        this.appId = appId;
        this.applicationName = applicationName;
        this.pushPlatform = pushPlatform;
        this.token = token;
        this.businessLine = businessLine;
    }

    /**
     * Sets all seven fields; appVersion and pushType sit between token and businessLine.
     */
    public TokenBindRequest(String appId, int applicationName, int pushPlatform, String token, String appVersion, int pushType, int businessLine) {
        this.appId = appId;
        this.applicationName = applicationName;
        this.pushPlatform = pushPlatform;
        this.token = token;
        this.appVersion = appVersion;
        this.pushType = pushType;
        this.businessLine = businessLine;
    }
}

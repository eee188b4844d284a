/*
 * Builds statistics records for WebView load failures by extending WebContainerInfo, so the
 * version lands in the inherited titansVersion field. The three factories set the same fields from
 * the same parameters; only type and code differ. The first two share the type WebResponseFailure
 * and the third uses WebReceivedError.
 */
package com.sankuai.titans.statistics.impl.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseFailInfo extends WebContainerInfo{

    /**
     * A primitive, so it always appears in the output, even when the caller passes 0.
     */
    @Expose
    @SerializedName("errorCode")
    public int errorCode;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("failUrl")
    public String failUrl;

    public static ResponseFailInfo responseFailure(String version, int errorCode, String description, String url){
        ResponseFailInfo responseFail = new ResponseFailInfo();
        responseFail.type = "WebResponseFailure";
        responseFail.code = "12080";
        responseFail.recordTime = System.currentTimeMillis();
        responseFail.titansVersion = version;
        responseFail.errorCode = errorCode;
        responseFail.description = description;
        responseFail.failUrl = url;
        return responseFail;
    }

    /**
     * Same fields and type as responseFailure; only the code differs, so the two records can be
     * told apart by code alone.
     */
    public static ResponseFailInfo responseResourceFailure(String version, int errorCode, String description, String url){
        ResponseFailInfo responseFail = new ResponseFailInfo();
        responseFail.type = "WebResponseFailure";
        responseFail.code = "12081";
        responseFail.recordTime = System.currentTimeMillis();
        responseFail.titansVersion = version;
        responseFail.errorCode = errorCode;
        responseFail.description = description;
        responseFail.failUrl = url;
        return responseFail;
    }

    /**
     * Differs from the two factories above in both type and code; url is stored as failUrl.
     */
    public static ResponseFailInfo receivedError(String version, int errorCode, String description, String url){
        ResponseFailInfo responseFail = new ResponseFailInfo();
        responseFail.type = "WebReceivedError";
        responseFail.code = "12360";
        responseFail.recordTime = System.currentTimeMillis();
        responseFail.titansVersion = version;
        responseFail.errorCode = errorCode;
        responseFail.description = description;
        responseFail.failUrl = url;
        return responseFail;
    }
}

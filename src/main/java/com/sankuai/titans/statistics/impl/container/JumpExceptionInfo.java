/*
 * Builds statistics records for intercepted URL jumps that were either not handled or threw. Both
 * kinds are typed WebJumpAppFailure and told apart only by code. Each record carries the version
 * under adapterVersion and the target URL under jumpUrl.
 */
package com.sankuai.titans.statistics.impl.container;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.BaseInfo;

public class JumpExceptionInfo extends BaseInfo {

    @SerializedName("adapterVersion")
    @Expose
    public String adapterVersion;

    @SerializedName("jumpUrl")
    @Expose
    public String jumpUrl;

    /**
     * 拦截跳转url未被处理
     *
     * @param version
     * @param jumpUrl
     */
    public static JumpExceptionInfo jumpNotHandle(String version, String jumpUrl) {
        JumpExceptionInfo exception = new JumpExceptionInfo();
        exception.type = "WebJumpAppFailure";
        exception.code = "12051";
        exception.jumpUrl = jumpUrl;
        exception.recordTime = System.currentTimeMillis();
        exception.adapterVersion = version;
        return exception;
    }

    /**
     * 拦截跳转url执行异常
     *
     * @param version
     * @param jumpUrl
     * @param throwable
     */
    public static JumpExceptionInfo jumpException(String version, String jumpUrl, Throwable throwable) {
        JumpExceptionInfo exception = new JumpExceptionInfo();
        exception.type = "WebJumpAppFailure";
        exception.code = "12052";
        exception.jumpUrl = jumpUrl;
        exception.recordTime = System.currentTimeMillis();
        exception.adapterVersion = version;
        // Stores the whole stack trace rendered as text by Android's Log, not only the exception
        // message, so the record grows with the depth of the trace.
        exception.message = Log.getStackTraceString(throwable);
        return exception;
    }
}

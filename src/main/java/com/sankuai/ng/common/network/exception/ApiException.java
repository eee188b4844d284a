/*
 * Network-layer exception carrying an error type, a numeric code, a message, an extra map and a
 * handled flag. Instances come from the static builder overloads or from constructors that copy
 * the code and message out of an ApiResponse2 or a Thrift Status. The fluent setters return this
 * so calls can be chained. The defaults are type BUSINESS and code -1.
 */
package com.sankuai.ng.common.network.exception;

import com.sankuai.sjst.local.server.http.response.thrift.Status;

import java.util.HashMap;
import java.util.Map;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 网络层异常
 */
public class ApiException extends Exception {
    private ErrorType errorType = ErrorType.BUSINESS;
    private int errorCode = -1;
    private String errorMsg;
    private Map<String, Object> extra = new HashMap<>();
    /**
     * 是否已经处理
     */
    private boolean isHandle = false;

    public ApiException() {
    }

    public static ApiException builder() {
        return new ApiException();
    }

    /**
     * Maps that ListUtils.isEmpty reports as empty are skipped; other maps are merged in, and a
     * repeated key replaces the earlier value.
     */
    public void addExtra(Map<String, Object> ex) {
        if (ListUtils.isEmpty(ex)) {
            return;
        }
        extra.putAll(ex);
    }

    /**
     * Passes an empty default, so with no message set the result falls through to the error type's
     * message.
     */
    public String getErrorMsg() {
        return this.getErrorMsg("");
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "errorType=" + errorType +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", extra=" + extra +
                ", isHandle=" + isHandle +
                '}';
    }

    public static ApiException builder(Throwable e) {
        return new ApiException(e);
    }

    /**
     * Falls back in order: this exception's own message, then defaultMsg, then the error type's
     * message. For example, with errorMsg and defaultMsg both null, the BUSINESS type's message is
     * returned.
     */
    public String getErrorMsg(String defaultMsg) {
        if (!StringUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }
        if (!StringUtils.isEmpty(defaultMsg)) {
            return defaultMsg;
        }
        return errorType.getErrorMsg();
    }

    public static ApiException builder(ApiResponse2 errorResponse) {
        return new ApiException(errorResponse);
    }

    public static ApiException builder(Status status) {
        return new ApiException(status);
    }

    /**
     * Keeps code -1 and no message, so getErrorMsg reports the type's message rather than anything
     * from the cause.
     */
    public ApiException(Throwable cause) {
        super(cause);
    }

    /**
     * Only the code and message are copied; the type stays BUSINESS and no cause is set.
     */
    public ApiException(ApiResponse2 errorResponse) {
        errorCode = errorResponse.getCode();
        errorMsg = errorResponse.getMessage("");
    }

    public ApiException(Status status) {
        errorCode = status.getCode();
        errorMsg = status.getMessage();
    }

    public ApiException errorCode(int code) {
        this.errorCode = code;
        return this;
    }

    public ApiException errorMsg(String msg) {
        this.errorMsg = msg;
        return this;
    }

    public ApiException errorType(ErrorType errorType) {
        this.errorType = errorType;
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public boolean isHandle() {
        return isHandle;
    }

    public void setHandle(boolean handle) {
        isHandle = handle;
    }
}

/*
 * An exception that carries a server error code, an ErrorType, an optional message, extra data,
 * and a handled flag. It is built from an ApiResponse2, a Throwable, or nothing.
 * ApiErrorDispatcher then fills in the type and flag. getErrorMessage falls back from the stored
 * message to the type's own message.
 */
package com.sankuai.ng.common.network.exception;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.commonutils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * API错误异常,对应服务端的错误码
 */
public class ApiException2 extends Exception {
    /**
     * Defaults to BUSINESS until a dispatcher case or setErrorType changes it.
     */
    private ErrorType errorType = ErrorType.BUSINESS;
    /**
     * Stays -1 for the Throwable and no-argument constructors, which matches no dispatcher case.
     */
    private int errorCode = -1;
    private String errorMsg;
    private Map<String, Object> extra = new HashMap<String, Object>(); //扩展错误信息
    /**
     * Set by the dispatcher. It is read only by toString here.
     */
    private boolean handled = false; // 错误是否已被处理

    public ApiException2() {
    }

    /**
     * Copies the response code and message, passing an empty default to getMessage.
     */
    public ApiException2(ApiResponse2 response) {
        errorCode = response.getCode();
        errorMsg = response.getMessage("");
    }

    /**
     * The cause is kept by Exception, while errorMsg stays null, so messages resolve to the type's
     * text.
     */
    public ApiException2(Throwable exp) {
        super(exp);
    }

    public static ApiException2 create() {
        return new ApiException2();
    }

    public static ApiException2 create(Throwable exp) {
        return new ApiException2(exp);
    }

    public static ApiException2 create(ApiResponse2 response) {
        return new ApiException2(response);
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Passing an empty default skips the middle step of resolveMessage and goes straight to
     * errorType's message.
     */
    public String getErrorMessage() {
        return resolveMessage("");
    }

    /**
     * Returns early when CollectionUtils2.isEmpty reports the map empty. Otherwise putAll merges
     * the entries, and a repeated key takes the newer value.
     */
    public void addExtra(Map<String, Object> extras) {
        if (CollectionUtils2.isEmpty(extras)) {
            return;
        }
        this.extra.putAll(extras);
    }

    /**
     * The order is errorMsg, then defaultMsg, then errorType's message. For example, with errorMsg
     * null and defaultMsg "Timeout", it returns "Timeout".
     */
    public String resolveMessage(String defaultMsg) {
        if (!StringUtils.isEmpty((CharSequence) errorMsg)) {
            return errorMsg;
        } else if (!StringUtils.isEmpty((CharSequence) defaultMsg)) {
            return defaultMsg;
        } else {
            return errorType.getMessage();
        }
    }
    public ErrorType getErrorType() {
        return errorType;
    }

    /**
     * Like the other setters except setHandled, it returns this so calls can be chained.
     */
    public ApiException2 setErrorType(ErrorType errorType) {
        this.errorType = errorType;
        return this;
    }

    public ApiException2 setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public ApiException2 setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }


    /**
     * Unlike getErrorMessage, this prints the raw errorMsg, which may be null, along with extra
     * and handled.
     */
    @Override
    public String toString() {
        return "ApiException{" +
                "errorType=" + errorType +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", extra=" + extra +
                ", isHandle=" + handled +
                '}';
    }

}

/*
 * Carries a failed API call as an exception: an error type (BUSINESS by default), a numeric code
 * (-1 until set), an optional message, extra key-value data and a handled flag. Instances are
 * built empty, from a result object or around a throwable. The setters return this, so calls can
 * be chained. getErrorMsg goes through resolveMessage, so callers get the set message, else a
 * default, else the type's own message.
 */
package unnamed;

import com.sankuai.ng.common.network.exception.ErrorType;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ApiException3 extends Exception {
    private ErrorType errorType = ErrorType.BUSINESS;
    private int errorCode = -1;
    private String errorMsg;
    private Map<String, Object> extra = new HashMap<>();
    private boolean isHandle = false;

    public static ApiException3 createEmpty() {
        return new ApiException3();
    }

    public static ApiException3 fromErrorResponse(ApiResult4 errorResponse) {
        return new ApiException3(errorResponse);
    }

    public static ApiException3 fromThrowable(Throwable e) {
        return new ApiException3(e);
    }

    public ApiException3() {
    }

    public ApiException3(Throwable throwable) {
        super(throwable);
    }

    /**
     * Copies only the code and message from the result; the error type stays BUSINESS and no cause
     * is recorded.
     */
    public ApiException3(ApiResult4 errorResponse) {
        this.errorCode = errorResponse.getErrorCode();
        this.errorMsg = errorResponse.getErrorMsg();
    }

    public ApiException3 setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public ApiException3 setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public ApiException3 setErrorType(ErrorType errorType) {
        this.errorType = errorType;
        return this;
    }

    /**
     * Merges into the existing map, so keys already present are overwritten; a map that
     * CollectionUtils2.isEmpty reports empty leaves extra untouched.
     */
    public void addExtra(Map<String, Object> params) {
        if (CollectionUtils2.isEmpty(params)) {
            return;
        }
        extra.putAll(params);
    }

    public String getErrorMsg() {
        return resolveMessage("");
    }

    /**
     * Picks the first non-empty of errorMsg, then defaultMessage, then errorType's message; for
     * example, with errorMsg null and a default of "Timeout", it returns "Timeout".
     */
    public String resolveMessage(String defaultMessage) {
        if (!StringUtils.isEmpty(errorMsg)) {
            return errorMsg;
        } else if (!StringUtils.isEmpty(defaultMessage)) {
            return defaultMessage;
        }
        return errorType.getMessage();
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the live map, so a caller's changes show up in this exception.
     */
    public Map<String, Object> getExtra() {
        return extra;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public boolean isHandle() {
        return isHandle;
    }

    public void setHandle(boolean handle) {
        isHandle = handle;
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
}

package com.sankuai.ng.common.network.exception;

/**
 * The kind of a failed API call, with the text shown when the server gives none.
 */
public enum ErrorType {
    /** No failure (ResponseMappers maps it to ErrorCategory.NONE). */
    NONE(""),
    /** The server refused the request for a business reason. */
    BUSINESS("请求失败，请稍后重试"),
    /** The request did not reach the server or got no answer. */
    NETWORK("网络连接错误，稍候重试"),
    /** The log-in is no longer valid. */
    LOGIN_INVALID("登录已失效，请重新登录"),
    /** The log-in token is no longer valid. */
    LOGIN_TOKEN_INVALID("登录已失效，请重新登录"),
    /** Every store of the merchant is frozen. */
    MERCHANT_FREEZE_ALL("商户已冻结"),
    /** The account may not do this. */
    PERMISSION_DENIED("暂无权限"),
    /** The configuration of the store is wrong. */
    CONFIG_ERROR("配置错误"),
    /** This version of the app is no longer served. */
    VERSION("当前版本过低，请升级"),
    /** The device has no free storage. */
    DISK_FULL("存储空间不足，请清理后重试"),
    /** The function has to be bought first. */
    NEED_BUY("该功能需购买后使用");

    private final String message;

    ErrorType(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Same as {@link #getMessage()}.
     */
    public String getErrorMsg() {
        return message;
    }
}

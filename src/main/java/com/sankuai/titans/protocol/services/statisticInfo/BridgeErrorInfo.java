/*
 * Immutable record of a failed bridge call, holding the method name, arguments, requester,
 * original and current page URLs, error code and message, all fixed in the constructor.
 */
package com.sankuai.titans.protocol.services.statisticInfo;

import com.sankuai.titans.protocol.utils.UrlUtils;

public class BridgeErrorInfo {
    /**
     * 请求的api 方法名
     */
    private final String method;
    /**
     * 请求的参数
     */
    private final String args;
    /**
     * 请求方
     */
    private final String source;
    /**
     * 请求时的原始 url
     */
    private final String pageOriginalUrl;
    /**
     * 请求时的页面 url
     */
    private final String pageUrl;
    /**
     * 错误码
     */
    private final String errorCode;
    /**
     * 错误信息
     */
    private final String errorMessage;

    /**
     * Arguments are taken by position and all seven are Strings, so swapping two of them still
     * compiles.
     */
    public BridgeErrorInfo(String method, String args, String source, String pageOriginalUrl, String pageUrl, String errorCode, String errorMessage) {
        this.method = method;
        this.args = args;
        this.source = source;
        this.pageOriginalUrl = pageOriginalUrl;
        this.pageUrl = pageUrl;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getMethod() {
        return method;
    }

    public String getArgs() {
        return args;
    }

    public String getSource() {
        return source;
    }

    /**
     * The stored URL keeps its query and fragment. They are stripped through UrlUtils on every
     * read, here and in getPageUrl, so neither URL getter returns the raw value.
     */
    public String getPageOriginalUrl() {
        return UrlUtils.clearQueryAndFragment(pageOriginalUrl);
    }

    public String getPageUrl() {
        return UrlUtils.clearQueryAndFragment(pageUrl);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

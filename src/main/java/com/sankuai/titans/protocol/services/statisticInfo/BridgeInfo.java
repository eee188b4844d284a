/*
 * Mutable description of an incoming bridge request, filled through setters that return this so
 * they can be chained. Every field stays null until set. Its method, source, pageUrl,
 * containerName, userAgent, callbackId and param fields share names with those of
 * BridgeCallBackInfo, which is built with chained setters too.
 */
package com.sankuai.titans.protocol.services.statisticInfo;

public class BridgeInfo {

    /**
     * 请求的api 方法名
     */
    private String method;

    /**
     * 请求来源
     */
    private String source;

    /**
     * 请求时的url
     */
    private String pageUrl;

    /**
     * 当前容器名称
     */
    private String containerName;

    /**
     * 请求来源的ua
     */
    private String userAgent;

    /**
     * No field here has a default value, unlike BridgeCallBackInfo, whose error fields start as
     * empty strings.
     */
    private String callbackId;

    private String param;

    /**
     * 原始的js请求字符串
     */
    private String originalMessage;

    public String getMethod() {
        return method;
    }

    /**
     * This returns the same instance rather than a copy, so a chain of setters mutates one shared
     * object.
     */
    public BridgeInfo setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getSource() {
        return source;
    }

    public BridgeInfo setSource(String source) {
        this.source = source;
        return this;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public BridgeInfo setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public String getContainerName() {
        return containerName;
    }

    public BridgeInfo setContainerName(String containerName) {
        this.containerName = containerName;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public BridgeInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public BridgeInfo setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public String getParam() {
        return param;
    }

    public BridgeInfo setParam(String param) {
        this.param = param;
        return this;
    }

    public String getOriginalMessage() {
        return originalMessage;
    }

    /**
     * Stores the raw request string alongside the separately set fields; nothing here checks that
     * the two agree.
     */
    public BridgeInfo setOriginalMessage(String originalMessage) {
        this.originalMessage = originalMessage;
        return this;
    }
}

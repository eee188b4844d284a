package com.sankuai.ng.common.push.handler;

/**
 * Fallback callback used when a handler implements neither data interface.
 */
public interface MessageHandler {

    /**
     * 消息通知
     * @param event 事件类型
     * @param data 消息主体，可为json字符串
     */
    @Deprecated
    void onMessage(String event, String data);
}

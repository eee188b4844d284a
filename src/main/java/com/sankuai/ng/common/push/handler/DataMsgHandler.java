package com.sankuai.ng.common.push.handler;

/**
 * Receives the body id as event and the whole message as JSON.
 */
public interface DataMsgHandler extends MessageHandler {

    /**
     * 消息通知
     * @param event 事件类型
     * @param data 数据主体，JSON字符串
     * @param uniqueId 消息唯一标识
     */
    void onDataMessage(String event, String data, String uniqueId);
}

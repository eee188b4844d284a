package com.sankuai.ng.common.push.handler;

/**
 * Checked before DataMsgHandler, so this callback wins when a handler implements both.
 */
public interface ExtDataMsgHandler extends MessageHandler {

    /**
     * 消息通知
     * @param event 事件类型
     * @param data 数据主体，JSON字符串
     * @param channelInfo 渠道信息
     * @param uniqueId 消息唯一标识
     */
    void onDataMessageExt(String event, String data, String channelInfo, String uniqueId);

}

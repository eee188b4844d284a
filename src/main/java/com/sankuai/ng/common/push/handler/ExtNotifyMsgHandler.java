package com.sankuai.ng.common.push.handler;

/**
 * 仅用于接收通知消息(要求带channelInfo)
 */
public interface ExtNotifyMsgHandler extends NotifyMsgHandler {

    /**
     * 消息通知
     * @param title 标题
     * @param content 内容
     * @param url 消息点击跳转url
     * @param extra json格式的额外数据，key，value为string形式
     * @param channelInfo channelInfo
     * @param businessType 业务类型
     * @param uniqueId 消息唯一标识
     */
    void onNotifyMessageFull(String title, String content, String url, String extra, String channelInfo, String businessType, String uniqueId);
}

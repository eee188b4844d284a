package com.sankuai.ng.common.push.handler;

/**
 * 仅用于接收通知消息
 */
public interface NotifyMsgHandlerSimple extends NotifyMsgHandler {

    /**
     * 消息通知
     * @param title 标题
     * @param content 内容
     * @param url 消息点击跳转url
     * @param extra json格式的额外数据，key，value为string形式
     * @param businessType 业务类型
     * @param uniqueId 消息唯一标识
     */
    void onNotifyMessage(String title, String content, String url, String extra, String businessType, String uniqueId);
}

package com.sankuai.ng.common.push.handler;

/**
 * 接收通知消息; registered with MsgDispatcher.setNotifyHandler.
 */
public interface NotifyMsgHandler {

    /**
     * 消息通知
     * @param title 标题
     * @param content 内容
     * @param url 消息点击跳转url
     * @param extra json格式的额外数据
     * @param businessType 业务类型
     */
    void onNotifyMessage(String title, String content, String url, String extra, String businessType);
}

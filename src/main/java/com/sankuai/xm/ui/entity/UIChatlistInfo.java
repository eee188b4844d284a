/*
 * Plain serializable data holder for a chat list entry; every field is public and mutable, with no
 * behavior of its own. Most string fields start as empty strings, while contentSummary and body
 * start as null.
 */
package com.sankuai.xm.ui.entity;

import java.io.Serializable;

import unnamed.MessageBody;

/**
 * UI层使用的数据类
 */
public class UIChatlistInfo implements Serializable {

    /** 消息UUID **/
    public String msgUuid = "";

    /** 消息类型 **/
    public int msgType = 0;

    /** 会话类型 **/
    public int chatFormat = 0;

    /** 聊天id **/
    public long chatId = 0L;

    /** 发送者id **/
    public long sender = 0L;

    /** 时间戳 **/
    public long stamp = 0L;

    /** 消息状态 **/
    public int msgStatus = 0;

    /** 通知标记 **/
    @Deprecated
    public boolean notify = true;

    /** 昵称 **/
    public String fromNick = "";

    /** 扩展字段 **/
    public String extension = "";

    /** 置顶标识 **/
    @Deprecated
    public boolean topDialog;

    /**
     * Has no explicit initializer, so it starts at 0.
     */
    public int unread;

    /** 消息来源 **/
    public  byte msgSource;

    /** 消息体 **/
    public MessageBody body = null;

    /** 最后一条消息内容的摘要 **/
    public String contentSummary;

    /** 对方应用的ID **/
    public short peerAppid = 0;

    //公众号名字
    public String fromPubName = "";

    // 公众号客服uid
    public long pub_kf_uid;

    /* 公众号原始id */
    public long fromPubId;

    /* 群名称 */
    public String groupName = "";

    /**
     * Starts as an empty string rather than null.
     */
    public String sid = "";

    public short channel;

}

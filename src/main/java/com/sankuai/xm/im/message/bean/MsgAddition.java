package com.sankuai.xm.im.message.bean;

/**
 * An addition attached to a message by a business: which message, which business type, and the
 * addition's extension value.
 */
public class MsgAddition {
    private long msgId;
    private short bizType;
    private int extValue;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public short getBizType() {
        return bizType;
    }

    public void setBizType(short bizType) {
        this.bizType = bizType;
    }

    public int getExtValue() {
        return extValue;
    }

    public void setExtValue(int extValue) {
        this.extValue = extValue;
    }

    /**
     * Whether the addition belongs to a message (has a message id).
     */
    public boolean valid() {
        return msgId > 0;
    }
}

package unnamed;

/**
 * The part every chat message has: its type and its client and server send times. Subclasses
 * add their own content and copy it in copyTo.
 */
public class BaseMessage3 {
    private int msgType;
    private long cts;
    private long sts;
    private String msgUuid;
    private long msgId;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * When the client sent the message, in milliseconds.
     */
    public long getCts() {
        return cts;
    }

    public void setCts(long cts) {
        this.cts = cts;
    }

    /**
     * When the server took the message, in milliseconds.
     */
    public long getSts() {
        return sts;
    }

    public void setSts(long sts) {
        this.sts = sts;
    }

    /**
     * The message's client-side unique id.
     */
    public String getMsgUuid() {
        return msgUuid;
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    /**
     * The message's server-side id.
     */
    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    /**
     * Copies this message's type and times into dest; subclasses copy their own fields too.
     */
    public void copyTo(BaseMessage3 dest) {
        if (dest == null) {
            return;
        }
        dest.msgType = msgType;
        dest.cts = cts;
        dest.sts = sts;
        dest.msgUuid = msgUuid;
        dest.msgId = msgId;
    }
}

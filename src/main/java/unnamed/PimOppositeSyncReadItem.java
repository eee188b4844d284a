/*
 * Read-sync message that carries a chat id, chat type, peer app id, channel, the ids of read
 * messages and a payload string. marshall sets the message type, pushes the fields in a fixed
 * order and lets the base class build the bytes. unmarshall lets the base class parse the bytes
 * first, then pops the fields back in the same order.
 */
package unnamed;

public class PimOppositeSyncReadItem extends BaseMessage4 {

    /**
     * 会话id
     */
    private long chatId;

    /**
     * 会话类型
     */
    private byte type;

    /**
     * 对话方的appId
     */
    private short peerAppId;

    /**
     * 业务类型
     */
    private short channel;

    /**
     * 已读的消息id列表
     */
    private long[] msgIds;

    /**
     * Serialized last, after the message id array.
     */
    private String payload;


    @Override
    public byte[] marshall() {
        // The message type is set before any field is pushed.
        setMessageType(26279991);
        // The push order must match the pop order in unmarshall exactly; swapping either one
        // misreads every later field.
        pushLong(chatId);
        pushByte(type);
        pushShort(peerAppId);
        pushShort(channel);
        pushLongArray(msgIds);
        pushString(payload);
        return super.marshall();
    }

    @Override
    public void unmarshall(byte[] readBytes) {
        // The base class must parse the bytes first, so that the pops start at this message's
        // fields.
        super.unmarshall(readBytes);
        this.chatId = popLong();
        this.type = popByte();
        this.peerAppId = popShort();
        this.channel = popShort();
        this.msgIds = popLongArray();
        this.payload = popString();
    }


    public short getChannel() {
        return channel;
    }

    public long getChatId() {
        return chatId;
    }

    public long[] getMsgIds() {
        return msgIds;
    }

    public short getPeerAppId() {
        return peerAppId;
    }

    public String getPayload() {
        return payload;
    }

    public void setChannel(short channel) {
        this.channel = channel;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public void setMsgIds(long[] msgIds) {
        this.msgIds = msgIds;
    }

    public void setPeerAppId(short peerAppId) {
        this.peerAppId = peerAppId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String toString() {
        return "PIMOppositeSyncReadItem2{" +
                "chatId=" + chatId +
                ", type=" + type +
                ", peerAppId=" + peerAppId +
                ", channel=" + channel +
                ", msgIds=" + msgIds +
                '}';
    }
}

/*
 * Message carrying a chat read-sync record as seven fields. encode stamps the message type, pushes
 * the fields in a fixed order, and then lets the base class produce the bytes. decode lets the
 * base class parse the buffer first and then pops the fields in that same order, so the two lists
 * must change together.
 */
package unnamed;

public class OppositeSyncReadItem extends BaseMessage4 {
    private long chatId;
    /**
     * type has a setter but no getter, so it is read only through encode and toString.
     */
    private byte type;
    private long peerUid;
    private short peerAppId;
    private short channel;
    private long sts;
    private String sid;

    public OppositeSyncReadItem() {

    }

    @Override
    public byte[] encode() {
        setMessageType(26869826);
        pushLong(this.chatId);
        pushByte(this.type);
        pushLong(this.peerUid);
        pushShort(this.peerAppId);
        pushShort(this.channel);
        pushLong(this.sts);
        pushString(this.sid);

        return super.encode();
    }

    @Override
    public void decode(byte[] buff) {
        // Must run before the pops so that popLong and the rest read from the parsed payload.
        super.decode(buff);

        this.chatId = popLong();
        this.type = popByte();
        this.peerUid = popLong();
        this.peerAppId = popShort();
        this.channel = popShort();
        this.sts = popLong();
        this.sid = popString();
    }

    @Override
    public String toString() {
        // Lists all seven fields in the order encode pushes them, printing sid as-is, so a null
        // sid shows as null.
        return "PPubOppositeSyncReadItem2{" +
                "chatId=" + chatId +
                ", type=" + type +
                ", peerUid=" + peerUid +
                ", peerAppId=" + peerAppId +
                ", channel=" + channel +
                ", sts=" + sts +
                ", sid=" + sid +
                '}';
    }

    public short getChannel() {
        return channel;
    }

    public long getChatId() {
        return chatId;
    }

    public short getPeerAppId() {
        return peerAppId;
    }

    public long getPeerUid() {
        return peerUid;
    }

    public String getSid() {
        return sid;
    }

    public long getSts() {
        return sts;
    }

    public void setChannel(short channel) {
        this.channel = channel;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public void setPeerAppId(short peerAppId) {
        this.peerAppId = peerAppId;
    }

    public void setPeerUid(long peerUid) {
        this.peerUid = peerUid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSts(long sts) {
        this.sts = sts;
    }

    public void setType(byte type) {
        this.type = type;
    }
}

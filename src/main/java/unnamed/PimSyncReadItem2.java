/*
 * Serializes and parses one packet with a fixed field order: marshall sets the URI, then pushes
 * chatId, stamp, type, peerAppId, sts, channel and sid, and unmarshall pops them in the same
 * order.
 */
package unnamed;

public class PimSyncReadItem2 extends ProtoPacket {

    @Override
    public byte[] marshall() {
        setUri(26279994);
        pushLong(this.chatId);
        pushLong(this.stamp);
        pushByte(this.type);
        pushShort(this.peerAppId);
        pushLong(this.sts);
        pushShort(this.channel);
        pushString(this.sid);
        return super.marshall();
    }

    @Override
    public void unmarshall(byte[] bArr) {
        // super.unmarshall runs before the pops, and the pops must follow marshall's push order
        // exactly, or every later field is read from the wrong bytes.
        super.unmarshall(bArr);
        this.chatId = popLong();
        this.stamp = popLong();
        this.type = popByte();
        this.peerAppId = popShort();
        this.sts = popLong();
        this.channel = popShort();
        this.sid = popString();
    }

    @Override
    public String toString() {
        return "PIMSyncReadItem2{chatId=" + this.chatId + ", stamp=" + this.stamp + ", type=" + ((int) this.type) + ", peerAppId=" + ((int) this.peerAppId) + ", sts=" + this.sts + ", channel=" + ((int) this.channel) + ", sid=" + this.sid + '}';
    }
}

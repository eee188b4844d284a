/*
 * Decodes one message response body by reading its fields from the stream in a fixed order, after
 * the superclass has consumed its own part.
 */
package unnamed;

public class PubSendMsgKfResponse extends BaseMessage2
{
    @Override
    public void parseBody(byte[] inpathSegments) {
        // The order super, int, string, long, long, short, long must match the wire layout.
        // Reordering the reads misaligns every later field.
        super.parseBody(inpathSegments);
        this.rescode = readInt();
        this.msgUuid = readString();
        this.msgId = readLong();
        this.cts = readLong();
        this.deviceType = readShort();
        this.sessionSeqId = readLong();

    }

    @Override
    public String toString() {
        return "PPubSendMsgKFRes{" +
                "msgUuid='" + msgUuid + '\'' +
                ", msgId=" + msgId +
                ", cts=" + cts +
                ", rescode=" + rescode +
                ", deviceType=" + deviceType +
                ", sessionSeqId=" + sessionSeqId +
                '}';
    }
}

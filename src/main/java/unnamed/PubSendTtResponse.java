/*
 * Decodes a send-result message body into rescode, msgUuid, msgId, cts and deviceType, and formats
 * them, along with sessionSeqId, for logging.
 */
package unnamed;

public class PubSendTtResponse extends BaseMessage2 {

    @Override
    public void decode(byte[] body) {
        // The superclass reads its part of the body first. The reads below must then follow this
        // exact order, because each one consumes the next bytes.
        super.decode(body);
        rescode = readInt();
        msgUuid = readString();
        msgId = readLong();
        cts = readLong();
        deviceType = readByte();
    }

    @Override
    public String toString() {
        return "PPubSendTTRes{" +
                "msgUuid='" + msgUuid + '\'' +
                ", msgId=" + msgId +
                ", cts=" + cts +
                ", rescode=" + rescode +
                ", deviceType=" + deviceType +
                ", sessionSeqId=" + sessionSeqId +
                '}';
    }
}

/*
 * Decodes a send-message response from bytes. The base class reads its part first, then the fields
 * below are read in this fixed order, which must match the byte layout.
 */
package unnamed;

public class PimSendMsgResponse extends BaseMessage2 {

    @Override
    public void decode(byte[] data) {
        super.decode(data);

        msgUuid = readString();
        msgId = readLong();
        cts = readLong();
        rescode = readInt();
        deviceType = readByte();
        sessionSeqId = readLong();
    }

    @Override
    public String toString() {
        // deviceType is cast to int so the byte prints as a number.
        return "PIMSendMsgRes{" +
                "msgUuid='" + msgUuid + '\'' +
                ", msgId=" + msgId +
                ", cts=" + cts +
                ", rescode=" + rescode +
                ", deviceType=" + (int) deviceType +
                ", sessionSeqId=" + sessionSeqId +
                '}';
    }
}

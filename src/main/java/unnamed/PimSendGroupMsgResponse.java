/*
 * Decodes the response to a group message send. After the base class unmarshalls its part, eight
 * fields are read in a fixed order that must match the byte layout of the incoming message.
 */
package unnamed;

public class PimSendGroupMsgResponse extends BaseMessage2 {

    @Override
    public void unmarshall(byte[] bytes) {
        super.unmarshall(bytes);
        msgUuid = readString();
        msgId = readLong();
        cts = readLong();
        rescode = readInt();
        deviceType = readShort();
        extraId = readLong();
        extraCode = readInt();
        sessionSeqId = readLong();
    }

    @Override
    public String toString() {
        // extraId and extraCode are read but left out of this string.
        return "PIMSendGroupMsgRes{" +
                "msgUuid='" + msgUuid + '\'' +
                ", msgId=" + msgId +
                ", cts=" + cts +
                ", rescode=" + rescode +
                ", deviceType=" + (int) deviceType +
                ", sessionSeqId=" + sessionSeqId +
                '}';
    }
}

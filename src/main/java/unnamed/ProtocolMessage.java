/*
 * Message whose toBytes writes a fixed leading int, then flags, timestamp, payload, the inherited
 * content, the sequence number and the label. It then returns the bytes BaseMessage4 has built.
 * The setters only store values, and nothing is written until toBytes runs.
 */
package unnamed;

public class ProtocolMessage extends BaseMessage4 {
    private String label;
    private long sequenceNumber;
    private short flags = (short) 0;
    private long timestamp = 0;
    private byte[] payload = null;

    public void setPayload (byte[] payload) {
       this.payload = payload;
    }

    public void setFlags (short flags) {
       this.flags = flags;
    }

    public void setLabel (String label) {
       this.label = label;
    }

    public void setSequenceNumber (long seqNum) {
       this.sequenceNumber = seqNum;
    }

    public void setTimestamp (long t) {
       this.timestamp = t;
    }

    @Override
    public byte[] toBytes() {
        // The order of these writes is the byte layout, so reordering them changes the output.
        writeInt(1966080026);
        writeShort(this.flags);
        writeLong(this.timestamp);
        writeBytes(this.payload);
        writeString(this.content);
        writeLong(this.sequenceNumber);
        writeString(this.label);

        return super.toBytes();
    }
}

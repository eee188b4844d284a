/*
 * Message record serialised through ByteTable. toBytes sets a version, writes each field in a
 * fixed order and returns the base class's bytes. That write order is the byte layout, so
 * reordering or inserting write calls changes what readers must expect.
 */
package unnamed;

public class StatusMessage2 extends ByteTable {
    public String senderName;
    public String receiverName;
    public boolean active;
    public int retryCount = 0;
    public long timestamp = 0;
    public short priority = 0;
    public int payloadSize = 0;
    public String note = "";
    public short messageType;
    public short messageFlags;

    @Override
    public byte[] toBytes() {
        // The version is set before any field is written.
        setVersion(0x20015);
        writeInt(retryCount);
        writeLong(timestamp);
        writeShort(priority);
        writeInt(payloadSize);
        writeString(note);
        writeShort(messageType);
        writeShort(messageFlags);
        writeString(senderName);
        writeString(receiverName);
        writeBoolean(active);
        return super.toBytes();
    }
}

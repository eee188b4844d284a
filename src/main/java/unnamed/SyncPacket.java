/*
 * Message packet whose public fields encode writes out in a fixed binary order.
 */
package unnamed;

public class SyncPacket extends BaseMessage4 {

    public String name = null;
    public String description = null;
    public String address = null;
    public String phone = null;
    public short level = 0;
    public int count = 0;
    public short status = 0;
    public String email = null;
    public String note = null;
    public boolean enabled = false;
    public long timestamp;
    public String token;

    @Override
    public byte[] encode() {
        // Writes the type code, then every field in declaration order; super.encode produces the
        // bytes, so reordering the writes changes the encoded layout.
        writeMessageType(0x00030071);
        // 下面几个是 String
        writeString(name);
        writeString(description);
        writeString(address);
        writeString(phone);
        writeShort(level);
        writeInt(count);
        writeShort(status);
        writeString(email);
        writeString(note);

        writeBoolean(enabled);
        writeLong(timestamp);
        writeString(token);
        return super.encode();
    }
}

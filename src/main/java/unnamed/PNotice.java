/*
 * Message record filled from bytes by ByteTable's read helpers. fromBytes lets the superclass
 * consume its part first, then reads toUid, type, data, cts and channel in that fixed order, which
 * has to match the byte layout. The getters expose these fields, and toString prints them with
 * getVersion() under the label uri.
 */
package unnamed;

public class PNotice extends ByteTable {

    private long toUid;

    private int type;

    private String data;

    private long cts;

    private short channel;

    @Override
    public void fromBytes(byte[] source) {
        super.fromBytes(source);

        toUid = readLong();
        type = readInt();
        data = readString();
        cts = readLong();
        channel = readShort();
    }

    @Override
    public String toString() {
        return "PNotice{" +
                "uri='" + getVersion() + '\'' +
                "toUid=" + toUid +
                ", type=" + type +
                ", data='" + data + '\'' +
                ", cts=" + cts +
                ", channel=" + channel +
                '}';
    }

    public short getChannel() {
        return channel;
    }

    public long getCts() {
        return cts;
    }

    public String getData() {
        return data;
    }

    public long getToUid() {
        return toUid;
    }

    public int getType() {
        return type;
    }
}

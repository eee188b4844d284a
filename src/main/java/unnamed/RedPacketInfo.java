/*
 * Packet payload with an id, a type and a greeting, serialized through ByteTable's write and read
 * helpers. toBytes and fromBytes must keep the same order, long then short then string, or every
 * field after a mismatch is misread.
 */
package unnamed;

public class RedPacketInfo extends ByteTable {

    public long rpid;
    public short type;
    public String greetings;

    @Override
    public byte[] toBytes() {
        writeLong(rpid);
        writeShort(type);
        writeString(greetings);
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] bytes) {
        super.fromBytes(bytes);
        rpid = readLong();
        type = readShort();
        greetings = readString();
    }

    @Override
    public String toString() {
        return "PRedPacketInfo{" +
            "rpid=" + rpid +
            ", type=" + type +
            ", greetings='" + greetings + '\'' +
            '}';
    }
}

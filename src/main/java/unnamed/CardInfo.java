/*
 * Card record that serializes itself through ByteTable in a fixed order: uid as a long, name and
 * account as strings, then type and subtype as shorts. fromBytes reads back in that same order, so
 * both methods must change together.
 */
package unnamed;

public class CardInfo extends ByteTable {
    public long uid;
    public String name;
    public String account;
    public short type;
    public short subtype;

    @Override
    public byte[] toBytes() {
        // All fields are written before the superclass call that returns the bytes.
        writeLong(uid);
        writeString(name);
        writeString(account);
        writeShort(type);
        writeShort(subtype);
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] bytes) {
        // The superclass must take the bytes first so that the reads below have data to consume.
        super.fromBytes(bytes);
        uid = readLong();
        name = readString();
        account = readString();
        type = readShort();
        subtype = readShort();
    }


    @Override
    public String toString() {
        return "PVCardInfo{" +
                "uid=" + uid +
                ", name='" + name + '\'' +
                ", account='" + account + '\'' +
                ", type='" + type + '\'' +
                ", subtype='" + subtype + '\'' +
                '}';
    }
}

/*
 * Serializes an event's type and text strings through ByteTable.
 */
package unnamed;

public class PEventInfo extends ByteTable {
    public String type;
    public String text;

    @Override
    public byte[] toBytes() {
        // Write order must match the read order in fromBytes: type first, then text.
        writeString(type);
        writeString(text);
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] b) {
        // The base class consumes its own data before the two strings are read.
        super.fromBytes(b);
        type = readString();
        text = readString();
    }

    @Override
    public String toString() {
        return "PEventInfo{" +
                "uri='" + getVersion() + '\'' +
                "type='" + type + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}

/*
 * Serializes text style fields through the ByteTable helpers. toBytes writes text, font name,
 * size, bold flag and cipher type in that order before the base class builds the bytes. fromBytes
 * loads the bytes into the base first and reads the fields back in the same order, so the two
 * sequences must change together.
 */
package unnamed;

public class PimTextInfo extends ByteTable {

    public String text;
    public String fontName;
    public int fontSize;
    public boolean bold;
    public short cipherType;

    @Override
    public byte[] toBytes() {
        writeString(this.text);
        writeString(this.fontName);
        writeInt(this.fontSize);
        writeBoolean(this.bold);
        writeShort(this.cipherType);
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] bytes) {
        super.fromBytes(bytes);
        this.text = readString();
        this.fontName = readString();
        this.fontSize = readInt();
        this.bold = readBoolean();
        this.cipherType = readShort();
    }

    @Override
    public String toString() {
        return "PIMTextInfo{text=" + this.text + ", font_name='" + this.fontName + "', font_size=" + this.fontSize + ", bold=" + this.bold + ", cipher_type=" + this.cipherType + '}';
    }

}

/*
 * Fills a record's fields from bytes by reading them strictly in sequence, so the statement order
 * is the binary layout.
 */
package unnamed;

public class BinaryRecordReader extends BinaryRecord {
    @Override
    public void parse(byte bs[]) {
        super.parse(bs);
        label = readString();
        createdAt = readLong();
        // Read as an int and narrowed to a byte, so only its low 8 bits are kept.
        type = (byte) readInt();
        code = readString();
        updatedAt = readLong();
        priority = readShort();
        title = readString();
        // This value is read but not stored
        readLong();
        ids = readList();
        level = readShort();
        serialId = readLong();
        count = readCount();
        enabled = readBoolean();
    }
}

/*
 * Decodes a record by first letting the parent decode its data, then reading twelve more fields
 * one after another. Each read follows the previous one, so the statement order must match the
 * byte layout.
 */
package unnamed;

public class ProtocolRecordDecoder extends EntityRecord {
    @Override
    public void decode(byte[] data) {
        super.decode(data);
        this.label = readString();
        this.createdAt = readLong();
        this.type = readByte();
        this.name = readString();
        this.updatedAt = readLong();
        this.priority = readInt();
        this.title = readString();
        this.ids = readList();
        this.level = readInt();
        this.serialId = readLong();
        this.count = readShort();
        this.enabled = readBoolean();
    }
}

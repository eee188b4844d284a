/*
 * Packet whose fields are written to and read from a ByteTable store. toBytes puts timestamp,
 * type, data, name and the store's identifier in that order and returns the store's bytes.
 * setBytes parses bytes into the store, then copies the values back into the fields. getSize
 * reports the store's version.
 */
package unnamed;

public class PSyncReadRequest extends BinaryPacket2<TypedPayloadHeader> {
    public PSyncReadRequest() {
        // getStore casts store to ByteTable, so this assignment must stay a ByteTable for the
        // other methods to work.
        store = new ByteTable();
    }

    @Override
    public byte[] toBytes() {
        getStore().putTimestamp(timestamp);
        getStore().putType(type);
        getStore().putData(data);
        getStore().putString(name);
        getStore().putString(getStore().getIdentifier());       // deviceId
        return getStore().toBytes();
    }

    @Override
    public void setBytes(byte[] bytes) {
        getStore().fromBytes(bytes);
        timestamp = getStore().getTimestamp();
        type = getStore().getType();
        data = getStore().getData();
        name = getStore().getName();
        getStore().setIdentifier(getStore().getName());
    }

    @Override
    public int getSize() {
        return getStore().getVersion();
    }

    @Override
    public ByteTable getStore() {
        return (ByteTable) store;
    }

    @Override
    public String toString() {
        return "PSyncRead{" +
                "uid=" + timestamp +
                ", deviceType=" + (int) type +
                ", deviceId=" + getStore().getIdentifier() +
                '}';
    }
}

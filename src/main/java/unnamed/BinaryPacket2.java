/*
 * Abstract packet with a name, type byte, timestamp and a payload stored as an array of byte
 * arrays; subclasses define getSize, and the setters keep the given references without copying.
 */
package unnamed;

public abstract class BinaryPacket2<T extends Countable3> extends StoreHolder<T> {
    protected long timestamp;
    /**
     * getData returns this same array, so a caller's changes to it show up in the packet.
     */
    protected byte[][] data;
    protected byte type;
    protected String name;

    public String getName() {
        return name;
    }

    public byte[][] getData() {
        return data;
    }

    public abstract int getSize();

    public void setType(byte type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(byte[][] data) {
        this.data = data;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

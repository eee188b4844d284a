/*
 * Carries seven fields as a ByteTable payload. toBytes sets the version and writes the fields.
 * fromBytes reads them back in the same order after the superclass has taken in the content. The
 * two methods must keep the same field order and types, or decoding reads bytes into the wrong
 * fields. toString and three getters expose the decoded values.
 */
package unnamed;

import java.util.Arrays;

public class PGroupOppositeSyncReadReceive extends ByteTable {

    private String oppositeUuid;
    private long fromUid;
    private long toGuid;
    private long cts;
    private byte deviceType;
    private short channel;
    private byte[][] syncReadItems;

    /**
     * encode the fields into a byte array
     * @return the byte array
     */
    @Override
    public byte[] toBytes() {
        // The version is set before any field is written, and super.toBytes() produces the result
        // after the writes.
        this.setVersion(26279988);
        writeString(oppositeUuid);
        writeLong(fromUid);
        writeLong(toGuid);
        writeLong(cts);
        writeByte(deviceType);
        writeShort(channel);
        writeBytesArray(syncReadItems);
        return super.toBytes();
    }

    /**
     * decode the fields from a byte array
     * @param content encoded byte array
     */
    @Override
    public void fromBytes(byte[] content) {
        // The superclass must load the content before the read calls, which then follow the write
        // order of toBytes.
        super.fromBytes(content);
        this.oppositeUuid = readString();
        this.fromUid = readLong();
        this.toGuid = readLong();
        this.cts = readLong();
        this.deviceType = readByte();
        this.channel = readShort();
        this.syncReadItems = readBytesArray();
    }

    @Override
    public String toString() {
        // syncReadItems goes through Arrays.toString, which prints each inner array's identity,
        // not its bytes.
        return "PGroupOppositeSyncReadReceive{" +
            ", oppositeUuid=" + oppositeUuid +
            ", fromUid=" + fromUid +
            ", toGuid=" + toGuid +
            ", cts=" + cts +
            ", deviceType=" + deviceType +
            ", channel=" + channel +
            ", syncReadItems=" + Arrays.toString(syncReadItems) +
            '}';
    }

    public long getFromUid() {
        return fromUid;
    }

    public byte[][] getSyncReadItems() {
        return syncReadItems;
    }

    public String getOppositeUuid() {
        return oppositeUuid;
    }
}

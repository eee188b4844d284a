/*
 * Serializes a byte payload, an integer type and a summary string through ByteTable's sequential
 * write and read helpers.
 */
package unnamed;

import java.util.Arrays;

public class GeneralInfo extends ByteTable {

    @Override
    public byte[] toBytes() {
        writeBytes(data);
        writeInt(type);
        writeString(summary);
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] bytes) {
        // The base class is loaded first so the reads below can proceed. The reads must follow the
        // write order in toBytes: data, then type, then summary.
        super.fromBytes(bytes);
        data = readBytes();
        type = readInt();
        summary = readString();
    }

    public byte[] data;

    public int type;

    public String summary;

    @Override
    public String toString() {
        return "PGeneralInfo{" +
                "uri='" + getVersion() +
                "\'data='" + Arrays.toString(data) +
                "\'type='" + type +
                "summary='" + summary +
                "\'}";
    }
}

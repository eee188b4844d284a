/*
 * Reads one 16-byte record as two 8-byte longs, start then end, using the structure's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LongPairEntry extends TimeRange {

    public LongPairEntry(ElfReader reader, ElfStructure structure, long address, int index)
            throws IOException {

        ByteBuffer settings = ByteBuffer.allocate(8);
        settings.order(structure.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Each record is 16 bytes, so index 3 starts at address + 48 and its end value sits at
        // address + 56.
        long dataOffset = address + index * 16;

        start = reader.readLong(settings, dataOffset);
        end = reader.readLong(settings, dataOffset + 8);
    }
}

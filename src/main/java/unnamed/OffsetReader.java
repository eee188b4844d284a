/*
 * Reads one 4-byte value from entry i of a table described by the header and stores it in
 * timeMillis.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetReader extends TimedBase {
    // Reads the 4-byte word at offset 28 of entry i.
    public OffsetReader(ElfReader reader, ElfStructure header, int i) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Example: a table offset of 64, 56-byte entries and i = 2 give 64 + 112 + 28 = 204.
        this.timeMillis = reader.readWord(allocate, header.tableOffset + i * header.entrySize + 28L);
    }
}

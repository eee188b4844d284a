/*
 * Reads four 4-byte words from one fixed-size table entry through ElfReader, using the byte order
 * given by elfStructure, and stores them in the inherited counter fields.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionHeaderEntry extends TrafficCounter {
    public SectionHeaderEntry(ElfReader elfReader, ElfStructure elfStructure, long strtabOffset) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
        buffer.order(elfStructure.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // The entry starts at tableOffset plus index times entrySize; for example, 64 + 2 * 40 =
        // 144.
        long base = elfStructure.tableOffset + strtabOffset * elfStructure.entrySize;
        long pos = base + 0;
        rxBytes = elfReader.readWord(buffer, pos);

        pos = base + 4;
        txBytes = elfReader.readWord(buffer, pos);

        pos = base + 8;
        rxPackets = elfReader.readWord(buffer, pos);

        // This word is at offset 20; the words at offsets 12 and 16 are skipped.
        pos = base + 8 + 4 + 4 + 4;
        txPackets = elfReader.readWord(buffer, pos);
    }
}

package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * This class is the top-level data structure of an ELF file and contains general information about the file.
 */
public class Elf64Header extends ElfStructure {
    private final ElfReader source;

    /**
     * Construct an instance for given endianness and reader.
     * @param ei selects whether the resulting data should be big-endian or little-endian
     * @param reader source of data
     * @throws IOException throws in case of io error
     */
    public Elf64Header(final boolean ei, final ElfReader reader) throws IOException {
        bigEndian = ei;
        source = reader;
        // Eight bytes fits the widest field read, a 64-bit offset.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ei ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Offsets follow the ELF64 header layout: e_type at 16, e_phoff at 32, e_shoff at 40, then
        // 2-byte fields from 54, skipping machine, version, entry, flags and ehsize.
        type = reader.readShort(buffer, 16);
        phoff = reader.readLong(buffer, 32);
        shoff = reader.readLong(buffer, 40);
        phentsize = reader.readShort(buffer, 54);
        phnum = reader.readShort(buffer, 56);
        shentsize = reader.readShort(buffer, 58);
        shnum = reader.readShort(buffer, 60);
        shstrndx = reader.readShort(buffer, 62);
    }

    @Override
    public TimeRange createTimeRange(final long offset, final int entsize) throws IOException {
        // Each factory passes the same reader and this header to the created entry.
        return new LongPairEntry(source, this, offset, entsize);
    }

    @Override
    public TrafficCounter createTrafficCounter(final long offset) throws IOException {
        return new Mp4SampleEntry(source, this, offset);
    }

    @Override
    public TimedBase createTimedBase(final int entsize) throws IOException {
        return new ChunkHeaderReader(source, this, entsize);
    }
}

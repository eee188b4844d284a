/*
 * Reads header fields at fixed byte offsets through an ElfReader in the constructor. It stores the
 * type, the program and section header offsets, the entry sizes, the counts and the section name
 * index. The factory methods hand the same reader and this header to new ElfBlock,
 * SectionHeaderEntry and OffsetReader objects.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader extends ElfStructure {
	private final ElfReader reader;

	public ElfHeader(boolean bigEndian, ElfReader reader) throws IOException {
		this.bigEndian = bigEndian;
		this.reader = reader;
		// One 4-byte buffer, ordered by bigEndian before any read, is reused for every field.
		ByteBuffer byteBuffer = ByteBuffer.allocate(4);
		byteBuffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
		this.type = reader.readHalf(byteBuffer, 16L);
		this.programHeaderOffset = reader.readWord(byteBuffer, 28L);
		this.sectionHeaderOffset = reader.readWord(byteBuffer, 32L);
		this.programHeaderEntrySize = reader.readHalf(byteBuffer, 42L);
		this.programHeaderCount = reader.readHalf(byteBuffer, 44L);
		this.sectionHeaderEntrySize = reader.readHalf(byteBuffer, 46L);
		this.sectionHeaderCount = reader.readHalf(byteBuffer, 48L);
		this.sectionNameIndex = reader.readHalf(byteBuffer, 50L);
	}

	@Override // unnamed.ElfStructure
	public TimeRange readBlock(long offset, int index) throws IOException {
		return new ElfBlock(this.reader, this, offset, index);
	}

	@Override // unnamed.ElfStructure
	public TrafficCounter getProgramHeader(long offset) throws IOException {
		return new SectionHeaderEntry(this.reader, this, offset);
	}

	@Override // unnamed.ElfStructure
	public TimedBase getSectionHeader(int index) throws IOException {
		return new OffsetReader(this.reader, this, index);
	}
}

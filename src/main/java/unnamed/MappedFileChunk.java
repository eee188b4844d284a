/*
 * Presents a byte range of a FileChannel, given by a start offset and a size, as a DigestSource.
 * Each updateDigests call maps a read-only window of that range and feeds the same bytes to every
 * digest.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

final class MappedFileChunk implements DigestSource {
    private final FileChannel channel;
    private final long offset;
    private final long size;

    public MappedFileChunk(FileChannel channel, long offset, long size) {
        this.channel = channel;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final long getLength() {
        return this.size;
    }

    @Override
    public final void updateDigests(MessageDigest[] digests, long offset, int length) throws IOException {
        // The offset is relative to the chunk: with a chunk offset of 100, offset 20 and length
        // 10, file bytes 120 to 129 are mapped.
        MappedByteBuffer mappedByteBuffer = this.channel.map(FileChannel.MapMode.READ_ONLY, this.offset + offset, (long) length);
        mappedByteBuffer.load();

        // The position is reset before each update because update consumes the buffer; without the
        // reset, every digest after the first would get no bytes.
        for (MessageDigest digest : digests) {
            ((Buffer) mappedByteBuffer).position(0);
            digest.update(mappedByteBuffer);
        }

    }
}

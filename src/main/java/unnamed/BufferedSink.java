package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;

/**
 * Sink with an in-memory buffer. Writes stay buffered until emit, emitCompleteSegments or flush
 * passes them to the underlying sink.
 */
public interface BufferedSink extends Sink, WritableByteChannel {

    Buffer buffer();

    BufferedSink write(byte[] source) throws IOException;

    /**
     * Returns the number of bytes read from source.
     */
    long writeAll(Source3 source) throws IOException;

    BufferedSink write(byte[] source, int offset, int byteCount) throws IOException;

    BufferedSink writeByte(int b) throws IOException;

    BufferedSink writeShort(int s) throws IOException;

    /**
     * Writes big-endian; writeIntLe writes the same four bytes in little-endian order.
     */
    BufferedSink writeInt(int i) throws IOException;

    BufferedSink writeIntLe(int i) throws IOException;

    /**
     * Writes a long {@code v} to this sink in signed decimal form (i.e., as a string in base 10).
     */
    BufferedSink writeDecimalLong(long v) throws IOException;

    /**
     * Writes a long {@code v} to this sink in hexadecimal form (i.e., as a string in base 16).
     */
    BufferedSink writeHexadecimalUnsignedLong(long v) throws IOException;

    OutputStream outputStream();

    /**
     * Writes complete segments to the underlying sink.
     */
    BufferedSink emitCompleteSegments() throws IOException;

    /**
     * Writes all buffered data to the underlying sink.
     */
    BufferedSink emit() throws IOException;

    /**
     * Unlike emit, this also flushes the underlying sink.
     */
    @Override
    void flush() throws IOException;

    BufferedSink write(ByteString byteString) throws IOException;

    BufferedSink writeUtf8(String string) throws IOException;
}

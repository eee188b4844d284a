/*
 * Wraps a stream and counts the bytes read through it, so that an end of stream arriving before
 * the expected length becomes an IOException instead of a normal -1.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {
    private final long expectedLength;
    private int bytesRead;

    LengthLimitedInputStream(InputStream proxy, long expectedLength) {
        super(proxy);
        this.expectedLength = expectedLength;
    }

    /**
     * Non-negative results are added to the count; on -1 it throws if bytes are still owed.
     * Example: expected 10 and end of stream after 7 gives "expected: 10, but read: 7"; after all
     * 10 the -1 is returned normally.
     */
    private int recordRead(int result) throws IOException {
        if (result >= 0) {
            bytesRead += result;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + expectedLength
                    + ", but read: " + bytesRead);
        }
        return result;
    }

    @Override
    public synchronized int read() throws IOException {
        final int result = super.read();
        // Counts one byte per successful single read, or sends -1 through the end-of-stream check.
        recordRead(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(final byte[] buffer) throws IOException {
        // Goes through the three-argument overload so the bytes are counted exactly once.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(final byte[] buffer, int offset,
                                 int length) throws IOException {
        return recordRead(super.read(buffer, offset, length));
    }

    public static InputStream wrap(InputStream inputStream, long expectedLength) {
        return new LengthLimitedInputStream(inputStream, expectedLength);
    }

    /**
     * Example: expected 10, 4 read and 2 available underneath reports 6.
     */
    @Override
    public synchronized int available() throws IOException {
        // at least the bytes still expected are reported as available
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }
}

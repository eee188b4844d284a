/*
 * Reads the wrapped stream first and, once that stream reports end, serves bytes from a fixed
 * extra array, so readers see the original content followed by the extra bytes. The position in
 * the extra array is kept in bufferPos and saved in markPos, so mark and reset rewind both sources
 * together.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

class FallbackInputStream extends FilterInputStream {
    private final byte[] extraBytes;
    private int bufferPos;
    private int markPos;

    FallbackInputStream(InputStream origin, byte[] extra) {
        super(origin);
        Objects.requireNonNull(origin);
        Objects.requireNonNull(extra);
        extraBytes = extra;
    }

    @Override
    public void mark(int readlimit) {
        // When the wrapped stream cannot mark, the call does nothing, and a later reset throws.
        if (this.in.markSupported()) {
            super.mark(readlimit);
            // Saves the extra-array position, so a reset after the switch to extra bytes replays
            // them.
            markPos = bufferPos;
        }
    }

    @Override
    public int read() throws IOException {
        // The wrapped stream is asked first on every call, and the extra bytes are used only after
        // it returns -1.
        int ret = this.in.read();
        if (ret != -1) {
            return ret;
        }
        ret = readExtraByte();
        return ret;
    }

    @Override
    public void reset() throws IOException {
        if (!this.in.markSupported()) {
            throw new IOException("mark is not supported");
        }
        this.in.reset();
        bufferPos = markPos;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int ret = this.in.read(b, off, len);
        if (ret != -1) {
            return ret;
        }
        // A zero-length request returns 0 rather than -1, even when both sources are exhausted.
        if (len == 0)
            return 0;
        int count = 0;
        for (int i = 0; i < len; i++) {
            int extraNext = readExtraByte();
            if (extraNext == -1) {
                break;
            }
            b[off + i] = (byte) extraNext;
            count++;
        }
        // For example, len 8 with 3 extra bytes left copies 3 and returns 3, and the next call
        // returns -1.
        return count > 0 ? count : -1;
    }

    private int readExtraByte() {
        if (bufferPos < extraBytes.length) {
            // The mask maps a byte such as 0xFF to 255 instead of -1, which callers would read as
            // end of stream.
            int buffer = extraBytes[bufferPos] & 0xff;
            this.bufferPos = this.bufferPos + 1;
            return buffer;
        }
        return -1;
    }
}

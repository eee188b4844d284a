package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tracks the read position and the highest position reached, and enforces the read-ahead limit given to mark().
 */
public class CountingInputStream2 extends FilterInputStream {

    private int markPosition;

    private int position;

    private int maxPosition;

    /**
     * Remaining read-ahead limit since the last mark(); Integer.MIN_VALUE means no limit is set.
     */
    private int markLimit = Integer.MIN_VALUE;

    public CountingInputStream2(InputStream in) {
        super(in);
    }

    private void consumeLimit(long length) {
        int markLimit = this.markLimit;
        // Integer.MIN_VALUE means no limit is set, and -1 is the end-of-stream result, so neither
        // one changes the limit.
        if (markLimit != Integer.MIN_VALUE && length != -1) {
            this.markLimit = (int) (markLimit - length);
        }
    }

    @Override
    public void mark(int readlimit) {
        super.mark(readlimit);
        // A new mark replaces whatever limit remains from an earlier mark.
        markLimit = readlimit;
        markPosition = position;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int val = super.read();
        if (val != -1) {
            position++;
        }
        // maxPosition is not rewound by reset(), so it keeps the furthest position ever reached.
        maxPosition = Math.max(position, maxPosition);
        consumeLimit(1);
        return val;
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        // After reset the limit no longer applies until mark() is called again.
        markLimit = Integer.MIN_VALUE;
        position = markPosition;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = clampToLimit(byteCount);
        if (byteCount == -1) {
            return 0;
        }
        long skipped = super.skip(byteCount);
        position += skipped;
        maxPosition = Math.max(position, maxPosition);
        consumeLimit(skipped);
        return skipped;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // The cast loses nothing, because the result is never above the int length passed in.
        length = (int) clampToLimit(length);
        if (length == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, length);
        position += Math.max(read, 0);
        maxPosition = Math.max(position, maxPosition);
        consumeLimit(read);
        return read;
    }

    /**
     * Clamps len to the markLimit if there is one.
     *
     * @param len requested length
     * @return -1 if the limit is used up, else len or markLimit whichever is smaller
     */
    private long clampToLimit(long len) {
        // Zero remaining means the mark's read-ahead is used up, so callers get -1 as if at end of
        // stream. For example, mark(5) at position 10 allows reading up to position 15, and a read
        // of 8 bytes there is clamped to 5.
        if (markLimit == 0) {
            return -1;
        }
        if (markLimit != Integer.MIN_VALUE && len > markLimit) {
            len = markLimit;
        }
        return len;
    }

    @Override
    public int available() throws IOException {
        if (markLimit == Integer.MIN_VALUE) {
            return super.available();
        } else {
            return Math.min(markLimit, super.available());
        }
    }

    /**
     * @return the maxPosition
     */
    public int getMaxPosition() {
        return maxPosition;
    }

}

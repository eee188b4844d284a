/*
 * Base for block codecs that turn each group of unencodedBlockSize raw bytes into encodedBlockSize
 * encoded bytes, with optional line separators. Subclasses supply encodeBlock, decodeBlock and
 * isInAlphabet, and write their output into a Context2 buffer obtained through ensureBufferSize.
 * encode and decode call the block method once with the whole input, then again with length -1,
 * then drain the buffer with readResults. All per-call state lives in a fresh Context2, so a codec
 * instance holds only its fixed sizes.
 */
package unnamed;

import java.util.Arrays;

public abstract class BaseBinaryCodec {
    private final int encodedBlockSize;
    protected final int lineLength;
    private final int lineSeparatorLength;
    private final int unencodedBlockSize;
    protected final byte pad = 61;

    /**
     * Per-call state: buffer receives output, pos is the next write index and readPos the next
     * read index. The remaining fields are not read in this class and are left to the block
     * methods.
     */
    static class Context2 {
        byte[] buffer;
        int pos;
        int readPos;
        boolean eof;
        int currentLinePos;
        int modulus;
        long lbitWorkArea;
        int ibitWorkArea;

        Context2() {
        }

        public String toString() {
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]",
                    this.getClass().getSimpleName(), Arrays.toString(this.buffer), this.currentLinePos, this.eof, this.ibitWorkArea, this.lbitWorkArea, this.modulus, this.pos, this.readPos);
        }
    }

    abstract void decodeBlock(byte[] input, int offset, int length, Context2 context);

    abstract void encodeBlock(byte[] input, int offset, int length, Context2 context);

    protected abstract boolean isInAlphabet(byte b);

    protected BaseBinaryCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorLength) {
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        boolean useChunking = lineLength > 0 && lineSeparatorLength > 0;
        // Line length is rounded down to a whole number of encoded blocks. For example, 75 with
        // blocks of 4 becomes 72. If either length is not positive it becomes 0, and
        // getEncodedLength then adds no separators.
        this.lineLength = useChunking ? lineLength / encodedBlockSize * encodedBlockSize : 0;
        this.lineSeparatorLength = lineSeparatorLength;
    }

    public long getEncodedLength(byte[] pArray) {
        // Ceiling division counts started input blocks. For example, 10 bytes with 3-byte input
        // blocks and 4-byte output blocks gives (10+2)/3 = 4 blocks, so 16 bytes.
        long len = (long) (((pArray.length + this.unencodedBlockSize) - 1) / this.unencodedBlockSize) * this.encodedBlockSize;
        if (this.lineLength > 0) {
            // One separator per started line: len 16 with lineLength 8 and separator length 2
            // gives (8+15)/8 = 2 lines, so 4 more bytes and 20 in total.
            len += (this.lineLength + len - 1) / this.lineLength * this.lineSeparatorLength;
        }
        return len;
    }

    protected int getDefaultBufferSize() {
        return 8192;
    }

    /**
     * The first call allocates the default size and resets both indexes. Later calls double the
     * length once and keep pos and readPos, so unread bytes stay in place.
     */
    private byte[] resizeBuffer(Context2 context) {
        if (context.buffer == null) {
            context.buffer = new byte[this.getDefaultBufferSize()];
            context.pos = 0;
            context.readPos = 0;
        } else {
            byte[] b = new byte[context.buffer.length * 2];
            System.arraycopy(context.buffer, 0, b, 0, context.buffer.length);
            context.buffer = b;
        }
        return context.buffer;
    }

    /**
     * Copies at most len of the unread bytes and advances readPos. Once everything is read the
     * buffer is dropped, so the next write allocates a fresh one. With no buffer it returns -1 if
     * eof is set, otherwise 0.
     */
    int readResults(byte[] b, int bPos, int len, Context2 context) {
        if (context.buffer != null) {
            int i = Math.min(this.available(context), len);
            System.arraycopy(context.buffer, context.readPos, b, bPos, i);
            context.readPos += i;
            if (context.readPos >= context.pos) {
                context.buffer = null;
            }
            return i;
        }
        return context.eof ? -1 : 0;
    }

    protected byte[] ensureBufferSize(int size, Context2 context) {
        // Grows only when the pending write of size bytes would pass the end of the buffer.
        if ((context.buffer == null) || (context.buffer.length < context.pos + size)) {
            return this.resizeBuffer(context);
        }
        return context.buffer;
    }

    int available(Context2 context) {
        return context.buffer != null ? context.pos - context.readPos : 0;
    }

    protected boolean containsAlphabetOrPad(byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (byte b : arrayOctet) {
            // Compares against the same value that the pad field holds.
            if (61 == b || this.isInAlphabet(b)) {
                return true;
            }
        }
        return false;
    }

    public byte[] encode(byte[] pArray) {
        // Null or empty input is returned as the same array, without running the block methods.
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        Context2 context = new Context2();
        this.encodeBlock(pArray, 0, pArray.length, context);
        // The call with length -1 tells the block method that input has ended, so it can emit
        // whatever remains of a partial block.
        this.encodeBlock(pArray, 0, -1, context);
        // Nothing has been read yet, so pos alone equals the number of bytes produced.
        byte[] buf = new byte[context.pos];
        this.readResults(buf, 0, buf.length, context);
        return buf;
    }

    public byte[] decode(byte[] pArray) {
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        Context2 context = new Context2();
        this.decodeBlock(pArray, 0, pArray.length, context);
        this.decodeBlock(pArray, 0, -1, context);
        byte[] buf = new byte[context.pos - context.readPos];
        this.readResults(buf, 0, buf.length, context);
        return buf;
    }
}

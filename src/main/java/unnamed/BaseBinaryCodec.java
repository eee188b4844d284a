package unnamed;

import java.util.Arrays;

/**
 * Base for codecs that turn unencodedBlockSize input bytes into encodedBlockSize output bytes,
 * with optional line breaks. Output accumulates in a Context2 buffer.
 */
public abstract class BaseBinaryCodec {
    private final int encodedBlockSize;
    protected final int lineLength;
    private final int lineSeparatorLength;
    private final int unencodedBlockSize;
    protected final byte pad = 61;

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

    abstract void decodeBlock(byte[] input, int offset, int length, Context2 context2);

    abstract void encodeBlock(byte[] input, int offset, int length, Context2 context2);

    protected abstract boolean isInAlphabet(byte b);

    protected BaseBinaryCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorLength) {
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        boolean useChunking = lineLength > 0 && lineSeparatorLength > 0;
        // Chunking needs both values positive, and lineLength is rounded down to whole blocks. For
        // example, 75 with 4-byte blocks becomes 72.
        this.lineLength = useChunking ? lineLength / encodedBlockSize * encodedBlockSize : 0;
        this.lineSeparatorLength = lineSeparatorLength;
    }

    public long getEncodedLength(byte[] pArray) {
        // Rounds up to whole blocks. For example, 10 bytes with 3→4 blocks gives 16, and with
        // lineLength 76 and a 2-byte separator, 18.
        long len = (long) (((pArray.length + this.unencodedBlockSize) - 1) / this.unencodedBlockSize) * this.encodedBlockSize;
        if (this.lineLength > 0) {
            len += (this.lineLength + len - 1) / this.lineLength * this.lineSeparatorLength;
        }
        return len;
    }

    protected int getDefaultBufferSize() {
        return 8192;
    }

    /**
     * The first call allocates the default size and resets both positions. Later calls double the
     * capacity and keep the data and positions.
     */
    private byte[] resizeBuffer(Context2 context2) {
        if (context2.buffer == null) {
            context2.buffer = new byte[this.getDefaultBufferSize()];
            context2.pos = 0;
            context2.readPos = 0;
        } else {
            byte[] b = new byte[context2.buffer.length * 2];
            System.arraycopy(context2.buffer, 0, b, 0, context2.buffer.length);
            context2.buffer = b;
        }
        return context2.buffer;
    }

    int readResults(byte[] b, int bPos, int len, Context2 context2) {
        if (context2.buffer != null) {
            int i = Math.min(this.available(context2), len);
            System.arraycopy(context2.buffer, context2.readPos, b, bPos, i);
            context2.readPos += i;
            // The buffer is dropped once fully read, so the next call returns -1 after eof,
            // otherwise 0.
            if (context2.readPos >= context2.pos) {
                context2.buffer = null;
            }
            return i;
        }
        return context2.eof ? -1 : 0;
    }

    protected byte[] ensureBufferSize(int size, Context2 context2) {
        if ((context2.buffer == null) || (context2.buffer.length < context2.pos + size)) {
            return this.resizeBuffer(context2);
        }
        return context2.buffer;
    }

    int available(Context2 context2) {
        return context2.buffer != null ? context2.pos - context2.readPos : 0;
    }

    protected boolean containsAlphabetOrPad(byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (byte b : arrayOctet) {
            if (61 == b || this.isInAlphabet(b)) {
                return true;
            }
        }
        return false;
    }

    public byte[] encode(byte[] pArray) {
        // Null or empty input is returned as the same instance.
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        Context2 context = new Context2();
        this.encodeBlock(pArray, 0, pArray.length, context);
        // The call with length -1 follows the full input as an end-of-input marker.
        this.encodeBlock(pArray, 0, -1, context);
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

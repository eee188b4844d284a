/*
 * Reads bits most-significant first from the byte range [offset, limit) and steps over emulation
 * prevention bytes, which are a 3 that follows two zero bytes. It also decodes unsigned and signed
 * Exp-Golomb codes. Every move updates bytePos and bitPos and then passes through assertPosition;
 * the hasMore methods look ahead without consuming anything.
 */
package unnamed;

public final class NalBitReader {

    private byte[] data;
    private int byteLength;
    private int bitPos;
    private int bytePos;

    public NalBitReader(byte[] data, int offset, int limit) {
        reset(data, offset, limit);
    }

    /**
     * Counts the zero bits up to the first 1 bit, then adds the next n bits to 2^n − 1. For
     * example, the bits 00101 give n = 2, so the result is 3 + 1 = 4.
     */
    private int readExpGolombCode() {
        int leadingZeros = 0;

        while (!readBit()) {
            leadingZeros++;
        }
        int value = (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);

        return value;
    }

    /**
     * Projects the position numBits ahead without moving. For example, bytePos 5 and bitPos 6 plus
     * 10 bits gives byte 7, bit 0. The result is in range if it lies before the limit, or exactly
     * at the limit on a byte boundary.
     */
    public boolean hasMoreBits(int numBits) {
        int index = this.bytePos;
        int numBytes = numBits / 8;
        int newBytePos = index + numBytes;
        int newBitPos = numBits - numBytes * 8 + this.bitPos;
        if (newBitPos > 7) {
            newBytePos++;
            newBitPos -= 8;
        }

        // Each emulation prevention byte passed over pushes the end position one byte further
        do {
            if (++index > newBytePos || newBytePos >= this.byteLength) {
                break;
            }
            if (isEmulationPrevention(index)) {
                newBytePos++;
                index += 2;
            }
        }
        while (true);

        return (newBytePos < this.byteLength) || ((newBytePos == this.byteLength) && (newBitPos == 0));
    }


    /**
     * Peeks at the next run of zero bits and then restores the position. It reports whether an
     * Exp-Golomb code of that length (2n + 1 bits) still fits, and it is false when only zeros
     * remain up to the limit.
     */
    public boolean hasMoreRbspData() {
        int savedBytePos = this.bytePos;
        int savedBitPos = this.bitPos;
        int leadingZeros = 0;
        while ((this.bytePos < this.byteLength) && (!readBit())) {
            leadingZeros++;
        }
        int reachedEnd = this.bytePos == this.byteLength ? 1 : 0;

        this.bytePos = savedBytePos;
        this.bitPos = savedBitPos;
        return (reachedEnd == 0) && (hasMoreBits(2 * leadingZeros + 1));
    }

    public boolean readBit() {
        boolean bit = (this.data[this.bytePos] & 128 >> this.bitPos) != 0;
        skipBit();
        return bit;
    }

    public int readBits(int numBits) {
        int value = 0;
        // For example, with bitPos 6, reading 4 bits sets bitPos to 10. The loop takes the current
        // byte shifted left by 2, moves to the next byte, and then adds that byte's top 2 bits.
        this.bitPos += numBits;
        while (this.bitPos > 8) {
            this.bitPos -= 8;
            value |= (this.data[this.bytePos] & 0xFF) << this.bitPos;
            this.bytePos += (isEmulationPrevention(this.bytePos + 1) ? 2 : 1);
        }
        value |= (this.data[this.bytePos] & 0xFF) >> 8 - this.bitPos;
        // Keeps only the low numBits bits, which drops any higher bits left over from the shifts.
        value &= (-1 >>> 32 - numBits);
        if (this.bitPos == 8) {
            this.bitPos = 0;
            this.bytePos += (isEmulationPrevention(this.bytePos + 1) ? 2 : 1);
        }
        assertPosition();
        return value;
    }

    public int readSignedExpGolomb() {
        int code = readExpGolombCode();
        // Maps the codes 0, 1, 2, 3, 4 to 0, +1, −1, +2, −2: odd codes are positive and even codes
        // are negative.
        int value = (code % 2 == 0 ? -1 : 1) * ((code + 1) / 2);
        return value;
    }

    /**
     * limit is an absolute end index into data, not a length counted from offset.
     */
    public void reset(byte[] data, int offset, int limit) {
        this.data = data;
        this.bytePos = offset;
        this.byteLength = limit;
        this.bitPos = 0;
        assertPosition();
    }

    public void skipBit() {
        int step = 1;
        this.bitPos += step;
        if (this.bitPos == 8) {
            this.bitPos = 0;
            // When the step crosses into an emulation prevention byte, the reader jumps over it.
            this.bytePos += (isEmulationPrevention(this.bytePos + 1) ? 2 : step);
        }
        assertPosition();
    }

    public void skipBits(int numBits) {
        int oldBytePos = this.bytePos;

        int numBytes = numBits / 8;
        this.bytePos = (oldBytePos + numBytes);
        this.bitPos += numBits - numBytes * 8;
        if (this.bitPos > 7) {
            this.bytePos += 1;
            this.bitPos -= 8;
        }
        // Each emulation byte inside the skipped span pushes the end one byte further, so the span
        // counts only payload bytes.
        for (int index = oldBytePos + 1; index <= this.bytePos; index++) {
            if (isEmulationPrevention(index)) {
                this.bytePos += 1;

                index += 2;
            }
        }
        assertPosition();
    }

    private void assertPosition() {
        int valid = 0;
        if (this.bytePos >= 0) {
            int position = this.bytePos;
            int limit = this.byteLength;
            // The end position is valid only on a byte boundary; bytePos equal to the limit with
            // bitPos above 0 fails the check.
            if ((position < limit) || ((this.bytePos == limit) && (this.bitPos == 0))) {
                valid = 1;
            }
        }
        Preconditions2.checkState(valid != 0);
    }


    private boolean isEmulationPrevention(int index) {
        return (2 <= index) && (index < this.byteLength) && (this.data[index] == 3) && (this.data[(index - 2)] == 0) && (this.data[(index - 1)] == 0);
    }

    public int readUnsignedExpGolomb() {
        int value = readExpGolombCode();

        return value;
    }

}

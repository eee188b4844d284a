/*
 * Encodes a run of raw bytes from data as a binary-shift segment after the previous steps: a 5-bit
 * shift code, a length header, then eight bits per byte.
 */
package unnamed;

final class ByteRangeWriter extends EncodingStep {

    private final short offset;
    private final short length; // number of bytes

    ByteRangeWriter(EncodingStep previous, int offset, int length) {
        super(previous);
        // Both values are narrowed to short, so they must fit in 16 signed bits.
        this.offset = (short) offset;
        this.length = (short) length;
    }

    /**
     * Writes the shift code with the length, then each byte of the range as 8 bits.
     */
    @Override
    public void appendTo(BitArray bit, byte[] data) {
        int i = 0;
        while (i < length) {
            // Example: length 40 writes 31 and 31 (5 bits each), 31 bytes, then 31 and 9, then 9
            // bytes; length 70 writes 31 and a 16-bit 39, then all 70 bytes.
            if (i == 0 || (i == 31 && length <= 62)) {
                bit.appendBits(31, 5);
                if (length > 62) {
                    bit.appendBits(length - 31, 16);
                } else if (i == 0) {
                    bit.appendBits(Math.min(length, 31), 5);
                } else {
                    bit.appendBits(length - 31, 5);
                }
            }
            bit.appendBits(data[offset + i], 8);
            i++;
        }
    }

    @Override
    public String toString() {
        // The end is inclusive: offset 3, length 4 prints <3::6>.
        return '<' + Integer.toString(offset) + "::" + (offset + length - 1) + '>';
    }
}

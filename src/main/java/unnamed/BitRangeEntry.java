/*
 * An encoding step that holds a start and end bit pair. apply appends the pair to a BitBuffer and
 * ignores the text bytes, and toString shows the pair as a bit string in angle brackets.
 */
package unnamed;

final class BitRangeEntry extends EncodingStep {
    private final short startBit;
    private final short endBit;

    BitRangeEntry(EncodingStep predecessor, int startBit, int endBit) {
        super(predecessor);
        // Both values are narrowed to short, so only the low 16 bits of each argument are kept.
        this.startBit = (short) startBit;
        this.endBit = (short) endBit;
    }

    @Override
    public String toString() {
        int i = this.startBit;
        int j = this.endBit;
        // A leading 1 bit keeps the zero padding; substring(1) drops it again
        String bitString = Integer.toBinaryString(i & ((1 << j) - 1) | (1 << j) | (1 << this.endBit));
        return "<" + bitString.substring(1) + ">";
    }

    @Override
    void apply(BitBuffer bits, byte[] text) {
        bits.appendBits(this.startBit, this.endBit);
    }
}

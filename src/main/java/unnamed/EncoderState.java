/*
 * Mutable state for an encoder: a running bit count and the current mode, which is numeric,
 * alphanumeric or ISO/IEC 646. A new state starts at zero bits in numeric mode.
 */
package unnamed;

final class EncoderState {

    private int bitCount = 0;
    private Mode mode = Mode.NUMERIC;

    int getBitCount() {
        return bitCount;
    }

    void addBits(int bits) {
        bitCount += bits;
    }

    boolean isAlpha() {
        return mode == Mode.ALPHA;
    }

    boolean isIsoIec646() {
        return mode == Mode.ISO_IEC_646;
    }

    void setModeAlpha() {
        mode = Mode.ALPHA;
    }

    void setModeIsoIec646() {
        mode = Mode.ISO_IEC_646;
    }

    void setModeNumeric() {
        mode = Mode.NUMERIC;
    }

    /**
     * Overwrites the total, unlike addBits, which accumulates.
     */
    void setBitCount(int bitCount) {
        this.bitCount = bitCount;
    }

    private enum Mode {
        NUMERIC,
        ALPHA,
        ISO_IEC_646,
    }
}

/*
 * Tracks one immutable candidate while choosing a compact bit encoding of a byte text: the current
 * mode, the length of any open byte run and the total bit cost. Each add method returns a
 * successor with a longer step chain. dominates compares the costs of two candidates. encode
 * closes any open run and writes the chain oldest first.
 */
package unnamed;

import java.util.Deque;
import java.util.LinkedList;

final class ParseNode {
    static final ParseNode START = new ParseNode(EncodingStep.START, 0, 0, 0);
    private final int bits;
    private final int bytes;
    private final EncodingStep node;
    private final int mode;

    private ParseNode(EncodingStep node, int mode, int bytes, int bits) {
        this.node = node;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
    }

    ParseNode extend(int ch) {
        EncodingStep previous = this.node;
        int mode = this.mode;
        int bits = this.bits;
        if (mode == 4 || mode == 2) {
            int latch = AztecHighLevelEncoder.latchTable[mode][0];
            // Each table entry packs the value in its low 16 bits and the bit count above them.
            // Modes 4 and 2 latch to mode 0 before a byte run starts.
            previous = previous.appendBits(latch & 65535, latch >> 16);
            bits += latch >> 16;
            mode = 0;
        }
        // The 1st and 32nd bytes of a run cost 18 bits, the 63rd costs 9 and all others cost 8, so
        // three bytes cost 18+8+8 = 34.
        int fill = this.bytes == 0 || this.bytes == 31 ? 18 : this.bytes == 62 ? 9 : 8;
        ParseNode next = new ParseNode(previous, mode, this.bytes + 1, bits + fill);
        // A 2078-byte run ends at ch, so it closes at ch + 1.
        if (next.bytes == 2078) {
            next = next.flush(ch + 1);
        }
        return next;
    }

    ParseNode flush(int pos) {
        if (this.bytes == 0) {
            return this;
        }
        // With pos 10 and 3 bytes, the run covers positions 7 to 9. The bit count is unchanged
        // because extend already counted those bytes.
        return new ParseNode(this.node.truncate(pos - this.bytes, this.bytes), this.mode, 0, this.bits);
    }

    boolean dominates(ParseNode other) {
        // Adds the cost of latching into other's mode, plus 10 more if other has an open run while
        // this has none or a longer one.
        int thisBits = this.bits + (AztecHighLevelEncoder.latchTable[this.mode][other.mode] >> 16);
        if (other.bytes > 0 && (this.bytes == 0 || this.bytes > other.bytes)) {
            thisBits += 10;
        }
        return thisBits <= other.bits;
    }

    ParseNode addMatch(int mode, int value) {
        int bits = this.bits;
        EncodingStep node = this.node;
        if (mode != this.mode) {
            int latch = AztecHighLevelEncoder.latchTable[this.mode][mode];
            node = node.appendBits(latch & 65535, latch >> 16);
            bits += latch >> 16;
        }
        int latch = mode == 2 ? 4 : 5;
        node = node.appendBits(value, latch);
        bits += latch;
        return new ParseNode(node, mode, 0, bits);
    }

    ParseNode addLength(int offset, int length) {
        EncodingStep node = this.node;
        int bits = this.bits;
        int llen = this.mode == 2 ? 4 : 5;
        node = node.appendBits(AztecHighLevelEncoder.shiftTable[this.mode][offset], llen);
        node = node.appendBits(length, 5);
        bits += llen + 5;
        return new ParseNode(node, this.mode, 0, bits);
    }

    BitArray encode(byte[] text) {
        Deque<EncodingStep> stack = new LinkedList<EncodingStep>();
        // Following previous links gives the newest step first, so addFirst reverses them.
        for (EncodingStep node = this.flush(text.length).node; node != null; node = node.previous()) {
            stack.addFirst(node);
        }
        BitArray bits = new BitArray();
        for (EncodingStep node : stack) {
            node.write(bits, text);
        }
        return bits;
    }

    int getBytes() {
        return this.bytes;
    }

    int getBits() {
        return this.bits;
    }

    int getMode() {
        return this.mode;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", AztecHighLevelEncoder.modeNames[mode], bits, bytes);
    }
}

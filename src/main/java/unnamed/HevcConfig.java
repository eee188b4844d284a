/*
 * Builds an HEVC configuration from a byte source: the NAL unit length size and one buffer that
 * joins every NAL unit in the record. The arrays are walked twice. The first pass totals the size,
 * and the second starts again from a saved position and copies each unit behind the prefix bytes
 * in wm8.a. The list is null when the record holds no NAL bytes. An out-of-range index while
 * parsing becomes an o4b that carries the original exception.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    /**
     * Holds at most one element, the joined buffer, or is null.
     */
    public final List<byte[]> nalUnits;
    public final int nalUnitLengthSize;

    private HevcConfig(final List<byte[]> nalUnits, final int nalUnitLengthSize) {
        this.nalUnits = nalUnits;
        this.nalUnitLengthSize = nalUnitLengthSize;
    }

    public static HevcConfig parse(final g4b parsableByteArray) throws o4b {
        try {
            parsableByteArray.J(21);
            // Only the low two bits count, so the length size ends up between 1 and 4; for
            // example, 0xFF & 0x3 = 3 gives nalUnitLengthSize 4.
            final int lengthSizeMinusOne = parsableByteArray.w() & 0x3;
            final int numberOfArrays = parsableByteArray.w();
            // Saved so the second pass reads the same array headers and lengths as the first.
            final int startPosition = parsableByteArray.c();
            int totalLength = 0;
            // First pass: measure all NAL units, each prefixed by a 4-byte start code.
            for (int i = 0; i < numberOfArrays; ++i) {
                parsableByteArray.J(1);
                final int numberOfNalUnits = parsableByteArray.C();
                for (int j = 0; j < numberOfNalUnits; ++j) {
                    final int nalUnitLength = parsableByteArray.C();
                    // The size assumes a 4-byte prefix. For example, units of 10 and 20 bytes give
                    // 14 + 24 = 38, so the copy below must use a prefix of that same length.
                    totalLength += nalUnitLength + 4;
                    parsableByteArray.J(nalUnitLength);
                }
            }
            parsableByteArray.I(startPosition);
            final byte[] array = new byte[totalLength];
            int offset = 0;
            // Second pass: copy each NAL unit behind its start code.
            for (int i = 0; i < numberOfArrays; ++i) {
                parsableByteArray.J(1);
                final int numberOfNalUnits = parsableByteArray.C();
                for (int j = 0; j < numberOfNalUnits; ++j) {
                    final int nalUnitLength = parsableByteArray.C();
                    final byte[] startCode = wm8.a;
                    System.arraycopy(startCode, 0, array, offset, startCode.length);
                    final int dataOffset = offset + startCode.length;
                    // The copy reads from the source's backing array at its current offset, so it
                    // must come before the step past the unit on the next lines.
                    System.arraycopy(parsableByteArray.a, parsableByteArray.c(), array, dataOffset, nalUnitLength);
                    offset = dataOffset + nalUnitLength;
                    parsableByteArray.J(nalUnitLength);
                }
            }
            List singletonList;
            // An empty record gives null, not an empty list, so callers must check for null.
            if (totalLength == 0) {
                singletonList = null;
            }
            else {
                singletonList = Collections.singletonList(array);
            }
            return new HevcConfig(singletonList, lengthSizeMinusOne + 1);
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            throw new o4b("Error parsing HEVC config", ex);
        }
    }
}

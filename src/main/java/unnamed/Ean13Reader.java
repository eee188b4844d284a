package unnamed;

/**
 * <p>Implements decoding of the EAN-13 format.</p>
 *
 */
public final class Ean13Reader extends UpcEanReader {

    // 左半部分6位数字的奇偶(L/G)模式，按隐含的首位数字索引
    static final int[] FIRST_DIGIT_PATTERNS = {
            0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A
    };

    private final int[] counters = new int[4];

    @Override
    protected int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString)
            throws LightweightException {
        int counters[] = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];

        int lgPatternFound = 0;

        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
            resultString.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << (5 - x);
            }
        }

        determineFirstDigit(resultString, lgPatternFound);

        int[] middleRange = UpcEanReader.findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN);
        rowOffset = middleRange[1];

        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = decodeDigit(row, counters, rowOffset, L_PATTERNS);
            resultString.append((char) ('0' + bestMatch));
            for (int counter : counters) {
                rowOffset += counter;
            }
        }

        return rowOffset;
    }

    @Override
    BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }

    /**
     * Based on pattern of odd-even ('L' and 'G') patterns used to encoded the explicitly-encoded
     * digits in a barcode, determines the implicitly encoded first digit and adds it to the
     * result string.
     *
     * @param resultString string to insert decoded first digit into
     * @param lgPatternFound int whose bits are set to 1 depending on whether an odd or even
     *   pattern was used to decode the explicitly-encoded digits in a barcode
     * @throws LightweightException if first digit cannot be determined
     */
    private static void determineFirstDigit(StringBuilder resultString, int lgPatternFound)
            throws LightweightException {
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == FIRST_DIGIT_PATTERNS[d]) {
                resultString.insert(0, (char) ('0' + d));
                return;
            }
        }
        throw LightweightException.getInstance();
    }

}

/*
 * Turns eight bar and space widths into a symbol's packed bit pattern. decode first rescales the
 * widths to 17 modules and keeps the result if CodewordTable knows it. Otherwise it compares
 * normalised widths against weight rows built once in the static block and takes the nearest
 * symbol. Both paths return a packed symbol value, not a codeword number.
 */
package unnamed;

final class PatternMatcher {
    private static final float[][] patternWeights = new float[CodewordTable.SYMBOLS.length][8];

    static {
        // Each symbol is read from its low bit upward, counting runs of equal bits. The runs fill
        // the row from index 7 down, and each is divided by 17, so a row sums to 1.
        for (int i = 0; i < CodewordTable.SYMBOLS.length; i++) {
            int packed = CodewordTable.SYMBOLS[i];
            int lastBit = packed & 0x1;
            int j = 0;
            while (j < 8) {
                float value = 0;
                int bit;
                while (lastBit == (bit = packed & 0x1)) {
                    value += 1.0f;
                    packed >>= 1;
                }
                lastBit = bit;
                //noinspection PointlessArithmeticExpression
                patternWeights[i][8 - j - 1] = value / (1.0f * 17);
                j++;
            }
        }
    }

    /**
     * Writes each width as that many bits, 1s for even indices and 0s for odd, so {2,1,3} gives
     * 110111.
     */
    private static int packBits(int[] pattern) {
        long packed = 0;
        for (int i = 0; i < pattern.length; i++) {
            for (int j = 0; j < pattern[i]; j++) {
                packed <<= 1;
                packed |= i % 2 == 0 ? 0x1 : 0x0;
            }
        }
        return (int) packed;
    }

    @SuppressWarnings("UnusedAssignment")
    private static int matchCode(int[] pattern) {
        int total = GeometryUtils.sum(pattern);
        float[] fpattern = new float[8];
        // With a total of 0 or 1, the normalised widths stay all zero.
        if (total > 0x1) {
            for (int i = 0; i < 8; i++) {
                fpattern[i] = (float) pattern[i] / total;
            }
        }
        int bestPattern = -1;
        float bestDifference = Float.MAX_VALUE;
        for (int px = 0; px < patternWeights.length; px++) {
            float difference = 0.0f;
            float[] pw = patternWeights[px];
            for (int j = 0; j < 8; j++) {
                float d = pw[j] - fpattern[j];
                difference += d * d;
                // Squares only add, so once the running sum reaches the best so far, this symbol
                // cannot win.
                if (difference >= bestDifference) {
                    break;
                }
            }
            if (difference < bestDifference) {
                bestDifference = difference;
                bestPattern = CodewordTable.SYMBOLS[px];
            }
        }
        return bestPattern;
    }

    private static int matchPacked(int[] pattern) {
        int packed = packBits(pattern);
        int number = CodewordTable.getCodeword(packed);
        return number == -1 ? -1 : packed;
    }

    static int decode(int[] pattern) {
        int packed = matchPacked(quantize(pattern));
        return packed != -1 ? packed : matchCode(pattern);
    }

    /**
     * Samples each of 17 module centres, at total/34 plus i*total/17, and counts the centres that
     * fall in each width. For example, 34 pixels {4,2,2,2,4,8,6,6} become {2,1,1,1,2,4,3,3}.
     */
    private static int[] quantize(int[] pattern) {
        float total = GeometryUtils.sum(pattern);
        int[] qpattern = new int[8];
        int numPatternIter = 0;
        int numPixelsSum = 0;
        float middleSize = total / (17 * 2.0f);
        for (int i = 0; i < 17; i++) {
            boolean isMaxError = pattern[numPatternIter] + numPixelsSum <= middleSize + i * total / 17;
            if (isMaxError) {
                numPixelsSum += pattern[numPatternIter];
                numPatternIter++;
            }
            qpattern[numPatternIter]++;
        }
        return qpattern;
    }
}

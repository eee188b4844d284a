/*
 * Locates a pattern in a bit row, then decodes from that range with ExtensionRowDecoder. If that
 * throws PatternFormatException, it falls back to UpcEanExtensionReader over the same range.
 */
package unnamed;

final class HybridDecoder {

    private static final int[] PARAMS = new int[]{1, 1, 2};

    private final UpcEanExtensionReader fallbackDecoder;
    private final ExtensionRowDecoder primaryDecoder;

    HybridDecoder() {
        fallbackDecoder = new UpcEanExtensionReader();
        primaryDecoder = new ExtensionRowDecoder();
    }

    ScanResult2 decode(int rowNumber, BitRow row, int startOffset)
            throws LightweightException {
        // Any other LightweightException, from locating the pattern or from the fallback,
        // propagates to the caller.
        int[] range = PatternFinder.findPattern(row, startOffset, false, PARAMS);
        try {
            return primaryDecoder.decodeRow(rowNumber, row, range);
        } catch (PatternFormatException ignored) {
            return fallbackDecoder.decodeRow(rowNumber, row, range);
        }
    }
}

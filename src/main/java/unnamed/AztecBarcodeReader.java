/*
 * Decodes an Aztec symbol from a binary bitmap in up to two attempts, first with detect(false)
 * and, if detection or decoding throws, again with detect(true). When both attempts fail, the
 * first attempt's exception is rethrown instead of the second one's. On success the symbol's
 * points go to an optional callback hint. A result is then built with the text, raw bytes, bit
 * count, points, format and current time, and byte segments and error-correction level are added
 * as metadata only when present.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class AztecBarcodeReader implements BarcodeReader {
    @Override
    public ScanResult2 decode(final BinaryBitmap binaryBitmap, final Map<DecodeHintType, ?> map) throws LightweightException, ParseException2 {
        final AztecDetector detector = new AztecDetector(binaryBitmap.getBlackMatrix());
        DecoderResult decoderResult = null;
        Point2D[] points = null;
        // At most one of these holds the first attempt's failure; both are null when it succeeded.
        LightweightException notFoundException;
        ParseException2 formatException;
        try {
            final AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.getPoints();
            decoderResult = new AztecDecoder().decode(detectorResult);
            formatException = null;
            notFoundException = null;
        } catch (final LightweightException e) {
            notFoundException = e;
            formatException = null;
        } catch (final ParseException2 e) {
            formatException = e;
            notFoundException = null;
        }
        // second pass with the other detection mode; the first pass's error wins
        if (decoderResult == null) {
            try {
                final AztecDetectorResult detectorResult = detector.detect(true);
                // Overwrites points left by a first pass whose detection worked but whose decoding
                // failed, so the reported points belong to the decoded symbol.
                points = detectorResult.getPoints();
                decoderResult = new AztecDecoder().decode(detectorResult);
            } catch (final LightweightException | ParseException2 e) {
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }
        }
        if (map != null) {
            final ResultPointListener listener = (ResultPointListener) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (listener != null) {
                // points is non-null here, because decoderResult is only assigned after points in
                // the same try block.
                final int length = points.length;
                for (int i = 0; i < length; i++) {
                    listener.foundPoint(points[i]);
                }
            }
        }
        final ScanResult2 result = new ScanResult2(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
        final List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putResultMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        final String ecLevel = decoderResult.getEcLevel();
        if (ecLevel != null) {
            result.putResultMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
    
    /**
     * Each decode call builds its own detector and decoder, so no state carries over between scans
     * and there is nothing to clear.
     */
    @Override
    public void reset() {
    }
}

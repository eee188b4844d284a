/*
 * Decodes a QR code from a binary bitmap into a ScanResult2 carrying text, raw bytes, points and
 * metadata. With the PURE_BARCODE hint the image is taken to hold only an upright code, sampled
 * straight from its outer black bounds by extractPureBits, which relies on computeModuleSize.
 * Otherwise MatrixDetector finds and samples the code. Both paths hand a bit grid to the shared
 * QrCodeDecoder.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class QrCodeReader implements BarcodeReader {

    /**
     * Shared empty array returned as the points of the pure path, which locates no points.
     */
    private static final Point2D[] NO_POINTS = new Point2D[0];

    private final QrCodeDecoder decoder = new QrCodeDecoder();

    @Override
    public final ScanResult2 decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
        throws LightweightException, PreallocatedSignal, ParseException2 {
        DecoderOutput decoderResult;
        Point2D[] points;
        // The hint's mere presence selects the pure path; its mapped value is not read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = QrCodeReader.extractPureBits(image.a());
            decoderResult = decoder.decode(bits, hints);
            points = QrCodeReader.NO_POINTS;
        }
        else {
            DetectorResult detectorResult = new MatrixDetector(image.a()).detect(hints);
            decoderResult = decoder.decode(detectorResult.a(), hints);
            points = detectorResult.b();
        }
        // When the decoder's extra object is an ArraySwapper, the first and third points are
        // swapped in place before the result is built.
        if (decoderResult.getOther() instanceof ArraySwapper) {
            ((ArraySwapper)decoderResult.getOther()).swapFirstAndThird(points);
        }

        ScanResult2 result = new ScanResult2(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putResultMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getEcLevel();
        if (ecLevel != null) {
            result.putResultMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // Sequence and parity are stored together, and only when the decoded code has structured
        // append.
        if (decoderResult.hasStructuredAppend()) {
            result.putResultMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequence());
            result.putResultMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
        }
        return result;
    }

    @Override
    public void reset() {
    }

    private static BitMatrix extractPureBits(BitMatrix image) throws LightweightException {

        // Both arrays are read as {x, y}; a null from either means no bounds, and decoding fails.
        int[] leftTopBlack = image.k();
        int[] rightBottomBlack = image.f();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw LightweightException.getInstance();
        }

        float moduleSize = QrCodeReader.computeModuleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];
        if (left >= right || top >= bottom) {
            throw LightweightException.getInstance();
        }
        // A non-square box has its width forced to its height, keeping left fixed; e.g. top 10,
        // bottom 40, left 5, right 38 gives right 35, which must still be below image.l().
        if (bottom - top != right - left) {

            right = left + (bottom - top);
            if (right >= image.l()) {
                throw LightweightException.getInstance();
            }
        }

        // Module counts are the box side over the module size, rounded; e.g. a 105-pixel side with
        // moduleSize 5.0 gives 21.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw LightweightException.getInstance();
        }
        if (matrixHeight != matrixWidth) {

            throw LightweightException.getInstance();
        }

        // Sampling starts half a module in so each read falls near a module's centre; e.g.
        // moduleSize 5.0 gives nudge 2.
        int nudge = (int) (moduleSize / 2.0f);
        top += nudge;
        left += nudge;

        // If the last column's sample would land past right, left is pulled back by the excess; an
        // excess larger than nudge means the grid cannot fit and decoding fails.
        int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
        if (nudgedTooFarRight > 0) {
            if (nudgedTooFarRight > nudge) {

                throw LightweightException.getInstance();
            }
            left -= nudgedTooFarRight;
        }

        // Same correction vertically: the last row must not sample below bottom.
        int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
        if (nudgedTooFarDown > 0) {
            if (nudgedTooFarDown > nudge) {

                throw LightweightException.getInstance();
            }
            top -= nudgedTooFarDown;
        }

        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        // Cell (x, y) is set when image.e is true at left + x*moduleSize, top + y*moduleSize, with
        // each offset truncated to int.
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.e(left + (int) (x * moduleSize), iOffset)) {
                    bits.n(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Estimates one module's width by walking diagonally from the top-left black point across the
     * finder pattern. Its black, white, black, white, black runs span 1:1:3:1:1, seven modules, so
     * the walk stops at the fifth change and divides the distance by 7; e.g. start x 10, stop x 45
     * gives 5.0.
     */
    private static float computeModuleSize(int[] leftTopBlack, BitMatrix image)
        throws LightweightException {

        int height = image.h();
        int width = image.l();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.e(x, y)) {
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        // Reaching an edge before the fifth change means the pattern was not crossed, so decoding
        // fails.
        if (x == width || y == height) {
            throw LightweightException.getInstance();
        }

        return (x - leftTopBlack[0]) / 7.0f;
    }
}

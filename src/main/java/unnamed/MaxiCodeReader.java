package unnamed;

import java.util.Map;

/**
 * Decodes a MaxiCode from an image; only pure barcode images are supported.
 *
 */
public final class MaxiCodeReader implements Reader {

  /**
   * MaxiCode results carry no result points; one shared empty array serves every result.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  /**
   * Decodes a MaxiCode in an image. The PURE_BARCODE hint is required.
   *
   * @return the decoded result
   * @throws NotFoundException if the PURE_BARCODE hint is missing or no code is found
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    // Only pure, unrotated images are handled, so without the PURE_BARCODE hint no search is
    // tried.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.a();
    }
    BitMatrix bits = extractBitMatrix(image.a());
    DecoderResult decoderResult = decoder.decode(bits, hints);
    Result result = new Result(decoderResult.h(),
        decoderResult.e(),
        NO_POINTS,
        BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.b();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Samples a "pure" image -- an unrotated, unskewed code with a white border
   * around it -- into a 30 x 33 module matrix.
   *
   */
  private static BitMatrix extractBitMatrix(BitMatrix image) throws NotFoundException {
    int[] enclosingRectangle = image.g();
    if (enclosingRectangle == null) {
      throw NotFoundException.a();
    }

    // The rectangle holds left, top, width and height in that order.
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits
    BitMatrix bits = new BitMatrix(30, 33);
    for (int y = 0; y < 33; y++) {
      // Samples the middle of each module row: height 330 gives top + 10y + 5.
      int iy = top + (y * height + height / 2) / 33;
      for (int x = 0; x < 30; x++) {
        // odd rows are shifted by half a module
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
        if (image.e(ix, iy)) {
          bits.n(x, y);
        }
      }
    }
    return bits;
  }

}

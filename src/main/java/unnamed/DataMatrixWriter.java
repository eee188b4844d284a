/*
 * Encodes a string as a Data Matrix barcode bitmap. decode checks its arguments and hints,
 * compacts the text into codewords, picks a SymbolLayout for that length, adds error-correction
 * codewords and places them into the data area. encodeMatrix then copies the placed bits into a
 * larger module matrix, inserting pattern rows and columns around each data region. renderMatrix
 * scales that matrix by a whole factor and centres it in the requested size.
 */
package unnamed;

import java.util.Map;

/**
 * This object renders a Data Matrix code as a {@link BitMatrix}.
 */
public final class DataMatrixWriter implements BarcodeDecoder {

  /**
   * Renders the module matrix into a BitMatrix, centred in the requested size.
   */
  private static BitMatrix renderMatrix(BitMatrix2 matrix, int width, int height) {
    int matrixWidth = matrix.getWidth();
    int matrixHeight = matrix.getHeight();
    int outputWidth = Math.max(width, matrixWidth);
    int outputHeight = Math.max(height, matrixHeight);

    // The scale is the largest whole factor that fits both sides. A 10x10 matrix asked for 35x25
    // gives min(3, 2) = 2, so the code is 20x20 pixels with left padding (35 - 20) / 2 = 7 and top
    // padding (25 - 20) / 2 = 2.
    int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
    int leftPadding = (outputWidth - (matrixWidth * multiple)) / 2;
    int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;

    BitMatrix output;

    // remove padding if requested width or height is too small
    if (height < matrixHeight || width < matrixWidth) {
      leftPadding = 0;
      topPadding = 0;
      // Here one output side equals the matrix side, so multiple is 1 and each module becomes one
      // pixel.
      output = new BitMatrix(matrixWidth, matrixHeight);
    } else {
      output = new BitMatrix(width, height);
    }

    output.clear();
    for (int matrixY = 0, outputY = topPadding; matrixY < matrixHeight; matrixY++, outputY += multiple) {
      // Write the contents of this row of the module matrix
      for (int matrixX = 0, outputX = leftPadding; matrixX < matrixWidth; matrixX++, outputX += multiple) {
        if (matrix.get(matrixX, matrixY) == 1) {
          // Each dark module fills a multiple-by-multiple square at its scaled position.
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }
    return output;
  }

  private static BitMatrix encodeMatrix(ModulePlacement placement, SymbolLayout symbolInfo, int width, int height) {
    int symbolWidth = symbolInfo.getDataWidth();
    int symbolHeight = symbolInfo.getDataHeight();
    BitMatrix2 matrix = new BitMatrix2(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    // matrixY runs ahead of y because a pattern row is inserted above and below each band of
    // regionHeight data rows.
    int matrixY = 0;

    for (int y = 0; y < symbolHeight; y++) {
      // Fill the top edge with alternate 0 / 1
      int matrixX;
      if ((y % symbolInfo.regionHeight) == 0) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.setBoolean(matrixX, matrixY, (x % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }
      matrixX = 0;
      for (int x = 0; x < symbolWidth; x++) {
        // Fill the left edge with full 1
        if ((x % symbolInfo.regionWidth) == 0) {
          matrix.setBoolean(matrixX, matrixY, true);
          matrixX++;
        }
        // matrixX likewise advances apart from x, because a column is inserted left and right of
        // each band of regionWidth data columns.
        matrix.setBoolean(matrixX, matrixY, placement.getBit(x, y));
        matrixX++;
        // Fill the right edge with alternate 0 / 1
        if ((x % symbolInfo.regionWidth) == (symbolInfo.regionWidth - 1)) {
          matrix.setBoolean(matrixX, matrixY, (y % 2) == 0);
          matrixX++;
        }
      }
      matrixY++;
      // Fill the bottom edge with full 1
      if ((y % symbolInfo.regionHeight) == (symbolInfo.regionHeight - 1)) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.setBoolean(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }
    return renderMatrix(matrix, width, height);
  }

  @Override
  public BitMatrix decode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType,?> hints) {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Zero is accepted. It is smaller than any matrix side, so renderMatrix falls back to the bare
    // symbol at one pixel per module.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException(
          "Requested dimensions can't be negative: " + width + 'x' + height);
    }

    // Try to get force shape & min / max size
    ForceMode shape = ForceMode.FORCE_NONE;
    IntSize minSize = null;
    IntSize maxSize = null;
    // Each hint is optional; absent keys keep no shape forcing and no size limits.
    if (hints != null) {
      ForceMode requestedShape = (ForceMode) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      IntSize requestedMinSize = (IntSize) hints.get(EncodeHintType.MIN_SIZE);
      if (requestedMinSize != null) {
        minSize = requestedMinSize;
      }
      IntSize requestedMaxSize = (IntSize) hints.get(EncodeHintType.MAX_SIZE);
      if (requestedMaxSize != null) {
        maxSize = requestedMaxSize;
      }
    }

    //1. step: Data encodation
    String encoded = TextCompactor.encode(contents, shape, minSize, maxSize);

    SymbolLayout symbolInfo = SymbolLayout.lookup(encoded.length(), shape, minSize, maxSize, true);

    //2. step: ECC generation
    String codewords = EccEncoder.encode(encoded, symbolInfo);

    //3. step: Module placement in Matrix
    ModulePlacement placement = new ModulePlacement(codewords,
        symbolInfo.getDataWidth(), symbolInfo.getDataHeight());
    // place must run before encodeMatrix reads bits through getBit.
    placement.place();

    //4. step: low-level encoding
    return encodeMatrix(placement, symbolInfo, width, height);
  }

}

package unnamed;

/**
 * <p>This class attempts to parse a bit matrix representing a QR Code. Mirrored codes
 * fail a plain reading; they can be read again after {@link #reset(boolean)} and
 * {@link #mirror()}.</p>
 *
 */
final class BitMatrixParser {

  private final BitMatrix matrix;
  private boolean mirrored;
  private FormatInfo formatInfo;
  private  QrVersion version;

  /**
   * @param matrix {@link BitMatrix} to parse
   * @throws ParseException2 if dimension is not >= 21 and 1 mod 4
   */
  BitMatrixParser(BitMatrix matrix) throws ParseException2 {
    int dimension = matrix.getHeight();
    // Sizes must be 21 + 4k, such as 21, 25 or 29; dimension & 3 is dimension mod 4. Only the
    // height is checked.
    if (dimension < 21 || (dimension & 0x03) != 1) {
      throw ParseException2.getInstance();
    }
    this.matrix = matrix;
  }

  /**
   * <p>Reads format information from one of its two locations within the QR Code.</p>
   *
   * @return {@link FormatInfo} encapsulating the QR Code's format info
   * @throws ParseException2 if both format information locations cannot be parsed as
   * the valid encoding of format information
   */
  FormatInfo readFormatInformation() throws ParseException2 {

    // Cached after the first successful read until reset() clears it.
    if (formatInfo != null) {
      return formatInfo;
    }

    // Read top-left format info bits
    int formatInfoBits1 = 0;
    for (int i = 0; i < 6; i++) {
      formatInfoBits1 = readBit(i, 8, formatInfoBits1);
    }
    // .. and skip a bit in the timing pattern ...
    formatInfoBits1 = readBit(7, 8, formatInfoBits1);
    // Reads (i, j) = (0..5, 8), (7, 8), (8, 8), (8, 7), then (8, 5..0). That is 15 bits, with
    // index 6 skipped on both axes.
    formatInfoBits1 = readBit(8, 8, formatInfoBits1);
    formatInfoBits1 = readBit(8, 7, formatInfoBits1);
    // .. and skip a bit in the timing pattern ...
    for (int j = 5; j >= 0; j--) {
      formatInfoBits1 = readBit(8, j, formatInfoBits1);
    }

    // Read the top-right/bottom-left pattern too
    int dimension = matrix.getHeight();
    int formatInfoBits2 = 0;
    // The second copy reads (8, dimension-1 down to dimension-7), then (dimension-8 up to
    // dimension-1, 8): 7 + 8 = 15 bits. For size 21, j runs 20 to 14 and i runs 13 to 20.
    int jMin = dimension - 7;
    for (int j = dimension - 1; j >= jMin; j--) {
      formatInfoBits2 = readBit(8, j, formatInfoBits2);
    }
    for (int i = dimension - 8; i < dimension; i++) {
      formatInfoBits2 = readBit(i, 8, formatInfoBits2);
    }

    // Both copies go to the decoder; null means neither gave valid format info.
    formatInfo = FormatInfo.decodeFormatInformation(formatInfoBits1, formatInfoBits2);
    if (formatInfo != null) {
      return formatInfo;
    }
    throw ParseException2.getInstance();
  }

  /**
   * <p>Reads version information from one of its two locations within the QR Code.</p>
   *
   * @return {@link  QrVersion} encapsulating the QR Code's version
   * @throws ParseException2 if both version information locations cannot be parsed as
   * the valid encoding of version information
   */
  QrVersion readVersion() throws ParseException2 {

    if ( version != null) {
      return  version;
    }

    int dimension = matrix.getHeight();

    // The size gives the version: (21 - 17) / 4 = 1 and (45 - 17) / 4 = 7. Up to version 6 no
    // version block is read, and the result is returned without being cached.
    int provisionalVersion = (dimension - 17) / 4;
    if (provisionalVersion <= 6) {
      return  QrVersion.getVersionForNumber(provisionalVersion);
    }

    // Read top-right version info: 3 wide by 6 tall
    int versionBits = 0;
    // The block spans i from dimension-9 down to dimension-11 and j from 5 to 0, giving 3 x 6 = 18
    // bits.
    int ijMin = dimension - 11;
    for (int j = 5; j >= 0; j--) {
      for (int i = dimension - 9; i >= ijMin; i--) {
        versionBits = readBit(i, j, versionBits);
      }
    }

     QrVersion theParsedVersion =  QrVersion.decodeVersionInformation(versionBits);
    // A decoded version counts only if its size matches the matrix.
    if (theParsedVersion != null && theParsedVersion.getDimensionForVersion() == dimension) {
      this. version = theParsedVersion;
      return  version;
    }

    // Hmm, failed. Try bottom left: 6 wide by 3 tall
    versionBits = 0;
    // Reads the same 18 bits with the axes swapped.
    for (int i = 5; i >= 0; i--) {
      for (int j = dimension - 9; j >= ijMin; j--) {
        versionBits = readBit(i, j, versionBits);
      }
    }

    theParsedVersion =  QrVersion.decodeVersionInformation(versionBits);
    if (theParsedVersion != null && theParsedVersion.getDimensionForVersion() == dimension) {
      this. version = theParsedVersion;
      return  version;
    }
    throw ParseException2.getInstance();
  }

  private int readBit(int i, int j, int bitIndex) {
    // The third argument holds the bits gathered so far; it is shifted left and the new bit
    // appended. When mirrored, the coordinates are swapped.
    return (mirrored ? matrix.get(j, i) : matrix.get(i, j))
        ? bitIndex << 1 | 0x1 : bitIndex << 1;
  }

  /**
   * <p>Reads the bits in the {@link BitMatrix} representing the finder pattern in the
   * correct order in order to reconstruct the codewords bytes contained within the
   * QR Code.</p>
   *
   * @return bytes encoded within the QR Code
   * @throws ParseException2 if the exact number of bytes expected is not read
   */
  byte[] readCodewords() throws ParseException2 {

    FormatInfo formatInfo = readFormatInformation();
     QrVersion version = readVersion();

    // Get the data mask for the format used in this QR Code. This will exclude
    // some bits from reading as we wind through the bit matrix.
    DataMask dataMask = DataMask.values()[formatInfo.getDataMask()];
    int dimension = matrix.getHeight();
    // Unmasking changes the matrix in place; removeDataMask applies the same mask again to undo
    // it.
    dataMask.unmaskBitMatrix(matrix, dimension);

    BitMatrix functionPattern = version.buildFunctionPattern();

    boolean readingUp = true;
    byte[] result = new byte[version.getTotalCodewords()];
    int resultOffset = 0;
    int currentByte = 0;
    int bitsRead = 0;
    // Read columns in pairs, from right to left
    for (int j = dimension - 1; j > 0; j -= 2) {
      // Column 6 is skipped, so every pair to its left is shifted by one.
      if (j == 6) {
        // Skip whole column with vertical alignment pattern;
        // saves time and makes the other code proceed more cleanly
        j--;
      }
      // Read alternatingly from bottom to top then top to bottom
      for (int count = 0; count < dimension; count++) {
        int i = readingUp ? dimension - 1 - count : count;
        for (int col = 0; col < 2; col++) {
          // Ignore bits covered by the function pattern
          if (!functionPattern.get(j - col, i)) {
            // Read a bit
            bitsRead++;
            currentByte <<= 1;
            if (matrix.get(j - col, i)) {
              currentByte |= 1;
            }
            // If we've made a whole byte, save it off
            if (bitsRead == 8) {
              result[resultOffset++] = (byte) currentByte;
              bitsRead = 0;
              currentByte = 0;
            }
          }
        }
      }
      readingUp = !readingUp; // switch directions
    }
    // Bits left over after the last full byte are dropped. The byte count must equal the version's
    // total.
    if (resultOffset != version.getTotalCodewords()) {
      throw ParseException2.getInstance();
    }
    return result;
  }

  /**
   * Revert the mask removal done while reading the code words. The bit matrix should revert to its original state.
   */
  void removeDataMask() {
    // Without format info the mask is unknown, so nothing is undone.
    if (formatInfo == null) {
      return;
    }
    DataMask dataMask = DataMask.values()[formatInfo.getDataMask()];
    int dimension = matrix.getHeight();
    dataMask.unmaskBitMatrix(matrix, dimension);
  }

  /**
   * Prepare the parser for a mirrored operation.
   * This flag has effect only on the {@link #readFormatInformation()} and the
   * {@link #readVersion()}. Before proceeding with {@link #readCodewords()} the
   * {@link #mirror()} method should be called.
   *
   * @param mirror Whether to read version and format information mirrored.
   */
  void reset(boolean mirror) {
    // Clearing the cache forces format and version to be read again in the new orientation.
    formatInfo = null;
    version = null;
    mirrored = mirror;
  }

  /**
   * Mirror the bit matrix in order to attempt a second reading. This should only be used if the first reading
   * of a symbol failed. Mirroring the matrix should enable the decoding of a flipped QR code.
   */
  void mirror() {
    // Transposes the matrix in place: each differing pair (x, y), (y, x) is swapped by flipping
    // both. Only y > x is visited, so each pair is handled once.
    for (int x = 0; x < matrix.getWidth(); x++) {
      for (int y = x + 1; y < matrix.getHeight(); y++) {
        if (matrix.get(x, y) != matrix.get(y, x)) {
          matrix.flip(y, x);
          matrix.flip(x, y);
        }
      }
    }
  }
}

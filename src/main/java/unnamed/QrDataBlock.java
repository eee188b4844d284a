package unnamed;

/**
 * A block of codewords: the data codeword count and the bytes of the block.
 */
final class QrDataBlock {

  private final int codewordCount;
  private final byte[] bytes;

  private QrDataBlock(int codewordCount, byte[] bytes) {
    this.codewordCount = codewordCount;
    this.bytes = bytes;
  }

  /**
   * Splits the raw codewords into blocks laid out as the given version and level require.
   *
   * @throws IllegalArgumentException if the number of raw codewords does not match the version
   */
  static QrDataBlock[] deinterleave(byte[] rawCodewords, QrVersion version, ErrorCorrectionLevel ecLevel) {

    // The length must match the version's total exactly. Otherwise an IllegalArgumentException
    // with no message is thrown.
    if (rawCodewords.length != version.getTotalCodewords()) {
      throw new IllegalArgumentException();
    }

    // Figure out the number and size of data blocks used by this version and error correction level
    QrVersion.EcBlocks ecBlocks = version.getEcBlocksForLevel(ecLevel);

    // First count the total number of data blocks
    int totalBlocks = 0;
    QrVersion.EcBlock[] ecBlockArray = ecBlocks.getEcBlocks();
    for (QrVersion.EcBlock ecBlock : ecBlockArray) {
      totalBlocks += ecBlock.getCount();
    }

    // Now establish DataBlocks of the appropriate size and number of data codewords
    QrDataBlock[] result = new QrDataBlock[totalBlocks];
    int numResultBlocks = 0;
    for (QrVersion.EcBlock ecBlock : ecBlockArray) {
      for (int j = 0; j < ecBlock.getCount(); j++) {
        int numDataCodewords = ecBlock.getDataCodewords();
        // Each block holds its data codewords first, followed by the error correction codewords.
        int numBlockCodewords = ecBlocks.getEcCodewordsPerBlock() + numDataCodewords;
        result[numResultBlocks++] = new QrDataBlock(numDataCodewords, new byte[numBlockCodewords]);
      }
    }

    // All blocks have the same amount of data, except that the last n
    // (where n may be 0) have 1 more byte. Figure out where these start.
    int shorterBlocksTotalCodewords = result[0].bytes.length;
    // Scans from the end for the last block as long as the first one. With lengths 33,33,34,34 it
    // stops at 1, so the longer blocks start at 2. If all lengths are equal, the start is
    // result.length and no block is longer.
    int longerBlocksStartAt = result.length - 1;
    while (longerBlocksStartAt >= 0) {
      int numCodewords = result[longerBlocksStartAt].bytes.length;
      if (numCodewords == shorterBlocksTotalCodewords) {
        break;
      }
      longerBlocksStartAt--;
    }
    longerBlocksStartAt++;

    int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.getEcCodewordsPerBlock();
    // The last elements of result may be 1 element longer;
    // first fill out as many elements as all of them have
    int rawCodewordsOffset = 0;
    // Raw data is interleaved, so byte i of every block is taken in turn. With 2 blocks, raw
    // 0,1,2,3 gives block 0 the bytes 0,2 and block 1 the bytes 1,3.
    for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        result[j].bytes[i] = rawCodewords[rawCodewordsOffset++];
      }
    }
    // Fill out the last data block in the longer ones
    for (int j = longerBlocksStartAt; j < numResultBlocks; j++) {
      result[j].bytes[shorterBlocksNumDataCodewords] = rawCodewords[rawCodewordsOffset++];
    }
    // Now add in error correction blocks
    int max = result[0].bytes.length;
    for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        // In longer blocks the error correction bytes sit one index later, because their data part
        // is one byte longer.
        int iOffset = j < longerBlocksStartAt ? i : i + 1;
        result[j].bytes[iOffset] = rawCodewords[rawCodewordsOffset++];
      }
    }
    return result;
  }

  byte[] getBytes() {
    return bytes;
  }

  int getCodewordCount() {
    return codewordCount;
  }
}

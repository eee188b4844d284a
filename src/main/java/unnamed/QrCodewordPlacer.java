/*
 * Splits a QR symbol's codeword stream into its error-correction blocks. interleave sizes one byte
 * array per block from the version's block layout, then deals the input round-robin across the
 * blocks: data codewords first, error-correction codewords after. Each result keeps its bytes and
 * its data codeword count.
 */
package unnamed;

final class QrCodewordPlacer {
  
  private final int blockNumber;
  private final byte[] bytes;
  
  private QrCodewordPlacer(int blockNumber, byte[] bytes) {
    this.blockNumber = blockNumber;
    this.bytes = bytes;
  }

  byte[] getBytes() {
    return bytes;
  }

  int getBlockNumber() {
    return blockNumber;
  }

  
  static QrCodewordPlacer[] interleave(byte[] bytes, SymbolVersion version) {
    
    SymbolVersion.ECBlocks ecBlocks = version.getEcBlocks();
    SymbolVersion.ECBlock[] ecBlockArray = ecBlocks.getBlocks();
    
    int totalBlocks = 0;
    for (SymbolVersion.ECBlock ecBlock : ecBlockArray) {
      totalBlocks += ecBlock.getCount();
    }
    
    QrCodewordPlacer[] blocks = new QrCodewordPlacer[totalBlocks];
    int numResultBlocks = 0;
    for (SymbolVersion.ECBlock ecBlock : ecBlockArray) {
      for (int i = 0; i < ecBlock.getCount(); i++) {
        int dataCapacity = ecBlock.getDataCodewords();
        int codewordsInBlock = dataCapacity + ecBlocks.getCodewordsPerBlock();
        // blockNumber receives the block's data codeword count, not the block's position.
        blocks[numResultBlocks++] = new QrCodewordPlacer(dataCapacity, new byte[codewordsInBlock]);
      }
    }
    
    // Example: two blocks of 3 data and 2 EC codewords give maxDataWords 3. Inputs x0 to x3 fill
    // positions 0 and 1 alternately, x4 and x5 fill position 2, and x6 to x9 fill positions 3 and
    // 4.
    int maxDataWords = blocks[0].bytes.length - ecBlocks.getCodewordsPerBlock();
    
    int totalPlacedWords = 0;
    for (int w = 0; w < maxDataWords - 1; w++) {
      for (int idx = 0; idx < numResultBlocks; idx++) {
        blocks[idx].bytes[w] = bytes[totalPlacedWords++];
      }
    }
    // version 24 places its last data codeword in the first 8 blocks only
    boolean specialVersion = version.getVersionNumber() == 24;
    int dataBlockSize = specialVersion ? 8 : numResultBlocks;
    for (int i = 0; i < dataBlockSize; i++) {
      blocks[i].bytes[maxDataWords - 1] = bytes[totalPlacedWords++];
    }
    int totalBlockSize = blocks[0].bytes.length;
    for (int w = maxDataWords; w < totalBlockSize; w++) {
      for (int idx = 0; idx < numResultBlocks; idx++) {
        // For version 24 the EC pass starts at block 8 and wraps around, and blocks 8 onward write
        // one position earlier.
        int blockIndex = specialVersion ? (idx + 8) % numResultBlocks : idx;
        int weight = (specialVersion && blockIndex > 7) ? w - 1 : w;
        blocks[blockIndex].bytes[weight] = bytes[totalPlacedWords++];
      }
    }
    
    // Input shorter than the layout fails earlier with ArrayIndexOutOfBoundsException; only longer
    // input reaches this check.
    if (totalPlacedWords != bytes.length) {
      throw new IllegalArgumentException();
    }
    return blocks;
  }

}

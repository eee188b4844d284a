package unnamed;

/**
 * Wraps a byte array, providing a set of methods for parsing data from it. Use the {@code read...}
 * methods to read from the current position, and the {@code skip...} methods to skip forward.
 */
final class BitReader {

  private final byte[] data;
  private final int length;

  private int bytePos;
  private int bitPos;

  public BitReader(byte[] data) {
    this.data = data;
    this.length = data.length;
  }

  /**
   * Reads a single bit.
   *
   * @return True if the bit is set, false otherwise.
   */
  public boolean readBit() {
    // Bits are consumed least significant first within each byte.
    boolean returnValue = ((data[bytePos] & 0xFF) >> bitPos & 0x1) == 1;
    skipBits(1);
    return returnValue;
  }

  /**
   * Reads up to 32 bits.
   *
   * @param numBits The number of bits to read.
   * @return An integer whose bottom {@code numBits} bits hold the read values.
   */
  public int readBits(int numBits) {
    int returnValue = 0;

    int bitsSet = 0;
    int bitsLeft =  numBits;
    int bitsSetInThisByte = Math.min(bitsLeft, 8 - bitPos);

    int bytePosition = bytePos;

    // Drops bits already consumed and keeps only this byte's share. With bitPos 3 and numBits 4,
    // this gives (b >> 3) & 0x0F.
    returnValue = (data[bytePosition++] & 0xFF) >> bitPos & 0xFF >> (8 - bitsSetInThisByte);

    bitsLeft -= bitsSetInThisByte;
    bitsSet += bitsSetInThisByte;

    while (bitsLeft >= 8) {
      returnValue |= (data[bytePosition++] & 0xFF) << bitsSet;
      bitsLeft -= 8;
      bitsSet += 8;
    }

    if (bitsLeft > 0) {
      // The whole last byte is ORed in. Bits beyond numBits are masked off below.
      returnValue |= (data[bytePosition++] & 0xFF) << bitsSet;
    }

    skipBits(numBits);

    // Keeps the low numBits bits. For example, 12 gives the mask 0xFFF.
    returnValue &= 0xFFFFFFFF >>> (32 - numBits);
    return returnValue;
  }

  /**
   * Skips the given number of bits.
   */
  public void skipBits(int numBits) {
    int wholeBytes = (numBits / 8);
    bytePos += wholeBytes;
    // bitPos can reach at most 14 here (7 + 7), so one carry is enough.
    bitPos += numBits - (wholeBytes * 8);

    if (bitPos > 7) {
      bytePos++;
      bitPos -= 8;
    }

    checkBounds();
  }

  private void checkBounds() {
    // The position may equal length only at bit 0, meaning exactly at the end of the data.
    Preconditions2.checkState(bytePos >= 0 && (bytePos < length
        || bitPos == 0 && bytePos == length));
  }

  public int getBitPosition() {
    return bytePos*8+bitPos;
  }

}

/*
 * Holds the state of one encoding pass: the message as ISO-8859-1 chars, the read position pos
 * that callers advance, the codewords written so far, the current symbol layout and a pending
 * encoding switch. The last skipAtEnd characters are left out of hasMoreCharacters and
 * getRemainingCharacters.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

final class EncoderContext {

  private final String msg;

  private ForceMode encodingMode; // Forced encodation mode
  private final StringBuilder codewords; // Encoded codewords
  int pos;

  private int newEncoding;
  private SymbolLayout symbolInfo;
  private int skipAtEnd;

  EncoderContext(String msg) {
    // From this point on Strings are not Unicode anymore!
    byte[] msgBinary = msg.getBytes(StandardCharsets.ISO_8859_1);
    StringBuilder sb = new StringBuilder(msgBinary.length);
    for (int i = 0; i < msgBinary.length; i++) {
      // Masking turns the signed byte into the range 0 to 255, so byte -23 becomes char 233.
      char c = (char) (msgBinary[i] & 0xff);
      // Unencodable characters come back as '?'
      if (c == '?' && msg.charAt(i) != '?') {
        throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
      }
      sb.append(c);
    }
    this.msg = sb.toString();

    this.encodingMode = ForceMode.FORCE_NONE;
    this.codewords = new StringBuilder(msg.length());
    // -1 means no encoding switch is pending; clearNewEncoding sets it back to this.
    this.newEncoding = -1;
  }

  private IntSize minSize;
  private IntSize maxSize;

  public void setSizeConstraints(IntSize min, IntSize max) {
    minSize = min;
    maxSize = max;
  }

  public void updateSymbolInfoForLength(int len) {
    // The layout is looked up again only when it is missing or too small, so it never shrinks
    // until resetSymbolInfo; with a capacity of 8, length 5 keeps it and length 9 replaces it.
    if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
      symbolInfo = SymbolLayout.lookup(len, encodingMode, minSize, maxSize, true);
    }
  }

  /** @return the codewords written so far */
  public StringBuilder getCodewords() {
    return codewords;
  }

  public void writeChar(char c) {
    codewords.append(c);
  }

  public void writeString(String str) {
    codewords.append(str);
  }

  private int getRemainingLimit() {
    return msg.length() - skipAtEnd;
  }

  public char getCurrentChar() {
    return msg.charAt(pos);
  }

  public int getCodewordCount() {
    return codewords.length();
  }

  public String getMessage() {
    return msg;
  }

  public int getNewEncoding() {
    return newEncoding;
  }

  public int getRemainingCharacters() {
    // For example, message length 10, skipAtEnd 2 and pos 3 leave 5 characters.
    return getRemainingLimit() - pos;
  }

  public SymbolLayout getSymbolInfo() {
    return symbolInfo;
  }

  public boolean hasMoreCharacters() {
    return pos < getRemainingLimit();
  }

  public void clearNewEncoding() {
    newEncoding = -1;
  }

  public void resetSymbolInfo() {
    symbolInfo = null;
  }

  public void setSkipAtEnd(int skipAtEnd) {
    this.skipAtEnd = skipAtEnd;
  }

  public void setEncodingMode(ForceMode encodingMode) {
    this.encodingMode = encodingMode;
  }

  public void setNewEncoding(int newEncoding) {
    this.newEncoding = newEncoding;
  }

  /** Updates the symbol info to the latest encoded data. */
  public void updateSymbolInfo() {
    updateSymbolInfoForLength(getCodewordCount());
  }
}

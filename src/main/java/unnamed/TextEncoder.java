/*
 * Encodes message characters in a 6-bit mode. Each character in the two allowed ranges becomes one
 * value, every four values are packed into three bytes, and after each group
 * TextCompactor.chooseMode decides whether to stay in this mode. onResultPoint drives the loop and
 * then appends an unlatch value. handleEndOfData then packs the final partial group or rewinds the
 * context so the rest is encoded again after returning to ASCII.
 */
package unnamed;

final class TextEncoder implements ResultPointCallback {

  private static void encodeChar(char c, StringBuilder sb) {
    // Example: 'A' (65) becomes 1 and ' ' stays 32, so every result fits in 6 bits.
    if (c >= ' ' && c <= '?') {
      sb.append(c);
    } else if (c >= '@' && c <= '^') {
      sb.append((char) (c - 64));
    } else {
      // character outside the encodable ranges
      TextCompactor.throwIllegalChar(c);
    }
  }

  // Packs up to four 6-bit values into three bytes
  private static String encodeTriple(CharSequence str, int startpos) {
    int remaining = str.length()-startpos;
    if (remaining == 0) {
      throw new IllegalStateException("StringBuilder must not be empty");
    }

    char c1 = str.charAt(startpos);
    char c2 = remaining >= 2 ? str.charAt(startpos + 1) : 0;
    char c3 = remaining >= 3 ? str.charAt(startpos + 2) : 0;
    char c4 = remaining >= 4 ? str.charAt(startpos + 3) : 0;
    // Example: values 1, 2, 3, 4 give v = 270532, which yields the bytes 4, 32 and 196. A group of
    // one value emits only the first byte, two values emit two bytes, and three or more emit all
    // three.
    int v = (c1 << 18) + (c2 << 12) + (c3 << 6) + c4;

    char cw1 = (char) ((v >> 16) & 255);
    char cw2 = (char) ((v >> 8) & 255);
    char cw3 = (char) (v & 255);
    StringBuilder res = new StringBuilder(3);
    res.append(cw1);
    if (remaining >= 2) {
      res.append(cw2);
    }
    if (remaining >= 3) {
      res.append(cw3);
    }
    return res.toString();
  }

  private static void handleEndOfData(EncoderContext context, CharSequence buffer) {
    try {
      int available = buffer.length();
      if (available == 0) {
        //Should not get here!
        return;
      } else if (available == 1) {
        // But first... If there is still some capacity left in the codewords,
        // maybe we can switch to ASCII encoding and use the padding in a better
        // way?
        context.updateSymbolInfo();
        // Counts the free codewords left in the current symbol. If the remaining characters do not
        // fit, the symbol is resized for one more codeword and the count is repeated.
        int capacity = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        int remaining = context.getRemainingCharacters();
        if (remaining > capacity) {
          context.updateSymbolInfoForLength(context.getCodewordCount() + 1);
          capacity = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        }
        // In this case the unlatch is dropped, because the rest fits in at most two free
        // codewords. The finally block still returns to ASCII.
        if (remaining <= capacity && capacity <= 2) {
          return;
        }
      }

      if (!(available >=1 && available <= 4)) {
        throw new IllegalStateException("Count must not exceed 4");
      }
      // restChars counts the buffered character values, excluding the unlatch.
      int restChars = available - 1;
      String encoded = encodeTriple(buffer, 0);
      boolean endOfSymbolReached = !context.hasMoreCharacters();
      boolean restInTextMode = (restChars <= 2);
      // If at least three codewords remain after sizing for the leftovers, the packed bytes are
      // written instead of falling back.
      if (restChars <= 2) {
        context.updateSymbolInfoForLength(context.getCodewordCount() + restChars);
        int available2 = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        if (available2 >= 3) {
          restInTextMode = false;
          context.updateSymbolInfoForLength(context.getCodewordCount() + encoded.length());
        }
      }
      // At the end of the message, with at most two leftovers, the packed group is discarded and
      // pos moves back by restChars, so those characters are encoded again in ASCII.
      if (endOfSymbolReached && restInTextMode) {
        context.resetSymbolInfo();
        context.pos -= restChars;
      } else {
        context.writeString(encoded);
      }
    } finally {
      context.setNewEncoding(0); // Return to ASCII encodation
    }
  }

  @Override
  public void onResultPoint(EncoderContext context) {
    StringBuilder buffer = new StringBuilder();
    while (context.hasMoreCharacters()) {
      char c = context.getCurrentChar();

      encodeChar(c, buffer);
      context.pos++;

      int available = buffer.length();
      if (available >= 4) {
        context.writeString(encodeTriple(buffer, 0));
        buffer.delete(0, 4);
        // Stays in this mode only while chooseMode still returns 4. Otherwise the buffer is
        // already empty, so only the unlatch reaches handleEndOfData.
        if (TextCompactor.chooseMode(context.getMessage(), context.pos, getTripleSize()) != getTripleSize()) {
          context.setNewEncoding(0); // Return to ASCII encodation
          break;
        }
      }
    }

    // Always appended, so handleEndOfData sees between one and four values.
    buffer.append((char)31); //Unlatch
    handleEndOfData(context, buffer);
  }

  /**
   * Value passed to TextCompactor.chooseMode and compared with its result, to tell whether this
   * mode is still the chosen one.
   */
  public int getTripleSize() {
    return 4;
  }

}

/*
 * Two static filters that rebuild a string from allowed chars only, returning the same instance
 * when nothing was removed.
 */
package unnamed;

public class StringSanitizer2 {

  public static String stripWhitespaceAndNonAscii(String msg) {
    StringBuilder stripBuffer = new StringBuilder(msg.length());
    boolean modified = false;
    for (char ch : msg.toCharArray()) {
      // Keeps codes 33 to 126, so space, tab, control chars, DEL and non-ASCII go: "a b" becomes
      // "ab".
      if (ch > 32 && ch < 127) {
        stripBuffer.append(ch);
      } else {
        modified = true;
      }
    }
    return modified ? stripBuffer.toString() : msg;
  }

  public static String stripControlChars(String msg) {
    StringBuilder stripBuffer = new StringBuilder(msg.length());
    boolean modified = false;
    for (char ch : msg.toCharArray()) {
      // Keeps codes 32 to 126 plus tab (9), so spaces survive but newlines are removed.
      if (ch > 31 && ch < 127 || ch == 9) {
        stripBuffer.append(ch);
      } else {
        modified = true;
      }
    }
    return modified ? stripBuffer.toString() : msg;
  }

}

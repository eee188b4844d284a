/*
 * Removes characters outside printable ASCII from a string, keeping tab.
 */
package unnamed;

public class StringSanitizer {
    public static String stripControlChars(String input) {
        StringBuilder result = new StringBuilder(input.length());
        int len = input.length();
        boolean containsControlChars = false;
        for (int i = 0; i < len; i++) {
            char c = input.charAt(i);
            // Keeps codes 32 to 126 and tab (9). For example, a, newline, b becomes ab.
            if ((c > 31 && c < 127) || c == 9) {
                result.append(c);
            } else {
                containsControlChars = true;
            }
        }
        // Returns the original instance when nothing was removed. A null input fails at
        // input.length().
        return containsControlChars ? result.toString() : input;
    }
}

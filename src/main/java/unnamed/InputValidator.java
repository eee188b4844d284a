package unnamed;

/**
 * Checks the account fields (log-in name, merchant name, contact) that the sensitive-information
 * page asks to change. The tree states no character rule: this build allows letters of any
 * script, digits, spaces and the marks _ - . @ · ( ) （ ）.
 */
public class InputValidator {

    private static final String ALLOWED_MARKS = "_-.@·()（） ";

    /**
     * Returns whether the text is non-null and every character is allowed.
     */
    public static boolean isLegal(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (!Character.isLetterOrDigit(cp) && ALLOWED_MARKS.indexOf(cp) < 0) {
                return false;
            }
            i += Character.charCount(cp);
        }
        return true;
    }
}

/*
 * Applies a case transform to text; NONE and UNSET return the text unchanged.
 */
package unnamed;

import java.text.BreakIterator;

public enum TextTransform {
    NONE,
    UPPERCASE,
    LOWERCASE,
    CAPITALIZE,
    UNSET;

    /**
     * A null text returns null; the transform must be non-null, since a switch on a null enum
     * throws NullPointerException.
     */
    public static String applyTransform(String textToTransform, TextTransform textTransform) {
        if (textToTransform == null) {
            return null;
        }

        switch (textTransform) {
            case UPPERCASE:
                return textToTransform.toUpperCase();
            case LOWERCASE:
                return textToTransform.toLowerCase();
            case CAPITALIZE:
                return capitalizeWords(textToTransform);
        }

        return textToTransform;
    }

    /**
     * Walks word-break segments, spaces and punctuation included: a segment starting with a letter
     * or digit gets an upper-case first character and a lower-cased rest, and others are copied as
     * they are. For example "hELLO world!" becomes "Hello World!", and empty text gives an empty
     * string.
     */
    private static String capitalizeWords(String text) {
        BreakIterator wordBoundaryIterator = BreakIterator.getWordInstance();
        wordBoundaryIterator.setText(text);
        StringBuilder transformedBuffer = new StringBuilder(text.length());
        int wordStart = wordBoundaryIterator.first();
        int end = wordBoundaryIterator.next();
        while (end != BreakIterator.DONE) {
            String wordText = text.substring(wordStart, end);
            if (Character.isLetterOrDigit(wordText.charAt(0))) {
                transformedBuffer.append(Character.toUpperCase(wordText.charAt(0)))
                        .append(wordText.substring(1).toLowerCase());
            } else {
                transformedBuffer.append(wordText);
            }
            wordStart = end;
            end = wordBoundaryIterator.next();
        }
        return transformedBuffer.toString();
    }
}

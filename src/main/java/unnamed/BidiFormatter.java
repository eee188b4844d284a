package unnamed;

import static java.lang.Character.DIRECTIONALITY_BOUNDARY_NEUTRAL;
import static java.lang.Character.DIRECTIONALITY_LEFT_TO_RIGHT;
import static java.lang.Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING;
import static java.lang.Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE;
import static java.lang.Character.DIRECTIONALITY_OTHER_NEUTRALS;
import static java.lang.Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT;
import static java.lang.Character.DIRECTIONALITY_RIGHT_TO_LEFT;
import static java.lang.Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
import static java.lang.Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING;
import static java.lang.Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE;
import static java.lang.Character.DIRECTIONALITY_WHITESPACE;

import android.text.SpannableStringBuilder;

import java.util.Locale;

/**
 * Utility class for formatting text for display in a potentially opposite-directionality context
 * without garbling. Opposite-directionality text is enclosed in Unicode BiDi control characters
 * and, where needed, followed or preceded by directional marks, so that it appears properly in
 * the context of the surrounding directionality.
 */
public final class BidiFormatter {

    /**
     * The default directional text filter.
     */
    static final CharSequenceFilter DEFAULT_TEXT_DIRECTION_HEURISTIC = TextDirectionHeuristics2
            .FIRST_STRONG_LTR;
    // Left-to-right mark
    private static final String LRM_STRING = Character.toString('\u200e');
    // Right-to-left mark
    private static final String RLM_STRING = Character.toString('\u200f');
    static final BidiFormatter DEFAULT_LTR_INSTANCE = new BidiFormatter(
            false, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    static final BidiFormatter DEFAULT_RTL_INSTANCE = new BidiFormatter(
            true, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    private final boolean isRtlContext;
    private final int flags;
    private final CharSequenceFilter textDirectionHeuristic;

    /**
     * Stores information about the directionality of a sequence of text.
     * Directions are reported as -1 for left-to-right, 1 for right-to-left and 0 if unknown.
     */
    private static class DirectionalityEstimator {
        private static final byte[] DIR_TYPE_CACHE = new byte[0x700];

        static {
            for (int i = 0; i < 0x700; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }

        private final CharSequence text;
        private final boolean isHtml;
        private final int length;
        private int charIndex;
        private char lastChar;

        DirectionalityEstimator(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            length = text.length();
        }

        private static byte getCharDirectionality(char c) {
            return c < 0x700 ? DIR_TYPE_CACHE[c] : Character.getDirectionality(c);
        }

        /**
         * Advances to the first character after the current tag or entity.
         */
        private byte skipTagForward() {
            int initialCharIndex = charIndex;
            while (charIndex < length) {
                char c = text.charAt(charIndex++);
                lastChar = c;
                if (c == '>') {
                    return DIRECTIONALITY_WHITESPACE;
                }
                if (c == '"' || c == '\'') {
                    char quote = c;
                    while (charIndex < length) {
                        c = text.charAt(charIndex++);
                        lastChar = c;
                        if (c == quote) {
                            break;
                        }
                    }
                }
            }
            // This didn't look like a tag, so report the initial '<' as a neutral character.
            charIndex = initialCharIndex;
            lastChar = '<';
            return DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Advances to the first character after the current entity (we have already seen the '&').
         */
        private byte skipEntityForward() {
            while (charIndex < length) {
                char c = lastChar = text.charAt(charIndex++);
                if (c == ';') {
                    return DIRECTIONALITY_WHITESPACE;
                }
            }
            return DIRECTIONALITY_WHITESPACE;
        }

        /**
         * Advances to the beginning of the current tag or entity.
         */
        private byte skipTagBackward() {
            int initialCharIndex = charIndex;
            while (charIndex > 0) {
                char c = text.charAt(--charIndex);
                lastChar = c;
                if (c == '<') {
                    return DIRECTIONALITY_WHITESPACE;
                }
                if (c == '>') {
                    break;
                }
                if (c == '"' || c == '\'') {
                    char quote = c;
                    while (charIndex > 0) {
                        c = text.charAt(--charIndex);
                        lastChar = c;
                        if (c == quote) {
                            break;
                        }
                    }
                }
            }
            // This didn't look like a tag, so report the initial '>' as a neutral character.
            charIndex = initialCharIndex;
            lastChar = '>';
            return DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Advances to the beginning of the current entity (we have already seen the ';').
         */
        private byte skipEntityBackward() {
            int initialCharIndex = charIndex;
            while (charIndex > 0) {
                char c = lastChar = text.charAt(--charIndex);
                if (c == '&') {
                    return DIRECTIONALITY_WHITESPACE;
                }
                if (c == ';') {
                    break;
                }
            }
            charIndex = initialCharIndex;
            lastChar = ';';
            return DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Advances charIndex forward through the input text and returns the directionality type
         * at the new location.
         */
        byte dirTypeForward() {
            lastChar = text.charAt(charIndex);
            if (Character.isHighSurrogate(lastChar)) {
                int codePoint = Character.codePointAt(text, charIndex);
                charIndex += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            charIndex++;
            byte dirType = getCharDirectionality(lastChar);
            if (isHtml) {
                // Treat the entire tag as a single character with non-strong directionality.
                if (lastChar == '<') {
                    dirType = skipTagForward();
                } else if (lastChar == '&') {
                    dirType = skipEntityForward();
                }
            }
            return dirType;
        }

        /**
         * Advances charIndex backward through the input text and returns the directionality type
         * at the new location.
         */
        byte dirTypeBackward() {
            lastChar = text.charAt(charIndex - 1);
            if (Character.isLowSurrogate(lastChar)) {
                int codePoint = Character.codePointBefore(text, charIndex);
                charIndex -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            charIndex--;
            byte dirType = getCharDirectionality(lastChar);
            if (isHtml) {
                // Treat the entire tag as a single character with non-strong directionality.
                if (lastChar == '>') {
                    dirType = skipTagBackward();
                } else if (lastChar == ';') {
                    dirType = skipEntityBackward();
                }
            }
            return dirType;
        }

        /**
         * Returns the direction at the start of the text.
         */
        int getEntryDirection() {
            charIndex = 0;
            int firstNonEmptyEmbeddingLevel = 0;
            int embeddingLevelDirection = 0;
            int embeddingLevel = 0;

            while (charIndex < length && firstNonEmptyEmbeddingLevel == 0) {
                switch (dirTypeForward()) {
                    case DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return -1;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case DIRECTIONALITY_RIGHT_TO_LEFT:
                    case DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return 1;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        embeddingLevel++;
                        embeddingLevelDirection = -1;
                        break;
                    case DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        embeddingLevel++;
                        embeddingLevelDirection = 1;
                        break;
                    case DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel--;
                        embeddingLevelDirection = 0;
                        break;
                    default:
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                }
            }
            if (firstNonEmptyEmbeddingLevel == 0) {
                return 0;
            }
            if (embeddingLevelDirection != 0) {
                return embeddingLevelDirection;
            }
            // Walk back to find the embedding that contains the first strong character.
            while (charIndex > 0) {
                switch (dirTypeBackward()) {
                    case DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    case DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel++;
                        break;
                    default:
                        break;
                }
            }
            return 0;
        }

        /**
         * Returns the directionality of the end of the text, by analyzing text going backwards.
         */
        int getExitDirection() {
            charIndex = length;
            int embeddingLevel = 0;
            int lastNonEmptyEmbeddingLevel = 0;
            while (charIndex > 0) {
                switch (dirTypeBackward()) {
                    case DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return -1;
                        }
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case DIRECTIONALITY_RIGHT_TO_LEFT:
                    case DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return 1;
                        }
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    case DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel++;
                        break;
                    case DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    default:
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                }
            }
            return 0;
        }
    }

    /**
     * A builder class that can be used to create instances of the BidiFormatter class. By
     * default the 'stereo reset' flag is set, the text direction heuristic is
     * {@link BidiFormatter#DEFAULT_TEXT_DIRECTION_HEURISTIC}, and the context directionality is
     * derived from the default locale.
     */
    public static final class Builder {
        private boolean isRtlContext;
        private int flags;
        private CharSequenceFilter textDirectionHeuristic;

        /**
         * Initializes the builder with the default options.
         */
        public Builder() {
            initialize(isRtlLocale(Locale.getDefault()));
        }

        private void initialize(boolean isRtlContext) {
            this.isRtlContext = isRtlContext;
            textDirectionHeuristic = DEFAULT_TEXT_DIRECTION_HEURISTIC;
            flags = 2;
        }

        public BidiFormatter build() {
            if (flags == 2
                    && textDirectionHeuristic == DEFAULT_TEXT_DIRECTION_HEURISTIC) {
                // Usual case, so we return a cached instance, if appropriate.
                return getDefaultInstance(isRtlContext);
            }
            return new BidiFormatter(isRtlContext, flags, textDirectionHeuristic);
        }

        private static BidiFormatter getDefaultInstance(boolean isRtlContext) {
            return isRtlContext ? DEFAULT_RTL_INSTANCE : DEFAULT_LTR_INSTANCE;
        }
    }

    BidiFormatter(boolean isRtlContext, int flags,
                  CharSequenceFilter textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    private String getTrailingMark(CharSequence str, CharSequenceFilter heuristic) {
        boolean isRtlText = heuristic.accept(str, 0, str.length());
        if (!isRtlContext && (isRtlText || getExitDirection(str) == 1)) {
            return LRM_STRING;
        } else if (isRtlContext && (!isRtlText || getExitDirection(str) == -1)) {
            return RLM_STRING;
        } else {
            return "";
        }
    }

    private String getLeadingMark(CharSequence str, CharSequenceFilter heuristic) {
        boolean isRtlText = heuristic.accept(str, 0, str.length());
        if (!isRtlContext && (isRtlText || getEntryDirection(str) == 1)) {
            return LRM_STRING;
        } else if (isRtlContext && (!isRtlText || getEntryDirection(str) == -1)) {
            return RLM_STRING;
        } else {
            return "";
        }
    }

    /**
     * Helper method to return true if the Locale directionality is RTL.
     *
     * @param locale The Locale whose directionality will be checked to be RTL or LTR
     * @return true if the {@code locale} directionality is RTL, false if it is LTR.
     */
    static boolean isRtlLocale(Locale locale) {
        return (LayoutDirectionUtils.getLayoutDirection(locale) == 1);
    }

    // Flag 2: stereo reset
    public boolean isStereoReset() {
        return (flags & 2) != 0;
    }

    public CharSequence unicodeWrap(CharSequence str,
                                    CharSequenceFilter heuristic,
                                    boolean isolate) {
        if (str == null) {
            return null;
        }
        boolean isRtlText = heuristic.accept(str, 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (isStereoReset() && isolate) {
            result.append(
                    getLeadingMark(str, isRtlText ? TextDirectionHeuristics2.RTL : TextDirectionHeuristics2.LTR));
        }
        if (isRtlText != isRtlContext) {
            // RLE or LRE, closed by PDF
            result.append(isRtlText ? '\u202b' : '\u202a');
            result.append(str);
            result.append('\u202c');
        } else {
            result.append(str);
        }
        if (isolate) {
            result.append(
                    getTrailingMark(str, isRtlText ? TextDirectionHeuristics2.RTL : TextDirectionHeuristics2.LTR));
        }
        return result;
    }

    public CharSequence unicodeWrap(CharSequence str) {
        return unicodeWrap(str, textDirectionHeuristic, true /* isolate */);
    }

    private static int getEntryDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false /* isHTML */).getEntryDirection();
    }

    private static int getExitDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false /* isHTML */).getExitDirection();
    }

    public static BidiFormatter getInstance() {
        return new Builder().build();
    }
}

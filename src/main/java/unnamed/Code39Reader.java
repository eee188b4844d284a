/*
 * Decodes one Code 39 barcode from a single row of pixels. decodeRow finds the asterisk start
 * character with findStartPattern, then repeatedly measures nine bar and space widths, turns them
 * into a wide/narrow bit mask with toNarrowWidePattern and maps that to a character with
 * patternToChar, until it reaches the stop asterisk. It then checks the trailing quiet zone,
 * optionally verifies and strips a modulo-43 check character, optionally expands Full ASCII
 * escapes, and reports the row midpoints of the start and stop characters. The counters and
 * decodedChars buffers are reused by every call, so one instance decodes one row at a time.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class Code39Reader extends RotationAwareReader {

    /**
     * Index i pairs with character i of ALPHABET_STRING; each value has one bit per element, the
     * first element in the highest of nine bits, set when that element is wide, matching how
     * toNarrowWidePattern builds masks.
     */
    static final int[] PATTERNS = new int[]{
        0x034, 0x121, 0x061, 0x160, 0x031, 0x130, 0x070, 0x025, 0x124, 0x064, // 0-9
        0x109, 0x049, 0x148, 0x019, 0x118, 0x058, 0x00D, 0x10C, 0x04C, 0x01C, // A-J
        0x103, 0x043, 0x142, 0x013, 0x112, 0x052, 0x007, 0x106, 0x046, 0x016, // K-T
        0x181, 0x0C1, 0x1C0, 0x091, 0x190, 0x0D0, 0x085, 0x184, 0x0C4, 0x0A8, // U-$
        0x0A2, 0x08A, 0x02A                                           // /-%
    };
    /**
     * Start and stop character, kept out of PATTERNS so patternToChar reaches it only after no
     * data character matched.
     */
    static final int ASTERISK_PATTERN = 0x094;
    private static final String ALPHABET_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
    private final boolean usingCheckDigit;
    private final boolean extendedMode;
    private final StringBuilder decodedChars;
    /**
     * Nine run widths, one per bar or space of a Code 39 character.
     */
    private final int[] counters;

    public Code39Reader() {
        this(false);
    }

    public Code39Reader(boolean usingCheckDigit) {
        this(usingCheckDigit, false);
    }

    public Code39Reader(boolean usingCheckDigit, boolean extendedMode) {
        this.usingCheckDigit = usingCheckDigit;
        this.extendedMode = extendedMode;
        decodedChars = new StringBuilder(20);
        counters = new int[9];
    }

    /**
     * Decodes the Full ASCII escape pairs (+, $, % and / followed by a letter) into the
     * ASCII characters they stand for; all other characters are copied unchanged.
     */
    private static String decodeFullAscii(CharSequence encoded) throws ParseException2 {
        int length = encoded.length();
        StringBuilder decoded = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = encoded.charAt(i);
            // An escape as the final character has no letter to pair with, so this throws before
            // charAt(++i) would run past the end.
            if ((c == '+' || c == '$' || c == '%' || c == '/') && i + 1 >= length) {
                throw ParseException2.getInstance();
            }
            switch (c) {
                case '+':
                    // +A to +Z map to a to z
                    char next = encoded.charAt(++i);
                    if (next >= 'A' && next <= 'Z') {
                        next += 32;
                        c = (char) next;
                    } else {
                        throw ParseException2.getInstance();
                    }
                    break;
                case '$':
                    // $A to $Z map to control codes SH to SB
                    next = encoded.charAt(++i);
                    if (next >= 'A' && next <= 'Z') {
                        next -= 64;
                        c = (char) next;
                    } else {
                        throw ParseException2.getInstance();
                    }
                    break;
                case '%':
                    // %A to %E map to control codes ESC to US
                    next = encoded.charAt(++i);
                    // Worked values: %A is 65 minus 38, giving 27; %F gives 59 (';'), %K gives 91
                    // ('['), %P gives 123 ('{').
                    if (next >= 'A' && next <= 'E') {
                        next -= 38;
                        c = (char) next;
                    } else if (next >= 'F' && next <= 'J') {
                        next -= 11;
                        c = (char) next;
                    } else if (next >= 'K' && next <= 'O') {
                        next += 16;
                        c = (char) next;
                    } else if (next >= 'P' && next <= 'T') {
                        next += 43;
                        c = (char) next;
                    } else if (next == 'U') {
                        c = (char) 0;
                    } else if (next == 'V') {
                        c = '@';
                    } else if (next == 'W') {
                        c = '`';
                    } else if (next >= 'X' && next <= 'Z') {
                        c = (char) 127;
                    } else {
                        throw ParseException2.getInstance();
                    }
                    break;
                case '/':
                    // /A to /O map to ! to / and /Z maps to :
                    next = encoded.charAt(++i);
                    if (next >= 'A' && next <= 'O') {
                        next -= 32;
                        c = (char) next;
                    } else if (next == 'Z') {
                        c = ':';
                    } else {
                        throw ParseException2.getInstance();
                    }
                    break;
                default:
                    break;
            }
            decoded.append(c);
        }
        return decoded.toString();
    }

    private static int[] findStartPattern(BitArray row, int[] counters) throws LightweightException {
        int width = row.getSize();
        // Scanning starts at the first bar, since every character begins with a bar.
        int rowOffset = row.getNextSet(0);

        int counterPosition = 0;
        int patternStart = rowOffset;
        int counterLength = counters.length;
        boolean isWhite = false;

        for (int i = rowOffset; i < width; i++) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                // The window of nine runs is full, so it is tested as a start character before
                // sliding.
                if (counterPosition == counterLength - 1) {
                    if (toNarrowWidePattern(counters) == ASTERISK_PATTERN &&
                        row.isRange(Math.max(0, patternStart - (i - patternStart) / 2), patternStart, false)) {
                        return new int[]{patternStart, i};
                    }
                    // Drops the first bar and space so the window still begins on a bar, advancing
                    // patternStart by their widths and keeping the other seven runs.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterLength - 2);
                    counters[counterLength - 2] = 0;
                    counters[counterLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // The run that just began is counted from this pixel; after a slide it lands in
                // slot 7, the first slot freed.
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // Reached when the row ends with no start character found.
        throw LightweightException.getInstance();
    }

    private static char patternToChar(int pattern) throws LightweightException {
        for (int i = 0; i < PATTERNS.length; i++) {
            if (PATTERNS[i] == pattern) {
                return ALPHABET_STRING.charAt(i);
            }
        }
        if (pattern == ASTERISK_PATTERN) {
            return '*';
        }
        throw LightweightException.getInstance();
    }

    /**
     * Finds a width threshold under which exactly three of the nine runs are wide: each pass
     * raises the threshold to the next smallest width above the previous one and marks every run
     * above it as wide. More than three wide runs repeats with a higher threshold; fewer than
     * three, including all-equal or all-zero widths, returns -1. For [1,1,3,1,3,1,1,3,1] the
     * threshold 1 leaves runs 2, 4 and 7 wide, giving 64+16+2 = 0x52.
     */
    private static int toNarrowWidePattern(int[] counters) {
        int numCounters = counters.length;
        int maxNarrowCounter = 0;
        int wideCounters;
        do {
            int minCounter = Integer.MAX_VALUE;
            for (int counter : counters) {
                if (counter < minCounter && counter > maxNarrowCounter) {
                    minCounter = counter;
                }
            }
            maxNarrowCounter = minCounter;
            wideCounters = 0;
            int totalWideCountersWidth = 0;
            int pattern = 0;
            for (int i = 0; i < numCounters; i++) {
                int counter = counters[i];
                if (counter > maxNarrowCounter) {
                    pattern |= 1 << (numCounters - 1 - i);
                    wideCounters++;
                    totalWideCountersWidth += counter;
                }
            }
            if (wideCounters == 3) {
                // Found 3 wide counters, but are they close enough in width?
                // We can perform a cheap, conservative check to see if any individual
                // counter is more than 1.5 times the average:
                for (int i = 0; i < numCounters && wideCounters > 0; i++) {
                    int counter = counters[i];
                    if (counter > maxNarrowCounter) {
                        wideCounters--;
                        // totalWideCountersWidth = 3 * average, so this checks if counter >= 3/2 * average
                        if (counter * 2 >= totalWideCountersWidth) {
                            // For [1,1,6,1,2,1,1,2,1] the wide total is 10 and 6*2=12 reaches it,
                            // so the mask is rejected.
                            return -1;
                        }
                    }
                }
                return pattern;
            }
        } while (wideCounters > 3);
        return -1;
    }

    @Override
    public ScanResult2 decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hint)  throws LightweightException, PreallocatedSignal, ParseException2 {

        int[] counters = this.counters;
        Arrays.fill(counters, 0);
        StringBuilder result = this.decodedChars;
        result.setLength(0);

        // start[0] and start[1] bound the start asterisk; decoding begins just past it, so it
        // never enters the result.
        int[] start = findStartPattern(row, counters);
        int nextStart = start[1];
        int end = row.getSize();

        // Read off white space
        nextStart = row.getNextSet(nextStart);

        char decodedChar;
        int lastStart;
        do {
            // The widths left in counters give both this character's mask and, summed, the step to
            // the next character.
            RotationAwareReader.recordPattern(row, nextStart, counters);
            int pattern = toNarrowWidePattern(counters);
            if (pattern < 0) {
                throw LightweightException.getInstance();
            }
            decodedChar = patternToChar(pattern);
            result.append(decodedChar);
            lastStart = nextStart;
            for (int counter : counters) {
                nextStart += counter;
            }
            // Read off white space
            nextStart = row.getNextSet(nextStart);
        } while (decodedChar != '*');
        result.setLength(result.length() - 1); // remove asterisk

        // Look for whitespace after pattern:
        int lastPatternSize = 0;
        for (int counter : counters) {
            lastPatternSize += counter;
        }
        // Gap between the stop character's end and the next bar; for a 40-pixel stop character a
        // gap under 20 pixels fails below unless the white runs to the row end.
        int whiteSpaceAfterEnd = nextStart - lastStart - lastPatternSize;
        // If 50% of last pattern size, following last pattern, is not whitespace, fail
        // (but if it's whitespace to the very end of the image, that's OK)
        if (nextStart != end && (whiteSpaceAfterEnd << 1) < lastPatternSize) {
            throw LightweightException.getInstance();
        }

        // The last character must equal ALPHABET_STRING at the sum of the other characters'
        // alphabet indices mod 43; for "ABL", A=10 and B=11 sum to 21, which is 'L', so it passes
        // and "AB" remains.
        if (usingCheckDigit && result.length() > 0) {
            int max = result.length() - 1;
            int total = 0;
            for (int i = 0; i < max; i++) {
                // decodedChars is the same buffer as result.
                total += ALPHABET_STRING.indexOf(decodedChars.charAt(i));
            }
            if (result.charAt(max) != ALPHABET_STRING.charAt(total % 43)) {
                // A wrong check character raises a different exception type than the not-found
                // cases.
                throw PreallocatedSignal.getInstance();
            }
            result.setLength(max);
        }

        if (result.length() == 0) {
            // Almost surely a false positive
            throw LightweightException.getInstance();
        }

        String resultString;
        if (extendedMode) {
            resultString = decodeFullAscii(result);
        } else {
            resultString = result.toString();
        }

        // x of the start character's midpoint; right is the stop character's midpoint, both on the
        // scanned row.
        float left = (float) (start[1] + start[0]) / 2.0f;
        float right = lastStart + lastPatternSize / 2.0f;
        
        // No raw bytes are attached, only the text, the two end points and the format.
        return new ScanResult2(
                resultString,
                null,
                new Point2D[]{
                        new Point2D(left, rowNumber),
                        new Point2D(right, rowNumber),
                },
                BarcodeFormat.CODE_39);
    }

}

package unnamed;

import java.nio.charset.Charset;
import java.util.Map;

public final class EncodingDetector {
    private static final String defaultEncoding = Charset.defaultCharset().name();
    /**
     * With a platform default of SJIS or EUC_JP, a valid Shift_JIS candidate wins without the
     * word-length heuristics.
     */
    private static final boolean SHIFT_JIS = "SJIS".equalsIgnoreCase(defaultEncoding) ||
            "EUC_JP".equalsIgnoreCase(defaultEncoding);

    public static String guessEncoding(byte[] bytes, Map<h22,?> hints) {
        if (hints != null) {
            h22 characterSet = h22.CHARACTER_SET;
            if (hints.containsKey(characterSet)) {
                // An explicit charset hint wins, and the bytes are not examined.
                return hints.get(characterSet).toString();
            }
        }
        // For now, merely tries to distinguish ISO-8859-1, UTF-8 and Shift_JIS,
        // which should be by far the most common encodings.
        int length = bytes.length;
        boolean canBeISO88591 = true;
        boolean canBeShiftJIS = true;
        boolean canBeUTF8 = true;
        int utf8BytesLeft = 0;
        int utf2BytesChars = 0;
        int utf3BytesChars = 0;
        int utf4BytesChars = 0;
        int sjisBytesLeft = 0;
        int sjisKatakanaChars = 0;
        int sjisCurKatakanaWordLength = 0;
        int sjisCurDoubleBytesWordLength = 0;
        int sjisMaxKatakanaWordLength = 0;
        int sjisMaxDoubleBytesWordLength = 0;
        int isoHighOther = 0;

        // if utf8 BOM exist, it's almost certainly utf8
        boolean utf8bom = bytes.length > 3 &&
                bytes[0] == (byte) 0xEF &&
                bytes[1] == (byte) 0xBB &&
                bytes[2] == (byte) 0xBF;

        // Stops early once every candidate has been ruled out.
        for (int i = 0; i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++) {

            // The mask gives 0..255, since Java bytes are signed.
            int value = bytes[i] & 0xFF;

            // UTF-8 stuff
            if (canBeUTF8) {
                if (utf8BytesLeft > 0) {
                    if ((value & 0x80) != 0) {
                        utf8BytesLeft--;
                    } else {
                        canBeUTF8 = false;
                    }
                } else if ((value & 0x80) != 0) {
                    // A lead byte of 110xxxxx expects one more byte, 1110xxxx two and 11110xxx
                    // three. 10xxxxxx or 11111xxx rules out UTF-8. For example, 0xE4 sets
                    // utf8BytesLeft to 2.
                    if ((value & 0x40) == 0) {
                        canBeUTF8 = false;
                    } else {
                        utf8BytesLeft++;
                        if ((value & 0x20) == 0) {
                            utf2BytesChars++;
                        } else {
                            utf8BytesLeft++;
                            if ((value & 0x10) == 0) {
                                utf3BytesChars++;
                            } else {
                                utf8BytesLeft++;
                                if ((value & 0x08) == 0) {
                                    utf4BytesChars++;
                                } else {
                                    canBeUTF8 = false;
                                }
                            }
                        }
                    }
                }
            }

            // ISO-8859-1 stuff
            if (canBeISO88591) {
                // Bytes 0x80..0x9F are C1 control codes, not text, so they rule out ISO-8859-1.
                if (value > 0x7F && value < 0xA0) {
                    canBeISO88591 = false;
                } else if (value > 0x9F) {
                    // Counts 0xA0..0xBF plus 0xD7 and 0xF7, the high bytes that are symbols rather
                    // than Latin letters.
                    if (value < 0xC0 || value == 0xD7 || value == 0xF7) {
                        isoHighOther++;
                    }
                }
            }

            // Shift_JIS stuff
            if (canBeShiftJIS) {
                if (sjisBytesLeft > 0) {
                    // A Shift_JIS trail byte must lie in 0x40..0xFC, excluding 0x7F.
                    if (value < 0x40 || value == 0x7F || value > 0xFC) {
                        canBeShiftJIS = false;
                    } else {
                        sjisBytesLeft--;
                    }
                } else if (value == 0x80 || value == 0xA0 || value > 0xEF) {
                    canBeShiftJIS = false;
                } else if (value > 0xA0 && value < 0xE0) {
                    sjisKatakanaChars++;
                    sjisCurKatakanaWordLength++;
                    sjisMaxKatakanaWordLength = Math.max(sjisMaxKatakanaWordLength,sjisCurKatakanaWordLength);
                    sjisCurDoubleBytesWordLength= 0;
                } else if (value > 0x7F) {
                    sjisBytesLeft++;
                    sjisCurDoubleBytesWordLength++;
                    sjisMaxDoubleBytesWordLength = Math.max(sjisMaxDoubleBytesWordLength,sjisCurDoubleBytesWordLength);
                    sjisCurKatakanaWordLength= 0;
                } else {
                    sjisCurDoubleBytesWordLength= 0;
                    sjisCurKatakanaWordLength= 0;
                }
            }
        }

        // Input that ends in the middle of a sequence is not valid.
        if (canBeUTF8 && utf8BytesLeft > 0) {
            canBeUTF8 = false;
        }
        if (canBeShiftJIS && sjisBytesLeft > 0) {
            canBeShiftJIS = false;
        }

        // Easy -- if assuming UTF-8 and it worked, or if it's BOM marked, go for it
        if (canBeUTF8 && (utf8bom || utf2BytesChars + utf3BytesChars + utf4BytesChars > 0)) {
            return "UTF8";
        }

        // For now, distinguishing between Shift_JIS and ISO-8859-1 can be a little
        // tricky. Treat as Shift_JIS if ISO-8859-1 wouldn't be understood anyway
        // by the runtime and some heuristics pass
        if (canBeShiftJIS &&
                (SHIFT_JIS ||
                    sjisMaxKatakanaWordLength >= 3 ||
                    sjisMaxDoubleBytesWordLength >= 3)) {
            return "SJIS";
        }

        // Distinguishing Shift_JIS and ISO-8859-1 can be a little tough for short words.
        // The crude heuristics is:
        // - If we saw
        //   - only two consecutive katakana chars in the whole text, or
        //   - at least 10% of bytes that could be "upper" not-alphanumeric Latin1,
        // - then we conclude Shift_JIS, else ISO-8859-1
        if (canBeISO88591 && canBeShiftJIS) {
            // For example, 20 bytes with 2 high symbol bytes give 2*10 >= 20, so the result is
            // SJIS.
            return (sjisMaxKatakanaWordLength == 2 && sjisKatakanaChars == 2) || (isoHighOther * 10 >= length) ?
                    "SJIS" : "ISO8859_1";
        }

        // Otherwise, try in order ISO-8859-1, Shift JIS, UTF-8 and fall back to default platform encoding
        if (canBeISO88591) {
            return "ISO8859_1";
        }
        if (canBeShiftJIS) {
            return "SJIS";
        }
        if (canBeUTF8) {
            return "UTF8";
        }
        // When no candidate survives, the platform default is returned.
        return defaultEncoding;
    }
}

/*
 * Turns an encoded bit stream into text. decode takes a mode from d88.a(bits.d(4)) and sends it to
 * a segment decoder, which appends to one shared StringBuilder; it repeats until a terminator. ECI
 * and FNC1 segments only set state: the character set for later byte segments and a flag for later
 * alphanumeric segments. Because of that, their order relative to the data segments matters. Byte
 * segments also keep their raw bytes. Malformed input ends as the exception from bj4.a(), and the
 * text, raw bytes, error-correction level text and structured-append values are packed into a d32.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class DecodedBitStreamParser {

    /**
     * Forty-five symbols. Indices 0–9 are the digits, so numeric decoding reuses this table, and
     * 10–35 are A–Z. toAlphanumericChar rejects an index of 45 or more.
     */
    private static final char[] ALPHANUMERIC_TABLE = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".toCharArray();

    /**
     * version is used only to size each segment's count field through segMode.c. ecLevel only
     * becomes text in the result, and hints reach only the byte-segment decoder.
     */
    static d32 decode(byte[] bytes, hsf version, ay3 ecLevel, Map<h22, ?> hints) throws bj4 {

        ye0 bits = new ye0(bytes);
        StringBuilder result = new StringBuilder(50);
        List<byte[]> byteSegments = new ArrayList<>(1);
        // State carried across segments. The ECI set here applies to every later byte segment
        // until another ECI replaces it, the FNC1 flag stays on once set, and -1 marks
        // structured-append values that never appeared.
        z41 currentCharacterSetECI = null;
        boolean fc1InEffect = false;
        int symbolSequence = -1;
        int parityData = -1;

        try {
            d88 segMode;
            do
            {
                // When bits.a() is below 4, the loop ends as if a terminator had been read, so a
                // tail too short for a mode never reaches d88.a.
                segMode = bits.a() < 4 ? d88.TERMINATOR : d88.a(bits.d(4));
                switch (segMode) {
                    case TERMINATOR:
                        break;
                    case FNC1_FIRST_POSITION:
                    case FNC1_SECOND_POSITION:
                        fc1InEffect = true;
                        break;

                    case STRUCTURED_APPEND:
                        // Both structured-append values come from bits.d(8), so at least 16 is
                        // required before either is read.
                        if (bits.a() <16) {
                            throw bj4.a();
                        }
                        symbolSequence = bits.d(8);
                        parityData = bits.d(8);
                        break;

                    case ECI:
                        // parseEci yields the number and z41.b maps it. A null result means the
                        // number is unknown; it is rejected here rather than leaving later byte
                        // segments to guess an encoding.
                        currentCharacterSetECI = z41.b(parseEci(bits));
                        if (currentCharacterSetECI == null) {
                            throw bj4.a();
                        }
                        break;
                    case HANZI:
                        int subset = bits.d(4);
                        int countHanzi = bits.d(segMode.c(version));
                        if (subset == 1) // GB2312
                        {
                            decodeHanziSegment(bits, result, countHanzi);
                        }
                        break;
                    default:
                        // Every other data mode reads its count with a width from
                        // segMode.c(version) before the mode's decoder consumes the payload. A
                        // mode with no decoder here is rejected.
                        int count = bits.d(segMode.c(version));
                        switch (segMode) {
                            case NUMERIC: decodeNumericSegment(bits, result, count); break;
                            case ALPHANUMERIC: decodeAlphanumericSegment(bits, result, count, fc1InEffect); break;
                            case BYTE:
                                decodeByteSegment(bits, result, count, currentCharacterSetECI, byteSegments, hints);
                                break;
                            case KANJI:
                                decodeKanjiSegment(bits, result, count);
                                break;
                            default:
                                throw bj4.a();
                        }
                        break;
                }
            } while (segMode != d88.TERMINATOR);
        } catch (IllegalArgumentException iae) {
            // Any IllegalArgumentException raised while reading modes or segments becomes the same
            // bj4 failure as other malformed input.
            throw bj4.a();
        }


        // byteSegments becomes null when no byte segment appeared, and a null ecLevel stays null.
        return new d32(
                bytes,
                result.toString(),
                byteSegments.isEmpty() ? null : byteSegments,
                ecLevel == null ? null : ecLevel.toString(),
                symbolSequence,
                parityData);
    }

    /**
     * Each pair of characters shares one value: first = value / 45, second = value % 45. Example:
     * 779 gives 17 ('H') and 14 ('E'). Any value of 2025 or more makes the first index 45 or
     * above, which fails in toAlphanumericChar.
     */
    private static void decodeAlphanumericSegment(ye0 bits, StringBuilder result, int count, boolean fc1InEffect) throws bj4 {
        // Read two characters at a time
        int start = result.length();
        while (count > 1) {
            if (bits.a() < 11) {
                throw bj4.a();
            }
            int nextTwoCharsBits = bits.d(11);
            result.append(toAlphanumericChar(nextTwoCharsBits / 45));
            result.append(toAlphanumericChar(nextTwoCharsBits % 45));
            count -= 2;
        }
        // An odd count leaves exactly one character for this shorter read; a count of 0 appends
        // nothing.
        if (count == 1) {
            // special case: one character left
            if (bits.a() < 6) {
                throw bj4.a();
            }
            result.append(toAlphanumericChar(bits.d(6)));
        }
        // start limits the FNC1 rewrite to characters this call appended, so a '%' from an earlier
        // segment stays untouched. After the second '%' of a pair is deleted, i++ steps past the
        // kept '%'. So "%%%" becomes '%' followed by 0x1D.
        if (fc1InEffect) {
            // We need to massage the result a bit if in an FNC1 mode:
            for (int i = start; i < result.length(); i++) {
                if (result.charAt(i) == '%') {
                    if (i < result.length() - 1 && result.charAt(i + 1) == '%') {
                        // %% is rendered as %
                        result.deleteCharAt(i + 1);
                    } else {
                        // In alpha mode, % should be converted to FNC1 separator 0x1D
                        result.setCharAt(i, (char) 0x1D);
                    }
                }
            }
        }
    }

    /**
     * Decodes count bytes with the ECI's charset name, or with the one wfe.a picks, and records
     * the raw bytes in byteSegments in segment order.
     */
    private static void decodeByteSegment(ye0 bits,
                                          StringBuilder result,
                                          int count,
                                          z41 currentCharacterSetECI,
                                          Collection<byte[]> byteSegments,
                                          Map<h22,?> hints) throws bj4 {
        // Don't crash trying to read more bits than we have available.
        if (count << 3 > bits.a()) {
            throw bj4.a();
        }

        // count << 3 above is count * 8, so 5 bytes need bits.a() of at least 40.
        byte[] readBytes = new byte[count];
        for (int i = 0; i < count; i++) {
            readBytes[i] = (byte) bits.d(8);
        }
        String encoding;
        if (currentCharacterSetECI == null) {
            // Without an ECI, the encoding is guessed from the bytes themselves
            encoding = wfe.a(readBytes, hints);
        } else {
            encoding = currentCharacterSetECI.name();
        }
        try {
            // An encoding name the JVM does not support fails as bj4 instead of dropping the
            // segment.
            result.append(new String(readBytes, encoding));
        } catch (UnsupportedEncodingException uee) {
            throw bj4.a();
        }
        // The raw bytes are recorded only after their text decoded, so a failed segment leaves no
        // entry.
        byteSegments.add(readBytes);
    }

    /**
     * Same layout as decodeKanjiSegment, but with 96 (0x60) per high unit and GB2312 offsets
     * 0xA1A1 and 0xA6A1. The size check covers all count characters before any is read.
     */
    private static void decodeHanziSegment(ye0 bits,
                                           StringBuilder result,
                                           int count) throws bj4 {
        // Don't crash trying to read more bits than we have available.
        if (count * 13 > bits.a()) {
            throw bj4.a();
        }

        // Each character will require 2 bytes. Read the characters as 2-byte pairs
        // and decode as GB2312 afterwards
        byte[] buffer = new byte[2 * count];
        int offset = 0;
        while (count > 0) {
            // Each 13 bits encodes a 2-byte character
            int twoBytes = bits.d(13);
            // value/96 gives the high part and value%96 the low part. Example: 100 gives 0x0104,
            // which is below 0x0A00, so 0x0104 + 0xA1A1 = 0xA2A5.
            int assembledTwoBytes = ((twoBytes / 0x060) << 8) | (twoBytes % 0x060);
            // 0x0A00 splits the two GB2312 ranges: assembled values below it are offset by 0xA1A1
            // and the rest by 0xA6A1. For example, 0x0A00 itself becomes 0xB0A1.
            if (assembledTwoBytes < 0x00A00) {
                assembledTwoBytes += 0x0A1A1;
            } else {
                assembledTwoBytes += 0x0A6A1;
            }
            // The high byte goes first, so each pair is stored big-endian before the whole buffer
            // is decoded.
            buffer[offset] = (byte) ((assembledTwoBytes >> 8) & 0xFF);
            buffer[offset + 1] = (byte) (assembledTwoBytes & 0xFF);
            offset += 2;
            count--;
        }

        try {
            result.append(new String(buffer, "GB2312"));
        } catch (UnsupportedEncodingException ignored) {
            throw bj4.a();
        }
    }

    /**
     * Each value splits into value / 192 for the high byte and value % 192 for the low byte.
     * Example: 200 gives 1 and 8, i.e. 0x0108, which is below 0x1F00, so it becomes 0x8248 and the
     * bytes 0x82 0x48.
     */
    private static void decodeKanjiSegment(ye0 bits,
                                           StringBuilder result,
                                           int count) throws bj4 {
        // Don't crash trying to read more bits than we have available.
        if (count * 13 > bits.a()) {
            throw bj4.a();
        }

        // Each character will require 2 bytes. Read the characters as 2-byte pairs
        // and decode as Shift_JIS afterwards
        byte[] buffer = new byte[2 * count];
        int offset = 0;
        while (count > 0) {
            // Each 13 bits encodes a 2-byte character
            int twoBytes = bits.d(13);
            int assembledTwoBytes = ((twoBytes / 0x0C0) << 8) | (twoBytes % 0x0C0);
            // 0x1F00 splits the Shift_JIS ranges. The value 5952 (31 * 192) assembles to exactly
            // 0x1F00, takes the second offset and gives 0xE040.
            if (assembledTwoBytes < 0x01F00) {
                assembledTwoBytes += 0x08140;
            } else {
                assembledTwoBytes += 0x0C140;
            }
            // The byte casts keep only the low 8 bits, the same effect as the & 0xFF in the Hanzi
            // decoder.
            buffer[offset] = (byte) (assembledTwoBytes >> 8);
            buffer[offset + 1] = (byte) assembledTwoBytes;
            offset += 2;
            count--;
        }
        try {
            // The buffer is decoded in one call after all pairs are built, so a count of 0 appends
            // an empty string.
            result.append(new String(buffer, "SJIS"));
        } catch (UnsupportedEncodingException ignored) {
            throw bj4.a();
        }
    }

    private static void decodeNumericSegment(ye0 bits,
                                             StringBuilder result,
                                             int count) throws bj4 {
        // Read three digits at a time
        while (count >= 3) {
            // Each 10 bits encodes three digits
            if (bits.a() < 10) {
                throw bj4.a();
            }
            // Three digits share a value under 1000, two digits one under 100 and a lone digit one
            // under 10. Larger values name no digits and are rejected. Example: 457 gives '4',
            // '5', '7'.
            int threeDigitsBits = bits.d(10);
            if (threeDigitsBits >= 1000) {
                throw bj4.a();
            }
            // Indices 0–9 of the alphanumeric table are the digits, so toAlphanumericChar doubles
            // as digit output.
            result.append(toAlphanumericChar(threeDigitsBits / 100));
            result.append(toAlphanumericChar((threeDigitsBits / 10) % 10));
            result.append(toAlphanumericChar(threeDigitsBits % 10));
            count -= 3;
        }
        if (count == 2) {
            // Two digits left over to read, encoded in 7 bits
            if (bits.a() < 7) {
                throw bj4.a();
            }
            int twoDigitsBits = bits.d(7);
            if (twoDigitsBits >= 100) {
                throw bj4.a();
            }
            result.append(toAlphanumericChar(twoDigitsBits / 10));
            result.append(toAlphanumericChar(twoDigitsBits % 10));
        } else if (count == 1) {
            // One digit left over to read
            if (bits.a() < 4) {
                throw bj4.a();
            }
            int digitBits = bits.d(4);
            if (digitBits >= 10) {
                throw bj4.a();
            }
            result.append(toAlphanumericChar(digitBits));
        }
    }

    /**
     * The leading bits of the first byte set the length. 0xxxxxxx is a value up to 127. 10xxxxxx
     * adds the next byte, e.g. 0x9A then 0x05 gives 0x1A05 = 6661. 110xxxxx adds a 16-bit read,
     * giving up to 21 bits. A first byte starting 111 is rejected.
     */
    private static int parseEci(ye0 bits) throws bj4 {
        int firstByte = bits.d(8);

        if ((firstByte & 0x80) == 0) {
            // just one byte
            return firstByte & 0x7F;
        } else if ((firstByte & 0xC0) == 0x80) {
            // two bytes
            int secondByte = bits.d(8);
            return ((firstByte & 0x3F) << 8) | secondByte;
        } else if ((firstByte & 0xE0) == 0xC0) {
            int secondThirdBytes = bits.d(16);
            return ((firstByte & 0x1F) << 16) | secondThirdBytes;
        }

        throw bj4.a();
    }

    private static char toAlphanumericChar(int alphanumericByte) throws bj4 {
        // Only the upper bound is checked here.
        if (alphanumericByte >= ALPHANUMERIC_TABLE.length) {
            throw bj4.a();
        }
        return ALPHANUMERIC_TABLE[alphanumericByte];
    }

}

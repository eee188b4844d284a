/*
 * Picks a charset name for the first size bytes of a buffer by running byte tests in a fixed
 * order. An all-ASCII buffer or a passing UTF-8 scan yields UTF-8. Otherwise a GB2312 range test
 * and a Big5 range test are packed into a bit flag that selects GBK, BIG5 or UNICODE. The Big5
 * test writes spaces into the buffer, so it runs after the GB2312 test, and the caller's array may
 * be changed on return.
 */
package unnamed;

/**
 * Guesses the charset of a byte buffer.
 */
public class CharsetDetector {
    /**
     * The first multi-byte sequence that completes decides the result: a lead byte of 224 or above
     * followed by all its continuation bytes returns true, and a two-byte lead (192 to 223)
     * returns false. A continuation byte outside 128 to 191, or a sequence cut short by size, also
     * returns false.
     */
    private static boolean isValidUtf8(byte[] buf, long size) {
        boolean hasUtf8 = true;
        long postCount = 0;
        int utf8Bytes = -1;
        for (int i = 0; i < size; ++i) {
            int p = buf[i] & 255;
            if ((buf[i] & 128) != 0) {
                if (postCount != 0) {
                    if (p < 128 || p > 191) {
                        return false;
                    }
                    --postCount;
                    if (postCount == 0) {
                        if (utf8Bytes > 2) {
                            return true;
                        }
                        if (utf8Bytes == 2) {
                            return false;
                        }
                    }
                } else if (p >= 128) {
                    // postCount counts the lead byte as well; for example a lead of 228 sets 3,
                    // and the decrement below leaves 2 continuation bytes to read.
                    if (p >= 252 && p <= 253) {
                        postCount = 6;
                    } else if (p >= 248) {
                        postCount = 5;
                    } else if (p >= 240) {
                        postCount = 4;
                    } else if (p >= 224) {
                        postCount = 3;
                    } else {
                        if (p < 192) {
                            return false;
                        }
                        postCount = 2;
                    }

                    utf8Bytes = (int) postCount;
                    // For example, with size 5 and a three-byte lead at i = 3, 3 + 3 = 6 exceeds
                    // 5, so the scan fails.
                    if (i + postCount > size) {
                        return false;
                    }

                    --postCount;
                }
                hasUtf8 = false;
            } else {
                hasUtf8 = true;
            }
        }
        // Reached only when no sequence completed; the result is true exactly when the last byte
        // scanned had its high bit set.
        return !hasUtf8;
    }

    public static String detectCharset(byte[] buf, int size) {
        if (isAscii(buf, size)) {
            return "UTF-8";
        }
        if (isValidUtf8(buf, size)) {
            return "UTF-8";
        }
        char flag = 0;
        // GB2312 sets bit 2 (value 4) and Big5 sets bit 1 (value 2); for example, both passing
        // gives 6, which maps to GBK, while only Big5 passing gives 2, which maps to BIG5.
        flag = (char) (flag | isGb2312(buf, size) << 2);
        flag = (char) (flag | isBig5(buf, size) << 1);

        switch (flag) {
            case 1:
            case 2:
            case 3:
            case 5:
                return "BIG5";
            case 4:
            case 6:
            case 7:
                return "GBK";
            default:
                return "UNICODE";
        }
    }

    private static int isGb2312(byte[] buf, int size) {
        int[] shorts = new int[2];
        int ret = 1;

        for (int i = 0; i < size; i += 2) {
            shorts[0] = buf[i] & 255;
            if (((shorts[0]) & 128) == 0) {
                // The loop header adds 2, so this decrement makes an ASCII byte advance the index
                // by one, while a high byte consumes a pair.
                --i;
            } else {
                // A high byte at size - 1 has no second byte within size.
                if (i + 1 >= size) {
                    ret = 0;
                    break;
                }
                shorts[1] = buf[i + 1] & 255;
                int gb2312Code = ((shorts[0] << 8) & 65280) | (shorts[1] & 255);
                // The pair is read big-endian; for example, bytes 0xB0 0xA1 give 0xB0A1, which
                // lies inside 0xA1A1 to 0xFEFE.
                if ((gb2312Code > '\ufefe') || (gb2312Code < '\ua1a1')) {
                    ret = 0;
                    break;
                }
            }
        }

        return ret;
    }

    private static int isBig5(byte[] buf, int size) {
        int[] shorts = new int[2];
        int ret = 1;

        for (int i = 0; i < size; i += 2) {
            shorts[0] = buf[i] & 255;
            if (shorts[0] < 128) {
                --i;
            } else {
                if (i + 1 >= size) {
                    ret = 0;
                    break;
                }
                shorts[1] = buf[i + 1] & 255;
                int b5 = ((shorts[0] << 8) & 65280) | (shorts[1] & 255);
                if (b5 > '\ufefe' || (b5 < '\u8140')) {
                    ret = 0;
                    break;
                }

                // byte pairs in these ranges are overwritten with spaces
                if ((('\uaaa1' <= b5 && b5 <= '\uaffe')
                        || ('\uf8a1' <= b5 && b5 <= '\ufefe'))
                        || ('\ua140' <= b5 && b5 <= '\ua7a0')) {
                    // Writes into the caller's buffer, so any later test on the same array reads
                    // these pairs as ASCII spaces.
                    buf[i] = 32;
                    buf[(i + 1)] = 32;
                }
            }
        }

        return ret;
    }

    private static boolean isAscii(byte[] buf, int size) {
        boolean hasAscii = true;
        for (int i = 0; i < size; ++i) {
            // Checks every byte without stopping early; a size of 0 yields true.
            if ((buf[i] & 0x80) >= 0x1) {
                hasAscii = false;
            }
        }
        return hasAscii;
    }
}

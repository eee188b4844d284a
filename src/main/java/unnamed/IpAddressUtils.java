package unnamed;

public class IpAddressUtils {

    /**
     * {0,0,0,0,0,0,0,0,0,0,(byte)0xff,(byte)0xff}
     */
    private static boolean isIpv4Mapped(byte[] src) {
        if (src.length < 16) {
            return false;
        }
        return src[0] == 0 && src[1] == 0 && src[2] == 0
                && src[3] == 0 && src[4] == 0 && src[5] == 0
                && src[6] == 0 && src[7] == 0 && src[8] == 0
                && src[9] == 0 && src[10] == (byte) 0xff && src[11] == (byte) 0xff;
    }

    /**
     * Returns the last 4 bytes of a mapped address, or null otherwise.
     */
    public static byte[] extractMappedIpv4(byte[] src) {
        byte[] result = null;
        // extract mapped IPv4 addresses from IPv6
        if (isIpv4Mapped(src)) {
            result = new byte[4];
            System.arraycopy(src, 12, result, 0, result.length);
        }
        return result;
    }

    public static byte[] parseIpv4(String value) {
        byte[] bytes = null;
        // Empty text yields null rather than an exception.
        if (value.length() == 0) {
            return null;
        }

        bytes = new byte[4];
        // The limit of -1 keeps trailing empty parts, so "1.2.3." has four parts and is rejected
        // when the last one fails to parse.
        String[] components = value.split("\\.", -1);
        long ltemp = 0;
        try {
            switch (components.length) {
                case 1:
                    ltemp = Long.parseLong(components[0]);
                    if ((ltemp < 0) || (ltemp > 0xffffffffL))
                        return null;

                    bytes[0] = (byte) ((ltemp >> 24) & 0xff);
                    bytes[1] = (byte) ((ltemp & 0xffffff) >> 16 & 0xff);
                    bytes[2] = (byte) (((ltemp & 0xffff) >> 8) & 0xff);
                    bytes[3] = (byte) (ltemp & 0xff);
                    break;
                case 2:
                    ltemp = Integer.parseInt(components[0]);
                    if ((ltemp < 0) || (ltemp > 0xff))
                        return null;

                    bytes[0] = (byte) (ltemp & 0xFF);
                    ltemp = Integer.parseInt(components[1]);
                    if ((ltemp < 0) || (ltemp > 0xffffff))
                        return null;
                    bytes[1] = (byte) ((ltemp >> 16) & 0xFF);
                    bytes[2] = (byte) (((ltemp & 0xffff) >> 8) & 0xFF);
                    bytes[3] = (byte) (ltemp & 0xFF);
                    break;
                case 3:
                    for (int i = 0; i < 2; ++i) {
                        ltemp = Integer.parseInt(components[i]);
                        if ((ltemp < 0) || (ltemp > 0xff))
                            return null;
                        bytes[i] = (byte) (ltemp & 0xFF);
                    }
                    ltemp = Integer.parseInt(components[2]);
                    if ((ltemp < 0) || (ltemp > 0xffff))
                        return null;
                    bytes[2] = (byte) ((ltemp >> 8) & 0xFF);
                    bytes[3] = (byte) (ltemp & 0xFF);
                    break;
                case 4:
                    for (int i = 0; i < 4; ++i) {
                        ltemp = Integer.parseInt(components[i]);
                        if ((ltemp < 0) || (ltemp > 0xff))
                            return null;
                        bytes[i] = (byte) (ltemp & 0xFF);
                    }
                    break;
                default:
                    return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }

        return bytes;
    }

    /**
     * Parses a hexadecimal IPv6 address, optionally ending in an embedded IPv4 address
     * and a %scope suffix.
     *
     * @param host the address text
     * @return the 16 address bytes, the 4 bytes of an IPv4-mapped address, or null if invalid
     */
    public static byte[] parseIpv6(String host) {
        // Guarantees srcChars[1] exists for the leading-colon check.
        if (host.length() < 2) {
            return null;
        }
        char[] srcChars = host.toCharArray();
        int srcLength = srcChars.length;

        int srcBeg = 0;
        int srcEnd = srcLength;
        char prevChar = srcChars[srcBeg];
        byte[] destBytes = new byte[16];
        int destOffset = 0;

        // A leading ':' is only allowed as part of a leading "::"
        if (prevChar == ':') {
            if (srcChars[srcBeg + 1] != ':') {
                return null;
            }
            srcBeg++; // skip the first colon, the loop handles the second
        }

        // Everything from '%' on is a scope id, which is not parsed but must not be empty
        int percentIndex = host.indexOf("%");
        // A trailing "%" with no id after it is rejected. The id itself is never checked.
        if (percentIndex == srcEnd - 1) {
            // % present but no id following it
            return null;
        }

        // without a scope id, parse up to the end of the string
        if (percentIndex == -1) {
            percentIndex = srcEnd;
        }

        int compressLength = -1;
        int tokenStart = srcBeg;

        int currentValue = 0;
        boolean sawDigit = false;

        // Only the text before "%" is parsed.
        for (int i = srcBeg; i < percentIndex; ) {
            char ch = srcChars[i];
            i++;

            int digit = Character.digit(ch, 16);
            if (digit != -1) {
                currentValue <<= 4;
                currentValue |= digit;
                // A group may hold at most four hex digits, so "12345" is rejected.
                if (currentValue > 0xffff) {
                    return null;
                }
                sawDigit = true;
                continue;
            }

            if (ch == ':') {
                // either a group of hex chars, a compression group (::) or error
                if (!sawDigit) {
                    // already had compression group
                    if (compressLength != -1) {
                        return null;
                    }
                    // compressLength records the byte offset where the zero groups of "::" will be
                    // inserted.
                    tokenStart = i;
                    compressLength = destOffset;
                    continue;
                }

                // must be at least one more char (could be another ':')
                if (i == percentIndex) {
                    return null;
                }

                // Colon (':') marks a divider between 2-byte hex parts - write out
                // the two bytes in network order and clean for the next two bytes.
                if (destOffset + 2 > 16) {
                    return null;
                }
                destBytes[destOffset++] = (byte) ((currentValue >> 8) & 0xFF);
                destBytes[destOffset++] = (byte) (currentValue & 0xFF);

                tokenStart = i;
                currentValue = 0;
                sawDigit = false;
                continue;
            }

            if (ch == '.') {
                // This is an embedded IPv4 address.

                if (destOffset + 4 > 16) {
                    return null;
                }

                // tokenStart is the start of the current group, so the IPv4 text runs from after
                // the last colon to the scope.
                String ipString = host.substring(tokenStart, percentIndex);
                int numDots = 0;
                int startIndex = 0;
                while ((startIndex = ipString.indexOf('.', startIndex)) != -1) {
                    numDots++;
                    startIndex++;
                }

                // Exactly three dots are required here, so the short IPv4 forms accepted by
                // parseIpv4 are refused.
                if (numDots != 3) {
                    return null;
                }

                byte[] result;
                if ((result = parseIpv4(ipString)) == null) {
                    return null;
                }

                for (int j = 0; j < 4; ++j) {
                    destBytes[destOffset++] = result[j];
                }
                sawDigit = false;
                // The IPv4 part consumes the rest of the text up to the scope.
                break; // end of address
            }

            // Any character that is not a hex digit, ':' or '.' is invalid.
            return null;
        }

        if (sawDigit) {
            if (destOffset + 2 > 16) {
                return null;
            }
            destBytes[destOffset++] = (byte) ((currentValue >> 8) & 0xFF);
            destBytes[destOffset++] = (byte) (currentValue & 0xFF);
        }

        if (compressLength != -1) {
            // Example "1::2": the bytes are 00 01 00 02 and compressLength is 2. Bytes 2-3 move to
            // 14-15 and the gap is zeroed.
            int length = destOffset - compressLength;
            // "::" must stand for at least one zero group, so a full 16 bytes combined with "::"
            // is rejected.
            if (destOffset == 16) {
                return null;
            }

            // move the groups after "::" to the end and zero-fill the gap
            for (int j = 1; j <= length; ++j) {
                destBytes[16 - j] = destBytes[destOffset - j];
                destBytes[destOffset - j] = 0;
            }
            destOffset = 16;
        }

        if (destOffset != 16) {
            return null;
        }

        // IPv4-mapped addresses come back as their 4 IPv4 bytes, not 16.
        byte[] resultBytes = extractMappedIpv4(destBytes);
        if (resultBytes != null) {
            return resultBytes;
        }

        return destBytes;
    }
}

/*
 * Builds a GTIN element string. appendGtin writes "(01)" and a leading 9, and appendDigitGroups
 * appends four zero-padded groups taken from b().f. appendCheckDigit then adds a mod-10 check
 * digit over those 13 characters.
 */
package unnamed;

abstract class Gs1BarcodeBuilder extends d3 {

    Gs1BarcodeBuilder(se0 array) {
        super(array);
    }

    final void appendGtin(StringBuilder buf, int off) {
        buf.append("(01)");
        int initLen = buf.length();
        buf.append('9');

        appendDigitGroups(buf, off, initLen);
    }

    final void appendDigitGroups(StringBuilder buf, int off, int initLen) {
        for (int i = 0; i < 4; ++i) {
            // The offsets step by 10, so the groups come from off, off+10, off+20 and off+30.
            int curDigit = b().f(off + 10 * i, 10);
            if (curDigit / 100 == 0) {
                buf.append('0');
            }
            if (curDigit / 10 == 0) {
                buf.append('0');
            }
            buf.append(curDigit);
        }

        appendCheckDigit(buf, initLen);
    }

    private static void appendCheckDigit(StringBuilder buf, int off) {
        int checkDigit = 0;
        // Example: for 9001002003004 the weights alternate 3 and 1, starting with 3 at initLen.
        // The weighted sum is 45+4=49, so the check digit is 10-9=1. A sum ending in 0 gives 0.
        for (int i = 0; i < 13; i++) {
            int digit = buf.charAt(i + off) - '0';
            checkDigit += (i & 0x01) == 0 ? 3 * digit : digit;
        }
        checkDigit = 10 - (checkDigit % 10);
        if (checkDigit == 10) {
            checkDigit = 0;
        }
        buf.append(checkDigit);
    }
}

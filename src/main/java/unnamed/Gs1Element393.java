/*
 * Decodes a bit payload into GS1 text: the GTIN, then "(393" plus a two-bit digit read at bit 48,
 * a zero-padded ten-bit number read at bit 50, and the general field that starts at bit 60.
 */
package unnamed;

import unnamed.LightweightException;
import unnamed.ParseException2;

/**
 * Decodes data carrying the "(393x)" element.
 */
final class Gs1Element393 extends Gs1BarcodeBuilder {

    @Override
    public String encodeData() throws LightweightException, ParseException2 {
        // Fails fast on payloads shorter than 48 bits.
        if (getInformation().getSize() < 48) {
            throw LightweightException.getInstance();
        }

        StringBuilder buff = new StringBuilder();
        appendGtin(buff, 8);
        int firstAIdigits = getGeneralDecoder().extractNumericValue(48, 2);
        buff.append("(393");
        buff.append(firstAIdigits);
        buff.append(')');

        int nrDigits = getGeneralDecoder().extractNumericValue(50, 10);
        // pad to three digits
        if (nrDigits / 100 == 0) {
            buff.append('0');
        }
        // Pads to three digits: 7 becomes "007", 42 becomes "042", and 123 stays as it is.
        if (nrDigits / 10 == 0) {
            buff.append('0');
        }
        buff.append(nrDigits);

        buff.append(getGeneralDecoder().decodeGeneralField(60, null).getText());

        return buff.toString();
    }

    Gs1Element393(BitArray information) {
        super(information);
    }

}

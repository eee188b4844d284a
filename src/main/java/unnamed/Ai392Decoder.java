/*
 * Builds a decoded element string in three parts: the GTIN part from appendGtin, then "(392" with
 * the value read at position 48 and ")", then the field text decoded from position 50 onward.
 */
package unnamed;

final class Ai392Decoder extends Gs1BarcodeBuilder {
    Ai392Decoder(se0 information) {
        super(information);
    }

    @Override
    public String decodeInformation() throws LightweightException, ParseException2 {
        // When getInformation().l() is below 48, decoding stops with the shared exception instance
        // before anything is read.
        if (getInformation().l() < 48) {
            throw LightweightException.getInstance();
        }
        StringBuilder sb = new StringBuilder();
        appendGtin(sb, 8);
        // For example, a read value of 3 puts "(3923)" in the output.
        int value = getFieldDecoder().extractNumericValue(48, 2);
        sb.append("(392");
        sb.append(value);
        sb.append(')');
        return sb.append(getFieldDecoder().decodeField(50, null).getText()).toString();
    }
}

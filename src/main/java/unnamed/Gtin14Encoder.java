/*
 * Produces a GS1 string that starts with "(01)". It then adds a numeric value and digit groups
 * read through the decoder, and passes the builder back to the decoder to finish.
 */
package unnamed;

final class Gtin14Encoder extends Gs1BarcodeBuilder {
    Gtin14Encoder(BitArray bitArray) {
        super(bitArray);
    }

    @Override
    public String encode() throws LightweightException, ParseException2 {
        StringBuilder sb = new StringBuilder();
        sb.append("(01)");
        int length = sb.length();
        sb.append(getDecoder().extractNumericValue(4, 4));
        // The prefix length is passed in so that the digit groups are handled from just after
        // "(01)".
        appendDigitGroups(sb, 8, length);
        return getDecoder().decodeAll(sb, 48);
    }
}

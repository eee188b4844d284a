/*
 * Encodes UPC-A by prefixing "0" and delegating to Ean13Writer as EAN-13 with the same size and
 * hints; for example, "036000291452" becomes "0036000291452". Any other format throws
 * IllegalArgumentException.
 */
package unnamed;

import java.util.Map;

public final class UpcAWriter implements Writer {
    private final Ean13Writer ean13Writer = new Ean13Writer();

    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (barcodeFormat == BarcodeFormat.UPC_A) {
            return this.ean13Writer.encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints);
        }
        throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(barcodeFormat)));
    }
}

/*
 * Encodes text into an Aztec symbol and scales it into a bit matrix. decode reads the charset,
 * error-correction percent and layer count from the hints, defaulting to ISO-8859-1, 33 and 0.
 * buildAztecMatrix rejects every format except AZTEC and encodes the text's bytes. renderMatrix
 * then magnifies the symbol and centers it.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AztecWriter implements BarcodeDecoder {
    private static BitMatrix buildAztecMatrix(String contents, BarcodeFormat barcodeFormat, int width, int height, Charset charset, int eccPercent, int layers) {
        // The format check runs before any encoding, so a wrong format never reaches AztecEncoder.
        if (barcodeFormat != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + barcodeFormat);
        }
        return renderMatrix(AztecEncoder.encode(contents.getBytes(charset), eccPercent, layers), width, height);
    }

    // Scales the encoded symbol up to the requested size and centers it.
    private static BitMatrix renderMatrix(ScrollState pattern, int width, int height) {
        BitMatrix owner = pattern.getOwner();
        if (owner == null) {
            throw new IllegalStateException();
        }
        int width2 = owner.getWidth();
        int height2 = owner.getHeight();
        // Each output dimension is the larger of the requested size and the symbol size, so the
        // result is never smaller than the symbol itself.
        int max = Math.max(width, width2);
        int max2 = Math.max(height, height2);
        // For a 15x15 symbol and a 100x50 request: max=100, max2=50 and scale=min(6,3)=3, giving a
        // 45x45 drawing. Then leftPadding=(100-45)/2=27 and topPadding=(50-45)/2=2.
        int scale = Math.min(max / width2, max2 / height2);
        int leftPadding = (max - (width2 * scale)) / 2;
        int topPadding = (max2 - (height2 * scale)) / 2;
        BitMatrix bitMatrix = new BitMatrix(max, max2);
        int outputY = topPadding;
        int inputY = 0;
        // Each set source module becomes a filled scale-by-scale square at its offset position.
        // Unset modules leave their output bits clear.
        while (inputY < height2) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < width2) {
                if (owner.get(inputX, inputY)) {
                    bitMatrix.setRegion(outputX, outputY, scale, scale);
                }
                inputX++;
                outputX += scale;
            }
            inputY++;
            outputY += scale;
        }
        return bitMatrix;
    }

    @Override
    public BitMatrix decode(String str, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> map) {
        Charset charset;
        int eccPercent = 33;
        int layers = 0;
        // With null hints, all defaults apply. Hint values go through toString before parsing, so
        // both String and Integer values work. A non-numeric value makes parseInt throw
        // NumberFormatException.
        if (map != null) {
            if (map.containsKey(EncodeHintType.CHARACTER_SET)) {
                charset = Charset.forName(map.get(EncodeHintType.CHARACTER_SET).toString());
            } else {
                charset = StandardCharsets.ISO_8859_1;
            }
            if (map.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                eccPercent = Integer.parseInt(map.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (map.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(map.get(EncodeHintType.AZTEC_LAYERS).toString());
            }
        } else {
            charset = StandardCharsets.ISO_8859_1;
        }
        return buildAztecMatrix(str, barcodeFormat, width, height, charset, eccPercent, layers);
    }
}

/*
 * Encodes a text string as a QR_CODE and renders it into an output of at least the requested size.
 * a checks the arguments, reads the optional error-correction and margin hints, and gets an
 * encoded code from ut3.n. renderMatrix then scales the code's cells into a centred output with a
 * quiet zone of margin cells on each side.
 */
package unnamed;

import java.util.Map;

public final class a1c implements b5g {

    private static ue0 renderMatrix(u0c code, int width, int height, int quietZone) {
        vq0 input = code.a();
        if (input == null) {
            throw new IllegalStateException();
        } else {
            int inputWidth = input.e();
            int inputHeight = input.d();
            // The quiet zone is on both sides, so it counts twice. Example: a 21x21 input,
            // quietZone 4 and a 200x200 request give padded size 29, scale 200/29 = 6, drawn size
            // 126 and padding (200-126)/2 = 37.
            int margin = quietZone << 1;
            int paddedWidth = inputWidth + margin;
            int paddedHeight = inputHeight + margin;
            // A request smaller than the padded size, including 0, grows to it, so scale is at
            // least 1.
            int outputWidth = Math.max(width, paddedWidth);
            int outputHeight = Math.max(height, paddedHeight);
            // Integer division: the tighter axis sets one whole-number scale for both, and the
            // leftover space becomes padding.
            int scale = Math.min(outputWidth / paddedWidth, outputHeight / paddedHeight);
            int leftPadding = (outputWidth - inputWidth * scale) / 2;
            int topPadding = (outputHeight - inputHeight * scale) / 2;
            ue0 output = new ue0(outputWidth, outputHeight);
            int inputY = 0;

            for (int outputY = topPadding; inputY < inputHeight; outputY += scale) {
                int inputX = 0;

                for (int outputX = leftPadding; inputX < inputWidth; outputX += scale) {
                    // output.o is called only for cells where input.b returns 1, at the scaled
                    // position and with scale as both extents.
                    if (input.b(inputX, inputY) == 1) {
                        output.o(outputX, outputY, scale, scale);
                    }

                    ++inputX;
                }

                ++inputY;
            }

            return output;
        }
    }

    @Override
    public ue0 a(String contents, a00 format, int width, int height, Map<qt3, ?> hints) throws c5g {
        // Default quiet zone of 4 cells, used when there is no margin hint.
        int margin = 4;
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != a00.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        } else if (width >= 0 && height >= 0) {
            ay3 errorCorrection = ay3.L;
            // Hint values are read through toString. An unknown name makes valueOf throw
            // IllegalArgumentException, and a non-numeric margin makes parseInt throw
            // NumberFormatException.
            if (hints != null) {
                qt3 errorCorrectionHint = qt3.ERROR_CORRECTION;
                if (hints.containsKey(errorCorrectionHint)) {
                    errorCorrection = ay3.valueOf(hints.get(errorCorrectionHint).toString());
                }

                qt3 marginHint = qt3.MARGIN;
                if (hints.containsKey(marginHint)) {
                    margin = Integer.parseInt(hints.get(marginHint).toString());
                }
            }

            u0c code = ut3.n(contents, errorCorrection, hints);
            return renderMatrix(code, width, height, margin);
        } else {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }
    }
}

/*
 * Decodes a QR bit matrix. decode reads it through a we0 parser and calls decodeMatrix. That
 * method splits the codewords into data blocks, corrects each block with Reed-Solomon over GF(256)
 * and joins the corrected data codewords. It then passes them, with version, level and hints, to
 * o22.a. If the first attempt fails, decode rereads the parser in a second mode and tries once
 * more; if that also fails, the first attempt's error is rethrown.
 */
package unnamed;

import java.util.Map;

public final class QrCodeDecoder {

    private final ReedSolomonCorrector errorCorrector = new ReedSolomonCorrector(GaloisField.GF_256_LEGACY);

    private void correctErrors(byte[] codewordBytes, int numDataCodewords) throws PreallocatedSignal {
        int numCodewords = codewordBytes.length;
        int[] codewordInts = new int[numCodewords];

        for (int i = 0; i < numCodewords; i++) {
            // Masking with 255 maps signed bytes into 0..255, so byte -1 becomes 255.
            codewordInts[i] = codewordBytes[i] & 255;
        }

        try {
            // Every codeword past the data ones is an error-correction codeword. For example, 26
            // codewords with 19 data codewords leave 7.
            this.errorCorrector.correct(codewordInts, codewordBytes.length - numDataCodewords);
        } catch (LoadException e) {
            // Any correction failure becomes the shared PreallocatedSignal instance.
            throw PreallocatedSignal.getInstance();
        }

        // Only data codewords are copied back, and the error-correction bytes in the array are
        // left unchanged.
        for (int i = 0; i < numDataCodewords; i++) {
            codewordBytes[i] = (byte) codewordInts[i];
        }
    }

    private QrDecodeResult decodeMatrix(we0 parser, Map<h22, ?> hints) throws ParseException2, PreallocatedSignal {
        QrVersion version = parser.e();
        ay3 ecLevel = parser.d().d();
        QrDataBlock[] dataBlocks = QrDataBlock.deinterleave(parser.c(), version, ecLevel);
        // Sizing the array first lets each block's data be appended in block order without
        // resizing.
        int totalBytes = 0;

        for (QrDataBlock dataBlock : dataBlocks) {
            totalBytes += dataBlock.getNumDataCodewords();
        }

        byte[] result = new byte[totalBytes];
        int resultOffset = 0;

        for (QrDataBlock dataBlock : dataBlocks) {
            byte[] codewordBytes = dataBlock.getCodewords();
            int numDataCodewords = dataBlock.getNumDataCodewords();
            this.correctErrors(codewordBytes, numDataCodewords);

            for (int i = 0; i < numDataCodewords; i++) {
                result[resultOffset++] = codewordBytes[i];
            }
        }

        return o22.a(result, version, ecLevel, hints);
    }

    public QrDecodeResult decode(ue0 bits, Map<h22, ?> hints) throws ParseException2, PreallocatedSignal {
        // Both errors are kept so that the first attempt's failure can be rethrown if the retry
        // fails too. A ParseException2 takes priority over the signal.
        PreallocatedSignal signal = null;
        ParseException2 parseError = null;
        we0 parser = new we0(bits);
        try {
            return decodeMatrix(parser, hints);
        } catch (ParseException2 e) {
            parseError = e;
        } catch (PreallocatedSignal e) {
            signal = e;
        }

        // retry with the mirrored matrix
        try {
            parser.f();
            parser.g(true);
            parser.e();
            parser.d();
            parser.b();
            QrDecodeResult result = decodeMatrix(parser, hints);
            // The ArraySwapper set on the result records that the retry path produced it.
            result.setOther(new ArraySwapper(true));
            return result;
        } catch (ParseException2 | PreallocatedSignal e) {
            if (parseError != null) {
                throw parseError;
            } else {
                throw signal;
            }
        }
    }
}

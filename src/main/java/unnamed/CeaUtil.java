/*
 * Walks the payloads held in seiBuffer one after another. readVarLength reads each payload's type
 * and size, isCaptionPayload checks the type, the size and four header fields against fixed
 * values, and a matching payload has its caption bytes sent to every TrackOutput with the same
 * presentation time. Any other payload is passed over by its size. A size of -1, or one larger
 * than a(), leads to a warning instead.
 */
package unnamed;

import android.util.Log;

public final class CeaUtil {

    public static void handleSeiNalUnits(long presentationTimeUs, ParsableByteArray seiBuffer, TrackOutput[] captionOutputs) {
        // a(): bytes left in the buffer
        while (seiBuffer.a() > 1) {
            int payloadType = readVarLength(seiBuffer);
            int payloadSize = readVarLength(seiBuffer);
            // A size of -1 is the marker readVarLength returns in its a() == 0 case. A size larger
            // than a() is treated as malformed as well.
            if (payloadSize != -1 && payloadSize <= seiBuffer.a()) {
                if (isCaptionPayload(payloadType, payloadSize, seiBuffer)) {
                    seiBuffer.J(8);

                    // Keeps the low five bits of the value from w() and then triples it. For
                    // example, 0xE5 & 31 = 5 gives a byteCount of 15.
                    int byteCount = seiBuffer.w() & 31;
                    seiBuffer.J(1);
                    byteCount *= 3;

                    // The position from c() is kept so that I() can be given the same start for
                    // each output in the loop, and every track is handed the same caption data.
                    int captionDataPosition = seiBuffer.c();
                    TrackOutput[] captionOutputArray = captionOutputs;
                    int length = captionOutputs.length;

                    for (int i = 0; i < length; ++i) {
                        TrackOutput output = captionOutputArray[i];
                        seiBuffer.I(captionDataPosition);
                        output.sampleData(seiBuffer, byteCount);
                        // Each output gets one sample at presentationTimeUs with flag 1, size
                        // byteCount, offset 0 and no crypto data.
                        output.sampleMetadata(presentationTimeUs, 1, byteCount, 0, null);
                    }

                    // The payload size less 10 header bytes and the caption bytes is what remains
                    // of this payload. For example, payloadSize 30 with a masked count of 5 gives
                    // byteCount 15, so J(5) is called.
                    seiBuffer.J(payloadSize - (10 + byteCount));
                } else {
                    seiBuffer.J(payloadSize);
                }
            } else {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                // jump to the end of the data
                seiBuffer.I(seiBuffer.d());
            }
        }

    }

    private static boolean isCaptionPayload(int payloadType, int payloadSize, ParsableByteArray seiBuffer) {
        // Only type 4 with at least 8 bytes is examined, and smaller payloads never reach the
        // field reads.
        if (payloadType == 4 && payloadSize >= 8) {
            int startPosition = seiBuffer.c();
            int countryCode = seiBuffer.w();
            int providerCode = seiBuffer.C();
            int userIdentifier = seiBuffer.i();
            int userDataTypeCode = seiBuffer.w();
            // I() is given the position saved from c() before the four reads, and the caller then
            // calls J(8) on the same buffer.
            seiBuffer.I(startPosition);
            // All four fields must match together; a single mismatch returns false and the payload
            // is passed over by its size.
            return countryCode == 181 && providerCode == 49 && userIdentifier == 1195456820 && userDataTypeCode == 3;
        } else {
            return false;
        }
    }

    // Sums bytes while they are 255; returns -1 if the data runs out
    private static int readVarLength(ParsableByteArray data) {
        // Worked example: the values 255, 255 and 7 from w() add up to 517, and a lone 3 gives 3.
        int value = 0;

        int b;
        do {
            if (data.a() == 0) {
                return -1;
            }

            b = data.w();
            value += b;
        } while (b == 255);

        return value;
    }
}

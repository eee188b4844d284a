/*
 * Contract for decoding a one-bit image, guided by a hint map, into a scan result, together with a
 * reset call.
 */
package unnamed;

import java.util.Map;

public interface BarcodeReader {
    ScanResult2 decode(OneBitImage bitmap, Map<DecodeHintKey, ?> hints) throws LightweightException, PreallocatedSignal, ParseException2;

    void reset();
}

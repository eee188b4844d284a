/*
 * One operation: a base64 string, format, size and hints in, a BitMatrix out.
 */
package unnamed;

import java.util.Map;

public interface BarcodeDecoder {

    BitMatrix decode(String base64Str, BarcodeFormat format,
                     int qrWidth,  int qrHeight, Map<EncodeHintType, ?> hint) throws WriterException;
}

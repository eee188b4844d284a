/*
 * Decodes the two-digit UPC/EAN extension that follows a main barcode in a scanned row. decodeRow
 * clears a reused buffer and calls decodeMiddle to read two digits and check their parity. It then
 * builds a result holding the digits, the span from the extension start to where decoding stopped,
 * and the value as issue-number metadata. The counters array and buffer are reused between calls,
 * so one instance must not decode on two threads at once.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

final class UpcEanExtensionReader {
   private final int[] counters = new int[4];
   private final StringBuilder resultBuilder = new StringBuilder();

   private int decodeMiddle(BitArray row, int[] startRange, StringBuilder result) throws LightweightException {
      int[] counters = this.counters;
      counters[0] = 0;
      counters[1] = 0;
      counters[2] = 0;
      counters[3] = 0;
      int end = row.getSize();
      // Reading starts at the end of the extension's start pattern.
      int rowOffset = startRange[1];
      int parityPattern = 0;

      for (int digitIndex = 0; digitIndex < 2 && rowOffset < end; digitIndex++) {
         int bestMatch = UpcEanDigitDecoder.decodeDigit(row, counters, rowOffset, UpcEanDigitDecoder.DIGIT_PATTERNS);
         // Values of 10 and above are the same digit in the other parity, so modulo 10 gives the
         // digit and adding 48 makes it an ASCII character; for example, 13 appends '3'.
         result.append((char)(bestMatch % 10 + 48));

         // Moves past the bars and spaces just measured for this digit.
         for (int counter : counters) {
            rowOffset += counter;
         }

         if (bestMatch >= 10) {
            // The shift is 1 << (1 - digitIndex), so the first digit sets bit 1 and the second
            // sets bit 0. For example, digits 13 need 13 % 4 = 1, which means only the second
            // digit may use the alternate patterns.
            parityPattern |= 1 << 1 - digitIndex;
         }

         if (digitIndex != 1) {
            // Skips the separator between the two digits so that decoding of the second digit
            // starts right after it.
            rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
         }
      }

      // Fewer than two digits means the row ended before the extension was complete.
      if (result.length() != 2) {
         throw LightweightException.getInstance();
      }
      // the two-digit value modulo 4 must match the parity pattern of the digits
      if (Integer.parseInt(result.toString()) % 4 != parityPattern) {
         throw LightweightException.getInstance();
      }
      return rowOffset;
   }

   private static Map<ResultMetadataType, Object> extensionMetadata(String raw) {
      // Any length other than two gives no metadata. Integer.valueOf drops a leading zero, so 05
      // is stored as 5.
      if (raw.length() != 2) {
         return null;
      }
      Map<ResultMetadataType, Object> metadata = new EnumMap<>(ResultMetadataType.class);
      metadata.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(raw));
      return metadata;
   }

   ScanResult2 decodeRow(int rowNumber, BitArray row, int[] extensionStartRange) throws LightweightException {
      StringBuilder result = this.resultBuilder;
      result.setLength(0);
      int end = this.decodeMiddle(row, extensionStartRange, result);
      String resultString = result.toString();
      Map<ResultMetadataType, Object> metadata = extensionMetadata(resultString);
      Point2D[] points = new Point2D[2];
      // The first point is the midpoint of the start pattern and the second is the offset where
      // decoding stopped, both on rowNumber.
      float startX = (float)(extensionStartRange[0] + extensionStartRange[1]) / 2.0F;
      float y = (float)rowNumber;
      points[0] = new Point2D(startX, y);
      points[1] = new Point2D((float)end, y);
      BarcodeFormat format = BarcodeFormat.UPC_EAN_EXTENSION;
      ScanResult2 scanResult = new ScanResult2(resultString, null, points, format);
      if (metadata != null) {
         scanResult.addResultMetadata(metadata);
      }

      return scanResult;
   }
}

package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes a QR code or bar code from a still image with ZXing.
 */
public final class QrDecoder {

    private QrDecoder() {
    }

    /**
     * Decodes {@code bitmap} and hands the result to {@code callback}; a null bitmap or an image
     * without a readable code gives a result with null text.
     */
    public static void decode(Bitmap bitmap, Callback callback) {
        String text = null;
        com.google.zxing.BarcodeFormat format = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            try {
                com.google.zxing.Result decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))), hints);
                text = decoded.getText();
                format = decoded.getBarcodeFormat();
            } catch (ReaderException e) {
                // no code found in the image
            }
        }
        callback.onResult(new ScanResult(text, format));
    }

    /** Receives the decode result. */
    public interface Callback {
        void onResult(ScanResult result);
    }
}

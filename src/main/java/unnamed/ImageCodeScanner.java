package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code or bar code from an image file with ZXing.
 */
public final class ImageCodeScanner {

    private ImageCodeScanner() {
    }

    /**
     * Decodes the image at {@code path} and hands the code to {@code callback}; an unreadable file or an image
     * without a code gives a result with null text.
     */
    public static void scanImage(String path, Callback callback, Context context) {
        String text = null;
        String format = null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            try {
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))), hints);
                text = result.getText();
                format = result.getBarcodeFormat().name();
            } catch (ReaderException e) {
                // no code found in the image
            }
        }
        callback.onResult(new ScanCodeResult(text, format));
    }

    /** Receives the scan result. */
    public interface Callback {
        void onResult(ScanCodeResult result);
    }
}

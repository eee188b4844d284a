/*
 * Turns content into a Bitmap. The content, format, requested size and hints (UTF-8, margin 1,
 * error correction H) go to lh8's a method. Each set cell of the BitMatrix it returns becomes an
 * opaque black pixel, and the rest stay transparent. Returns null when that call throws
 * WriterException or returns no matrix.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public class QrCodeUtils {

    public static Bitmap encodeToBitmap(String content, BarcodeFormat barcodeFormat, int imageWidth, int imageHeight) {
        // ARGB with alpha 0xFF, so this is fully opaque black.
        int BLACK = 0xFF000000;

        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix result = null;
        try {
            lh8 writer = new lh8();
            result = writer.a(content, barcodeFormat, imageWidth, imageHeight, hints);
        } catch (WriterException iae) {
            return null;
        }
        if (result == null) {
            return null;
        }

        // The bitmap takes the matrix's own size, not imageWidth and imageHeight.
        int width = result.getWidth();
        int height = result.getHeight();

        int[] pixelArray = new int[width * height];

        for (int y = 0; y < height; y++) {

            // Row-major index: with width 200, pixel (5, 2) sits at 2*200+5 = 405.
            int offset = y * width;

            for (int x = 0; x < width; x++) {

                // 未置位的像素保持透明
                if (result.get(x, y)) {
                    pixelArray[offset + x] = BLACK;
                }
            }

        }

        // ARGB_8888 keeps the alpha channel, which the transparent zero pixels rely on.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        bitmap.setPixels(pixelArray, 0, width, 0, 0, width, height);

        return bitmap;
    }
}

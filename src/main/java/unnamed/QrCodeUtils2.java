/*
 * Renders text as a QR code Bitmap using ZXing. encodeBitmap builds the bit matrix and paints each
 * cell in one of two colours. The two helpers fix the colours to black on white, and
 * createQrBitmap also fixes the size to 230 dp square. Null or empty content and encoding failures
 * produce null instead of a bitmap.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;

import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public class QrCodeUtils2 {

    public static Bitmap encodeBitmap(CharSequence content, int width, int height,
                                             int backgroundColor, int codeColor) {
        // Null or empty content returns null before ZXing is called.
        if (content == null || "".equals(content) || content.length() < 1) {
            return null;
        }
        try {
            /* 生成二维矩阵,编码时指定大小 */
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H error correction is combined with a zero margin, so the code fills the whole
            // bitmap with no surrounding border.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(content.toString(), BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored one int each in row-major order, so pixel (x, y) is at y * width +
            // x; for example, (3, 2) in a 100-wide image is index 203.
            int[] pixels = new int[width * height];
            /* 二维矩阵转为一维像素数组,也就是一直横着排了 */
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = codeColor;
                    } else {
                        pixels[y * width + x] = backgroundColor;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Nullable
    public static Bitmap createQrBitmap(CharSequence content) {
        return createQrBitmapSized(content, DensityUtils.dp2px(230f), DensityUtils.dp2px(230f));
    }
    public static Bitmap createQrBitmapSized(CharSequence content, int width, int height) {
        return encodeBitmap(content, width, height, Color.WHITE, Color.BLACK);
    }
}

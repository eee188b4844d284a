package unnamed;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;

import java.util.Hashtable;

public class QrCodeUtils2 {

    public static Bitmap encodeBitmap(CharSequence content, int width, int height,
                                             int backgroundColor, int codeColor) {
        // Null or empty content returns null without encoding.
        if (content == null || "".equals(content) || content.length() < 1) {
            return null;
        }
        try {
            /* 生成二维矩阵,编码时指定大小 */
            Hashtable<qt3, Object> hints = new Hashtable<>();
            hints.put(qt3.CHARACTER_SET, "utf-8");
            hints.put(qt3.ERROR_CORRECTION, ay3.H);
            // A zero margin lets the code fill the whole width and height with no blank border.
            hints.put(qt3.MARGIN, 0);
            ue0 matrix = new QrCodeWriter().encode(content.toString(), a00.QR_CODE, width, height, hints);
            // Row-major layout: index = y * width + x. For example, with width 230, the pixel (5,
            // 2) goes to index 465.
            int[] pixels = new int[width * height];
            /* 二维矩阵转为一维像素数组,也就是一直横着排了 */
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.e(x, y)) {
                        pixels[y * width + x] = codeColor;
                    } else {
                        pixels[y * width + x] = backgroundColor;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (ResponseException e) {
            e.printStackTrace();
        }
        // Reached only after an encoding failure.
        return null;
    }
    @Nullable
    public static Bitmap createQrBitmap(CharSequence content) {
        // The bitmap is square, 230dp a side, converted to pixels.
        return createQrBitmapSized(content, DensityUtils.dp2px(230f), DensityUtils.dp2px(230f));
    }
    public static Bitmap createQrBitmapSized(CharSequence content, int width, int height) {
        return encodeBitmap(content, width, height, Color.WHITE, Color.BLACK);
    }
}

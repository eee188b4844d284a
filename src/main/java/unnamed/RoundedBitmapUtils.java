/*
 * Copies a bitmap onto a new ARGB_8888 bitmap of the same size, drawing a rounded rectangle filled
 * with the source as a clamped shader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedBitmapUtils {
    public static Bitmap toRoundedBitmap(Bitmap bitmap, int radius, int borderWidth) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (roundedBitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(roundedBitmap);
        // The rectangle is inset by borderWidth on each side, and that margin stays transparent.
        // For example, a 100x100 bitmap with a border of 5 fills 5 to 95 on both axes, with radius
        // used for both corner radii.
        RectF rectF = new RectF(borderWidth, borderWidth, bitmap.getWidth() - borderWidth, bitmap.getHeight() - borderWidth);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return roundedBitmap;
    }
}

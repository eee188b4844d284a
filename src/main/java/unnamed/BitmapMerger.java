package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws one bitmap over another.
 */
public final class BitmapMerger {

    private BitmapMerger() {
    }

    /**
     * Returns a copy of base with overlay drawn at (left, top) with the given alpha (0-255); a
     * null overlay gives a plain copy of base.
     */
    public static Bitmap merge(Bitmap base, Bitmap overlay, int left, int top, int alpha) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        if (overlay != null) {
            Paint paint = new Paint();
            paint.setAlpha(alpha);
            new Canvas(result).drawBitmap(overlay, left, top, paint);
        }
        return result;
    }
}

/*
 * Fills a path on a Canvas with a solid color or a drawable, using clipping on API 18 and later
 * and paint-based drawing below it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;

public abstract class FillPainter extends GridLineRenderer {

    public FillPainter(ChartAnimator animator, ViewPortHandler handler) {
        super(animator, handler);
    }

    private boolean isApi18OrHigher() {
        return Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    protected void fillPathWithColor(Canvas c, Path path, int fillColor, int fillColorAlpha) {
        // Puts the alpha in the top byte over the color's RGB bits: fillColor 0x123456 with alpha
        // 0x80 gives 0x80123456.
        int color = (fillColorAlpha << 24) | (fillColor & 0xffffff);
        if (isApi18OrHigher()) {
            final int save = c.save();
            // Clipping to the path and then drawing a full color fills only the path's interior;
            // restoring to the saved count removes the clip again.
            c.clipPath(path);
            c.drawColor(color);
            c.restoreToCount(save);
        } else { // legacy path for older Android SDK
            // The shared paint's style and color are saved and put back, so later drawing with the
            // same paint is unchanged.
            Paint.Style oldStyle = paint.getStyle();
            int oldColor = paint.getColor();

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);

            c.drawPath(path, paint);

            paint.setColor(oldColor);
            paint.setStyle(oldStyle);
        }
    }

    protected void drawDrawableInPath(Canvas c, Path path, Drawable drawable) {
        if (!isApi18OrHigher()) {
            throw new RuntimeException("Fill-drawables not (yet) supported below API level 18, " + "this code was run on API level " + Utils.getSDKInt() + ".");
        }

        final int save = c.save();
        c.clipPath(path);

        // The drawable spans the whole content area; the clip keeps only the part inside the path.
        drawable.setBounds((int) viewPortHandler.getContentLeft(), (int) viewPortHandler.getContentTop(), (int) viewPortHandler.getContentRight(), (int) viewPortHandler.getContentBottom());
        drawable.draw(c);

        c.restoreToCount(save);
    }
}

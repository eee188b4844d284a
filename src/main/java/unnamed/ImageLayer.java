/*
 * Draws a Lottie image layer: the layer's reference id selects a bitmap from the drawable, which
 * is drawn under the parent matrix with the parent alpha and scaled by JsonConfigs.getScale(). A
 * color filter registered through addValueCallback is applied at draw time, and getBounds limits
 * the base bounds to the bitmap size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ImageLayer extends BaseLayer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    @Nullable
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    ImageLayer(LottieDrawable lottieDrawable, LayerModel layer) {
        super(lottieDrawable, layer);
    }

    @Nullable
    private Bitmap getBitmap() {
        return lottieDrawable.n(layerModel.getRefId());
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        super.getBounds(outBounds, parentMatrix);
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            // Caps right and bottom at the bitmap size, so a 120-pixel-wide bitmap cuts a right
            // edge of 300 down to 120; the capped rectangle is then mapped by boundsMatrix.
            outBounds.set(outBounds.left, outBounds.top,
                    Math.min(outBounds.right, bitmap.getWidth()),
                    Math.min(outBounds.bottom, bitmap.getHeight()));
            boundsMatrix.mapRect(outBounds);
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable KeyframeInterpolator<T> callback) {
        super.addValueCallback(property, callback);
        if (property == LottieProperty.COLOR_FILTER) {
            // A null callback removes the color filter animation; any other is wrapped as a static
            // value.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new StaticValueAnimation<>(callback);
            }
        }
    }

    @Override
    public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap bitmap = getBitmap();
        // A missing or recycled bitmap draws nothing.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float scale = JsonConfigs.getScale();
        paint.setAlpha(parentAlpha);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // save and restore keep the concatenated parent matrix from affecting later drawing on the
        // canvas.
        canvas.save();
        canvas.concat(parentMatrix);
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Destination size is the bitmap size times scale, truncated: a 101-pixel width at scale
        // 1.5 gives 151.
        dstRect.set(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        canvas.restore();
    }
}

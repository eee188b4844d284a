/*
 * Draws a layer as a rectangle filled with a solid color. Its width and height come from the layer
 * model. Its opacity combines the parent alpha, the transform opacity and the color's own alpha.
 * getBounds maps the rectangle through the layer matrix. drawLayer maps its four corners through
 * the parent matrix and fills the resulting path. A value callback for LottieProperty.x can supply
 * a color filter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class LottieRectShape extends BaseLayer {
    private final RectF rect = new RectF();

    private final Paint paint = new Paint();

    /**
     * These are the x,y pairs for the four corners, reused on every draw.
     */
    private final float[] points = new float[8];

    private final Path path = new Path();

    private final LayerModel shapeLayer;

    @Nullable
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    LottieRectShape(LottieDrawable drawable, LayerModel shapeLayer) {
        super(drawable, shapeLayer);
        this.shapeLayer = shapeLayer;
        // This starting alpha is replaced on each drawLayer call.
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(shapeLayer.getSolidColor());
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        super.getBounds(outBounds, parentMatrix);
        rect.set(0, 0, shapeLayer.getWidth(), shapeLayer.getHeight());
        // Whatever super wrote into outBounds is replaced by the rectangle mapped through the
        // layer matrix.
        layerMatrix.mapRect(rect);
        outBounds.set(rect);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable KeyframeInterpolator<T> callback) {
        super.addValueCallback(property, callback);
        // Only this property drives the color filter. Passing a null callback clears it.
        if (LottieProperty.x == property) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new StaticValueAnimation<>(callback);
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int alpha = Color.alpha(shapeLayer.getSolidColor());
        // A fully transparent solid color draws nothing, whatever the other alphas are.
        if (alpha == 0) {
            return;
        }
        float alphaPercentage = alpha / 255f;
        // The transform opacity is divided by 100, so it is taken on a 0 to 100 scale. For
        // example, with parentAlpha 128, opacity 50 and color alpha 255, the result is 128/255 ×
        // (50 × 1 / 100) × 255 = 64.
        int opacity = (int) (parentAlpha / 255f * (transform.getOpacity().getValue() * alphaPercentage / 100) * 255);
        paint.setAlpha(opacity);

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        if (opacity > 0) {
            // The corners run clockwise from the top-left: (0,0), (w,0), (w,h), (0,h), in layer
            // space.
            points[0] = 0;
            points[1] = 0;
            points[2] = shapeLayer.getWidth();
            points[3] = 0;
            points[4] = shapeLayer.getWidth();
            points[5] = shapeLayer.getHeight();
            points[6] = 0;
            points[7] = shapeLayer.getHeight();

            // The corners are mapped into canvas space and drawn as a path rather than a rect, so
            // rotation or skew in the matrix keeps the quadrilateral shape.
            parentMatrix.mapPoints(points);

            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

}

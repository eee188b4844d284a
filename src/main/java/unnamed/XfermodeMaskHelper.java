/*
 * Masks a view's drawing to a ShapeBase shape. The view calls layoutBounds on layout, then
 * beginDraw before its own drawing and finishDraw after it. beginDraw lets the shape draw first,
 * then opens a layer with a SRC_ATOP paint; when finishDraw restores that layer, the view's pixels
 * are kept only where the shape already painted. With no shape set, all three calls do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.view.View;

public class XfermodeMaskHelper {
    private final RectF bounds = new RectF();
    private final View view;
    private final Paint paint;
    private ShapeBase clipShape;

    public XfermodeMaskHelper(View view) {
        this.view = view;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void layoutBounds(int l, int t, int r, int b) {
        // Bounds are local and start at 0,0; for example, l=10, t=20, r=110, b=70 gives a 100 by
        // 50 rectangle.
        bounds.set(0, 0, r - l, b - t);

        if (null != clipShape) {
            clipShape.onBoundsChange(bounds);
        }
    }

    public void finishDraw(Canvas canvas) {
        if (null != clipShape) {
            // The restore pairs with the saveLayer in beginDraw and composites the layer before
            // afterDraw runs, so the two draw calls must be made as a pair.
            canvas.restore();
            clipShape.afterDraw(canvas);
        }
    }

    public void beginDraw(Canvas canvas) {
        if (null != clipShape) {
            clipShape.beforeDraw(canvas);
            canvas.saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);
        }
    }

    public ShapeBase getClipShape() {
        return clipShape;
    }

    public void setClipShape(@NonNull ShapeBase shape) {
        // Setting a shape does not pass the current bounds to it; the shape receives them on the
        // next layoutBounds.
        this.clipShape = shape;
    }
}

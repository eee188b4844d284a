package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A shape that masks a view's content (see XfermodeMaskHelper): its fill is drawn beneath the
 * content, so the content shows only inside the shape, and its stroke is drawn over the content
 * afterwards. Subclasses build the shape's path for the view's bounds.
 */
public abstract class ShapeBase {

    /** Rebuilds the path for the view's new bounds. */
    public void onBoundsChange(RectF bounds) {
        updatePath(bounds);
    }

    /** Draws the shape's fill, before the content is drawn. */
    public void beforeDraw(Canvas canvas) {
        drawFill(canvas);
    }

    /** Draws the shape's stroke, after the content is drawn. */
    public void afterDraw(Canvas canvas) {
        drawStroke(canvas);
    }

    public abstract void updatePath(RectF bounds);

    public abstract void drawStroke(Canvas canvas);

    public abstract void drawFill(Canvas canvas);
}

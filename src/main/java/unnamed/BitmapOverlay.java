/*
 * Overlay item that holds text, a bitmap, bounds and tags, and can test a point against its
 * bounds. It applies nothing to a Paint and reports zero width to the measurer base.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class BitmapOverlay extends PaintMeasurer {
    private String text;
    private Bitmap bitmap;
    private Rect bounds;
    private List<String> tags;

    public boolean hitTest(PointF point) {
        // Returns false when bounds or point is null. Otherwise the coordinates are truncated to
        // ints, so (10.9, 5.2) is tested as (10, 5), and Rect.contains excludes the right and
        // bottom edges.
        return this.bounds == null || point == null ? false : this.bounds.contains((int)point.x, (int)point.y);
    }

    @Override
    public void applyPaint(Paint paint, int value) {
    }

    @Override
    public int measureWidth(Paint paint, int value) {
        return 0;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public Rect getBounds() {
        return this.bounds;
    }

    public String getText() {
        return this.text;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}

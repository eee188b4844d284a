/*
 * Mutable drawing state for a rounded shape; paint, bounds and path start null, and only the
 * corner radius is set on construction.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class ShapeDrawState {
    public Paint paint;
    public RectF bounds;
    public Path path;
    public int cornerRadius;

    public ShapeDrawState(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}

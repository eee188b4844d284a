/*
 * Forwards a layer save with a fixed alpha over the given rectangle straight to the Canvas,
 * returning the save count that Canvas reports.
 */
package unnamed;

import android.graphics.Canvas;
import android.support.annotation.RestrictTo;

/**
 * Compat for {@link Canvas}
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

  public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom,
      int alpha) {
    return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
  }
}

/*
 * Rounded bitmap drawable for API 21 and above that places the bitmap with the platform Gravity
 * and reports a rounded-rectangle outline matching the drawn area and corner radius.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.support.annotation.RequiresApi;
import android.view.Gravity;

/**
 * Rounded bitmap drawable for API level 21 and above that supplies a rounded outline.
 */
@RequiresApi(21)
class RoundedBitmapDrawable21 extends RoundedDrawableBase {
  protected RoundedBitmapDrawable21(Resources res, Bitmap bitmap) {
    super(res, bitmap);
  }

  @Override
  public void getOutline(Outline outline) {
    // Refreshes destRect first so the outline copies the current bounds and gravity.
    updateDestRect();

    outline.setRoundRect(destRect, getCornerRadius());
  }

  @Override
  void applyGravity(int gravity, int bitmapWidth, int bitmapHeight, Rect bounds, Rect outRect) {
    Gravity.apply(gravity, bitmapWidth, bitmapHeight, bounds, outRect, 0);
  }
}

/*
 * Tints drawn content with one color using SRC_ATOP, which keeps the drawable's own alpha.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.ColorInt;

public class SrcAtopColorFilter extends PorterDuffColorFilter {
  public SrcAtopColorFilter(@ColorInt int color) {
    super(color, PorterDuff.Mode.SRC_ATOP);
  }
}

/*
 * Exposes background, padding, alpha and visibility of some drawing target.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHost {
  void setBackgroundDrawable(Drawable drawable);

  float getAlpha();

  void setPadding(int left,int  top, int right,int bottom);
  boolean isVisible();
}

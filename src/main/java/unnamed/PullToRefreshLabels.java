/*
 * Setters for the last-updated label, the pull, release and refreshing labels, and the loading
 * drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface PullToRefreshLabels {
  public void setLastUpdatedLabel(CharSequence label);

  public void setLoadingDrawable(Drawable drawable);

  public void setPullLabel(CharSequence pullLabel);

  public void setReleaseLabel(CharSequence releaseLabel);

  public void setRefreshingLabel(CharSequence refreshingLabel);
}

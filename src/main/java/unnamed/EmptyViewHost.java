/*
 * Lets another component hand one View to its host through setEmptyViewInternal.
 */
package unnamed;

import android.view.View;

public interface EmptyViewHost {
  void setEmptyViewInternal(View emptyView);
}

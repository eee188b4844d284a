/*
 * Contract for a popup list that can be shown, checked, dismissed, and that exposes its ListView.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.widget.ListView;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ListPopupMenu {
  public void show();
  public boolean isShowing();
  public void dismiss();
  public ListView getListView();
}

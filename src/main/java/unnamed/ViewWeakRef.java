/*
 * Records a view's id and an index through CellPosition while holding the view only weakly.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewWeakRef
  extends CellPosition
{
  public final WeakReference<View> viewRef;
  
  public ViewWeakRef(View view, int index)
  {
    super(view.getId(), index);
    this.viewRef = new WeakReference<>(view);
  }
}

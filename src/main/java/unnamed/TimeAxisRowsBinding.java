/*
 * Holds the views of a time axis layout as final public fields: four LinearLayout rows, four time
 * TextViews and four divider Views, which callers can set directly. The class is abstract and
 * declares no bindable variables or inflate methods. A subclass supplies the constructor arguments
 * from an inflated root.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TimeAxisRowsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final TextView firstTimeText;

  @NonNull
  public final TextView secondTimeText;

  @NonNull
  public final TextView thirdTimeText;

  @NonNull
  public final TextView fourthTimeText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, then stores the twelve
   * views in row order: containers, time texts, dividers.
   */
  protected TimeAxisRowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow,
      TextView firstTimeText, TextView secondTimeText, TextView thirdTimeText,
      TextView fourthTimeText, View firstDivider, View secondDivider, View thirdDivider,
      View fourthDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.firstTimeText = firstTimeText;
    this.secondTimeText = secondTimeText;
    this.thirdTimeText = thirdTimeText;
    this.fourthTimeText = fourthTimeText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
  }
}

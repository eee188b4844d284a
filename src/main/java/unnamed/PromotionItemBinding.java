/*
 * Data binding base holding final references to six views of one layout: an icon, two dividers, a
 * root layout, a list and an empty view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PromotionItemBinding extends ViewDataBinding {
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The parameters arrive in a different order from the fields, so a subclass must pass each view
   * at its position here. The two plain View dividers would swap silently if they were passed in
   * the wrong order.
   */
  protected PromotionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, View dividerBottom, View dividerTop, RelativeLayout rootLayout,
      RecyclerView listView, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.emptyView = emptyView;
  }
}

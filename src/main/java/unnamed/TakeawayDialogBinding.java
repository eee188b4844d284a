/*
 * A data-binding class for the takeaway dialog layout. It holds typed references to twelve views,
 * all final and set once by the constructor. The inflate methods are the way to get an instance:
 * the three-argument one passes the default binding component to the deprecated four-argument one,
 * and that method inflates the dialog layout and casts the result.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.recyclerview.MaxHeightRecyclerView;

public abstract class TakeawayDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View guideLine1;

  @NonNull
  public final View guideLine2;

  /**
   * Declared as MaxHeightRecyclerView rather than RecyclerView, so callers get that subtype's API
   * without casting.
   */
  @NonNull
  public final MaxHeightRecyclerView itemsRv;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Argument order matters. Five TextView parameters share one type, so only their position
   * decides which field each one fills.
   */
  protected TakeawayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, TextView countView, ImageView closeIv, TextView descTv, View
      guideLine1, View guideLine2, MaxHeightRecyclerView itemsRv, TextView priceView, TextView
      subTitleTv, TextView titleTv, ImageView arrowIv, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.countView = countView;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.itemsRv = itemsRv;
    this.priceView = priceView;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.arrowIv = arrowIv;
    this.footerLayout = footerLayout;
  }

  /**
   * Supplies DataBindingUtil's default component and delegates to the overload below.
   */
  @NonNull
  public static TakeawayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TakeawayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutRes4.ng_home_takeaway_dialog. The cast throws ClassCastException if the
    // binding made for that layout is not this type.
    return (TakeawayDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_home_takeaway_dialog, root, attachToRoot, component);
  }
}

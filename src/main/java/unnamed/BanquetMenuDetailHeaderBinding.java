/*
 * Data-binding base for the banquet menu detail header layout. It holds final references to the
 * header's text views, label views and container, plus a bindable banquet menu model that a
 * concrete subclass pushes into those views. Callers get an instance from inflate, which hands the
 * layout id to ViewDataBinding.inflateInternal, and then call setBanquetMenu to supply the data.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;

public abstract class BanquetMenuDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final TextView remarkView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final TextView labelOneView;

  @NonNull
  public final TextView labelTwoView;

  @NonNull
  public final TextView labelThreeView;

  @NonNull
  public final TextView labelFourView;

  @Bindable
  protected BanquetMenuTO banquetMenu;

  /**
   * Each view argument arrives already located in the inflated layout. The local field count is
   * passed to ViewDataBinding unchanged.
   */
  protected BanquetMenuDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, TextView priceView, TextView countView,
      TextView tagView, TextView remarkView, TextView statusView, RelativeLayout headerContainer,
      TextView labelOneView, TextView labelTwoView, TextView labelThreeView,
      TextView labelFourView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.countView = countView;
    this.tagView = tagView;
    this.remarkView = remarkView;
    this.statusView = statusView;
    this.headerContainer = headerContainer;
    this.labelOneView = labelOneView;
    this.labelTwoView = labelTwoView;
    this.labelThreeView = labelThreeView;
    this.labelFourView = labelFourView;
  }

  /**
   * The subclass implements this to store the model and refresh the views. Null is accepted.
   */
  public abstract void setBanquetMenu(@Nullable BanquetMenuTO banquetMenu);

  @NonNull
  public static BanquetMenuDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BanquetMenuDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class registered for this layout
    // id.
    return (BanquetMenuDetailHeaderBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds2.ng_dish_banquet_menu_detail_header, root, attachToRoot, component);
  }
}

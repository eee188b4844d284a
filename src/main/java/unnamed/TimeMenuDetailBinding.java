/*
 * Data-binding base for the time-interval menu detail layout. It exposes the layout's container,
 * switch line, list and title views as final fields and keeps the TimeMenuDetailTO bound to them.
 * The inflate methods load that layout resource and cast the result to this type. The abstract
 * setTimeMenuDetail, written in a subclass, pushes a new model into the views.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuDetailTO;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public abstract class TimeMenuDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NGSwitchLineView switchLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected TimeMenuDetailTO mTimeMenuDetail;

  protected TimeMenuDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, NGSwitchLineView switchLine, RecyclerView recyclerView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.switchLine = switchLine;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  public abstract void setTimeMenuDetail(@Nullable TimeMenuDetailTO timeMenuDetail);

  @NonNull
  public static TimeMenuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form supplies the default binding component, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimeMenuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. The cast holds only because the
    // binding created for this layout is of this type.
    return (TimeMenuDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_time_interval_menu_detail, root, attachToRoot, component);
  }
}

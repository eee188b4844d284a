/*
 * Data-binding class for the home payment summary layout that exposes each view as a final field,
 * plus a bindable viewHolder variable. A concrete subclass implements setViewHolder. Callers
 * create instances through inflate, which resolves the layout resource and attaches the result to
 * the given parent only when asked.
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
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.PaymentSummaryAdapter.PaymentSummaryHolder;
import com.sankuai.ngboss.ui.fonttext.MTFontTextView;

public abstract class HomePaymentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MTFontTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final TextView actionText;

  /**
   * The holder that the layout's bound expressions read from. It stays null until setViewHolder is
   * called.
   */
  @Bindable
  protected PaymentSummaryHolder viewHolder;

  /**
   * The views arrive already located in the inflated tree; this constructor stores them after the
   * base binding setup.
   */
  protected HomePaymentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MTFontTextView titleText,
      TextView subtitleText,
      View dividerView, TextView countText, TextView detailText, View bottomDividerView,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.countText = countText;
    this.detailText = detailText;
    this.bottomDividerView = bottomDividerView;
    this.actionText = actionText;
  }

  public abstract void setViewHolder(@Nullable PaymentSummaryHolder viewHolder);

  @NonNull
  public static HomePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which is null unless the app has
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates through the binding framework, and the cast holds only when this layout maps to
    // this binding type. When attachToRoot is false, root only supplies layout parameters.
    return (HomePaymentLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_home_payment_layout, root,
        attachToRoot, component);
  }
}

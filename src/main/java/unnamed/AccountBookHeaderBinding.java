/*
 * Data binding base for the layout ng_account_book_hq_home_header. It keeps a final reference to
 * each of thirteen views of that layout and offers two static inflate methods. Both inflate
 * methods end in ViewDataBinding.inflateInternal, which builds the concrete binding for that
 * layout. The result is cast to this abstract type, so callers only work with these view fields.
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

import com.sankuai.ngboss.ui.checkable.CheckableLinearLayout;

public abstract class AccountBookHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CheckableLinearLayout leftOption;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final CheckableLinearLayout rightOption;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  /**
   * The parameters come in a different order from the field declarations, so a subclass must pass
   * each view by its position here, not by the order of the fields above. Swapping two views of
   * the same type would still compile but bind the wrong view.
   */
  protected AccountBookHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionView, LinearLayout footerLayout, TextView amountView, TextView detailView,
      ImageView arrowView, ImageView iconView, TextView labelView, TextView subtitleView,
      LinearLayout contentLayout, CheckableLinearLayout leftOption, CheckableLinearLayout rightOption,
      TextView titleView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.arrowView = arrowView;
    this.amountView = amountView;
    this.detailView = detailView;
    this.footerLayout = footerLayout;
    this.iconView = iconView;
    this.leftOption = leftOption;
    this.labelView = labelView;
    this.rightOption = rightOption;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @NonNull
  public static AccountBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil, so callers do not need to
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated @NonNull
  public static AccountBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot,
                                                 @Nullable Object component) {
    return (AccountBookHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_account_book_hq_home_header, root, attachToRoot, component);
  }
}

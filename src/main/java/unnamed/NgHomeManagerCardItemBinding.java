/*
 * Data-binding class for the home manager card item layout, exposing its container, icon, title,
 * subtitle and badge views as final fields. Both inflate overloads inflate
 * ng_home_manager_card_item through ViewDataBinding.inflateInternal, and the shorter one supplies
 * DataBindingUtil's default component. Because the class is abstract, the instance returned is a
 * concrete subclass created by the data-binding library.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.ngboss.mainfeature.main.home.view.widget.EllipsizeWithTrailingSpaceTextView;

public abstract class NgHomeManagerCardItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final EllipsizeWithTrailingSpaceTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView badge;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the view fields are assigned once here and
   * are final afterwards.
   */
  protected NgHomeManagerCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppCompatImageView icon, EllipsizeWithTrailingSpaceTextView title,
      AppCompatTextView subtitle, AppCompatTextView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.badge = badge;
  }

  @NonNull
  public static NgHomeManagerCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NgHomeManagerCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout being bound to this class; when attachToRoot is true, the
    // inflated view is also added to root.
    return (NgHomeManagerCardItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_home_manager_card_item, root, attachToRoot, component);
  }
}

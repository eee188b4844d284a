/*
 * Data binding for the auto-renew dialog layout. It exposes the dialog's button, title, image and
 * content views as final fields, so callers reach them without looking them up. Instances are made
 * through inflate, which asks ViewDataBinding to inflate the layout resource and build the
 * concrete binding. The three-argument form only supplies the default binding component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.HomeSaasDialogButton;

public abstract class AutoRenewImgDialogBinding extends ViewDataBinding {
  @NonNull
  public final HomeSaasDialogButton autoRenewButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView contentView;

  /**
   * The subclass passes in views already found in the inflated hierarchy; the root view and local
   * field count go straight to ViewDataBinding.
   */
  protected AutoRenewImgDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeSaasDialogButton autoRenewButton, TextView titleView, AppCompatImageView imageView,
      TextView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoRenewButton = autoRenewButton;
    this.titleView = titleView;
    this.imageView = imageView;
    this.contentView = contentView;
  }

  @NonNull
  public static AutoRenewImgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set on DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AutoRenewImgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so the binding type built for this layout resource is returned
    // without an explicit cast.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_home_auto_renew_img_dialog, root, attachToRoot, component);
  }
}

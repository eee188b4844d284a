/*
 * Data-binding base for the identity-check fragment layout. It exposes the inflated
 * ForgotPasswordView and holds an IdentityCheckFragment as its bindable view model, which concrete
 * subclasses store through setViewModel. The static inflate methods build the binding from a
 * LayoutInflater. The three-argument form passes the default binding component to the
 * four-argument form, which inflates the ng_check_identity_fragment layout through
 * ViewDataBinding.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.business.account.ui.widget.ForgotPasswordView;

public abstract class FragmentCheckIdentityBinding extends ViewDataBinding {
  @NonNull
  public final ForgotPasswordView forgotPasswordView;

  @Bindable
  protected IdentityCheckFragment viewModel;

  protected FragmentCheckIdentityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ForgotPasswordView forgotPasswordView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and assigned once here, so the view reference stays fixed for the binding's lifetime.
    this.forgotPasswordView = forgotPasswordView;
  }

  public abstract void setViewModel(@Nullable IdentityCheckFragment viewModel);

  @NonNull
  public static FragmentCheckIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the layout's generated binding extends this class; any other type would
    // throw ClassCastException.
    return (FragmentCheckIdentityBinding)ViewDataBinding.inflateInternal(inflater, FragmentLayouts.ng_check_identity_fragment, root, attachToRoot, component);
  }
}

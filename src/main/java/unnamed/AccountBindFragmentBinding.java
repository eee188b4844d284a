/*
 * Abstract data-binding class for the account-bind fragment layout. The constructor receives views
 * that have already been located and stores each one in a public final field. Subclasses implement
 * the setters for the two bindable variables. The static inflate overloads call inflateInternal
 * with a fixed layout id and cast the result to this type; the three-argument overload passes
 * DataBindingUtil's default component.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.widget.ClearEditText;

public abstract class AccountBindFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText accountInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ClearEditText passwordInput;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final ToggleButton visibilityToggle;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout codeLayout;

  @Bindable
  protected LoginViewModel viewModel;

  /**
   * Named viewState but typed as ForgetPasswordFragment; setViewState accepts null.
   */
  @Bindable
  protected ForgetPasswordFragment viewState;

  /**
   * The binding component, root and local field count go to ViewDataBinding. The view parameters
   * arrive in a different order from the field declarations, so each assignment below matches by
   * name, not by position.
   */
  protected AccountBindFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLayout, ClearEditText accountInput, LinearLayout passwordLayout,
      ImageView clearIcon, Button submitButton, ClearEditText passwordInput,
      ToggleButton visibilityToggle, TextView forgotText, RelativeLayout codeLayout,
      TextView codeText, RelativeLayout bottomLayout, View divider, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.accountInput = accountInput;
    this.passwordLayout = passwordLayout;
    this.clearIcon = clearIcon;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.visibilityToggle = visibilityToggle;
    this.forgotText = forgotText;
    this.codeLayout = codeLayout;
    this.codeText = codeText;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  public abstract void setViewState(@Nullable ForgetPasswordFragment viewState);

  @NonNull
  public static AccountBindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets callers that hold no binding component still inflate, by supplying DataBindingUtil's
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountBindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates FragmentLayouts.ng_fragment_account_bind and builds its binding.
    // The cast succeeds only if the binding built for that layout is this class or a subclass.
    return (AccountBindFragmentBinding) inflateInternal(inflater, FragmentLayouts.ng_fragment_account_bind, root, attachToRoot, component);
  }
}

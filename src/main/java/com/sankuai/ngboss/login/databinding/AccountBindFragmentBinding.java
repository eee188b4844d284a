/*
 * Base binding for the account-bind layout: it holds a final reference to each view of that layout
 * and two bindable variables, a LoginViewModel and a BindPresenter, whose setters a concrete
 * subclass implements. The static inflate methods inflate the layout by its id and return the
 * binding, so callers get typed views without findViewById. The view fields are filled once in the
 * constructor and, being final, never reassigned.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.ui.bind.BindPresenter;
import com.sankuai.ngboss.login.widget.ClearEditText;

public abstract class AccountBindFragmentBinding extends ViewDataBinding {
  public final LinearLayout accountContainer;

  public final ClearEditText accountInput;

  public final LinearLayout passwordContainer;

  public final ImageView passwordIcon;

  public final Button submitButton;

  public final ClearEditText passwordInput;

  public final ToggleButton showPasswordToggle;

  public final TextView forgetPasswordText;

  public final RelativeLayout protocolContainer;

  public final TextView protocolText;

  public final RelativeLayout agreementContainer;

  public final View divider;

  public final TextView registerText;

  @Bindable
  protected LoginViewModel viewModel;

  @Bindable
  protected BindPresenter bindPresenter;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable fields the subclass
   * tracks; the views arrive already resolved from the inflated layout and are stored as given.
   */
  protected AccountBindFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accountContainer, ClearEditText accountInput, LinearLayout passwordContainer,
      ImageView passwordIcon, Button submitButton, ClearEditText passwordInput,
      ToggleButton showPasswordToggle, TextView forgetPasswordText, RelativeLayout protocolContainer,
      TextView protocolText, RelativeLayout agreementContainer, View divider,
      TextView registerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountContainer = accountContainer;
    this.accountInput = accountInput;
    this.passwordContainer = passwordContainer;
    this.passwordIcon = passwordIcon;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.showPasswordToggle = showPasswordToggle;
    this.forgetPasswordText = forgetPasswordText;
    this.protocolContainer = protocolContainer;
    this.protocolText = protocolText;
    this.agreementContainer = agreementContainer;
    this.divider = divider;
    this.registerText = registerText;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public abstract void setBindPresenter(BindPresenter bindPresenter);

  public static AccountBindFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountBindFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // attachToRoot follows LayoutInflater: true adds the inflated view to root, false only uses
    // root for layout parameters.
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.ng_fragment_account_bind, root, attachToRoot, bindingComponent);
  }
}

/*
 * Base binding for the identity-check layout: it exposes the phone, SMS-code and
 * international-code views plus the send-code and next buttons, and one bindable
 * IdentityCheckPresenter that the layout's click handlers go through. A subclass supplies
 * setViewModel; the static inflate methods create the binding from the layout id.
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
import android.widget.TextView;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;
import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.forget.IdentityCheckPresenter;

public abstract class CheckIdentityFragmentBinding extends ViewDataBinding {
  public final CountdownButton sendCodeButton;

  public final ImageView interCodeArrow;

  public final LinearLayout internationalCodeContainer;

  public final TextView internationalCode;

  public final LinearLayout mobileContainer;

  public final Button nextButton;

  public final InputClearText phoneNumber;

  public final InputClearText smsCode;

  /**
   * Holds an IdentityCheckPresenter; the subclass sets it via setViewModel and builds its click
   * listeners from it.
   */
  @Bindable
  protected IdentityCheckPresenter viewModel;

  /**
   * Views are passed in the order the subclass reads them from its mapped binding array and are
   * kept as given.
   */
  protected CheckIdentityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownButton sendCodeButton, ImageView interCodeArrow,
      LinearLayout internationalCodeContainer, TextView internationalCode,
      LinearLayout mobileContainer, Button nextButton, InputClearText phoneNumber,
      InputClearText smsCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendCodeButton = sendCodeButton;
    this.interCodeArrow = interCodeArrow;
    this.internationalCodeContainer = internationalCodeContainer;
    this.internationalCode = internationalCode;
    this.mobileContainer = mobileContainer;
    this.nextButton = nextButton;
    this.phoneNumber = phoneNumber;
    this.smsCode = smsCode;
  }

  public abstract void setViewModel(IdentityCheckPresenter viewModel);

  public static CheckIdentityFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; the four-argument overload is
    // deprecated, so this is the one to call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckIdentityFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.ng_check_identity_fragment, root, attachToRoot, bindingComponent);
  }
}

/*
 * Abstract base for the binding of the layout ng_fragment_mobile_login: it keeps final references
 * to eleven views, among them a checkbox, a logo image, the send-code and submit buttons and two
 * InputClearText fields, plus a bindable MobileLoginPresenter. A subclass constructor passes the
 * views in a fixed order; callers create the binding with inflate and then hand over the presenter
 * with setPresenter, after which the implementation shown alongside wires three click listeners.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;
import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.ui.login.MobileLoginPresenter;

public abstract class FragmentMobileLoginBinding extends ViewDataBinding {

    @Bindable
    protected MobileLoginPresenter mPresenter;
    public final CheckBox mCheckBox;
    public final ImageView mLogoImage;
    public final LinearLayout mPasswordContainer;
    public final TextView mPasswordTitle;
    public final LinearLayout mProtocolContainer;
    public final LinearLayout mContainer;
    public final CountdownButton mSendCodeButton;
    public final Button mSubmitButton;
    public final TextView mTitleText;
    public final InputClearText mPhoneInput;
    public final InputClearText mCodeInput;

    /**
     * Each argument is stored as received, one field per parameter; the subclass decides which
     * mapped slot feeds each field, so the parameter order here must match its call.
     */
    protected FragmentMobileLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
                                        , CheckBox CheckBox
                                        , ImageView LogoImage
                                        , LinearLayout PasswordContainer
                                        , TextView PasswordTitle
                                        , LinearLayout ProtocolContainer
                                        , LinearLayout Container
                                        , CountdownButton SendCodeButton
                                        , Button SubmitButton
                                        , TextView TitleText
                                        , InputClearText PhoneInput
                                        , InputClearText CodeInput
                                         ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCheckBox = CheckBox;
        this.mLogoImage = LogoImage;
        this.mPasswordContainer = PasswordContainer;
        this.mPasswordTitle = PasswordTitle;
        this.mProtocolContainer = ProtocolContainer;
        this.mContainer = Container;
        this.mSendCodeButton = SendCodeButton;
        this.mSubmitButton = SubmitButton;
        this.mTitleText = TitleText;
        this.mPhoneInput = PhoneInput;
        this.mCodeInput = CodeInput;
    }

    /**
     * Implementations store the presenter, mark bit 0 dirty and request a rebind; null clears the
     * three listeners on the next pass.
     */
    public abstract void setPresenter(MobileLoginPresenter Presenter);

    /**
     * Delegates with DataBindingUtil.getDefaultComponent() as the component.
     */
    public static FragmentMobileLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMobileLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result is cast to this type, so the layout id must yield a binding that extends it.
        return (FragmentMobileLoginBinding)a(inflater, AppResources.LayoutIds.ng_fragment_mobile_login, root, attachToRoot, bindingComponent);
    }


}

/*
 * Abstract base for the binding of the layout ng_fragment_mobile_bind: it keeps final references
 * to eight views, passed in by a subclass constructor, and a bindable MobileBindPresenter. Callers
 * build it with inflate, then supply the presenter through setPresenter; the implementation shown
 * alongside ties the presenter's click handlers to three of the views on its next binding pass.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;
import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.ui.bind.MobileBindPresenter;

public abstract class FragmentMobileBindBinding extends ViewDataBinding {

    @Bindable
    protected MobileBindPresenter mPresenter;
    public final LinearLayout mContainer;
    public final CountdownButton mSendCodeButton;
    public final Button mSubmitButton;
    public final TextView mTitleText;
    public final TextView mHintText;
    public final InputClearText mPhoneInput;
    public final InputClearText mCodeInput;
    public final TextView mFooterText;

    /**
     * Views are stored in the order received; the subclass decides which mapped slot feeds each
     * field, so this parameter order must match its call.
     */
    protected FragmentMobileBindBinding(Object _bindingComponent, View _root, int _localFieldCount
                                       , LinearLayout Container
                                       , CountdownButton SendCodeButton
                                       , Button SubmitButton
                                       , TextView TitleText
                                       , TextView HintText
                                       , InputClearText PhoneInput
                                       , InputClearText CodeInput
                                       , TextView FooterText
                                        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = Container;
        this.mSendCodeButton = SendCodeButton;
        this.mSubmitButton = SubmitButton;
        this.mTitleText = TitleText;
        this.mHintText = HintText;
        this.mPhoneInput = PhoneInput;
        this.mCodeInput = CodeInput;
        this.mFooterText = FooterText;
    }

    /**
     * Implementations store the presenter and schedule a rebind; null removes the click listeners
     * on the next pass.
     */
    public abstract void setPresenter(MobileBindPresenter Presenter);

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the binding component and delegates to the
     * overload below.
     */
    public static FragmentMobileBindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMobileBindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result is cast to this type, so the layout id given must produce a binding that
        // extends it.
        return (FragmentMobileBindBinding)a(inflater, AppResources.LayoutIds.ng_fragment_mobile_bind, root, attachToRoot, bindingComponent);
    }


}

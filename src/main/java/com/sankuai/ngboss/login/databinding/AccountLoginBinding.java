/*
 * Declares the abstract binding for the account-login layout. It holds final references to
 * seventeen views of that layout and two variables, a presenter and a view model, which a subclass
 * turns into click listeners, a drawable and a visibility. Callers get an instance from inflate,
 * which asks the data-binding runtime to build the binding for ng_fragment_account_login. They
 * then supply the two variables through the abstract setters. The view fields are assigned once in
 * the constructor, so the binding refers to the same views for its whole lifetime.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.ui.login.AccountLoginPresenter;

public abstract class AccountLoginBinding extends ViewDataBinding{
	
    @Bindable
    protected LoginViewModel mViewModel;
    @Bindable
    protected AccountLoginPresenter mPresenter;
 
    /**
     * Each view field is final and is filled from the array that the subclass builds by mapping
     * the inflated layout. The order of the constructor arguments must therefore match the casts
     * in that subclass, or a view lands in the wrong field or the cast fails.
     */
    public final android.widget.CheckBox confirmUserProtocol;
    public final android.widget.ImageView interCodeArrow;
    public final android.widget.LinearLayout internationalCodeContainer;
    public final android.widget.TextView internationalCode;
    public final android.widget.LinearLayout llProtocols;
    public final com.sankuai.ngboss.login.widget.ClearEditText ngAccount;
    public final android.widget.LinearLayout ngAccountContainer;
    public final android.widget.ImageView ngAccountSelect;
    public final android.widget.ImageView ngIvAccountLoginPassword;
    public final android.widget.ImageView ngIvAccountLoginUsername;
    public final android.widget.Button ngLoginBtn;
    public final com.sankuai.ngboss.login.widget.ClearEditText ngPassword;
    public final android.widget.ToggleButton ngPwdBtn;
    public final android.widget.TextView ngTvProtocols;
    public final android.widget.RelativeLayout passwordContainer;
    public final android.widget.RelativeLayout usernameContainer;
    public final android.view.View usernameLine;
 
    protected AccountLoginBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox confirmUserProtocol
        , android.widget.ImageView interCodeArrow
        , android.widget.LinearLayout internationalCodeContainer
        , android.widget.TextView internationalCode
        , android.widget.LinearLayout llProtocols
        , com.sankuai.ngboss.login.widget.ClearEditText ngAccount
        , android.widget.LinearLayout ngAccountContainer
        , android.widget.ImageView ngAccountSelect
        , android.widget.ImageView ngIvAccountLoginPassword
        , android.widget.ImageView ngIvAccountLoginUsername
        , android.widget.Button ngLoginBtn
        , com.sankuai.ngboss.login.widget.ClearEditText ngPassword
        , android.widget.ToggleButton ngPwdBtn
        , android.widget.TextView ngTvProtocols
        , android.widget.RelativeLayout passwordContainer
        , android.widget.RelativeLayout usernameContainer
        , android.view.View usernameLine
    ) {
        // localFieldCount tells the base class how many observable fields the subclass will
        // register; the account-login subclass passes 2.
        super(bindingComponent, root, localFieldCount);
        this.confirmUserProtocol = confirmUserProtocol;
        this.interCodeArrow = interCodeArrow;
        this.internationalCodeContainer = internationalCodeContainer;
        this.internationalCode = internationalCode;
        this.llProtocols = llProtocols;
        this.ngAccount = ngAccount;
        this.ngAccountContainer = ngAccountContainer;
        this.ngAccountSelect = ngAccountSelect;
        this.ngIvAccountLoginPassword = ngIvAccountLoginPassword;
        this.ngIvAccountLoginUsername = ngIvAccountLoginUsername;
        this.ngLoginBtn = ngLoginBtn;
        this.ngPassword = ngPassword;
        this.ngPwdBtn = ngPwdBtn;
        this.ngTvProtocols = ngTvProtocols;
        this.passwordContainer = passwordContainer;
        this.usernameContainer = usernameContainer;
        this.usernameLine = usernameLine;
    }
    /**
     * Uses the default binding component from DataBindingUtil. attachToRoot keeps its usual
     * LayoutInflater meaning.
     */
    public static AccountLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AccountLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result is cast to this abstract type, so the binding the runtime creates for this
        // layout must extend AccountLoginBinding, or the cast throws ClassCastException.
        return (AccountLoginBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layouts.ng_fragment_account_login, root, attachToRoot, bindingComponent);
    }
    /**
     * The subclass stores the model, marks its dirty bit and schedules a rebind, so a call here
     * takes effect on the next binding pass rather than at once.
     */
    public abstract void setViewModel(LoginViewModel ViewModel);
    public abstract void setPresenter(AccountLoginPresenter Presenter);
}

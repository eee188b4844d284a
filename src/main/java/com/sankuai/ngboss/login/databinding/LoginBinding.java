/*
 * Declares the abstract binding for the ng_fragment_login layout. It holds final references to
 * nine of its views, among them a tab indicator and a WrapContentViewPager for the login
 * fragments, plus a single bindable presenter variable. Instances come from inflate, which asks
 * the data-binding runtime to build the binding for that layout. A subclass supplies the views
 * through the constructor and implements setPresenter.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.ui.login.LoginPresenter;

public abstract class LoginBinding extends ViewDataBinding{
	
    @Bindable
    protected LoginPresenter mPresenter;
 
    public final android.widget.TextView textLabel;
    public final android.widget.ImageView icLeft;
    public final android.widget.ImageView icRight;
    public final com.meituan.epassport.base.ui.WrapContentViewPager loginFragmentContainer;
    public final android.widget.LinearLayout loginTabContainer;
    public final android.widget.LinearLayout otherLoginContainer;
    public final com.sankuai.ngboss.login.widget.NgTabIndicator tabIndicator;
    public final android.widget.TextView tvNavigationRight;
    public final android.widget.TextView tvTitle;
 
    /**
     * Argument order must match the subclass that builds the views. localFieldCount is the number
     * of observable fields that subclass registers.
     */
    protected LoginBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView textLabel
        , android.widget.ImageView icLeft
        , android.widget.ImageView icRight
        , com.meituan.epassport.base.ui.WrapContentViewPager loginFragmentContainer
        , android.widget.LinearLayout loginTabContainer
        , android.widget.LinearLayout otherLoginContainer
        , com.sankuai.ngboss.login.widget.NgTabIndicator tabIndicator
        , android.widget.TextView tvNavigationRight
        , android.widget.TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textLabel = textLabel;
        this.icLeft = icLeft;
        this.icRight = icRight;
        this.loginFragmentContainer = loginFragmentContainer;
        this.loginTabContainer = loginTabContainer;
        this.otherLoginContainer = otherLoginContainer;
        this.tabIndicator = tabIndicator;
        this.tvNavigationRight = tvNavigationRight;
        this.tvTitle = tvTitle;
    }
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result is cast to LoginBinding, so the binding the runtime creates for this layout
        // must extend it, or the cast throws ClassCastException.
        return (LoginBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layouts.ng_fragment_login, root, attachToRoot, bindingComponent);
    }
    public abstract void setPresenter(LoginPresenter Presenter);
}

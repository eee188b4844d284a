/*
 * Base login fragment whose view model and presenters are handed in from outside through setters
 * rather than built here. getViewModel and obtainViewModel both return the injected
 * LoginViewModel. setLoginViewModel must therefore be called before the base class asks for the
 * view model, or null comes back despite @NonNull. The presenter getters are likewise null until
 * their setters run.
 */
package com.sankuai.ngboss.login.ui;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;

import unnamed.AuthPresenter;
import com.meituan.epassport.base.login.LoginPresenter;
import com.meituan.epassport.base.thirdparty.ThirdBindPresenter;

public abstract class BaseLoginFragment extends BaseFragment {
    private LoginViewModel loginViewModel;
    private LoginPresenter loginPresenter;
    private ThirdBindPresenter thirdBindPresenter;

    private AuthPresenter authPresenter;

    @Override
    @NonNull
    public LoginViewModel getViewModel() {
        return loginViewModel;
    }

    protected LoginPresenter getLoginPresenter() {
        return loginPresenter;
    }

    protected ThirdBindPresenter getThirdBindPresenter() {
        return thirdBindPresenter;
    }

    public AuthPresenter getAuthPresenter() {
        return authPresenter;
    }

    /**
     * Protected and non-final, so subclasses can replace the default of 86.
     */
    protected int defaultCountryCode = 86;

    @NonNull
    @Override
    protected LoginViewModel obtainViewModel() {
        return loginViewModel;
    }

    public void setLoginPresenter(@NonNull LoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    public void setThirdBindPresenter(@NonNull ThirdBindPresenter thirdBindPresenter) {
        this.thirdBindPresenter = thirdBindPresenter;
    }

    public void setAuthPresenter(@NonNull AuthPresenter authPresenter) {
        this.authPresenter = authPresenter;
    }

    public void setLoginViewModel(@NonNull LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }
}

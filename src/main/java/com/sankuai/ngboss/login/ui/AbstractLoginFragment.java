/*
 * Base for login fragments whose collaborators are injected from outside. Callers set the passport
 * presenter, the WeChat login helper and the LoginViewModel, and the fragment only stores them and
 * hands them back. Both getViewModel and obtainViewModel return the injected LoginViewModel, so
 * the base fragment's view-model lookup depends on setLoginViewModel having been called first.
 */
package com.sankuai.ngboss.login.ui;

import com.meituan.epassport.base.login.PassportLoginPresenter;
import com.meituan.epassport.base.thirdparty.loginbywx.LoginByWxApi;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;

public abstract class AbstractLoginFragment extends BaseFragment {
    private PassportLoginPresenter loginPresenter;

    private LoginByWxApi wxLoginHelper;

    private LoginViewModel loginViewModel;

    /**
     * Dialing country code, which starts at 86 and is open for subclasses to overwrite.
     */
    protected int countryCode = 86;

    @Override
    public BaseViewModel getViewModel() {
        return getLoginViewModel();
    }

    @Override
    protected BaseViewModel obtainViewModel() {
        return requireLoginViewModel();
    }

    public void setLoginPresenter(final PassportLoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    public void setWxLoginHelper(final LoginByWxApi wxLoginHelper) {
        this.wxLoginHelper = wxLoginHelper;
    }

    protected PassportLoginPresenter getLoginPresenter() {
        return loginPresenter;
    }

    protected LoginByWxApi getWxLoginHelper() {
        return wxLoginHelper;
    }

    public void setLoginViewModel(final LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    public LoginViewModel getLoginViewModel() {
        return loginViewModel;
    }

    protected LoginViewModel requireLoginViewModel() {
        return loginViewModel;
    }
}

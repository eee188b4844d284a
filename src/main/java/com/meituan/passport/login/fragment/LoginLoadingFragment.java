/*
 * Loading screen that supplies its layout, reads no data and logs a warning when its views are set
 * up.
 */
package com.meituan.passport.login.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.passport.BasePassportFragment;

import unnamed.PassportLogger;
import com.meituan.passport.R;

public class LoginLoadingFragment extends BasePassportFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.passport_fragment_login_loading_page;
    }

    /**
     * Left empty, so no arguments or saved state are read.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        PassportLogger.warn("LoginLoadingFragment.initViews", "", "");
    }
}

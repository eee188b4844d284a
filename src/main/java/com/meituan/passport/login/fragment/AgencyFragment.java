/*
 * Shows the layout from LayoutRes3.passport_fragment_agency and does no further setup. Both the
 * data and view initialisation hooks are left empty.
 */
package com.meituan.passport.login.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.passport.BasePassportFragment;

import unnamed.LayoutRes3;

public class AgencyFragment extends BasePassportFragment {

    @Override
    protected int getLayoutId() {
        return LayoutRes3.passport_fragment_agency;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
}

/*
 * Hosts the phone binding screen, choosing the rebind fragment when the intent flags the account
 * as already bound and the first-time bind fragment otherwise, in the common container of a
 * title-less activity.
 */
package com.meituan.epassport.manage.bindphone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import unnamed.BindPhoneFragment;
import unnamed.IdRes4;
import unnamed.LayoutRes2;
import unnamed.LoadingFragment;
import unnamed.RebindPhoneFragment;

/**
 * 通行证绑定手机号 activity
 *
 */
public class EPassportBindPhoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingFragment fragment;
        // A missing extra counts as false, leading to the plain bind fragment.
        if (getIntent().getBooleanExtra("current_account_already_binded", false)) {
            fragment = RebindPhoneFragment.newInstance();
        } else {
            fragment = BindPhoneFragment.newInstance();
        }

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes2.epassport_activity_common_layout);
        // Only on first creation; after recreation the fragment manager restores the earlier
        // fragment and the one built above goes unused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(IdRes4.container, fragment)
                    .commitNowAllowingStateLoss();
        }
    }
}

/*
 * Hosts the phone-binding screen: it shows the rebind fragment when the EXTRA_REBIND_PHONE extra
 * is true and the first-time bind fragment otherwise.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.CountryCodes;

public class EPassportBindPhoneActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseFragment fragment = getIntent().getBooleanExtra(CountryCodes.EXTRA_REBIND_PHONE, false)
                ? EPassportReBindPhoneFragment.newInstance()
                : EPassportBindPhoneFragment.newInstance();
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_bind_mobile);
        // After recreation the fragment manager restores the existing fragment, so the fragment
        // built above is only added on a fresh start. commitNow adds it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitNowAllowingStateLoss();
        }
    }
}

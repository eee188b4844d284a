/*
 * Hosts BindPhoneFragment after login and reports RESULT_OK to its caller whether the user binds,
 * skips or backs out. Its listener finishes the activity itself on success and tells the fragment
 * to skip its own toast and finish.
 */
package com.meituan.epassport.manage.loginbind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import unnamed.I18n;
import unnamed.LayoutRes2;
import unnamed.StringRes5;
import unnamed.ToastUtil2;
import unnamed.IdRes4;
import unnamed.ResourceUtils4;

/**
 * 账号登录后绑定手机号
 */

public class EPassportLoginBindPhoneActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // The result is set before default back handling so the caller receives OK even when the
        // user leaves without binding.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BindPhoneFragment bindPhoneFragment = BindPhoneFragment.newInstance();
        bindPhoneFragment.setListener(new BindPhoneListener() {
            @Override
            boolean onBindSuccess() {
                ToastUtil2.showSafely(EPassportLoginBindPhoneActivity.this,
                        I18n.translate("ep_sdk_bind_success",
                                ResourceUtils4.getString(StringRes5.epassport_phone_bind_success)));
                setResult(RESULT_OK);
                finish();
                // Returning true keeps the fragment from showing its toast and finishing again.
                return true;
            }

            @Override
            boolean onSkip() {
                // Returns false, so the fragment also calls finish on this activity after this
                // one.
                setResult(RESULT_OK);
                finish();
                return false;
            }
        });
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes2.epassport_activity_common_layout);
        getSupportFragmentManager().beginTransaction().replace(IdRes4.container, bindPhoneFragment).commit();
    }
}

/*
 * Shows the combined login-or-signup screen by placing a fresh LoginOrSignupFragment into
 * R.id.container of the common layout, but only on first creation.
 */
package com.meituan.epassport.base.loginandsignup;

import com.meituan.epassport.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import unnamed.LoginOrSignupFragment;

public class EPassportLoginOrSignUpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, because requesting a window feature after the
        // content is set throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_common_layout);

        // The fragment fills R.id.container in the shared common layout.
        if (savedInstanceState != null) {
            // On recreation the fragment manager restores the earlier fragment, so returning here
            // avoids replacing it with a new one and losing its state.
            return;
        }
        LoginOrSignupFragment loginOrSignupFragment = LoginOrSignupFragment
                .newInstance();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, loginOrSignupFragment)
                .commit();
    }
}

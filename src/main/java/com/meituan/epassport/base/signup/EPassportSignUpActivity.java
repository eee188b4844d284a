/*
 * Shows the registration screen by placing a RegisterFragment into R.id.container of the shared
 * common layout. The fragment is created only on first creation; after recreation, the one
 * restored by the fragment manager is kept.
 */
package com.meituan.epassport.base.signup;

import com.meituan.epassport.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import unnamed.RegisterFragment;

/**
 * 注册Activity
 */
public class EPassportSignUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, because requesting a window feature afterwards
        // throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_common_layout);
        // Placed into R.id.container of the same common layout the login screens use.
        if (savedInstanceState == null) {
            // The fragment is built from a fixed escaped string, an empty string and true.
            RegisterFragment registerFragment = RegisterFragment
                    .newInstance("\u5546\u5bb6\u6ce8\u518c", "", true);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, registerFragment)
                    .commit();
        }
    }
}

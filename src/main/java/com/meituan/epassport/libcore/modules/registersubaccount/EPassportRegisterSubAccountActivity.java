/*
 * Hosts the sub-account registration fragment in a screen with no title bar, committing it
 * synchronously so the fragment is attached before onCreate returns.
 */
package com.meituan.epassport.libcore.modules.registersubaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.meituan.epassport.R;

public class EPassportRegisterSubAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_register_sub_account);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, EPassportRegisterSubAccountFragment.newInstance())
                .commitNowAllowingStateLoss();
    }
}

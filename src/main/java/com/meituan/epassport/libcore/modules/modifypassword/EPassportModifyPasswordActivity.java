/*
 * Hosts the password-change screen: the activity drops the window title, inflates its layout and
 * installs a fresh EPassportModifyPasswordFragment in the container, committing immediately and
 * allowing state loss.
 */
package com.meituan.epassport.libcore.modules.modifypassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.meituan.epassport.R;

public class EPassportModifyPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_modify_password);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, EPassportModifyPasswordFragment.newInstance())
                .commitNowAllowingStateLoss();
    }

}

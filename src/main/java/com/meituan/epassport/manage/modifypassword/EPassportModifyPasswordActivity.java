package com.meituan.epassport.manage.modifypassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.meituan.epassport.manage.R;

/**
 * Hosts the change-password page. The launching intent's "first_tips" and "second_tips" extras
 * are read by the fragment.
 */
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

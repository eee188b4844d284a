/*
 * Shows the add-account screen by placing a new AddAccountFragment into the common container
 * layout of a title-less activity.
 */
package com.meituan.epassport.manage.addaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import unnamed.AddAccountFragment;
import unnamed.IdRes4;
import unnamed.LayoutRes2;

/**
 * 通行证 添加账号 activity
 *
 */
public class EPassportAddAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or the request is rejected.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes2.epassport_activity_common_layout);
        Fragment fragment = AddAccountFragment.newInstance();
        // commitAllowingStateLoss runs later on the main thread and does not throw if state was
        // already saved.
        getSupportFragmentManager().beginTransaction()
                .add(IdRes4.container, fragment)
                .commitAllowingStateLoss();
    }
}

/*
 * Hosts the sub-account registration screen, showing a fresh RegisterSubAccountFragment in the
 * shared container layout with no title bar.
 */
package com.meituan.epassport.subaccount.registersubaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import unnamed.IdRes4;
import unnamed.LayoutRes2;

public class EPassportRegisterSubAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes2.epassport_activity_common_layout);
        // The fragment is attached synchronously, and the commit does not throw if state was
        // already saved.
        getSupportFragmentManager().beginTransaction().replace(IdRes4.container, RegisterSubAccountFragment.newInstance()).commitNowAllowingStateLoss();
    }
}

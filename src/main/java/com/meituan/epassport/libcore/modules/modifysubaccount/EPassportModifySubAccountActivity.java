/*
 * Hosts the sub-account modification screen in a title-less activity, filling its container with a
 * new EPassportModifySubAccountFragment on every creation.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.meituan.epassport.R;

public class EPassportModifySubAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before content is
        // added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_modify_sub_account);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, EPassportModifySubAccountFragment.newInstance())
                .commitNowAllowingStateLoss();
    }
}

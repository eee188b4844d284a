/*
 * Hosts the account-rename screen in an untitled activity and places a fresh
 * EPassportModifyAccountFragment in its container.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.meituan.epassport.R;

public class EPassportModifyAccountActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_modify_account);
        // The commit runs at once and does not throw if state was already saved; a recreated
        // activity replaces the restored fragment with a new one.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.container, EPassportModifyAccountFragment.newInstance())
            .commitNowAllowingStateLoss();
    }
}

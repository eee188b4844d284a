/*
 * Hosts the account-name change screen: on creation it makes the status bar translucent and passes
 * the extras of the launching intent unchanged to ChangeAccountNameFragment. A missing intent
 * gives that fragment a null bundle.
 */
package com.sankuai.ngboss.mainfeature.usercenter.account.view;

import android.content.Intent;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;

import org.jetbrains.annotations.Nullable;

import unnamed.StatusBarUtil2;

public final class ChangeAccountNameActivity extends BaseServiceFloatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil2.setTranslucentStatusBar(this, true);
        Intent intent = getIntent();
        Bundle bundle = intent != null ? intent.getExtras() : null;
        startPage(ChangeAccountNameFragment.class, bundle);
    }
}
